/*
 * Runs four taxi meters side by side on one screen and feeds them shared rate tables, a one-second
 * tick and location fixes. Once the location permissions are granted, rate groups load either from
 * the city config or by mode id. transData splits them into base, day, night and peak lists, which
 * go into one MeterVo that every TaxiMeter is initialised from. runningMeters, keyed by each
 * meter's index in meters, decides which meters the tick and each fix reach. The tick reschedules
 * only while runningMeters is non-empty, and ending the last meter removes both the tick and the
 * location listener. Ending a meter can save a record, and when SP_SHOW_QRCODE is set it opens the
 * QR code screen with that meter's total.
 */
package com.renneTo.driving.bussiness.pricing.vm;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.renneTo.driving.bussiness.enums.ModeIGroup;
import com.renneTo.driving.bussiness.enums.ModeItemVo;
import com.renneTo.driving.bussiness.pricing.vo.MeterVo;
import com.renneTo.driving.bussiness.pricing.vo.PricingRequest;
import com.renneTo.driving.bussiness.pricing.vo.RecodAddReq;
import com.renneTo.driving.exceptions.BussinessException;
import com.renneto.common.base.LoadingViewModel;
import com.renneto.common.entity.BaseResponse;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiServiceProvider;
import unnamed.AppManagerHolder;
import io.reactivex.Observable;
import unnamed.DialogUtils;
import unnamed.Event;
import unnamed.EventCenter;
import unnamed.LocationTool;
import unnamed.LogUtil;
import unnamed.MainScheduler;
import unnamed.IoScheduler;
import unnamed.NumberUtils;
import unnamed.QrcodeFragment;
import unnamed.SharedPrefsUtils;
import unnamed.SingleLiveEvent;
import unnamed.TaxiMeter;
import unnamed.TaximeterModel;
import unnamed.TimeUtils;
import unnamed.WeakHandler;

public class TaximeterMultipleVM extends LoadingViewModel<TaximeterModel> implements LocationTool.LocationCallback {

    /**
     * runEvent is posted true when a meter starts, and false when a meter is ended from one of the
     * end dialogs.
     */
    public class StopEvents {
        public SingleLiveEvent<Boolean> runEvent = new SingleLiveEvent();
    }

    /**
     * Routes every message to handleMainMessage, which acts only on the 8888 tick.
     */
    public WeakHandler handler = new WeakHandler<>(this, msg -> handleMainMessage(msg));
    /**
     * Holds the meters currently counting, keyed by their index in meters (0–3); its size decides
     * whether the tick reschedules and whether ending a meter stops location.
     */
    public HashMap<Integer, TaxiMeter> runningMeters = new HashMap<>();
    public boolean showQrcode;
    public Integer id;
    public String mode;
    public ObservableBoolean styleFlag;
    /**
     * idle is true after a fix under 3 km/h, after one at or below lowSpeedStart, or when no
     * counted fix came for over 2 s; it is passed to each running meter's service-time update.
     */
    public ObservableBoolean idle;
    public ObservableBoolean nightMode;
    public ObservableBoolean peakMode;
    public ObservableBoolean running;
    public ObservableField<String> speedText;
    public ObservableField<String> unitText;
    public boolean hasStarted = false;
    public ArrayList<TaxiMeter> meters = new ArrayList<>();
    public MeterVo meter;
    public StopEvents events = new StopEvents();
    /**
     * Passed into every record request built from a meter.
     */
    public String recordNo;

    public TaximeterMultipleVM(@NonNull Application application) {
        super(application);
        styleFlag = new ObservableBoolean(false);
        idle = new ObservableBoolean(false);
        nightMode = new ObservableBoolean(false);
        peakMode = new ObservableBoolean(false);
        running = new ObservableBoolean(false);
        speedText = new ObservableField<>("0");
        unitText = new ObservableField<>("无");
        // Each meter's position in the list equals its second constructor argument, the meterType
        // that is used throughout as the list index and the runningMeters key.
        meters.clear();
        meters.add(new TaxiMeter("一号位", 0));
        meters.add(new TaxiMeter("二号位", 1));
        meters.add(new TaxiMeter("三号位", 2));
        meters.add(new TaxiMeter("四号位", 3));

    }

    /**
     * groupId becomes the PricingRequest id on both loading paths; mode only chooses between them.
     */
    public TaximeterMultipleVM(Application app, int groupId,String mode) {
        this(app);
        this.id = groupId;
        this.mode = mode;
    }

    @Override
    public void initData() {
        super.initData();
        // Asks for both permissions against the fragment on top and gets one combined result;
        // granted holds only if both were given, and any denial closes the screen.
        addDisposable(new RxPermissions(AppManagerHolder.getAppManager().currentFragment())
                .requestEachCombined(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> {
                    if (permission.granted) {
                        init();
                    } else {
                        finish();
                    }
                }));
    }

    private void init() {

        // LocationTool is started before either load, ahead of transData reading its current
        // location.
        LocationTool.getInstance().onStart(getApplication());

        // A null or empty mode takes the city route; any other value loads the mode's own rates;
        // both end in applyGroups.
        if (TextUtils.isEmpty(mode)) {
            getCityAdjust();
        } else {
            get_mode_detail(id);
        }
    }

    private void showNeedOpenGPSDialog() {
        // The dialog's only button closes the screen.
        DialogUtils.showAlertDialog("提示", "请开启手机GPS定位", "确定", false, (dialog, which) -> finish());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        styleFlag.set(SharedPrefsUtils.getInstance().getBoolean("sp_style",false));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the tick and the location listener are dropped so neither outlives the screen.
        LocationTool.getInstance().removeListener(this);
        stopCountAndLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }


    /**
     * Static way into the private transData; the response callbacks pass this VM to it.
     */
    public static void applyGroups(TaximeterMultipleVM model, List<ModeIGroup> groups) {
        model.transData(groups);
    }

    @Override
    public void onError(int error) {
        // Every error code from LocationTool leads to the same GPS prompt.
        showNeedOpenGPSDialog();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // After the base handling, the screen is closed.
        finish();
    }

    private void getCityAdjust() {
        ApiServiceProvider.createApiService()
                .add_city_history_record(new PricingRequest(id))
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .flatMap(baseResponse -> {
                    // A failed history record fails the chain with BussinessException, so the
                    // valuation config is never requested; only a successful record leads to
                    // get_city_config_detail_valuation with the same id.
                    if (!baseResponse.isSuccess()) {
                        return Observable.error(new BussinessException("load fail"));
                    } else {
                        return ApiServiceProvider.createApiService().get_city_config_detail_valuation(new PricingRequest(id)).subscribeOn(IoScheduler.io());
                    }
                })
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ResponseObserver<List<ModeIGroup>>() {
                    @Override
                    public void onConsume(BaseResponse<List<ModeIGroup>> value) {
                        applyGroups(TaximeterMultipleVM.this, value.getData());
                    }
                });
    }

    private void get_mode_detail(int id) {
        ApiServiceProvider.createApiService()
                .get_mode_detail(new PricingRequest(id))
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ResponseObserver<List<ModeIGroup>>() {
                    @Override
                    public void onConsume(BaseResponse<List<ModeIGroup>> value) {
                        applyGroups(TaximeterMultipleVM.this, value.getData());
                    }
                });
    }

    private void handleMainMessage(Message msg) {
        if (msg.what == 8888) {
            // Each tick refreshes running meters: rates are swapped only when the period changed,
            // then unit prices and service time are updated with the current idle flag.
            updateUnitData();
            refreshUnitPrice();
            upDateServiceTime(idle.get());
            // lastFixTime moves only on counted fixes and in startLocationListener; for example
            // lastFixTime 1000 and a tick at 3500 gives a gap of 2500 > 2000, so idle is set.
            long gap = System.currentTimeMillis() - lastFixTime;
            if (gap > 2000L) {  //2s未获取到定位
                idle.set(true);
            }
            // A queued tick is removed before the next one is sent, so this loop keeps one
            // pending; once runningMeters is empty nothing is sent and the loop ends.
            Message newMessage = handler.obtainMessage(8888);
            if (runningMeters.size() > 0) {
                handler.removeMessages(8888);
                handler.sendMessageDelayed(newMessage, 1000L);
            }
        }
    }

    private void handleThreadMessage(Message msg) {

    }

    private void transData(List<ModeIGroup> groups) {
        // Groups are read by position, as the single meter gets them: 0 base, 1 day (normal), 4
        // night (peak C), and peak: A's window, B's window, then A's rates. With fewer than five
        // groups the try block throws, the message is shown, and the screen closes after 2 s.
        if (groups == null || groups.size() == 0) return;
        this.groups = groups;
        try {
            baseItems = groups.get(0).getGroup();
            dayItems = groups.get(1).getGroup();
            nightItems = groups.get(4).getGroup();
            peakItems = new ArrayList<>(groups.get(2).getGroup());
            // With group 2 = [a0,a1,a2,a3] and group 3 = [b0,b1,b2], peakItems becomes
            // [a0,a1,b0,b1,a2,a3]; group 2's own list is copied, not changed. Fewer than two items
            // in either group throws here and lands in the catch.
            peakItems.addAll(2, groups.get(3).getGroup().subList(0, 2));
            startLocationListener(null);
            // MeterVo is built only after the lists are set; getUnitState reads its time windows.
            meter = new MeterVo(baseItems, nightItems, peakItems);
            // unitState is still -1 on first load, so this applies one rate set before the meters
            // are initialised.
            updateUnitData();
            for (int i = 0; i < meters.size(); i++) {
                // Every meter, running or not, is given the same MeterVo reference.
                meters.get(i).initData(meter);
            }
            refreshUnitPrice();
        } catch (Exception ex) {
            ex.printStackTrace();
            showDialog("起步价或里程价计算周期 价格设置有误，请重新设置" + ex.getMessage());
            handler.postDelayed(() -> {
                dismissDialog();
                finish();
            }, 2000L);
        }
    }

    /**
     * -1 lies outside the 0–2 range of getUnitState, which forces the first updateUnitData to
     * apply rates.
     */
    public int unitState = -1;

    /**
     * State 1, which sets peakMode, is tested first over two windows, so a time inside one of them
     * and the night window counts as 1; outside all three windows the state is 0 (day).
     */
    private int getUnitState() {
        int state = 0;
        if (TimeUtils.isBetween(meter.早高峰开始时间, meter.早高峰结束时间) ||
                TimeUtils.isBetween(meter.晚高峰开始时间, meter.晚高峰结束时间)) {
            state = 1;
        } else if (TimeUtils.isBetween(meter.夜间开始时间, meter.夜间结束时间)) {
            state = 2;
        }
        return state;
    }

    private void updateUnitData() {
        int currState = getUnitState();
        // Rates are swapped only when the period changes, so most ticks return here.
        if (unitState == currState) return;
        unitState = currState;
        nightMode.set(false);
        peakMode.set(false);
        switch (unitState) {
            case 0:
                meter.updateOther(dayItems);
                break;
            case 1:
                peakMode.set(true);
                // Skips the four leading entries of peakItems, the two from group 2 and the two
                // spliced in from group 3; with the example in transData this leaves [a2,a3].
                meter.updateOther(peakItems.subList(4, peakItems.size()));
                break;
            case 2:
                nightMode.set(true);
                // The first two entries of group 4 are not passed on; with fewer than two items,
                // subList throws here.
                meter.updateOther(nightItems.subList(2, nightItems.size()));
                break;
        }
    }

    public List<ModeIGroup> groups;
    public List<ModeItemVo> baseItems;
    public List<ModeItemVo> nightItems;
    public List<ModeItemVo> peakItems;
    public List<ModeItemVo> dayItems;

    public boolean initialized = false;
    private boolean checkLocationEnable() {
        return LocationTool.getInstance().isLocationEnable();
    }

    //起步或结束计价
    public void startOrFinish(int meterType) {
        // meterType must be 0–3. A running meter is asked to end and an idle one is started,
        // once the rates are there.
        if (meter == null) {
            return;
        }
        TaxiMeter taxiMeter = meters.get(meterType);
        if (taxiMeter.running.get()) {
            showEndDialog(false, meterType);
        } else {
            onStartMeter(taxiMeter);
            runningMeters.put(meterType, taxiMeter);
        }
    }

    private void onStartMeter(TaxiMeter taxiMeter) {
        // With location off, this meter is not started and the GPS dialog closes the screen.
        if (!checkLocationEnable()) {
            showNeedOpenGPSDialog();
        } else {
            updateUnitData();
            refreshUnitPrice();
            events.runEvent.setValue(true);
            // Counting starts from zero service and wait seconds; the tick loop is started only if
            // no other meter was running.
            startOrContinueCount(0, 0, taxiMeter.meterType);
            // lastLocation was just set by startLocationListener inside startOrContinueCount, so
            // the meter starts from the current fix.
            taxiMeter.onStartMeter(lastLocation);
            // Event 1 on the common event marks a start; onEndMeter posts Event 2 when the last
            // meter stops.
            EventCenter.getInstance().getCommonEvent().postValue(new Event(1));
        }
    }

    private void refreshUnitPrice() {
        for (TaxiMeter taxiMeter : runningMeters.values()) {
            taxiMeter.refreshUnitPrice();
        }
    }

    private void countFinalPrice(int meterType) {
        meters.get(meterType).countTotalAmount();
    }

    public long lastFixTime = 0L;

    private void upDateServiceTime(boolean idle) {
        for (TaxiMeter taxiMeter : runningMeters.values()) {
            taxiMeter.upDateServiceTime(idle);
        }
    }

    private void resetData() {
        idle.set(false);
        peakMode.set(false);
        nightMode.set(false);
    }

    private void countDistance(Location currentLocation) {
        // Any fix resets idleTicks, even one dropped below.
        idleTicks = 0;
        long stamp = System.currentTimeMillis();
        // getSpeed is in m/s; the factor 3.6 turns it into km/h and the cast truncates, so 0.8 m/s
        // gives 2 (idle, shown as 0) and 10 m/s gives 36.
        int speed = (int) (3.6 * currentLocation.getSpeed());
        if (speed < 3) {
            idle.set(true);
            speedText.set("0");
            return;
        } else if (speed > 200) {
            return;
        }else {
            // With lowSpeedStart "15", a speed of 36 km/h sets idle false, while 12 km/h sets it
            // true and distance is still counted.
            idle.set(speed <= NumberUtils.parseDouble(meter.lowSpeedStart));
            speedText.set(speed + "");
        }
        for (TaxiMeter taxiMeter : runningMeters.values()) {
            // Every running meter gets the same fix and timestamp; lastFixTime is updated only
            // after a counted fix.
            taxiMeter.countDistance(currentLocation, stamp);
        }
        lastFixTime = stamp;
    }

    /**
     * lastLocation is refreshed only by startLocationListener, never by incoming fixes; it is the
     * start point handed to a starting meter.
     */
    public Location lastLocation = null;
    public Location currentLocation = null;
    public int idleTicks = 0;

    @Override
    public void onLocationChanged(Location location) {
        showLocation(location);
    }

    private void showLocation(Location location) {
        LogUtil.dTag("taxi_meter", String.format(
                    "定位成功------->currentLocation------>经度为：%s\n纬度为：%s\n速度：%s公里/小时",
                    location.getLatitude() + ""
                    , location.getLongitude() + ""
                    , 3.6 * location.getSpeed() + ""
            )
        );

        countDistance(location);
    }

    public void showEndDialog(boolean shouldExit, final int meterType) {
        // meterType -1 addresses every running meter rather than one. With shouldExit set and
        // nothing running, the screen simply closes.
        if (meterType == -1) {
            if (shouldExit && runningMeters.size() == 0) {
                finish();
                return;
            }
            Integer firstKey = runningMeters.keySet().iterator().next();
            DialogUtils.showComfirmDialog(
                    "提示",
                    "是否结束当前计价",
                    null,
                    "直接退出",
                    null,
                    (dialog,which)->{
                        // Confirming stops the tick and location for all meters at once and clears
                        // running; no record is saved on this path.
                        events.runEvent.setValue(false);
                        stopCountAndLocation();
                        running.set(false);

                        if (shouldExit) {
                            finish();
                        }
                    });
        } else {
            // The first button ends the meter and saves a record; the second ends it without
            // saving.
            DialogUtils.showComfirmDialog(
                    "提示",
                    "是否结束当前计价",
                    "结束并保存记录",
                    "直接退出",
                    (dialog,which)->{
                        onEndMeter(meterType);
                        events.runEvent.setValue(false);
                        // The request is built after onEndMeter has ended the meter; when
                        // shouldExit is set, closing the screen waits for record_add.
                        record_add(generateRecordAddReq(meters.get(meterType)), shouldExit);
                    },
                    (dialog,which)->{
                        events.runEvent.setValue(false);
                        onEndMeter(meterType);
                        if (shouldExit) {
                            finish();
                        }
                    }
            );
        }


    }

    private void onEndMeter(int meterType) {
        TaxiMeter taxiMeter = meters.get(meterType);
        taxiMeter.onEndMeter();
        // The meter is removed before the size check, which is what lets the last meter stop the
        // tick and location.
        runningMeters.remove(meterType);
        if (runningMeters.size() == 0) {
            stopCountAndLocation();
            running.set(false);
            EventCenter.getInstance().getCommonEvent().postValue(new Event(2));
        }
        // Runs whether or not other meters are still running.
        showQRcodeFragment(meterType);
    }

    //停止或继续（暂停或触发等待）
    public void onStopOrContinue(int meterType) {
        TaxiMeter taxiMeter = meters.get(meterType);
        // The meter is given the current fix; its ended flag afterwards picks the branch below,
        // and a meter that is not ended resumes counting from its own service and wait seconds.
        taxiMeter.onStopOrContinue(LocationTool.getInstance().getCurLocation());
        if (!taxiMeter.ended)
            startOrContinueCount(taxiMeter.serviceSeconds, taxiMeter.waitSeconds, meterType);
        else {
            // An ended meter stops getting ticks and fixes, and the last one to leave stops both.
            runningMeters.remove(meterType);
            if (runningMeters.size() == 0) {
                stopCountAndLocation();
                speedText.set("0");
            }
        }
    }

    private void startOrContinueCount(int serviceSeconds, int waitSeconds, int meterType) {
        running.set(true);
        TaxiMeter taxiMeter = meters.get(meterType);
        startLocationListener(taxiMeter);
        // This is checked before the put below, so only the first meter to run starts the tick and
        // later ones join the tick already pending; arg1 and arg2 carry the seconds plus one.
        if (runningMeters.size() == 0) {
            Message message = handler.obtainMessage(8888);
            message.arg1 = serviceSeconds + 1;
            message.arg2 = waitSeconds + 1;
            handler.sendMessageDelayed(message, 1000L);
        }
        runningMeters.put(meterType, taxiMeter);
        taxiMeter.countTotalAmount();
    }

    private void startLocationListener(TaxiMeter taxiMeter) {
        // Resetting lastFixTime gives a fresh 2 s before the tick can mark the meters idle.
        lastFixTime = System.currentTimeMillis();
        LocationTool.getInstance().addLocationListener(this);
        // A resumed meter keeps the start place of its trip.
        if (taxiMeter != null && !taxiMeter.running.get()) {
            lastLocation = LocationTool.getInstance().getCurLocation();
            taxiMeter.startLocation = lastLocation;
            currentLocation = lastLocation;
        } else {
            lastLocation = LocationTool.getInstance().getCurLocation();
            currentLocation = lastLocation;
        }
    }

    /**
     * With no meter running, the tick is cancelled and fixes are no longer taken;
     * startLocationListener takes them up again.
     */
    private void stopCountAndLocation() {
        speedText.set("0");
        idle.set(true);
        handler.removeMessages(8888);
        LocationTool.getInstance().removeListener(this);
    }


    private RecodAddReq generateRecordAddReq(TaxiMeter taxiMeter){
        return taxiMeter.generateRecordAddReq(recordNo);
    }

    private void record_add(RecodAddReq recodAddReq, boolean shouldExit) {
        addDisposable(
                ApiServiceProvider.createApiService().record_add(recodAddReq).
                subscribeOn(IoScheduler.io()).
                observeOn(MainScheduler.mainThread()).
                subscribe(result -> {
                    EventCenter.getInstance().getRecordSave().postValue(1);
                    // The screen closes on both success and error when shouldExit is set. The
                    // record-saved event is posted only on success.
                    if (shouldExit) {
                        finish();
                    }
                }, throwable -> {
                    // The record was not kept: the user is told so.
                    super.onError(throwable);
                    if (shouldExit) {
                        finish();
                    }
                }));
    }

    private void showQRcodeFragment(int meterType) {
        // The preference is read on every end, so a change takes effect without reopening this
        // screen.
        showQrcode = SharedPrefsUtils.getInstance().getBoolean("SP_SHOW_QRCODE",false);
        if (!showQrcode) return;
        Bundle bundle = new Bundle();
        // The ended meter's totalAmountText goes to QrcodeFragment under total_amount.
        bundle.putString("total_amount", meters.get(meterType).totalAmountText.get());
        startContainerActivity(QrcodeFragment.class.getCanonicalName(), bundle);
    }
}
