/*
 * Robolectric tests that drive the account tab and the screens it opens, on a 360x720dp
 * configuration. They click through view bindings, then check toasts, dialogs and started intents,
 * and read data back through api(). Every test logs in first, and api() calls act for the phone
 * that logged in last; the referral test relies on this to switch users. open() builds each screen
 * in a ContainerActivity, and the main looper is idled or polled with waitFor so that asynchronous
 * loads finish before any assertion. The shared server field seeds balances with creditBalance,
 * and stop reaches the failure paths.
 */
package com.renneTo.driving.mine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renneTo.driving.AppTestBase;
import com.renneTo.driving.MainActivity;
import com.renneTo.driving.R;
import com.renneTo.driving.bussiness.mine.vo.AccountPayReq;
import com.renneTo.driving.bussiness.mine.vo.MineQrcode;
import com.renneTo.driving.bussiness.mine.vo.WithdrawReq;
import com.renneTo.driving.bussiness.pricing.vo.ModeVo;
import com.renneTo.driving.bussiness.pricing.vo.PricingRequest;
import com.renneTo.driving.bussiness.pricing.vo.RecodAddReq;
import com.renneTo.driving.login.view.LoginActivity;
import com.renneto.common.base.ContainerActivity;
import com.renneto.common.entity.BasePageRequest;
import com.renneto.common.entity.BaseRequest;
import com.renneto.common.entity.PayResultBean;
import com.renneTo.driving.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.ApiService;
import unnamed.ApiServiceProvider;
import unnamed.CashOutRecordFragment;
import unnamed.InvestDetailFragment;
import unnamed.MainFragment;
import unnamed.MainMineFragment;
import unnamed.MineAboutUsFragment;
import unnamed.MineAdFragment;
import unnamed.MinePaymentFragment;
import unnamed.MineQrcodeFragment;
import unnamed.MineSettingFragment;
import unnamed.MineSubordinateFragment;
import unnamed.PayResultBus;
import unnamed.UserManager;
import unnamed.WebViewFragment;
import unnamed.WithdrawFragment;

/** The account tab and its screens, against the backend stand-in, on a phone-sized screen. */
@Config(qualifiers = "w360dp-h720dp")
public class MineTest extends AppTestBase {
    /**
     * The phone most tests log in with; the tab must show it back in its phone text.
     */
    private static final String PHONE = "13800138000";
    /** A 1x1 PNG, the picture picked from the gallery. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    @Test
    public void mineTabShowsThePhoneAndOpensTheAccountScreens() {
        login(PHONE);
        MainMineFragment tab = mineTab();
        assertEquals(PHONE, tab.binding.phoneText.getText().toString());
        ArrayList<View> withdraw = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the label, ignoring case, so an
        // empty result means no withdraw text anywhere on the tab.
        tab.requireView().findViewsWithText(withdraw, "提现", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(withdraw.isEmpty()); // reached from the ledger, which hands it the balance
        // Entries and expected screens are paired by index. Each click must start the paired
        // fragment, and nextStarted pops intents in order, so no intent is checked twice.
        View[] entries = {tab.binding.settingView, tab.binding.paymentView, tab.binding.investView,
                tab.binding.subordinateView, tab.binding.qrcodeView};
        Class<?>[] screens = {MineSettingFragment.class, MinePaymentFragment.class, InvestDetailFragment.class,
                MineSubordinateFragment.class, MineQrcodeFragment.class};
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            assertTrue(screens[i].isInstance(open(nextStarted())));
        }
    }

    @Test
    public void aboutAndAdPagesOpenFromTheTab() {
        login(PHONE);
        MainMineFragment tab = mineTab();
        tab.binding.aboutUsView.performClick();
        MineAboutUsFragment about = open(nextStarted());
        assertEquals("版本 3.0.1", about.binding.versionText.getText().toString());
        // The tab's activity stays alive while the about screen is open in its own
        // ContainerActivity, so the tab's next entry can still be clicked.
        tab.binding.adView.performClick();
        MineAdFragment ad = open(nextStarted());
        assertEquals("广告合作", ad.binding.titleBar.getCenterTextView().getText().toString());
    }

    @Test
    public void settingsClearCitiesModesAndRecordsOnlyAfterConfirming() {
        login(PHONE);
        // A recent city, a stored mode and a record are created through the API first, so each
        // clear has something to remove and its effect shows in counts.
        api().add_city_history_record(new PricingRequest(110100)).blockingFirst();
        JsonObject mode = new JsonObject();
        mode.addProperty("mode", "mode_1");
        api().add_my_mode(mode).blockingFirst();
        RecodAddReq record = new RecodAddReq();
        record.setTotal_amount("23.5");
        api().record_add(record).blockingFirst();
        MineSettingFragment settings = open(MineSettingFragment.class, null);

        // Clicking only opens the confirmation. The history still holds its one city until confirm
        // presses the positive button and waits for the success toast.
        settings.binding.clearCityView.performClick();
        assertEquals(1, api().getMycity(new BaseRequest()).blockingFirst().getData().getHistory().size());
        confirm("是否清除最近城市");
        assertTrue(api().getMycity(new BaseRequest()).blockingFirst().getData().getHistory().isEmpty());

        settings.binding.clearModeView.performClick();
        confirm("是否清除我的模式");
        // Clearing modes keeps the slots but resets them: each comes back with id 0, which marks a
        // slot with no mode set.
        for (ModeVo slot : api().getMycity(new BaseRequest()).blockingFirst().getData().getMode()) {
            assertEquals(0, slot.getId());
        }

        settings.binding.clearRecordView.performClick();
        // Records are read as the first page: one record before confirming, none after.
        assertEquals(1, api().getRecordList(firstPage()).blockingFirst().getData().getData().size());
        confirm("是否清除记录");
        assertTrue(api().getRecordList(firstPage()).blockingFirst().getData().getData().isEmpty());
    }

    @Test
    public void closingTheAccountNeedsTheExactSentence() {
        login(PHONE);
        MineSettingFragment settings = open(MineSettingFragment.class, null);
        // An empty answer, the sentence missing one character, and a fragment of it are each
        // refused with the same toast, and the account still answers requests afterwards.
        for (String typed : new String[]{"", "我确定注销账号", "确定"}) {
            closeAccount(settings, typed);
            assertEquals("输入文案错误，请重新操作。", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(api().getMycity(new BaseRequest()).blockingFirst().isSuccess());

        // Only the exact sentence closes the account; after the success toast, requests for this
        // login no longer succeed.
        closeAccount(settings, "我确定要注销账号");
        waitForToast("操作成功！");
        assertFalse(api().getMycity(new BaseRequest()).blockingFirst().isSuccess());
    }

    @Test
    public void logoutClearsTheStoredLoginAndReturnsToTheLoginScreen() {
        login(PHONE);
        MainMineFragment tab = mineTab();
        tab.binding.settingView.performClick();
        MineSettingFragment settings = open(nextStarted());
        // The logout button only asks first: the stored user is still present while the dialog is
        // open.
        settings.binding.logoutButton.performClick();
        assertNotNull(UserManager.getInstance().getUserInfo());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        assertNull(UserManager.getInstance().getUserInfo());
        // Confirming clears the stored user, starts the login screen and finishes both the
        // settings activity and the main activity that hosts the tab.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(settings.requireActivity().isFinishing());
        assertTrue(tab.requireActivity().isFinishing());
    }

    @Test
    public void weChatPaySendsThePrepayOrderToTheSdkAndStaysUnpaid() {
        login(PHONE);
        MinePaymentFragment payment = open(MinePaymentFragment.class, null);
        RecyclerView packages = payment.binding.recyclerView;
        // Waits for the four membership packages, then settles so their rows are laid out before
        // row 1 is read.
        waitFor(() -> packages.getAdapter().getItemCount() == 4);
        settle();
        // texts joins a row's TextViews with single spaces, so this is the whole visible text of
        // the second package's row.
        assertEquals("3个月 ￥45 30 10.0元/月", texts(packages.getChildAt(1)));
        assertEquals("可用余额￥0.0", payment.binding.balanceText.getText().toString());

        // Each entry is one sendReq call: its request and the SDK's return value.
        List<Object[]> sent = new ArrayList<>();
        IWXAPI sdk = payment.viewModel.wxApi;
        // A dynamic proxy replaces the view model's IWXAPI. Every call still goes to the original
        // SDK object, and sendReq is also recorded, so the real SDK path runs while the test sees
        // what it was given.
        payment.viewModel.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                    Object answer = method.invoke(sdk, args);
                    if (method.getName().equals("sendReq")) {
                        sent.add(new Object[]{args[0], answer});
                    }
                    return answer;
                });
        // The second package is selected and the balance radio is left alone, so the payment is
        // sent through the SDK.
        packages.getChildAt(1).performClick();
        payment.binding.payButton.performClick();
        waitFor(() -> sent.size() == 1);
        PayReq req = (PayReq) sent.get(0)[0];
        // The request must carry the app id, the fixed package value WeChat uses for app payments,
        // a prepay id from the order and a 32-character signature.
        assertEquals("wx5f2c0a7e1b9d3c11", req.appId);
        assertEquals("Sign=WXPay", req.packageValue);
        assertTrue(req.prepayId.startsWith("wx"));
        assertEquals(32, req.sign.length());
        // No WeChat app here: the SDK takes nothing, and no result comes back.
        assertEquals(false, sent.get(0)[1]);
        // Five seconds of looper time pass with no result, and the screen must not close on its
        // own while the payment is pending.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(payment.requireActivity().isFinishing());

        // WeChat reports a cancelled payment to the app's pay entry, through the SDK's own channel.
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The response goes through MMessageActV2, the SDK's delivery channel. It is addressed to
        // this package's pay entry activity and carries the PayResp fields plus the SDK's message
        // token. send starts that activity, so nextStarted returns its intent.
        MMessageActV2.Args resp = new MMessageActV2.Args();
        resp.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        resp.targetClassName = WXPayEntryActivity.class.getName();
        resp.content = "weixin://sendresp";
        resp.bundle = new Bundle();
        cancelled.toBundle(resp.bundle);
        resp.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), resp));
        // The started intent is built into the real WXPayEntryActivity, which takes the response
        // and finishes during setup.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted()).setup().get().isFinishing());
        // Idling lets the cancellation reach the payment screen, which shows the cancel toast and
        // stays open.
        shadowOf(getMainLooper()).idle();
        assertEquals("支付取消！！！", ShadowToast.getTextOfLatestToast());
        assertFalse(payment.requireActivity().isFinishing());
        assertTrue(api().account_detail(firstPage()).blockingFirst().getData().getData().isEmpty()); // no membership bought
        // A success that this test posts itself closes the screen.
        PayResultBus.getInstance().post(new Gson().fromJson("{resultType:'SUCCESE'}", PayResultBean.class));
        shadowOf(getMainLooper()).idle();
        assertTrue(payment.requireActivity().isFinishing());
    }

    @Test
    public void balancePayIsRefusedWithoutBalanceAndTheAgreementOpens() {
        // The token from login names the account whose balance creditBalance raises.
        String token = login(PHONE);
        // The first attempt has a zero balance, so the payment is refused with 余额不足 and the screen
        // stays open.
        MinePaymentFragment payment = payFromBalance();
        waitForToast("余额不足");
        assertFalse(payment.requireActivity().isFinishing());

        // 12 is credited and a second screen pays from it. The balance reads 0.0 afterwards, so
        // the first package costs the 12 credited.
        server.creditBalance(token, 12);
        MinePaymentFragment again = payFromBalance();
        waitForToast("支付成功！");
        assertTrue(again.requireActivity().isFinishing());
        assertEquals(0.0, api().account_detail(firstPage()).blockingFirst().getData().getAmount(), 0);

        // The first payment screen is still alive, so its agreement link can be clicked. It starts
        // a ContainerActivity that hosts WebViewFragment.
        payment.binding.agreementText.performClick();
        Intent agreement = nextStarted();
        assertEquals(WebViewFragment.class.getCanonicalName(), agreement.getStringExtra(ContainerActivity.FRAGMENT));
        assertTrue(open(agreement) instanceof WebViewFragment);

        // This screen loads its packages before the server stops, so only the pay request fails,
        // and it shows the generic failure toast.
        MinePaymentFragment offline = open(MinePaymentFragment.class, null);
        waitFor(() -> offline.binding.recyclerView.getAdapter().getItemCount() == 4);
        offline.binding.balanceRadio.performClick();
        server.stop();
        offline.binding.payButton.performClick();
        waitForToast("请求失败，请稍后重试");
        assertFalse(offline.requireActivity().isFinishing());
    }

    @Test
    public void ledgerLoadsPageByPageAndItsWithdrawActionOpensTheCashOutScreen() {
        String token = login(PHONE);
        // Credits 1 to 21 sum to 21 × 22 / 2 = 231, the balance expected in the header row.
        for (int i = 1; i <= 21; i++) {
            server.creditBalance(token, i);
        }
        InvestDetailFragment ledger = open(InvestDetailFragment.class, null);
        RecyclerView list = ledger.binding.recyclerView;
        // The first page holds 20 of the 21 credits; with the balance header that is 21 adapter
        // items, and the newest credit, 21, comes right after the header.
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        settle();
        assertEquals("余额￥231.0", texts(list.getChildAt(0)));
        assertTrue(texts(list.getChildAt(1)).contains("21.0"));

        // The list is scrolled to its end before the pull-up gesture, and the next page brings the
        // last credit, giving 22 items.
        list.scrollToPosition(20);
        settle();
        pullUp(ledger.binding.refreshLayout);
        waitFor(() -> list.getAdapter().getItemCount() == 22);

        // The title bar's withdraw action starts the withdraw screen, which receives the ledger's
        // balance and shows 231.0.
        rightText(ledger.binding.titleBar).performClick();
        Intent withdraw = nextStarted();
        assertEquals(WithdrawFragment.class.getCanonicalName(), withdraw.getStringExtra(ContainerActivity.FRAGMENT));
        WithdrawFragment screen = open(withdraw);
        assertEquals("231.0", screen.binding.balanceText.getText().toString());
    }

    @Test
    public void withdrawChecksItsRulesAndTheServerChecksTheBalance() {
        String token = login(PHONE);
        // 150 is credited, so 200 exceeds the balance and 120 leaves 30.
        server.creditBalance(token, 150);
        WithdrawFragment withdraw = open(WithdrawFragment.class, null);
        // Empty and a bare dot are both refused as no amount. The reset between them makes the
        // second assertion see a new toast, not the first one again.
        submit(withdraw, "", "alipay@example.com", "");
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        submit(withdraw, ".", "alipay@example.com", "");
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // 99.99 is under the 100 minimum, and 100 passes that rule but has no account at all.
        // These toasts are checked without waiting, so they appear at the click.
        submit(withdraw, "99.99", "alipay@example.com", "");
        assertEquals("提现金额最小为100元", ShadowToast.getTextOfLatestToast());
        submit(withdraw, "100", "", "");
        assertEquals("支付宝账号和微信号请至少输入一个", ShadowToast.getTextOfLatestToast());
        // 200 passes the screen's rules but exceeds the 150 balance, so the refusal arrives later
        // and is waited for.
        submit(withdraw, "200", "alipay@example.com", "");
        waitForToast("余额不足");
        assertFalse(withdraw.requireActivity().isFinishing());

        // A WeChat id alone is enough; success closes the screen and leaves 150 − 120 = 30.
        submit(withdraw, "120", "", "driver_wx");
        waitForToast("提交成功！！");
        assertTrue(withdraw.requireActivity().isFinishing());
        assertEquals(30.0, api().account_detail(firstPage()).blockingFirst().getData().getAmount(), 0);

        // Opened while the server runs, then stopped before submitting, so the submit request is
        // what fails.
        WithdrawFragment offline = open(WithdrawFragment.class, null);
        server.stop();
        submit(offline, "120", "", "driver_wx");
        waitForToast("请求失败，请稍后重试");
        assertFalse(offline.requireActivity().isFinishing());
    }

    @Test
    public void cashOutRecordsListThePastWithdrawals() {
        String token = login(PHONE);
        server.creditBalance(token, 300);
        // Two withdrawals go straight through the API with an account string in the AL:/WX: form,
        // leaving 300 − 100 − 120 = 80.
        for (String amount : new String[]{"100", "120"}) {
            WithdrawReq req = new WithdrawReq();
            req.setAmount(amount);
            req.setAccount("AL:alipay@example.comWX:");
            assertTrue(api().withdraw(req).blockingFirst().isSuccess());
        }
        WithdrawFragment withdraw = open(WithdrawFragment.class, null);
        // The withdraw screen's title action opens the records list in a new ContainerActivity.
        rightText(withdraw.binding.titleBar).performClick();
        CashOutRecordFragment records = open(nextStarted());
        RecyclerView list = records.binding.recyclerView;
        // Three items: the balance header, then the later 120 before the earlier 100.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        settle();
        assertEquals("余额￥80.0", texts(list.getChildAt(0)));
        assertTrue(texts(list.getChildAt(1)).startsWith("提现"));
        assertTrue(texts(list.getChildAt(1)).contains("120.0"));
        assertTrue(texts(list.getChildAt(2)).contains("100.0"));
    }

    @Test
    public void referralsShowTheCodeCountsAndReferredUsers() {
        // The referrer logs in first, then each referred user in turn; payRequest names the
        // referrer as agent for package 1.
        String referrer = "13900139000";
        login(referrer);
        // One referred user pays by WeChat (never completed), one from a credited balance.
        login("13700137001");
        // The first referred user only starts a WeChat payment; the second is credited 12 and buys
        // from the balance.
        api().account_pay(payRequest(referrer)).blockingFirst();
        server.creditBalance(login("13700137002"), 12);
        assertTrue(api().account_buy(payRequest(referrer)).blockingFirst().isSuccess());
        // Back as the referrer: two referred users, one of them valid, a rate of 0.2 and a rebate
        // of 0.2 × 12 = 2.4.
        login(referrer);

        MineSubordinateFragment referrals = open(MineSubordinateFragment.class, null);
        waitFor(() -> referrals.binding.recyclerView.getAdapter().getItemCount() == 2);
        settle();
        assertEquals(referrer, referrals.binding.refText.getText().toString());
        assertEquals("2", referrals.binding.numberText.getText().toString());
        assertEquals("1", referrals.binding.validNumberText.getText().toString());
        assertEquals("0.2", referrals.binding.rateText.getText().toString());
        assertEquals("2.4", referrals.binding.rebateText.getText().toString());
        String users = texts(referrals.binding.recyclerView);
        // Phones are masked to their first three and last four digits; the joined list text is the
        // failure message.
        assertTrue(users, users.contains("137****7001") && users.contains("137****7002"));
    }

    @Test
    public void qrCodesShowSwitchAndUpload() {
        login(PHONE);
        MineQrcodeFragment qrcode = open(MineQrcodeFragment.class, null);
        // The WeChat tab starts active. Clicking the Alipay tab swaps the activated states and
        // shows the built-in Alipay picture.
        assertTrue(qrcode.binding.wxTab.isActivated());
        qrcode.binding.alipayTab.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(qrcode.binding.alipayTab.isActivated());
        assertFalse(qrcode.binding.wxTab.isActivated());
        assertEquals(R.mipmap.ic_qrcode_alipay, shadowOf(qrcode.binding.qrcodeImage.getDrawable()).getCreatedFromResId());

        // Upload starts a pick intent for a result. The test registers the PNG bytes under a
        // content Uri and returns that Uri as the picked picture.
        qrcode.binding.uploadButton.performClick();
        ShadowActivity activity = shadowOf(qrcode.requireActivity());
        Intent pick = activity.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(PNG));
        activity.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        waitForToast("上传成功");
        // Once uploaded, the image is no longer the built-in resource, and the server holds an
        // Alipay code but no WeChat one.
        waitFor(() -> shadowOf(qrcode.binding.qrcodeImage.getDrawable()).getCreatedFromResId() != R.mipmap.ic_qrcode_alipay);
        MineQrcode codes = api().get_pay_img(new BaseRequest()).blockingFirst().getData();
        assertNull(codes.getWx());
        assertNotNull(codes.getZfb());

        // A new visit shows the uploaded code from the server.
        MineQrcodeFragment again = open(MineQrcodeFragment.class, null);
        again.binding.alipayTab.performClick();
        waitFor(() -> shadowOf(again.binding.qrcodeImage.getDrawable()).getCreatedFromResId() != R.mipmap.ic_qrcode_alipay);
    }

    @Test
    public void qrCodesLeftOrSwitchedWhileTheirPicturesLoadRaiseNothing() throws Exception {
        login(PHONE);
        // Both codes are uploaded first as one multipart part named files, so the screen has two
        // stored pictures to load.
        List<MultipartBody.Part> code = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("files", "qrcode.png", RequestBody.create(MediaType.parse("image/png"), PNG)).build().parts();
        api().uploadWx(code).blockingFirst();
        api().uploadAlipay(code).blockingFirst();
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        // The default handler is swapped so that exceptions thrown on threads without their own
        // handler are collected; finally restores it.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        // A picture host that starts each answer and holds the rest back until the screen is gone.
        List<Socket> loads = new CopyOnWriteArrayList<>();
        // Port 0 picks a free loopback port. Each accepted connection gets headers promising 100
        // body bytes and nothing more, so every picture load hangs until its socket closes.
        try (ServerSocket pictures = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            // accept throws once the ServerSocket closes at the end of the try, which ends this
            // thread.
            new Thread(() -> {
                try {
                    while (true) {
                        Socket load = pictures.accept();
                        load.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n".getBytes());
                        loads.add(load);
                    }
                } catch (IOException closed) {
                    // the test is over
                }
            }).start();
            ActivityController<ContainerActivity> screen = Robolectric.buildActivity(ContainerActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                            .putExtra(ContainerActivity.FRAGMENT, MineQrcodeFragment.class.getCanonicalName())).setup();
            MineQrcodeFragment qrcode = (MineQrcodeFragment) screen.get().getSupportFragmentManager()
                    .findFragmentById(com.renneto.common.R.id.fragment_container);
            // Waits until the stored codes have loaded, so the two sets below replace them.
            waitFor(() -> qrcode.viewModel.alipayImagePath.get() != null); // both stored codes
            String host = "http://127.0.0.1:" + pictures.getLocalPort() + "/";
            qrcode.viewModel.wxImagePath.set(host + "wx"); // both set back to back, as they arrive
            qrcode.viewModel.alipayImagePath.set(host + "zfb");
            // The first load has reached the host; switching to the Alipay tab starts a second.
            waitFor(() -> !loads.isEmpty());
            qrcode.binding.alipayTab.performClick();
            waitFor(() -> loads.size() > 1);
            // The activity is destroyed with both loads pending, and only then are their sockets
            // closed, so the loads fail after the screen is gone.
            screen.pause().stop().destroy();
            for (Socket load : loads) {
                load.close();
            }
            Thread.sleep(500); // the abandoned loads end
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Any exception collected from any thread fails the test and is listed in the message.
        assertTrue(uncaught.toString(), uncaught.isEmpty());
    }

    // ---- helpers ----

    private static ApiService api() {
        return ApiServiceProvider.createApiService();
    }

    private static BasePageRequest firstPage() {
        BasePageRequest request = new BasePageRequest();
        // Index 1 asks for the first page.
        request.setIndex(1);
        return request;
    }

    /** Lets the main looper run its frames: lists lay out their rows. */
    private static void settle() {
        // Runs the main looper for 100 ms of clock time so posted frames and layout passes
        // execute.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The main screen's fragment on its account tab. */
    private static MainMineFragment mineTab() {
        // The draw-overlays setting is granted before MainActivity is built.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        MainFragment fragment = (MainFragment) main.getSupportFragmentManager()
                .findFragmentById(com.renneto.common.R.id.fragment_container);
        fragment.binding.tabMine.performClick();
        shadowOf(getMainLooper()).idle();
        // The account tab's fragment is looked up by its tag among the main fragment's children,
        // after the tab click has been processed.
        return (MainMineFragment) fragment.getChildFragmentManager().findFragmentByTag("main_tab_3");
    }

    private static Intent nextStarted() {
        // Pops the next intent started anywhere in the application: each call returns a different
        // one, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens a screen the way the app's entries do: in a ContainerActivity. */
    private static <F extends Fragment> F open(Class<F> fragment, Bundle args) {
        // The fragment's canonical name goes into FRAGMENT and the optional arguments into BUNDLE,
        // the extras this intent hands ContainerActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT, fragment.getCanonicalName());
        if (args != null) {
            intent.putExtra(ContainerActivity.BUNDLE, args);
        }
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F open(Intent intent) {
        // Fails for an intent aimed at any other activity, then runs the activity through resume
        // and idles so the fragment and its view exist.
        assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return (F) activity.getSupportFragmentManager().findFragmentById(com.renneto.common.R.id.fragment_container);
    }

    private static void confirm(String question) {
        // The latest dialog must be the MaterialDialog asking this question. Confirming waits for
        // the success toast, which also resets toasts.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(question, dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("操作成功！");
    }

    private static void closeAccount(MineSettingFragment settings, String typed) {
        settings.binding.closeAccountView.performClick();
        // The close-account dialog is a platform AlertDialog with an et_value field; the looper is
        // idled afterwards so any toast is posted.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_value)).setText(typed);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void submit(WithdrawFragment withdraw, String amount, String alipay, String wechat) {
        // All three fields are set on every submit, so values from a previous submit never carry
        // over.
        withdraw.binding.amountEdit.setText(amount);
        withdraw.binding.alipayEdit.setText(alipay);
        withdraw.binding.wechatEdit.setText(wechat);
        withdraw.binding.withdrawButton.performClick();
    }

    /** Opens the membership screen and pays its first package from the balance. */
    private static MinePaymentFragment payFromBalance() {
        MinePaymentFragment payment = open(MinePaymentFragment.class, null);
        waitFor(() -> payment.binding.recyclerView.getAdapter().getItemCount() == 4);
        payment.binding.balanceRadio.performClick();
        payment.binding.payButton.performClick();
        return payment;
    }

    /**
     * Package id 1 with the given agent phone, the same request used for WeChat pay and for
     * balance buys.
     */
    private static AccountPayReq payRequest(String agent) {
        AccountPayReq req = new AccountPayReq();
        req.setId(1);
        req.setAgentid(agent);
        return req;
    }

    private static void waitForToast(String text) {
        try {
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // On timeout the message names both the wanted toast and the last one shown. The reset
            // after a match stops a later wait for the same text from passing on this toast.
            throw new AssertionError("no toast \"" + text + "\"; last: " + ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
    }

    /** The title bar's right text (its action 3). */
    private static View rightText(ViewGroup titleBar) {
        // findViewsWithText matches by containment, so a title could match too. The center text is
        // skipped and the first other match is returned.
        ArrayList<View> found = new ArrayList<>();
        for (String label : new String[]{"提现", "提现记录"}) {
            titleBar.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        }
        for (View view : found) {
            if (view != ((com.wuhenzhizao.titlebar.widget.CommonTitleBar) titleBar).getCenterTextView()) {
                return view;
            }
        }
        throw new AssertionError("no right text");
    }

    /** A pull-up gesture on a refresh layout whose list is at its end. */
    private static void pullUp(View layout) {
        // All events share one timestamp. The 40 move events go up in steps of 20 px from y 380 to
        // −400, dragging past the layout's top.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y >= -400; y -= 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, -400, 0));
    }

    /** The shown texts of a view and its children, space-separated. */
    private static String texts(View view) {
        // Any TextView, EditText and Button included, answers its own text; groups recurse and
        // skip empty texts, so separators only join shown words.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    all.append(all.length() == 0 ? "" : " ").append(text);
                }
            }
        }
        return all.toString();
    }
}
