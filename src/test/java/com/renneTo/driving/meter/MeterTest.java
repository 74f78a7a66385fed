/*
 * Drives the fare meter end to end: the meter is opened as the app opens it, fed GPS fixes through
 * the shadow LocationManager, and its displayed fares and saved trip records are checked against
 * the server. freshMeterState resets the static singletons a new process would start without, logs
 * in and builds the ApiService the tests use to save modes and read records. mode saves a pricing
 * mode from id/value pairs and answers the bundle the meter opens with. open launches the meter
 * and waits until its view model holds the pricing. Time moves only through the main looper, and
 * each fix first advances it one second, so the distances, waits and service times checked are
 * exact counts of fixes and seconds.
 */
package com.renneTo.driving.meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.renneTo.driving.AppTestBase;
import com.renneTo.driving.R;
import com.renneTo.driving.bussiness.common.PicktureViewActivity;
import com.renneTo.driving.bussiness.pricing.TaximeterActivity;
import com.renneTo.driving.bussiness.pricing.vm.TaximeterMultipleVM;
import com.renneTo.driving.bussiness.pricing.vm.TaximeterVM;
import com.renneTo.driving.bussiness.pricing.vo.ModeVo;
import com.renneTo.driving.bussiness.record.vo.RecordItemVo;
import com.renneTo.driving.main.view.AllCityActivity;
import com.renneto.common.base.ContainerActivity;
import com.renneto.common.entity.BasePageRequest;
import com.renneto.common.entity.BaseRequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import unnamed.AbstractItemBinding;
import unnamed.ApiService;
import unnamed.ApiServiceProvider;
import unnamed.IntentKeys;
import unnamed.LocationTool;
import unnamed.MeterFragment;
import unnamed.MultipleMeterFragment;
import unnamed.PermissionRecord;
import unnamed.QrcodeFragment;
import unnamed.SharedPrefsUtils;
import unnamed.VoicePlayer;

/**
 * The fare meter opened the way the app opens it (TaximeterActivity with the city or mode bundle of
 * the pricing lists), against the backend stand-in, GPS fixes through the shadow LocationManager and
 * time through the main looper. Config item ids: base 1-6, normal 7-23, peak A 24-25 (window) and
 * 26-42, B 43-44 and 45-61, C 62-63 and 64-80, D 81-82 and 83-99.
 */
public class MeterTest extends AppTestBase {
    /**
     * Both location permissions; open grants them before each launch, and the opening tests
     * instead answer the prompts by hand.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * PNG bytes, written to a cache file as the payment picture uploaded in the QR-screen test.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private Application app;
    private LocationManager locationManager;
    private ApiService api;
    /**
     * The trip's latitude, advanced only by fix; as the first fix of each trip moves it by 0,
     * every begin place checked is 116.4,39.9.
     */
    private double lat = 39.9;
    /**
     * Counts the modes saved in this test; mode uses it for a unique name and to pick the new
     * mode's position in the server's list.
     */
    private int modes;

    @Before
    public void freshMeterState() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // what a new process starts afresh: the GPS wrapper, the permission record, the voice, the
        // view models' application, the utility library's
        LocationTool.instance = null;
        PermissionRecord.requested = false;
        // VoicePlayer's instance is a private static field, so reflection clears it; otherwise a
        // voice built in an earlier test would carry over.
        Field voice = VoicePlayer.class.getDeclaredField("instance");
        voice.setAccessible(true);
        voice.set(null, null);
        // Clearing the shared AndroidViewModelFactory makes the next one be built for this test's
        // application rather than an earlier one.
        Field models = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        models.setAccessible(true);
        models.set(null, null);
        Utils.init(app);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS starts enabled; deniedLocationOrNoPage turns it off to test a meter started without
        // it.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        login("13800000001");
        api = ApiServiceProvider.createApiService();
    }

    // ---- helpers ----

    /** "HH:mm" this many hours from now; windows from -1 to 1 hold now, from 2 to 3 do not. */
    private static String at(int hours) {
        // Example: at 14:05, at(-1) is "13:05" and at(1) is "15:05", a window holding now; at(2)
        // and at(3) give "16:05" to "17:05", which does not.
        return LocalTime.now().plusHours(hours).format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    /** Saves my next mode (peak windows away from now unless given) and answers the bundle MyCityFragment gives the meter. */
    private Bundle mode(boolean multiple, Object... idValues) {
        JsonObject config = new JsonObject();
        // Each band's window ids (24/25, 43/44, 62/63, 81/82) default to two to three hours ahead,
        // so no peak band holds now unless the caller sets one.
        for (int id : new int[]{24, 43, 62, 81}) {
            config.addProperty("" + id, at(2));
            config.addProperty("" + (id + 1), at(3));
        }
        // idValues alternate id and value, e.g. (1, 500, 4, false) sets "1" to "500" and "4" to
        // "false"; values are stored as strings, and a pair whose id repeats a window id replaces
        // the default above. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < idValues.length; i += 2) {
            config.addProperty("" + idValues[i], "" + idValues[i + 1]);
        }
        JsonObject body = new JsonObject();
        String name = "mode_" + ++modes;
        body.addProperty("mode", name);
        body.add("config", config);
        assertTrue(api.add_my_mode(body).blockingFirst().isSuccess());
        // Reads the mode back because its id and show name come from the server; the new mode is
        // taken at position modes - 1, the order it was added in.
        ModeVo mode = api.getMycity(new BaseRequest()).blockingFirst().getData().getMode().get(modes - 1);
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.idKey, mode.getId());
        bundle.putString(IntentKeys.titleKey, mode.getShowName());
        bundle.putString(IntentKeys.modeKey, mode.getName());
        // The same flag tells open which view model to wait on.
        bundle.putBoolean(IntentKeys.multipleMeterTypeKey, multiple);
        return bundle;
    }

    /** The bundle CityListFragment gives the meter for a city. */
    private static Bundle city(int id, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.idKey, id);
        bundle.putString(IntentKeys.titleKey, name);
        return bundle;
    }

    /** Launches the meter as TaximeterActivity.start does, location granted, and waits for its pricing. */
    private TaximeterActivity open(Bundle bundle) {
        // Granted before the launch, because setup() runs the activity's permission check straight
        // away.
        shadowOf(app).grantPermissions(LOCATION);
        TaximeterActivity.start(app, bundle);
        // start only records the intent on the application; building an activity from that intent
        // is what runs the meter.
        TaximeterActivity activity = Robolectric.buildActivity(TaximeterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The meter counts as ready once its view model holds the pricing: meter for the
        // four-meter screen, meterVo for the single one.
        waitFor(() -> bundle.getBoolean(IntentKeys.multipleMeterTypeKey) ? multi(activity).meter != null : single(activity).meterVo != null);
        return activity;
    }

    private static TaximeterVM single(TaximeterActivity activity) {
        // The cast fails if the content holds MultipleMeterFragment, so use this only for bundles
        // without the multiple flag.
        return ((MeterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content)).viewModel;
    }

    private static TaximeterMultipleVM multi(TaximeterActivity activity) {
        return ((MultipleMeterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content)).viewModel;
    }

    private static void seconds(int n) {
        // idleFor moves the looper's clock and runs every task due in that time, so per-second
        // ticks run once for each second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n));
    }

    /** One second passes, then a fix this far north of the last one arrives at this speed. */
    private void fix(double north, double kmh) {
        // The second passes before the fix, so each fix is one second after the last and the
        // service time grows by one per fix.
        seconds(1);
        lat += north;
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(116.4);
        // Location speed is in m/s: 36 km/h becomes 10.
        location.setSpeed((float) (kmh / 3.6));
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        // Both times come from the clocks the looper advances, so successive fixes carry
        // increasing times.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        // Idling delivers the fix to the listeners before the caller checks the meter.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drives this many fixes 0.001 degrees (about 111 m) apart at 36 km/h. */
    private void drive(int fixes) {
        // Example: 20 fixes move the latitude by 0.02 degrees, about 2.22 km.
        for (int i = 0; i < fixes; i++) {
            fix(0.001, 36);
        }
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the dialog on top and answers its title. */
    private static String answer(DialogAction action) {
        // The top dialog must be a MaterialDialog, or the cast throws; its title is read before
        // the click, which may close it.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        String title = dialog.getTitleView().getText().toString();
        dialog.getActionButton(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return title;
    }

    /** Answers the system's last permission prompt on this activity. */
    private void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The permissions are also granted on the application, so later permission checks agree
        // with the result delivered here.
        if (grant) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<RecordItemVo> records() {
        // Reads only the first page of records; the tests check get(0) after a single saved trip.
        BasePageRequest page = new BasePageRequest();
        page.setIndex(1);
        return api.getRecordList(page).blockingFirst().getData().getData();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // ---- opening ----

    @Test
    public void opensForACityThroughThePermissionDialogAndRecordsTheRecentCity() {
        AllCityActivity list = Robolectric.buildActivity(AllCityActivity.class).setup().get();
        TaximeterActivity.requestPermissionsAndStartMeter(list, city(110100, "北京市"));
        assertEquals("确切位置申请", answer(DialogAction.POSITIVE));
        answerPermissions(list, true);
        answerPermissions(list, false); // background location: the meter opens either way
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(TaximeterActivity.class.getName(), intent.getComponent().getClassName());

        TaximeterActivity meter = Robolectric.buildActivity(TaximeterActivity.class, intent).setup().get();
        waitFor(() -> single(meter).meterVo != null);
        // The cycle lengths come from the server's rates for city 110100.
        assertEquals("500", single(meter).meterVo.mileageCycle);
        assertEquals("300", single(meter).meterVo.lowSpeedCycle);
        assertEquals("北京市", api.getMycity(new BaseRequest()).blockingFirst().getData().getHistory().get(0).getCity());
    }

    @Test
    public void deniedLocationOrNoPageClosesTheMeterAndNoRatesOrGpsOffStartNothing() {
        // Location is not granted here, so the activity asks for it and a denial closes it.
        TaximeterActivity.start(app, city(110100, "北京市"));
        TaximeterActivity denied = Robolectric.buildActivity(TaximeterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        answerPermissions(denied, false);
        assertTrue(denied.isFinishing());
        TaximeterActivity.start(app, null);
        assertTrue(Robolectric.buildActivity(TaximeterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get().isFinishing());

        // A mode id the server does not have yields a toast and no rates, so the start button must
        // leave the meter stopped.
        Bundle gone = new Bundle(); // a mode the server no longer has: no rates come
        gone.putInt(IntentKeys.idKey, 9999);
        gone.putString(IntentKeys.modeKey, "gone");
        shadowOf(app).grantPermissions(LOCATION);
        TaximeterActivity.start(app, gone);
        TaximeterActivity unpriced = Robolectric.buildActivity(TaximeterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> ShadowToast.showedToast("模式不存在"));
        click(unpriced, R.id.endMeterButton);
        assertFalse(single(unpriced).meter.running.get());

        TaximeterActivity meter = open(city(310100, "上海市"));
        assertEquals("1000", single(meter).meterVo.mileageCycle);
        // GPS is turned off after the meter opened: starting then does not run the meter and shows
        // a dialog whose positive button closes the activity.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(meter, R.id.endMeterButton);
        assertFalse(single(meter).meter.running.get());
        assertEquals("提示", answer(DialogAction.POSITIVE));
        assertTrue(meter.isFinishing());
    }

    // ---- single meter ----

    @Test
    public void chargesDistancePastTheStartKmWaitingPastTheFreeWaitAndServiceTime() {
        // 500 m cycles, 60 s wait and service cycles, low speed 12 km/h, no rounding; start 10
        // with 1 km, 2/km, wait 1 a cycle past 30 s free, service 0.5 a cycle
        TaximeterActivity meter = open(mode(false, 1, 500, 2, 60, 3, 12, 4, false, 5, false, 6, 60,
                7, 10, 8, 1, 9, 2, 10, 1, 12, 30, 13, 0.5, 14, 0));
        // No peak window holds now, so the normal rate applies.
        TaximeterVM vm = single(meter);
        assertTrue(vm.isNormalRate.get());
        click(meter, R.id.endMeterButton);
        assertTrue(vm.meter.running.get());
        assertEquals(app.getString(R.string.run), vm.meter.statusText.get());

        fix(0, 36); // the first fix only sets the start point
        drive(20); // 2.22 km: 1.22 km past the start price's, two 500 m cycles = 2
        assertEquals("2.22", vm.meter.odoText.get());
        assertEquals("12.00", vm.meter.totalAmountText.get());
        fix(0.0001, 1); // standing: below 3 km/h
        assertTrue(vm.isStopped.get());
        // The total becomes 10 start + 2 distance + 1 wait + 1 service = 14; service counts from
        // the start click: 22 fixes of one second each plus 119 s = 141 s.
        seconds(119); // 119 s waiting: one 60 s cycle past 30 s = 1; 141 s of service: two cycles = 1
        assertEquals("14.00", text(meter, R.id.totalAmountView));
        assertEquals("00:02:21", text(meter, R.id.serviceTimeView));
        assertEquals("00:01:59", text(meter, R.id.waitTimeView));
        assertEquals("2", text(meter, R.id.unitPriceView));
        assertEquals("1元(60秒)", text(meter, R.id.waitPriceView));
        assertEquals("0.5元(60秒)", text(meter, R.id.serviceFeeView));
    }

    @Test
    public void peakBandByItsWindowAndReturnEmptyStageByDistance() {
        // A and C hold now: C is checked before A; C starts at 20 with 1 km, 3/km, 5/km past 1.8 km
        TaximeterActivity meter = open(mode(false, 5, false, 7, 10, 24, at(-1), 25, at(1), 26, 15,
                62, at(-1), 63, at(1), 64, 20, 65, 1, 66, 3, 70, 0, 72, 1.8, 73, 5));
        TaximeterVM vm = single(meter);
        assertTrue(vm.isPeakRate.get());
        // A sets its start price to 15 at id 26, so a start of 20 shows that C was chosen.
        assertEquals("20", vm.meterVo.起步价);
        click(meter, R.id.endMeterButton);
        fix(0, 36);
        drive(14); // 1.55 km: one 500 m cycle past 1 km at 3
        assertEquals("3", vm.meter.unitPriceText.get());
        assertFalse(vm.meter.distanceExceeded.get());
        // 1.55 km is 0.55 past 1 km, one 500 m cycle at 3/km = 1.5, so 20 + 1.5 = 21.50.
        assertEquals("21.50", vm.meter.totalAmountText.get());
        drive(5); // 2.11 km, past 1.8 km: the next cycle at the stage's 5
        assertEquals("5", vm.meter.unitPriceText.get());
        assertTrue(vm.meter.distanceExceeded.get());
        // 19 fixes make 2.11 km, two cycles past 1 km; the second runs past 1.8 km at 5/km, half
        // of that being 2.5, so 21.50 + 2.5 = 24.00.
        assertEquals("24.00", vm.meter.totalAmountText.get());
    }

    @Test
    public void startPriceIncludingWaitingCoversWaitUntilUsedUpAndTheTotalIsRounded() {
        // start 10 with 3 km; inside it waiting costs 5 a 60 s cycle, after it 1.6 a cycle; rounded
        TaximeterActivity meter = open(mode(false, 2, 60, 4, true, 5, true, 6, 60, 7, 10, 8, 3,
                10, 1.6, 11, 5, 12, 0, 13, 0));
        TaximeterVM vm = single(meter);
        click(meter, R.id.endMeterButton);
        fix(0, 1); // standing
        seconds(100); // 100 s waiting: still inside the start price
        // Two 60 s cycles at 5 use up the start price of 10, so up to 120 s the total stays at 10.
        assertEquals("10.00", vm.meter.totalAmountText.get());
        seconds(100); // 200 s: used up at 120 s, one cycle since = 11.6
        // 11.6 is shown as 12.00 because the rounding flag, id 5, is true.
        assertEquals("12.00", vm.meter.totalAmountText.get());
    }

    @Test
    public void fixRules() {
        TaximeterActivity meter = open(mode(false));
        TaximeterVM vm = single(meter);
        click(meter, R.id.endMeterButton);
        fix(0, 36);
        assertEquals("0", vm.meter.odoText.get()); // the first fix only sets the start point
        fix(0.001, 250);
        assertEquals("0", vm.meter.odoText.get()); // over 200 km/h: dropped
        assertEquals("36", vm.speedText.get());
        fix(0.001, 2);
        assertEquals("0", vm.meter.odoText.get()); // below 3 km/h: no distance, stopped
        assertEquals("0", vm.speedText.get());
        assertTrue(vm.isStopped.get());
        fix(0.001, 10);
        // Three 0.001-degree steps of about 111 m separate this fix from the start point, since
        // the dropped and slow fixes did not move it: 0.33 km.
        assertEquals("0.33", vm.meter.odoText.get()); // at low speed: counted from the start point, stopped
        assertTrue(vm.isStopped.get());
        fix(0.001, 36);
        assertFalse(vm.isStopped.get());
    }

    @Test
    public void pauseHoldsTheClockAndTheDistanceAndTheStyleIsKept() {
        Bundle mode = mode(false);
        TaximeterActivity meter = open(mode);
        TaximeterVM vm = single(meter);
        click(meter, R.id.endMeterButton);
        fix(0, 36); // the trip's start
        drive(4); // 0.44 km in 5 s
        click(meter, R.id.toggleCountButton);
        assertEquals(app.getString(R.string.button_continue), vm.meter.stopButtonText.get());
        drive(3);
        assertEquals("0", vm.speedText.get()); // a paused meter takes no fixes
        seconds(10);
        // Five seconds had run before the pause, one for the start fix and four for the drive; the
        // three paused fixes and ten seconds add nothing.
        assertEquals(5, vm.meter.serviceSeconds);
        assertEquals("0.44", vm.meter.odoText.get());
        click(meter, R.id.toggleCountButton);
        assertEquals(app.getString(R.string.button_stop), vm.meter.stopButtonText.get());
        drive(1); // counted from where it resumed, not from where it paused
        seconds(2);
        // 5 + one fix + 2 seconds = 8.
        assertEquals(8, vm.meter.serviceSeconds);
        // Four steps before the pause and one after: five steps of about 0.111 km, shown as 0.56.
        assertEquals("0.56", vm.meter.odoText.get());
        click(meter, R.id.endMeterButton);
        answer(DialogAction.POSITIVE); // 结束并保存记录
        waitFor(() -> !records().isEmpty());
        assertEquals("0.56", records().get(0).getOdo());
        assertEquals("116.4,39.9", records().get(0).getBegin_place());

        // The style is stored under sp_style, so a meter opened afterwards with the same mode
        // starts dark.
        click(meter, R.id.styleButton);
        assertTrue(vm.darkStyle.get());
        assertTrue(SharedPrefsUtils.getInstance().getBoolean("sp_style", false));
        assertTrue(single(open(mode)).darkStyle.get());
    }

    // ---- end of a trip ----

    @Test
    public void endAndSaveSendsTheRecordShowsTheQrcodeWithTheTotalAndSpeaks() {
        // This preference makes the end of a trip open the QR screen.
        SharedPrefsUtils.getInstance().put("SP_SHOW_QRCODE", true);
        TaximeterActivity meter = open(city(110100, "北京市"));
        TaximeterVM vm = single(meter);
        click(meter, R.id.endMeterButton);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The engine's readiness is reported by hand, so the begin and end phrases are actually
        // spoken.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine is ready
        fix(0, 36);
        drive(5);
        click(meter, R.id.endMeterButton);
        assertEquals("提示", answer(DialogAction.POSITIVE)); // 结束并保存记录
        assertFalse(vm.meter.running.get());
        assertEquals(Arrays.asList(VoicePlayer.BEGIN_TEXT, VoicePlayer.END_TEXT), shadowOf(tts).getSpokenTextList());

        Intent qrcode = shadowOf(meter).getNextStartedActivity();
        assertEquals(QrcodeFragment.class.getCanonicalName(), qrcode.getStringExtra(ContainerActivity.FRAGMENT));
        ContainerActivity screen = Robolectric.buildActivity(ContainerActivity.class, qrcode).setup().get();
        assertEquals(vm.meter.totalAmountText.get(), text(screen, R.id.totalAmountView));

        waitFor(() -> !records().isEmpty());
        RecordItemVo record = records().get(0);
        assertEquals("北京市", record.getCity());
        assertEquals(vm.meter.odoText.get(), record.getOdo());
        // The record stores the total as a float with a unit, e.g. "21.50" becomes "21.5元".
        assertEquals(Float.parseFloat(vm.meter.totalAmountText.get()) + "元", record.getTotal_amount());
        assertEquals("116.4,39.9", record.getBegin_place());
        // lat holds the latitude of the last fix, so the end place is where the trip stopped.
        assertEquals("116.4," + lat, record.getEnd_place());
    }

    @Test
    public void backAndExitDirectlyEndsTheTripWithoutARecord() {
        TaximeterActivity meter = open(city(110100, "北京市"));
        click(meter, R.id.endMeterButton);
        drive(3);
        meter.onBackPressed();
        answer(DialogAction.NEGATIVE); // 直接退出
        assertFalse(single(meter).meter.running.get());
        assertTrue(meter.isFinishing());
        assertTrue(records().isEmpty());
        assertNull(shadowOf(meter).getNextStartedActivity()); // no QR screen unless asked for
    }

    // ---- four meters ----

    private static AbstractItemBinding row(TaximeterActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.detailRecycler);
        // A RecyclerView creates view holders only on layout; without it
        // findViewHolderForAdapterPosition answers null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // bind answers the binding already attached to the row's view.
        return DataBindingUtil.bind(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void fourMetersStartPauseAndEndOnTheirOwnPricedByTheirBand() {
        // B's window holds now: the peak band, priced by A's rates
        TaximeterActivity meter = open(mode(true, 5, false, 6, 60, 7, 10, 13, 0, 26, 20, 27, 1, 28, 3, 32, 0,
                43, at(-1), 44, at(1)));
        TaximeterMultipleVM vm = multi(meter);
        assertTrue(vm.peakMode.get());
        row(meter, 0).startOrFinishButton.performClick();
        row(meter, 2).startOrFinishButton.performClick();
        fix(0, 36);
        drive(14); // 1.55 km: both one 500 m cycle past 1 km
        row(meter, 0).stopOrContinueButton.performClick(); // one pauses
        drive(5); // 2.11 km for the other: one more cycle
        assertEquals("21.50", vm.meters.get(0).totalAmountText.get());
        // Meter 0 paused at 1.55 km: one cycle, 20 + 1.5; meter 2 went on to 2.11 km: two cycles,
        // 20 + 3 = 23.00.
        assertEquals("23.00", vm.meters.get(2).totalAmountText.get());
        assertEquals("0", vm.meters.get(1).totalAmountText.get());
        assertFalse(vm.meters.get(1).running.get());

        row(meter, 2).startOrFinishButton.performClick();
        // Ending one meter without saving leaves the others running and sends no record.
        answer(DialogAction.NEGATIVE); // 直接退出
        assertFalse(vm.meters.get(2).running.get());
        assertTrue(vm.meters.get(0).running.get());
        assertTrue(records().isEmpty());

        row(meter, 0).stopOrContinueButton.performClick(); // resumes where it stands
        // 1.55 + 0.11 gives 1.67 km, still 0.67 past 1 km, so the total stays at 21.50.
        drive(1); // 1.67 km: what was driven while paused is not counted
        row(meter, 0).startOrFinishButton.performClick();
        assertEquals("提示", answer(DialogAction.POSITIVE)); // 结束并保存记录
        assertFalse(vm.meters.get(0).running.get());
        waitFor(() -> !records().isEmpty());
        RecordItemVo record = records().get(0);
        // The record's city joins the mode's show name with the meter's seat.
        assertEquals("模式一(自订)(一号位)", record.getCity());
        assertEquals("1.67", record.getOdo());
        assertEquals("21.5元", record.getTotal_amount());
        assertEquals("116.4,39.9", record.getBegin_place());

        // C's window holds now: the night band, priced by C's rates
        TaximeterMultipleVM night = multi(open(mode(true, 62, at(-1), 63, at(1), 64, 30)));
        assertTrue(night.nightMode.get());
        assertEquals("30", night.meter.起步价);
    }

    // ---- payment QR screen ----

    @Test
    public void qrcodeScreenShowsTheImagesOpensOneAndUploadsANewOne() throws Exception {
        File png = new File(app.getCacheDir(), "qrcode.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(PNG);
        }
        // A picture is uploaded under iv_alipay's kind before the screen opens, and none under
        // iv_wx's, so only one image loads.
        api.uploadAlipay(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("files", "qrcode.png", RequestBody.create(MediaType.parse("image/png"), png))
                .build().parts()).blockingFirst();

        TaximeterActivity meter = open(city(110100, "北京市"));
        click(meter, R.id.qrcodeButton);
        ContainerActivity screen = Robolectric.buildActivity(ContainerActivity.class, shadowOf(meter).getNextStartedActivity()).setup().get();
        ImageView alipay = screen.findViewById(R.id.iv_alipay);
        ImageView wx = screen.findViewById(R.id.iv_wx);
        // The placeholders are kept to compare by identity: a changed drawable means the server's
        // picture arrived.
        Drawable alipayPlaceholder = alipay.getDrawable();
        Drawable wxPlaceholder = wx.getDrawable();
        waitFor(() -> alipay.getDrawable() != alipayPlaceholder); // the server's picture
        assertSame(wxPlaceholder, wx.getDrawable()); // none there yet

        alipay.performClick();
        Intent picture = shadowOf(screen).getNextStartedActivity();
        assertEquals(PicktureViewActivity.class.getName(), picture.getComponent().getClassName());
        // The viewer gets the very URL the server holds for that picture.
        assertEquals(api.get_pay_img(new BaseRequest()).blockingFirst().getData().getZfb(), picture.getStringExtra("url"));

        // Storage permissions are granted first, so the upload button goes straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen, R.id.wxUploadButton);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picker's result is the cached PNG; the screen uploads it, and the test waits until
        // the server reports it and the view shows it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> api.get_pay_img(new BaseRequest()).blockingFirst().getData().getWx() != null);
        waitFor(() -> wx.getDrawable() != wxPlaceholder);
    }
}
