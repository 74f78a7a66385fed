package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renneTo.driving.main.vm.MainVM;
import com.renneto.common.base.BaseFragment;

/**
 * The main screen: four tabs (pricing, records, adjust price, mine) switched by the bar at the
 * bottom. Each tab's fragment is made the first time it is chosen and kept, hidden, while another
 * tab shows. Its view model checks the app's version when the screen opens.
 */
public class MainFragment extends BaseFragment<FragmentMainBinding, MainVM> {
    private static final String TAB_TAG = "main_tab_";

    private TextView[] tabs;
    private int currentTab = -1;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_main;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        tabs = new TextView[]{binding.tabPricing, binding.tabRecord, binding.tabAdjustPrice, binding.tabMine};
        for (int i = 0; i < tabs.length; i++) {
            int index = i;
            tabs[i].setOnClickListener(v -> showTab(index));
        }
        // A new view starts on the first tab; tab fragments kept from before are hidden.
        currentTab = -1;
        showTab(0);
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new MainPricingFragment();
            case 1:
                return new RecordListFragment();
            case 2:
                return new MainAdjustPriceFragment();
            default:
                return new MainMineFragment();
        }
    }

    private void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            Fragment tab = manager.findFragmentByTag(TAB_TAG + i);
            if (i == index) {
                if (tab == null) {
                    transaction.add(R.id.main_tab_content, newTab(i), TAB_TAG + i);
                } else {
                    transaction.show(tab);
                }
            } else if (tab != null) {
                transaction.hide(tab);
            }
            tabs[i].setSelected(i == index);
        }
        transaction.commit();
        currentTab = index;
    }
}
