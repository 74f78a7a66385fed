/*
 * Checks app start-up, the crash screen and SplashActivity's routing, all steered by an agreement
 * flag stored through SharedPrefsUtils under AGREED. Start-up work runs on an AppApplication
 * thread that waits for the flag; pollers finds such threads by their stack frames and joinPollers
 * waits for them to end. Every test finishes by storing the flag as true and joining those
 * threads, so a refused agreement never leaves one running into another test's app. Splash tests
 * build the screen, answer the agreement dialog, advance the main looper and read the next started
 * activity.
 */
package com.renneTo.driving.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renneTo.driving.AppTestBase;
import com.renneTo.driving.MainActivity;
import com.renneTo.driving.R;
import com.renneTo.driving.SplashActivity;
import com.renneTo.driving.login.view.LoginActivity;
import com.renneto.common.base.ContainerActivity;
import com.renneto.common.crash.CaocConfig;
import com.renneto.common.crash.CustomActivityOnCrash;
import com.renneto.common.crash.DefaultErrorActivity;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.IntentKeys;
import unnamed.SharedPrefsUtils;
import unnamed.WebViewFragment;

/** App start, crash screen, splash with the agreement and the route by the stored login. */
public class LaunchTest extends AppTestBase {
    /**
     * Preference key the app reads for the agreement; tests write it directly to choose between a
     * first launch and an agreed one.
     */
    private static final String AGREED = "SP_USER_AGREEN";

    /** Threads of AppApplication still waiting for the agreement (or setting up after it). */
    private static List<Thread> pollers() {
        List<Thread> found = new ArrayList<>();
        // Scans the current stack of every live thread; startsWith also matches AppApplication's
        // nested and anonymous classes.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().startsWith("com.renneTo.driving.base.AppApplication")) {
                    found.add(thread);
                    // Stops at the first matching frame so each thread is added once.
                    break;
                }
            }
        }
        return found;
    }

    private static void joinPollers() throws InterruptedException {
        for (Thread thread : pollers()) {
            // Each join is capped at ten seconds, so a thread that never ends fails the assertion
            // below instead of hanging the run.
            thread.join(10_000);
        }
        assertTrue("the start-up thread ends once agreed", pollers().isEmpty());
    }

    /** A test that leaves the agreement refused must not leave a poller for a later test's app. */
    @After
    public void agreeAndJoinPollers() throws InterruptedException {
        // Stored before joining because the threads wait for this flag.
        SharedPrefsUtils.getInstance().put(AGREED, true);
        joinPollers();
    }

    @Test
    public void appStartSetsUpNothingUntilAgreedThenOnce() throws Exception {
        // Lets the start-up thread of the application Robolectric made before this test finish
        // first.
        joinPollers();
        // A first start: no agreement, nothing set up. Robolectric made the application before the
        // test could clear the flag, so the process start (onCreate) is run again.
        SharedPrefsUtils.getInstance().put(AGREED, false);
        // Cleared so the later asserts prove start-up installs the handler and crash screens only
        // after agreement.
        Thread.setDefaultUncaughtExceptionHandler(null);
        CaocConfig.Builder.create().restartActivity(null).errorActivity(null).apply();
        RuntimeEnvironment.getApplication().onCreate();

        // The poller's 100 ms sleeps move Robolectric's clock: 100 rounds without the flag.
        long start = SystemClock.uptimeMillis();
        // Ten seconds of clock time, 100 rounds of the 100 ms sleep, with the flag still false.
        waitFor(() -> SystemClock.uptimeMillis() - start >= 10_000);
        assertFalse(pollers().isEmpty());
        assertNull(Thread.getDefaultUncaughtExceptionHandler());
        // Nothing was set up while waiting: no handler and no restart screen.
        assertNull(CustomActivityOnCrash.getConfig().getRestartActivityClass());

        SharedPrefsUtils.getInstance().put(AGREED, true);
        joinPollers();
        // Runs what the start-up thread posted to the main looper before it ended.
        shadowOf(Looper.getMainLooper()).idle();
        // The utility library answers (set up on the start-up thread, it failed to load).
        assertNotNull(com.blankj.utilcode.util.ActivityUtils.getActivityList());
        assertNotNull(Thread.getDefaultUncaughtExceptionHandler());
        assertEquals(LoginActivity.class, CustomActivityOnCrash.getConfig().getRestartActivityClass());
        assertEquals(DefaultErrorActivity.class, CustomActivityOnCrash.getConfig().getErrorActivityClass());
        // Analytics started, with no error toast from their SDK.
        assertTrue(UMConfigure.getInitStatus());
        // The analytics SDK started without showing any toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void crashShowsErrorScreenWhoseRestartOpensLogin() throws Exception {
        joinPollers();
        // A login screen is open so the crash has an activity to finish.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An uncaught exception on a separate thread reaches the default handler start-up
        // installed.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("计价出错");
        });
        crashing.start();
        crashing.join();
        // Runs the handler's posted work: the open screen finishes and the error screen is
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());

        Intent error = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DefaultErrorActivity.class.getName(), error.getComponent().getClassName());
        DefaultErrorActivity errorScreen = Robolectric.buildActivity(DefaultErrorActivity.class, error).setup().get();
        TextView details = errorScreen.findViewById(com.renneto.common.R.id.crash_error_details);
        // The error details carry the exception class and its message.
        assertTrue(details.getText().toString().contains("IllegalStateException: 计价出错"));

        errorScreen.findViewById(com.renneto.common.R.id.crash_restart_button).performClick();
        // The restart button opens the configured restart screen and closes the error screen.
        Intent restart = shadowOf(errorScreen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(errorScreen.isFinishing());
    }

    private static MaterialDialog agreementDialog() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("温馨提示", dialog.getTitleView().getText().toString());
        // Not cancelable, so back or an outside tap cannot dismiss it unanswered.
        assertFalse(shadowOf(dialog).isCancelable());
        return dialog;
    }

    private static void assertWebPage(Intent intent, String title, String url) {
        // Web pages open as ContainerActivity naming the fragment by its canonical class name,
        // with title and address in the bundle extra.
        assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(WebViewFragment.class.getCanonicalName(), intent.getStringExtra(ContainerActivity.FRAGMENT));
        Bundle page = intent.getBundleExtra(ContainerActivity.BUNDLE);
        assertEquals(title, page.getString(IntentKeys.titleKey));
        assertEquals(url, page.getString(IntentKeys.urlKey));
    }

    @Test
    public void firstLaunchAgreementLinksOpenWebPages() {
        SharedPrefsUtils.getInstance().put(AGREED, false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MaterialDialog dialog = agreementDialog();

        dialog.getCustomView().findViewById(R.id.tv_one).performClick();
        assertWebPage(shadowOf(splash).getNextStartedActivity(), "用户协议", "http://app.example/serviceagreement.html");
        dialog.getCustomView().findViewById(R.id.tv_two).performClick();
        assertWebPage(shadowOf(splash).getNextStartedActivity(), "隐私政策", "http://app.example/privacypolicy.html");
        // Opening the linked pages leaves the dialog up for an answer.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void refusingTheAgreementExits() {
        SharedPrefsUtils.getInstance().put(AGREED, false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        agreementDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(splash.isFinishing());
        // Refusing leaves the flag false and starts no screen.
        assertFalse(SharedPrefsUtils.getInstance().getBoolean(AGREED));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void agreeingIsStoredSoTheNextLaunchGoesStraightToLogin() {
        SharedPrefsUtils.getInstance().put(AGREED, false);
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        agreementDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(SharedPrefsUtils.getInstance().getBoolean(AGREED));
        // Routing to login waits until the clock has moved one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        int dialogs = ShadowDialog.getShownDialogs().size();
        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The second launch adds no dialog: with the flag stored it goes straight on to login.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedLoginGoesToMainScreen() {
        login("13800138000");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is started before the one-second delay.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashBroughtToFrontFinishesAtOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        // A splash brought to the front finishes without routing anywhere.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
