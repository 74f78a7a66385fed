/*
 * Exercises the meter running in the background under Robolectric: the main screen's starts of
 * MeterServices, the MeterFloatView overlay shown when a metering screen is stopped, the
 * FocusService notification, and the overlay-permission prompt. Each test begins with location and
 * overlay permissions granted and library statics reset by reflection, and ends with its screens
 * closed and the service destroyed. The helpers share the controller fields: startMeter runs
 * openMain and then runMeter, which needs main set and a MeterServices start still queued, and
 * leaveApp, tap and the window lookups work on what runMeter built. Started-service intents are
 * read from Robolectric's queue, so each startsOf or nextStarted call consumes entries and sees
 * only starts made since the previous read.
 */
package com.renneTo.driving.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renneTo.driving.AppTestBase;
import com.renneTo.driving.MainActivity;
import com.renneTo.driving.R;
import com.renneTo.driving.base.FocusService;
import com.renneTo.driving.bussiness.pricing.TaximeterActivity;
import com.renneTo.driving.floatingview.view.MeterFloatView;
import com.renneTo.driving.service.MeterServices;
import com.renneto.common.base.ContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickCheckUtils;
import unnamed.Event;
import unnamed.EventCenter;
import unnamed.IntentKeys;
import unnamed.MeterFragment;

/** The meter in the background: the meter service, the float window, the notification, the overlay permission. */
public class BackgroundMeterTest extends AppTestBase {
    private Application app;
    /**
     * Controllers are filled by the helpers as a test needs them; any left null is skipped when
     * closing.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<TaximeterActivity> meter;
    /**
     * Meter fragment found in the meter screen's content container by runMeter; tests use its
     * binding and view model directly.
     */
    private MeterFragment page;
    private ServiceController<MeterServices> service;
    private ActivityController<ContainerActivity> qrScreen;

    /**
     * Overlays are allowed by default; tests of the permission prompt turn them off again before
     * calling openMain.
     */
    @Before
    public void grantLocation() throws ReflectiveOperationException {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
        freshProcess();
    }

    /** Screens and the service end with the test, so none of them hears the next test's events. */
    @After
    public void closeScreens() {
        // Closed from the last-opened screen back to main; a screen the test already destroyed, as
        // main is in the first test, is skipped so its destroy does not run twice.
        for (ActivityController<?> screen : new ActivityController<?>[] {qrScreen, meter, main}) {
            if (screen != null && !screen.get().isDestroyed()) screen.close();
        }
        if (service != null) service.destroy();
        // Runs whatever the closes posted to the main looper without moving the clock.
        idle(Duration.ZERO);
    }

    /** Library state a new process starts without: the app-status tracker's counts and the last tap. */
    private static void freshProcess() throws ReflectiveOperationException {
        // Looked up by name through reflection; every field name below must exist on the class, or
        // getDeclaredField throws and setup fails before the test runs.
        Class<?> tracker = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
        // A static field, so the owner is null.
        Object instance = get(tracker, null, "INSTANCE");
        // Counts go back to zero and the background flag to false, and the listener list is
        // emptied so listeners registered by earlier tests' screens are not called in this one.
        for (String count : new String[] {"mForegroundCount", "mConfigCount"}) {
            set(tracker, instance, count, 0);
        }
        set(tracker, instance, "mIsBackground", false);
        ((List<?>) get(tracker, instance, "mStatusListeners")).clear();
        set(ClickCheckUtils.class, null, "lastClick", 0L);
    }

    /**
     * Reads only a field declared on that exact class, not an inherited one; pass a null owner for
     * a static field.
     */
    private static Object get(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Writes through the same declared-field lookup as get, with a null owner for a static field.
     */
    private static void set(Class<?> type, Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    @Test
    public void mainScreenKeepsMeterServiceRunningAndStopsItWhenDestroyed() {
        openMain();
        // Opening the main screen starts MeterServices at least once; draining the queue here lets
        // the next check count only later starts.
        assertTrue(startsOf(MeterServices.class) > 0);
        idle(Duration.ofSeconds(10));
        // With no running services reported, ten seconds of main-looper time give exactly one
        // further start.
        assertEquals(1, startsOf(MeterServices.class));
        // Reported as running, the service is not started again over the next ten seconds.
        setRunning(MeterServices.class);
        idle(Duration.ofSeconds(10));
        assertEquals(0, startsOf(MeterServices.class));

        // An empty list reports the service as stopped; setValue on the event runs synchronously
        // on the main thread, so its single start is visible at once.
        setRunning();
        EventCenter.getInstance().getCommonEvent().setValue(new Event(1));
        assertEquals(1, startsOf(MeterServices.class));

        // Once the main screen is stopped, no start is made even though the service is still
        // reported as stopped.
        main.pause().stop();
        idle(Duration.ofSeconds(10));
        assertEquals(0, startsOf(MeterServices.class));

        setRunning(MeterServices.class);
        main.destroy();
        // Destroying the main screen stops the service while it is reported running.
        assertEquals(MeterServices.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void leavingRunningMeterShowsFloatWindowWhoseTapLeadsBack() {
        startMeter();
        leaveApp();
        // Leaving the running meter shows the background toast as well as the window.
        assertTrue(ShadowToast.showedToast("计价器在后台运行，请返回计价页面"));
        MeterFloatView window = floatWindow();
        assertEquals("出租车计价中", title(window));

        tap(window);
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(TaximeterActivity.class.getName(), back.getComponent().getClassName());
        // The window starts the activity from outside any activity, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The default is true, so this fails if the key is missing as well as if it is true.
        assertFalse(back.getBundleExtra("bundle").getBoolean(IntentKeys.multipleMeterTypeKey, true));

        // The intent is delivered to the existing meter screen rather than a new one; resuming it
        // removes the window.
        meter.newIntent(back).start().resume();
        assertTrue(floatWindows().isEmpty());

        page.binding.qrcodeButton.performClick();
        // The QR screen is built from the intent the meter screen started, so closeScreens can
        // close it.
        qrScreen = Robolectric.buildActivity(ContainerActivity.class, shadowOf(meter.get()).getNextStartedActivity()).setup();
        // The window's title changes once another app screen covers the meter.
        assertEquals("返回计价页面", title(window));
    }

    @Test
    public void floatWindowSnapsToNearerEdgeAndTakesOneTapIn1500ms() {
        startMeter();
        leaveApp();
        MeterFloatView window = floatWindow();
        int width = app.getResources().getDisplayMetrics().widthPixels;
        // Five density-independent pixels rounded to whole pixels: at density 1.5 that is
        // (int)(7.5 + 0.5) = 8.
        int margin = (int) (5 * app.getResources().getDisplayMetrics().density + 0.5f);

        // Width / 4 lies in the left half, so the window snaps to the left margin; three quarters
        // of the width lies in the right half and snaps to the right edge less the window width
        // and margin.
        drag(window, width / 4);
        assertEquals(margin, window.layoutParams.x);
        drag(window, width - width / 4);
        assertEquals(width - window.getWidth() - margin, window.layoutParams.x);

        // Two seconds clear the tap window the drags may have opened.
        idle(Duration.ofSeconds(2));
        tap(window);
        // The first tap is taken; a second one 1400 ms later is refused; one 3000 ms after the
        // first (1600 ms after the refused one) is taken again.
        assertTrue(shadowOf(app).getNextStartedActivity() != null);
        idle(Duration.ofMillis(1400));
        tap(window);
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(Duration.ofMillis(1600));
        tap(window);
        assertTrue(shadowOf(app).getNextStartedActivity() != null);

        // dragged, and back in the app before the window has snapped: shown again, it takes taps
        touch(window, MotionEvent.ACTION_DOWN, 10, 10);
        touch(window, MotionEvent.ACTION_MOVE, width / 4, 100);
        touch(window, MotionEvent.ACTION_UP, width / 4, 100);
        // Returning to the meter before the drag's snap has run is the case the comment above
        // describes.
        meter.restart().resume();
        idle(Duration.ofSeconds(2));
        leaveApp();
        tap(floatWindow());
        assertTrue(shadowOf(app).getNextStartedActivity() != null);
        // Destroying the service removes its window.
        service.destroy();
        assertTrue(floatWindows().isEmpty());
    }

    @Test
    public void runningMeterShowsNotificationUntilEnded() {
        startMeter();
        // The FocusService start was queued by startMeter; nextStarted skips past other services'
        // starts to find it.
        ServiceController<FocusService> focus = Robolectric.buildService(FocusService.class,
                nextStarted(FocusService.class)).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looked up by the id the service posts it under.
        Notification shown = shadowOf(manager).getNotification(110);
        assertEquals("计价中。。。", shadowOf(shown).getContentText());
        // The saved intent inside the notification's PendingIntent opens the meter screen.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(TaximeterActivity.class.getName(), opens.getComponent().getClassName());

        // Back on the meter screen opens a dialog; its negative button ends the meter and requests
        // a stop of FocusService.
        meter.get().onBackPressed();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        idle(Duration.ZERO);
        assertEquals(FocusService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Robolectric does not destroy a service on stopService, so the controller runs onDestroy,
        // which cancels the notification.
        focus.destroy();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void mainScreenAsksForOverlayPermissionAndReadsTheAnswer() {
        // Turned off before the main screen opens so that it asks.
        ShadowSettings.setCanDrawOverlays(false);
        openMain();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        // The settings page is opened for the app's own package.
        assertEquals("package:com.renneTo.driving", request.intent.getDataString());
        assertEquals(101, request.requestCode);

        // A cancelled result while overlays are still refused shows the missing-permission toast.
        shadowOf(main.get()).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.overlay_permission_missing)));

        // Cleared so the next assertions see only toasts shown after the permission is granted.
        ShadowToast.reset();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main.get()).receiveResult(request.intent, Activity.RESULT_OK, null);
        main.pause().resume();
        assertFalse(ShadowToast.showedToast(app.getString(R.string.overlay_permission_missing)));
        // No new dialog was shown after the granted answer: the latest dialog is still the first
        // prompt.
        assertTrue(ShadowDialog.getLatestDialog() == ask);
    }

    @Test
    public void skippedOverlayPermissionLeavesOnlyTheToast() {
        ShadowSettings.setCanDrawOverlays(false);
        openMain();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // Refusing the prompt shows the missing-permission toast.
        assertTrue(ShadowToast.showedToast(app.getString(R.string.overlay_permission_missing)));

        // The main screen is already open, so only the meter part of startMeter runs.
        runMeter();
        leaveApp();
        assertTrue(ShadowToast.showedToast("计价器在后台运行，请返回计价页面"));
        // The background toast still appears, but without overlay permission no window is added.
        assertTrue(floatWindows().isEmpty());
    }

    /**
     * Logs in through the base class, sets the screen up to resumed, and runs the tasks its start
     * posted.
     */
    private void openMain() {
        login("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(Duration.ZERO);
    }

    /** Main screen and meter service up, a Beijing meter opened from the main screen and started. */
    private void startMeter() {
        openMain();
        runMeter();
    }

    private void runMeter() {
        // Built from the start the main screen queued; startCommand passes flags 0 and start id 1.
        service = Robolectric.buildService(MeterServices.class, nextStarted(MeterServices.class)).create().startCommand(0, 1);
        Bundle city = new Bundle();
        city.putInt(IntentKeys.idKey, 110100);
        city.putString(IntentKeys.titleKey, "北京市");
        TaximeterActivity.requestPermissionsAndStartMeter(main.get(), city);
        idle(Duration.ZERO);
        // The meter screen is built from the intent the main screen started, not from a fresh one.
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        // Main pauses before the meter is set up and stops after it, in the order of a real screen
        // switch.
        main.pause();
        meter = Robolectric.buildActivity(TaximeterActivity.class, open).setup();
        main.stop();
        page = (MeterFragment) meter.get().getSupportFragmentManager().findFragmentById(R.id.content);
        // Waits until the view model holds the meter data loaded for the city.
        waitFor(() -> page.viewModel.meterVo != null);
        // The button bound as endMeterButton starts metering here, as the next assertion checks.
        page.binding.endMeterButton.performClick();
        idle(Duration.ZERO);
        assertTrue(MeterServices.getINSTANCE().isMetering());
    }

    private void leaveApp() {
        // Main is already stopped, so stopping the meter screen leaves no app screen visible.
        meter.pause().stop();
    }

    private static String title(View window) {
        return ((TextView) window.findViewById(R.id.tvTitle)).getText().toString();
    }

    private MeterFloatView floatWindow() {
        List<View> views = floatWindows();
        // Fails unless exactly one meter window is shown.
        assertEquals(1, views.size());
        return (MeterFloatView) views.get(0);
    }

    private List<View> floatWindows() {
        // Every view added through the window manager, filtered down to meter windows.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(android.view.WindowManager.class));
        List<View> found = new ArrayList<>();
        for (View view : windows.getViews()) {
            if (view instanceof MeterFloatView) found.add(view);
        }
        return found;
    }

    /**
     * Down and up at one point with no move, so the window sees a tap rather than a drag.
     */
    private void tap(View window) {
        touch(window, MotionEvent.ACTION_DOWN, 20, 20);
        touch(window, MotionEvent.ACTION_UP, 20, 20);
    }

    private void drag(View window, int x) {
        touch(window, MotionEvent.ACTION_DOWN, 10, 10);
        // The move starts 10 px from where the finger went down, so the window is dragged by x
        // horizontally; the one-second idle lets the snap finish.
        touch(window, MotionEvent.ACTION_MOVE, x + 10, 100);
        touch(window, MotionEvent.ACTION_UP, x + 10, 100);
        idle(Duration.ofSeconds(1));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and event times are both the current uptime; meta state 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to the MotionEvent pool once dispatched.
        event.recycle();
    }

    private Intent nextStarted(Class<?> service) {
        Intent intent;
        // Consumes the queue until a match; starts of other services read on the way are dropped.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(service.getName())) return intent;
        }
        throw new AssertionError(service.getSimpleName() + " not started");
    }

    private int startsOf(Class<?> service) {
        int count = 0;
        Intent intent;
        // Drains the whole queue, so a second call right after returns 0.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(service.getName())) count++;
        }
        return count;
    }

    /**
     * Replaces the reported running services; with no arguments none is running.
     */
    private void setRunning(Class<?>... services) {
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (Class<?> service : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, service);
            running.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    private static void idle(Duration time) {
        // Advances the main looper's clock by the given time and runs every task due within it.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
