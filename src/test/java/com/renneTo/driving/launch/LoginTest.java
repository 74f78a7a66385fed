/*
 * Drives LoginFragment inside LoginActivity through its generated binding: phone and code fields,
 * the get-code button, the agreement checkbox and three link views. Codes come from the base
 * class's test server through lastSmsCode, so sendCode must run before a login with the right
 * code. A fresh screen is opened before each test and the looper idled so the fragment is attached
 * before its binding is read. A successful login is followed by a SplashActivity launch to show
 * the stored user is read back.
 */
package com.renneTo.driving.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.renneTo.driving.AppTestBase;
import com.renneTo.driving.MainActivity;
import com.renneTo.driving.SplashActivity;
import com.renneTo.driving.login.view.LoginActivity;
import com.renneto.common.R;
import com.renneto.common.base.ContainerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.FragmentLoginBinding;
import unnamed.IntentKeys;
import unnamed.LoginFragment;
import unnamed.UserManager;
import unnamed.WebViewFragment;

/** SMS login and the web pages its agreement links open. */
public class LoginTest extends AppTestBase {
    /**
     * Eleven digits, accepted by the format check; the bad-phone test uses seven.
     */
    private static final String PHONE = "13912345678";

    private LoginActivity screen;
    private LoginFragment fragment;
    private FragmentLoginBinding binding;

    @Before
    public void openLogin() {
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Commits the fragment transaction so findFragmentById finds the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (LoginFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        binding = fragment.binding;
    }

    private String sendCode() {
        binding.etPhone.setText(PHONE);
        binding.tvGetCode.performClick();
        // Waits until the server has recorded a code for this phone, then returns it.
        waitFor(() -> server.lastSmsCode(PHONE) != null);
        return server.lastSmsCode(PHONE);
    }

    private Intent clickLogin(String code) {
        binding.etCode.setText(code);
        binding.btnLogin.performClick();
        // Read at once without waiting, so a refused login returns null before any server answer.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void badPhoneIsRefusedWithItsMessage() {
        // An empty phone field is refused first, then a short number with its own message.
        binding.tvGetCode.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        binding.etPhone.setText("1391234");
        binding.tvGetCode.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        binding.cbAgreement.setChecked(true);
        // Login with the box ticked still checks the phone format before anything else.
        binding.btnLogin.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // No code was sent for the refused number.
        assertNull(server.lastSmsCode("1391234"));
    }

    @Test
    public void getCodeSendsTheSmsAndCountsDown() {
        sendCode();
        waitFor(() -> "59S".equals(binding.tvGetCode.getText().toString()));
        // The button shows the seconds left and takes no clicks while counting.
        assertFalse(binding.tvGetCode.isClickable());
        waitFor(() -> "58S".equals(binding.tvGetCode.getText().toString()));
        // Straight to the last second of the 60.
        fragment.countdown = 1;
        waitFor(() -> "重新获取".equals(binding.tvGetCode.getText().toString()));
        assertTrue(binding.tvGetCode.isClickable());
    }

    @Test
    public void rightCodeSavesTheUserTheSplashReadsAndOpensMain() {
        String code = sendCode();
        binding.cbAgreement.setChecked(true);
        binding.etCode.setText(code);
        binding.btnLogin.performClick();
        // Login answers asynchronously, so this waits for the started screen.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // A later launch, with nothing in memory, reads the stored login.
        UserManager.getInstance().setUserInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PHONE, UserManager.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndUntickedAgreementIsRefused() {
        String code = sendCode();
        // With the box unticked nothing starts and the agreement toast shows.
        assertNull(clickLogin(code));
        assertEquals("请勾选同意《用户服务协议》《隐私政策》《法律声明》", ShadowToast.getTextOfLatestToast());

        binding.cbAgreement.setChecked(true);
        // Uses a code different from the real one: 111111 if the server sent 000000, otherwise
        // 000000.
        assertNull(clickLogin(code.equals("000000") ? "111111" : "000000"));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // No user is saved and the screen stays open after a wrong code.
        assertNull(UserManager.getInstance().getUserInfo());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void agreementLinksOpenWebPages() {
        // Generated binding names for the three link views, in the same order as the titles.
        View[] links = {binding.mboundView4, binding.mboundView5, binding.mboundView6};
        String[] titles = {"用户协议", "隐私政策", "法律声明"};
        for (int i = 0; i < links.length; i++) {
            links[i].performClick();
            Intent page = shadowOf(screen).getNextStartedActivity();
            assertEquals(ContainerActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(WebViewFragment.class.getCanonicalName(), page.getStringExtra(ContainerActivity.FRAGMENT));
            assertEquals(titles[i], page.getBundleExtra(ContainerActivity.BUNDLE).getString(IntentKeys.titleKey));
        }
    }

    @Test
    public void webPageShowsTitleAddressAndProgressAndBackCloses() {
        binding.mboundView5.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Runs queued work so the web fragment is attached and its page loaded.
        shadowOf(Looper.getMainLooper()).idle();
        WebViewFragment web = (WebViewFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        WebView view = web.binding.webView;
        assertEquals("隐私政策", web.binding.titleBar.getCenterTextView().getText().toString());
        assertEquals("http://agreements.example/privacypolicy.html", shadowOf(view).getLastLoadedUrl());

        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        // Progress reported by the chrome client is shown on the loading bar after the looper
        // runs.
        chrome.onProgressChanged(view, 40);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, web.binding.loadingView.getProgress());
        chrome.onProgressChanged(view, 100);
        // At 100 the bar hides once a second has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, web.binding.loadingView.getVisibility());
        chrome.onReceivedTitle(view, "隐私政策（2024版）");
        // A title sent by the page replaces the title bar's text.
        assertEquals("隐私政策（2024版）", web.binding.titleBar.getCenterTextView().getText().toString());

        // The title bar's first child acts as back and finishes the page.
        web.binding.titleBar.getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }
}
