/*
 * Runs a taxi meter screen. Once location permission is granted, it fetches rate groups, splits
 * them into start, normal and four peak tiers, and feeds them to a TaxiMeter. During a trip two
 * inputs share the meter and its observable flags: location fixes update speed, stopped state and
 * distance, and a self-rescheduling one-second main-thread message re-picks the rate tier by time
 * of day and advances service time. Rates must have arrived before a trip can start. Ending a trip
 * stops both inputs, can save a record, and may open a QR code screen.
 */
package com.renneTo.driving.bussiness.pricing.vm;

import android.app.Application;
import android.location.Location;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.renneTo.driving.R;
import com.renneTo.driving.bussiness.enums.ModeIGroup;
import com.renneTo.driving.bussiness.enums.ModeItemVo;
import com.renneTo.driving.bussiness.pricing.vo.MeterVo;
import com.renneTo.driving.bussiness.pricing.vo.PricingRequest;
import com.renneTo.driving.bussiness.pricing.vo.RecodAddReq;
import com.renneTo.driving.exceptions.BussinessException;
import com.renneto.common.base.LoadingViewModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import unnamed.EventCenter;
import unnamed.AppUtils;
import unnamed.ApiServiceProvider;
import io.reactivex.Observable;
import unnamed.BindingCommand;
import unnamed.DialogUtils;
import unnamed.Event;
import unnamed.IntentKeys;
import unnamed.IoScheduler;
import unnamed.LocationTool;
import unnamed.LogUtil;
import unnamed.MainScheduler;
import unnamed.PricingRepository;
import unnamed.QrcodeFragment;
import unnamed.SharedPrefsUtils;
import unnamed.SingleLiveEvent;
import unnamed.TaxiMeter;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.WeakHandler;
import unnamed.NumberUtils;
import unnamed.AppManagerHolder;

/**
 * 计价器VM
 */
public class TaximeterVM extends LoadingViewModel<PricingRepository> implements LocationTool.LocationCallback {


    /**
     * Read from preferences each time a trip ends; the QR code screen opens only when it is true.
     */
    public boolean showQrcode;//是否显示二维码

    public ObservableBoolean darkStyle = new ObservableBoolean(false);//黑色模式
    /**
     * Set when a fix is under 3 km/h or at or below the low-speed threshold, or when no accepted
     * fix came for over 2 seconds; each tick passes it to the meter.
     */
    public ObservableBoolean isStopped = new ObservableBoolean(false);
    public ObservableBoolean isNormalRate = new ObservableBoolean(false);//是否是正常单价
    public ObservableBoolean isPeakRate = new ObservableBoolean(false);//是否是高峰期
    public ObservableBoolean isWaiting = new ObservableBoolean(false);
    public ObservableField<String> speedText = new ObservableField<>("0");
    public ObservableField<String> noneText = new ObservableField<>("无");

    public Integer modeId;//模式id
    /**
     * When this is empty, init loads the city configuration; otherwise it loads the detail of
     * modeId.
     */
    public String modeCode;//模式编号
    /**
     * Given to the record request when a trip is saved; it is set only when the arguments carry
     * the title key.
     */
    public String recordNo;


    public TaxiMeter meter = new TaxiMeter("", -1);//计价器实体
    public MeterVo meterVo;//计费实体

    public HandlerThread meterThread;//计费线程
    /**
     * Taken from the tick message's arg1 on each tick.
     */
    public int elapsedSeconds;//流逝的行驶或等待时间(秒)
    public int elapsedMinutes;//流逝的行驶或等待时间(分钟)
    /**
     * When true, the current tick still runs but schedules no next one, so the chain stops.
     */
    public boolean paused = false;//是否停止计时
    /**
     * When false, the next tick message leaves arg2 unset, so it stays zero.
     */
    public boolean minuteCounting = true;//是否统计分钟
    public Location startLocation = null;//起始位置
    public Location lastLocation = null;//最后的位置
    /**
     * Time of the last accepted fix; a tick more than 2000 ms later marks the car stopped.
     */
    public long lastLocationTime = 0;//上一次定位的时间
    public int unitState = -1;//当前计价器状态 0 非高峰 11 高峰A 12 高峰B 13 高峰C 14 高峰D
    public UiEvents uiEvents = new UiEvents();
    /**
     * Bound to meterThread's looper in init; its messages go to handleThreadMessage.
     */
    public WeakHandler<TaximeterVM> threadHandler;//线程handler
    /**
     * Carries the one-second tick messages (what 8888) that drive the meter on the main thread.
     */
    public WeakHandler<TaximeterVM> mainHandler = new WeakHandler<TaximeterVM>(this, msg -> handleMainMessage(msg));//主线程handler

    public BindingCommand toggleCountCommand;
    public BindingCommand endMeterCommand;
    public BindingCommand showQrCommand;
    public BindingCommand toggleStyleCommand;

    /**
     * Groups by position: 0 is start, 1 is normal, and 2 to 5 are peak A to D (see transData).
     */
    public List<ModeIGroup> modeGroups;
    public List<ModeItemVo> startItems;
    public List<ModeItemVo> normalItems;
    public List<ModeItemVo> peakAItems;
    public List<ModeItemVo> peakBItems;
    public List<ModeItemVo> peakCItems;
    public List<ModeItemVo> peakDItems;

    /**
     * Takes the mode directly. The other constructor leaves modeId and modeCode null until setId,
     * setMode or parstArguments sets them.
     */
    public TaximeterVM(@NonNull Application application, int modeId, String modeCode) {
        super(application);
        this.modeId = modeId;
        this.modeCode = modeCode;

        // Pause/resume does nothing unless a trip is running; resuming continues from the meter's
        // own service and wait seconds.
        toggleCountCommand = new BindingCommand(() -> {
            if(!meter.running.get())
                return;

            meter.ended = !meter.ended;
            // The toast shows the button text from before it is switched.
            ToastUtils.showShort(meter.stopButtonText.get());
            meter.stopButtonText.set(meter.ended ? AppUtils.getContext().getString(R.string.button_continue) :  AppUtils.getContext().getString(R.string.button_stop));
            if (!meter.ended) {
                startOrContinueCount(meter.serviceSeconds, meter.waitSeconds);
            } else {
                stopCountAndLocation();
            }
        });
        // One button opens the meter and, while it runs, asks how to end it.
        endMeterCommand = new BindingCommand(() -> {
            if (!meter.running.get()) {
                onStartMeter(meter);
            } else {
                showEndDialog(false);
            }
        });
        showQrCommand = new BindingCommand(() -> {
            uiEvents.showQrcodeEvent.setValue(true);
        });
        // The chosen style is saved so that onCreate restores it next time.
        toggleStyleCommand = new BindingCommand(() -> {
            darkStyle.set(!darkStyle.get());
            SharedPrefsUtils.getInstance().put("sp_style", darkStyle.get());
            uiEvents.styleEvent.setValue(darkStyle.get());
        });
    }

    public TaximeterVM(@NonNull Application application) {
        super(application);
        // Builds the same four commands as the other constructor.
        toggleCountCommand = new BindingCommand(() -> {
            if(!meter.running.get())
                return;

            meter.ended = !meter.ended;
            ToastUtils.showShort(meter.stopButtonText.get());
            meter.stopButtonText.set(meter.ended ? AppUtils.getContext().getString(R.string.button_continue) :  AppUtils.getContext().getString(R.string.button_stop));
            if (!meter.ended) {
                startOrContinueCount(meter.serviceSeconds, meter.waitSeconds);
            } else {
                stopCountAndLocation();
            }
        });
        endMeterCommand = new BindingCommand(() -> {
            if (!meter.running.get()) {
                onStartMeter(meter);
            } else {
                showEndDialog(false);
            }
        });
        showQrCommand = new BindingCommand(() -> {
            uiEvents.showQrcodeEvent.setValue(true);
        });
        toggleStyleCommand = new BindingCommand(() -> {
            darkStyle.set(!darkStyle.get());
            SharedPrefsUtils.getInstance().put("sp_style", darkStyle.get());
            uiEvents.styleEvent.setValue(darkStyle.get());
        });
    }

    public void setId(Integer modeId) {
        this.modeId = modeId;
    }

    public void setMode(String modeCode) {
        this.modeCode = modeCode;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        darkStyle.set(SharedPrefsUtils.getInstance().getBoolean("sp_style", false));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocationTool.getInstance().removeListener(this);
        // Removes queued ticks. The meter thread is created only in init, so after a permission
        // refusal it is null and is skipped.
        stopCountAndLocation();
        HandlerThread thread = meterThread;
        if (thread != null) {
            thread.quitSafely();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Nothing starts until both location permissions are granted; a refusal closes the screen.
        addSubscribe(new RxPermissions(AppManagerHolder.getAppManager().currentFragment())
                .requestEachCombined(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> {
                    if (permission.granted) {
                        init();
                    } else {
                        ToastUtils.showShort("定位权限开启失败。。");
                        finish();
                    }
                }));
    }

    /**
     * Fragment/Activity 传值修改
     */
    public void parstArguments(Bundle data) {
        if (data == null){
            return;
        }
        // A missing id key gives 0 and a missing mode key gives null; a null mode makes init load
        // the city configuration.
        this.modeId = data.getInt(IntentKeys.idKey);
        this.modeCode = data.getString(IntentKeys.modeKey);

        // Without the title key, recordNo keeps its previous value.
        if(!data.containsKey(IntentKeys.titleKey))
            return;

        this.recordNo = data.getString(IntentKeys.titleKey);
    }


    /**
     * Static bridge that both response callbacks use to hand their data into the private
     * transData.
     */
    public static void dispatchTransData(TaximeterVM viewModel, List<ModeIGroup> datas) {
        viewModel.transData(datas);
    }
    /**
     * 获取城市计价配置
     */
    private void getCityAdjust() {
        // Two requests run in series: the history record goes first, and the city valuation detail
        // is fetched only if it reports success; otherwise a BussinessException reaches the
        // callback instead.
        ApiServiceProvider.createApiService().add_city_history_record(new PricingRequest(modeId))
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .flatMap(baseResponse -> {
                    if(baseResponse.isSuccess())
                        return ApiServiceProvider.createApiService().get_city_config_detail_valuation(new PricingRequest(modeId)).subscribeOn(IoScheduler.io());
                    else
                        return Observable.error(new BussinessException("load fail"));
                })
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
        .subscribe(new CityAdjustCallback(this));
    }



    /**
     * 获取模式详情
     */
    private void get_mode_detail(int modeId) {
        ApiServiceProvider.createApiService().get_mode_detail(new PricingRequest(modeId))
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
        .subscribe(new ModeDetailCallback(this));
    }


    /**
     * 处理分离出来的数据
     */
    private void transData(List<ModeIGroup> rateGroups) {
        // An empty answer leaves meterVo null, so the start button has no effect.
        if (rateGroups == null || rateGroups.size() == 0) {
            return;
        }

        this.modeGroups = rateGroups;
        try {
            // With fewer than six groups this throws; the catch shows the message and closes the
            // screen 2 seconds later.
            this.startItems = rateGroups.get(0).getGroup();
            this.normalItems = rateGroups.get(1).getGroup();
            this.peakAItems = rateGroups.get(2).getGroup();
            this.peakBItems = rateGroups.get(3).getGroup();
            this.peakCItems = rateGroups.get(4).getGroup();
            this.peakDItems = rateGroups.get(5).getGroup();

            // Listening begins before any trip; since the meter is not running yet, the current
            // fix becomes the start location.
            startLocationListener();

            // meterVo must exist before updateUnitData, which writes the current tier's items into
            // it.
            meterVo = new MeterVo(this.startItems, this.peakAItems, this.peakBItems, this.peakCItems, this.peakDItems);
            updateUnitData();

            meter.initData(meterVo);
            meter.refreshUnitPrice();

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.eTag(getClass().getSimpleName(), e);
            showDialog("起步价或里程价计算周期 价格设置有误，请重新设置" + e.getMessage());
            mainHandler.postDelayed(() -> {
                dismissDialog();
                finish();
            }, 2000);
        }
    }

    private void init() {
        LocationTool.getInstance().onStart(getApplication());


        // An empty or null mode code selects the city configuration; any other code fetches the
        // mode detail.
        if (TextUtils.isEmpty(modeCode)) {
            getCityAdjust();
        } else {
            get_mode_detail(this.modeId);
        }

        // The meter thread is started after the request is sent; responses are observed on the
        // main thread, not on this thread.
        meterThread = new HandlerThread("taxi_meter");
        meterThread.start();
        threadHandler = new WeakHandler<TaximeterVM>(this, meterThread.getLooper(), msg -> handleThreadMessage(msg));
    }

    /**
     * 判断定位是否开启
     *
     * @return true 表示开启
     */
    private boolean checkLocationEnable() {
        return LocationTool.getInstance().isLocationEnable();
    }


    // 生成行程记录请求
    private RecodAddReq generateRecordAddReq(TaxiMeter taxiMeter) {
        return taxiMeter.generateRecordAddReq(recordNo);
    }


    /**
     * 更新行程记录
     */
    private void record_add(RecodAddReq reqItem, boolean isBack) {
        // Success posts 1 on the record-save event. Either way, when isBack is set, the screen
        // closes once the request finishes.
        addSubscribe(ApiServiceProvider.createApiService().record_add(reqItem)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(bsResp -> {
                    //通知记录已保存
                    EventCenter.getInstance().getRecordSave().postValue(1);
                    if (isBack) finish();
                }, throwable -> {
                    // The record was not kept: the user is told so.
                    super.onError(throwable);
                    if (isBack) finish();
                }));

    }


    //根据当前时速判断是否停车，并累计里程
    private void countDistance(Location location) {
            long curTime = System.currentTimeMillis();

            // getSpeed is in metres per second, so multiplying by 3.6 gives km/h; 5 m/s becomes 18
            // km/h.
            double speed = location.getSpeed() * 3.6;
            // Below 3 km/h the fix adds no distance and does not refresh lastLocationTime.
            if ((int)speed< 3) {
                isStopped.set(true);
                speedText.set("0");
                return;
            }
            // Above 200 km/h the fix is dropped; if no other fix arrives, the next tick past 2
            // seconds marks the car stopped.
            if ((int)speed > 200) {
                return;
            }

            // Slow driving counts as stopped while its distance still accrues: with a threshold of
            // 10, a fix at 8 km/h sets isStopped yet still reaches meter.countDistance.
            isStopped.set((int)speed <= NumberUtils.parseDouble(meterVo.lowSpeedStart));

            speedText.set((int)speed + "");
            meter.countDistance(location, curTime);
            lastLocationTime = curTime;
    }

    private void handleThreadMessage(Message msg) {
    }

    /**
     * 处理主线程handler
     */
    private void handleMainMessage(Message msg) {
        // Each tick re-picks the rate tier, so crossing into or out of a peak window changes
        // prices within a second.
        if (msg.what == 8888) {
            updateUnitData();
            meter.refreshUnitPrice();

            elapsedSeconds = msg.arg1;
            // Uses the stopped state from the last fix or tick; the staleness check below only
            // affects the following tick.
            meter.upDateServiceTime(isStopped.get());
            //2秒内没有更新GPS返回，则视为停止
            if (System.currentTimeMillis() - lastLocationTime > 2000) {
                isStopped.set(true);
            }
            // The next tick carries elapsedSeconds + 1; for example, a tick with arg1 5 schedules
            // one with arg1 6 after 1000 ms.
            Message msgNew = mainHandler.obtainMessage(8888);
            msgNew.arg1 = elapsedSeconds + 1;

            if (minuteCounting) {
                msgNew.arg2 = elapsedMinutes + 1;
            }

            if (!paused) {
                mainHandler.sendMessageDelayed(msgNew, 1000);
            }
        }
    }



    private void stopCountAndLocation() {
        speedText.set("0");
        isStopped.set(true);
        // Removing the queued ticks ends the chain; only startOrContinueCount starts a new one.
        mainHandler.removeMessages(8888);
        // Fixes while paused or ended move nothing; startLocationListener takes them up again.
        LocationTool.getInstance().removeListener(this);
    }

    /**
     * 最终的价格计算
     */
    private void countFinalPrice() {
        meter.countTotalAmount();
    }

    /**
     * 获取当前的计费状态
     *
     * @return 0 非高峰 11 高峰A 12 高峰B 13 高峰C 14 高峰D
     */
    private int getUnitState() {
        // Windows are checked from D down to A, so where they overlap the later letter wins; a
        // time inside both A and C gives 13.
        if (TimeUtils.isBetween(meterVo.高峰D开始时间, meterVo.高峰D结束时间)) {
            return 14;
        } else if (TimeUtils.isBetween(meterVo.高峰C开始时间, meterVo.高峰C结束时间)) {
            return 13;
        } else if (TimeUtils.isBetween(meterVo.高峰B开始时间, meterVo.高峰B结束时间)) {
            return 12;
        } else if (TimeUtils.isBetween(meterVo.高峰A开始时间, meterVo.高峰A结束时间)) {
            return 11;
        }
        //不在高峰时间段，返回0
        return 0;
    }


    /**
     * 切换单价模式state 0 正常模式  11高峰A 12高峰B  13高峰C 14高峰D
     */
    private void updateUnitData() {
        int state = getUnitState();
        unitState = state;
        if (state != 0) {//高峰时间
            switch (state) {
                case 11: {//高峰A
                    isNormalRate.set(false);
                    isPeakRate.set(true);
                    // Peak lists skip their first two items: a list of five passes items 2 to 4,
                    // and a list shorter than two throws.
                    meterVo.updateOther(peakAItems.subList(2, peakAItems.size()));
                    break;
                }
                case 12: {//高峰B
                    isNormalRate.set(false);
                    isPeakRate.set(true);
                    meterVo.updateOther(peakBItems.subList(2, peakBItems.size()));
                    break;
                }
                case 13: {//高峰C
                    isNormalRate.set(false);
                    isPeakRate.set(true);
                    meterVo.updateOther(peakCItems.subList(2, peakCItems.size()));
                    break;
                }
                case 14: {//高峰D
                    isNormalRate.set(false);
                    isPeakRate.set(true);
                    meterVo.updateOther(peakDItems.subList(2, peakDItems.size()));
                    break;
                }
                default:
                    isNormalRate.set(false);
                    isPeakRate.set(false);
                    break;
            }
        } else {
            isNormalRate.set(true);
            isPeakRate.set(false);
            // The normal tier passes its whole list, unlike the peak tiers.
            meterVo.updateOther(normalItems);
        }
    }


    /**
     * 开表
     */
    private void onStartMeter(TaxiMeter currentMeter) {
        // No rates yet (not answered, or answered empty): there is nothing to price a trip with.
        if (meterVo == null) {
            return;
        }
        //先判断GPS是否开启，确认开启后在继续，不开启则提示GPS未开启
        if(!checkLocationEnable()){
            showNeedOpenGPSDialog();
            return;
        }
        //发送事件，展示当前模式
        EventCenter.getInstance().getCommonEvent().postValue(new Event(1));

        //根据当前时间，更新价格数据。
        updateUnitData();
        meter.refreshUnitPrice();
        // The rate flags cleared here are set again by updateUnitData on the first tick, a second
        // later.
        resetData();
        uiEvents.meterStateEvent.setValue(true);
        // This must run before currentMeter.onStartMeter: startLocationListener then still sees
        // the meter idle and refreshes startLocation, which is the value the meter receives.
        startOrContinueCount(0, 0);
        currentMeter.onStartMeter(startLocation);
    }


    /**
     * 位置发生变化
     */
    @Override
    public void onLocationChanged(Location location) {
        showLocation(location);
    }

    @Override
    public void onError(int errorId) {
        ToastUtils.showLong("请开启手机GPS定位");
    }


    /**
     * 根据当前定位信息和时速，计算里程跟计费
     */
    private void showLocation(Location location) {
        // The speed in the log is converted from metres per second to km/h, as in countDistance.
        LogUtil.dTag("taxi_meter", String.format("定位成功------->currentLocation------>经度为：%s\n纬度为：%s\n速度：%s公里/小时",
                location.getLatitude() + "", location.getLongitude() + "", (location.getSpeed() * 3.6) + ""));
        countDistance(location);
    }

    /**
     * 恢复初始状态
     */
    private void resetData() {
        isStopped.set(false);
        isPeakRate.set(false);
        isNormalRate.set(false);
    }


    //开始或继续计时
    private void startOrContinueCount(int serviceSeconds, int waitSeconds) {
        startLocationListener();
        Message msg = mainHandler.obtainMessage(8888);
        // The first tick arrives 1000 ms later with arg1 one past the given seconds; a fresh start
        // with (0, 0) gives arg1 1.
        msg.arg1 = serviceSeconds + 1;
        msg.arg2 = waitSeconds + 1;
        mainHandler.sendMessageDelayed(msg, 1000);
        meter.countTotalAmount();

    }




    private void startLocationListener() {
        // Reset here so the 2-second staleness check does not mark the car stopped straight after
        // a resume.
        lastLocationTime = System.currentTimeMillis();

        LocationTool.getInstance().addLocationListener(this);

        // On resume the meter counts on from the current fix, and the trip keeps its start place.
        if (meter.running.get()) {
            meter.lastLocation = LocationTool.getInstance().getCurLocation();
            return;
        }
        startLocation = LocationTool.getInstance().getCurLocation();
        meter.startLocation = startLocation;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-announces the running state so that a recreated view shows the meter.
        if (meter.running.get()) {
            uiEvents.meterStateEvent.setValue(true);
        }
    }


    /**
     * 关表
     */
    public void showEndDialog(boolean isBack) {

        // Leaving while the meter is idle closes the screen at once, without a dialog.
        if (isBack) {
            if(!meter.running.get()){
                uiEvents.meterStateEvent.setValue(false);
                finish();
                return;
            }
        }

        // The positive button ends the meter and saves a record built after ending, closing
        // afterwards when isBack is set; the negative button ends the meter without saving.
        DialogUtils.showComfirmDialog("提示", "是否结束当前计价", "结束并保存记录", "直接退出", (dialog, which) -> {
            onEndMeter();
            uiEvents.meterStateEvent.setValue(false);
            //保存行程记录
            record_add(generateRecordAddReq(meter), isBack);

        }, (dialog, which) -> {
            uiEvents.meterStateEvent.setValue(false);
            onEndMeter();
            if(isBack)
                finish();

        });
    }

    @Override
    public void onError(Throwable e) {
        // Errors handled here close the screen after the base handling.
        super.onError(e);
        finish();
    }


    /**
     * 结束计费器
     */
    private void onEndMeter() {
        // Stops the ticks and location first so no update lands after the meter ends, then posts
        // event 2 and may show the QR screen.
        stopCountAndLocation();
        meter.onEndMeter();
        EventCenter.getInstance().getCommonEvent().postValue(new Event(2));
        showQRcodeFragment();
    }


    /**
     * 显示GPS开启提示框
     */
    private void showNeedOpenGPSDialog() {
        DialogUtils.showAlertDialog("提示", "请开启手机GPS定位", "确定", false, (dialog, which) -> {
            finish();
        });
    }


    /**
     * 显示二维码界面
     */
    private void showQRcodeFragment() {
        //是否生成二维码
        showQrcode = SharedPrefsUtils.getInstance().getBoolean("SP_SHOW_QRCODE",false);
        if(!showQrcode)
            return;
        //生成二维码
        Bundle bd = new Bundle();
        // Passes the meter's total as the displayed text, not as a number.
        bd.putString("total_amount",meter.totalAmountText.get());
        startContainerActivity(QrcodeFragment.class.getCanonicalName(),bd);
    }
    /**
     * One-shot events the view observes: showing the QR code, changing the style, and the meter's
     * running state.
     */
    public class UiEvents {
        public SingleLiveEvent<Boolean> showQrcodeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> styleEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> meterStateEvent = new SingleLiveEvent<>();
    }
}
