/*
 * Shows a titled list of two rule cards, one about referring users and one about reporting bugs,
 * and reacts to taps on them. initData fills the item list, hands it to a CommonAdapter bound
 * through BR.bean, and sets the title bar's left button to close via the view model. Taps reach
 * onItemClick by position, so the order of the adds in initDatas decides which action each card
 * triggers.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renneto.common.base.BaseFragment;
import com.renneTo.driving.bussiness.adjustprice.vo.AdustMainItemVo;
import com.renneTo.driving.bussiness.mine.vm.MainPresentingVipVM;

import java.util.ArrayList;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AdjustRuleFragment extends BaseFragment<MainPresentingVipBinding, MainPresentingVipVM> implements CommonAdapter.OnItemClickListener<AdustMainItemVo> {

    public ArrayList<AdustMainItemVo> adjustItems;
    public CommonAdapter adapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_main_presenting_vip;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        // Has to run before the adapter is built, because adjustItems is assigned in initDatas and
        // the adapter is created from it.
        initDatas();

        adapter = new CommonAdapter<>(adjustItems, R.layout.item_adjust_price, BR.bean);
        adapter.setOnClickListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                viewModel.finish();
            }
        });

    }

    private void initDatas() {
        adjustItems = new ArrayList<>();

        Bundle bundle = getArguments();
        // The title is replaced only when the arguments carry this key; otherwise the title bar
        // keeps its existing text.
        if (bundle != null && bundle.containsKey(IntentKeys.titleKey)) {
            String title = bundle.getString(IntentKeys.titleKey);
            binding.titleBar.getCenterTextView().setText(title);
        }

        // Added first, so this card is position 0 in onItemClick; both cards pass type 2 and an
        // empty last argument.
        adjustItems.add(AdustMainItemVo.creat(2, "推荐用户", "使用规则:\n" +
                " 被推荐人付费时获得的付费金额一定比例的余额，可用于续费界面 购买会员期。\n" +
                " 使用方式:\n" +
                " 点击推荐用户，转发链接。在您的链接中注册的 用户将成为您的被推荐人。如您准备推荐的人已经注册，可以在被推荐人的续费 界面将您登录的手机号码输入在推荐人一栏(输入后不可更改)。被推荐人付费 时获得的付费金额一定比例的余额，可用于续费界面购买会员期。", ""));

        adjustItems.add(AdustMainItemVo.creat(2, "反馈问题", "使用规则:\n" +
                " 发现可以复现(同样操作必定触发)的软件错误、崩溃。加入 QQ 群 联系工作人员提供复现流程。\n" +
                " 使用方式:\n" +
                " 发现软件问题、记录操作顺序， 或提供软件错误过程的手机录屏。并加入 QQ 群提供给工作人员。工作人员定位 问题并处理后，为您发放余额奖励。可用于续费界面购买会员期。", ""));
    }

    @Override
    public void onItemClick(int position, AdustMainItemVo model) {

        // Position 0 is the referral card and position 1 the feedback card, matching the add order
        // in initDatas; any other position does nothing.
        switch (position) {
            case 0:
                // 推荐人id
                if (TextUtils.isEmpty(viewModel.ref))
                    return;
                // Reached only when viewModel.ref is non-empty; a null or empty ref makes the tap
                // do nothing.
                ShareHelper.shareRef(getContext(), viewModel.ref);
                break;
            case 1:
                // Uses the activity that the app manager reports as current, not this fragment's
                // context.
                QQGroupHelper.joinQQGroup(AppManagerHolder.getAppManager().currentActivity(), "YOUR_QQ_GROUP_KEY");
                break;
        }
    }

}
