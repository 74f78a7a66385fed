/*
 * Taxi meter that turns location fixes and one-second ticks into a fare, published through
 * observable text fields for data binding. onStartMeter loads the start price and mileage cycle
 * from the MeterVo, resets the counters and marks the meter running. countDistance adds the
 * distance between consecutive fixes while running and not ended, and upDateServiceTime counts
 * service and waiting seconds. Distance, waiting and service fees are each billed per completed
 * cycle beyond a free allowance, and countTotalAmount adds them to the start price.
 */
package unnamed;

import static unnamed.FormatUtils.formatDouble;
import static unnamed.FormatUtils.formatTime;
import static unnamed.ParseUtils.parseDouble;
import static unnamed.ParseUtils.parseInt;

import android.location.Location;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.renneTo.driving.bussiness.pricing.vo.DistanceState;
import com.renneTo.driving.bussiness.pricing.vo.MeterVo;
import com.renneTo.driving.bussiness.pricing.vo.RecodAddReq;

/**
 * 计价器
 */
public class TaxiMeter {
    public String city;
    public MeterVo meterVo;
    public double startPrice = 0; //起步价
    /**
     * Used in metres: countDistanceAmount divides the distance in metres by it and raises values
     * below 1 to 1.
     */
    public double mileageCycle = 0; //里程费计算周期
    public int meterType; //计价器类型
    /**
     * ended pauses distance counting without clearing running; onStopOrContinue toggles it and
     * onEndMeter sets it.
     */
    public boolean ended = false;
    public boolean startPriceUsed = false; //起步价是否已经被使用
    public int freeWaitTime = 0; // 免费候时时长，用于计算候时费
    public double freeDistance = 0; // 免费里程，用于计算行程费
    public boolean waitingEnabled = true;
    /**
     * Previous counted fix for each distance step; null means the next fix only sets the start.
     */
    public Location lastLocation = null;
    public Location startLocation = null;
    public long lastTime = 0;
    public long startTime = 0;

    public double totalDistance = 0; //总里程，公里
    public int distanceCount; //已计费的里程周期数
    public double distanceAmount; //行程费
    public int serviceCount, serviceSeconds; //已计费的服务周期数；服务时间，秒
    public double serviceTimeAmount; //服务时间费
    public int waitCount, waitSeconds; //已计费的候时周期数；等待时间，秒
    public double waitAmount; //等待时间收费

    public int meterState = -1; //-1：空闲

    public ObservableBoolean distanceExceeded = new ObservableBoolean(false);
    public ObservableBoolean running = new ObservableBoolean(false);
    public ObservableField<String> statusText = new ObservableField<>(AppUtils.getContext().getString(R.string.idle));
    public ObservableField<String> stopButtonText = new ObservableField<>(AppUtils.getContext().getString(R.string.start));
    public ObservableField<String> totalAmountText = new ObservableField<>("0");
    public ObservableField<String> unitPriceText = new ObservableField<>("0");
    public ObservableField<String> odoText = new ObservableField<>("0");
    public ObservableField<String> waitTimeText = new ObservableField<>("0");
    public ObservableField<String> waitPriceText = new ObservableField<>("0");
    public ObservableField<String> serviceTimeText = new ObservableField<>("0");
    public ObservableField<String> serviceFeeText = new ObservableField<>("0");

    public TaxiMeter(String city, int meterType) {
        this.city = city;
        this.meterType = meterType;
    }

    /**
     * An empty price or cycle keeps the previous number and only shows a toast.
     */
    public void initData(MeterVo meterVo) {
        this.meterVo = meterVo;
        if (!ObjectUtils.isEmpty(meterVo.起步价)) startPrice = ParseUtils.parseDouble(this.meterVo.起步价);
        else ToastUtils.showShort("请确认 起步价 是否正确");
        if (!ObjectUtils.isEmpty(meterVo.mileageCycle)) mileageCycle = ParseUtils.parseDouble(this.meterVo.mileageCycle);
        else ToastUtils.showShort("请确认 里程价计算周期 是否正确");
    }

    public void countDistance(Location location, long currentTime) {
        // Fixes that arrive while idle or paused are ignored, so lastLocation stays at the last
        // counted fix.
        if (running.get() && !ended) {
            if (lastLocation == null) {
                // The first fix only anchors the start and the previous position; no distance is
                // counted for it.
                startLocation = lastLocation = location;
                return;
            }
            if (startLocation == null) {
                startLocation = location;
            }
            double distance = 0;
            distance += LocationUtils.distance(lastLocation, location);
            totalDistance += distance;
            odoText.set(formatDouble(totalDistance));

            // The MeterVo gets the new total before the unit price is refreshed and before its
            // distance state is checked below.
            meterVo.setDistanceState(totalDistance);

            //根据里程数,刷新单价
            refreshUnitPrice();

            countDistanceAmount(distance);
            if (meterVo.getDistanceState() == DistanceState.STATE_NORMAL) {
                distanceExceeded.set(false);
            } else {
                distanceExceeded.set(true);
            }

            // lastLocation advances only after the fee is counted, so each step measures from the
            // previous counted fix.
            lastLocation = location;
            lastTime = currentTime;
        }
    }

    /**
     * Bills distance in whole cycles beyond the free distance, charging only the cycles completed
     * since the last call.
     */
    private void countDistanceAmount(double distance) {
        // 刷新起步价使用状态和有效免费候时时长
        refreshUsedStartPrice();

        // 实际跑的距离总长度减去免费里程，得到要按里程计费的距离
        double chargeableDistance = totalDistance - freeDistance;
        // While the total is within the free distance nothing is billed and the total text is not
        // refreshed here.
        if (chargeableDistance <= 0) {
            return;
        }

        if (mileageCycle < 1) {
            mileageCycle = 1;
        }

        // Example: 3.25 km driven with 2 km free and a 500 m cycle gives 1250 / 500 = 2.5, which
        // the cast truncates to 2 cycles.
        int tempDistanceCount = (int) (chargeableDistance * 1000 / mileageCycle);
        if (distanceCount != tempDistanceCount) {
            // The mileage unit price is applied per kilometre, so a 500 m cycle at price 2 costs
            // 0.5 * 2 = 1 per cycle.
            double pricePerCycle = mileageCycle / 1000 * parseDouble(meterVo.get_unit_price_of_mileage());
            // Charging only the difference keeps cycles already billed from being billed again.
            distanceAmount += (tempDistanceCount - distanceCount) * pricePerCycle;
            distanceCount = tempDistanceCount;
        }

        countTotalAmount();
    }

    /**
     * Until the start price is used up, this sets the free distance and free waiting time that the
     * distance and wait fees subtract. After that it returns true at once, leaving those values
     * fixed.
     */
    private boolean refreshUsedStartPrice() {
        if (startPriceUsed) {
            return true;
        } else {
            // 起步价是否包含候时
            if (!meterVo.isIncludeWaitingTime) {
                // When the start price does not include waiting time, the free allowances are the
                // fixed amounts from the MeterVo, and only distance can use the start price up.
                freeDistance = this.meterVo.get起步价包含里程数(); // 免费里程为起步价包含的里程
                freeWaitTime = parseInt(this.meterVo.免费候时时间);
                // 实际里程超过起步价包含的里程时，起步价已用完
                if (totalDistance > this.meterVo.get起步价包含里程数()) {
                    startPriceUsed = true;
                    return true;
                }
            } else {
                // When waiting time is included, everything so far is free, so both allowances
                // follow the running totals until the start price is used up.
                freeDistance = totalDistance; // 免费里程为当前总里程
                freeWaitTime = waitSeconds > 0 ? (waitSeconds - 1) : waitSeconds; // 免费候时为当前候时时长（减去当前这一秒）
                double kiloPriceProportion = (startPrice / this.meterVo.get起步价包含里程数());
                double wt = waitSeconds - parseInt(this.meterVo.免费候时时间);
                // Distance is priced pro rata from the start price, plus billed waiting cycles.
                // E.g. start price 10 covering 2 km, 1 km driven, and 60 s beyond the free wait on
                // a 30 s cycle at 1 gives 5 + 2 = 7, which is still under 10.
                double price = freeDistance * kiloPriceProportion + (wt / parseDouble(this.meterVo.lowSpeedCycle) * parseDouble(this.meterVo.起步价内候时费));
                if (price > startPrice || totalDistance > this.meterVo.get起步价包含里程数()) {
                    startPriceUsed = true;
                    return true;
                }
            }

            startPriceUsed = false;
        }
        return false;
    }

    /**
     * Each call counts as one second of service. Waiting seconds are added only when waiting is
     * enabled and hasPassenger is true.
     */
    public void upDateServiceTime(boolean hasPassenger) {
        serviceSeconds++;
        serviceTimeText.set(FormatUtils.second_format_without_unit("" + serviceSeconds));
        if (waitingEnabled && hasPassenger) {
            waitSeconds++;
            waitTimeText.set(FormatUtils.second_format_without_unit("" + waitSeconds));
            countWaitTimeAmount();
        }
        // The total is recomputed on every tick, so the fare text changes even while no distance
        // is added.
        countServiceTimeAmount();
        countTotalAmount();
    }

    private void countServiceTimeAmount() {
        int serviceTimeCycle = parseInt(meterVo.serviceTimeCycle);
        int chargeableServiceTime = serviceSeconds - parseInt(meterVo.免费时间服务费);
        if (chargeableServiceTime < 1) {
            return;
        }

        // A cycle below 1 is raised to 1 so the division never uses zero.
        if (serviceTimeCycle < 1) {
            serviceTimeCycle = 1;
        }

        // Example: 125 s with 5 s free and a 60 s cycle gives 120 / 60 = 2 cycles.
        int tempServiceCount = chargeableServiceTime / serviceTimeCycle;
        Log.d("count_time", String.format("tempServiceCount=%s,serviceCount=%s,serviceTimeCycle=%s", "" + serviceCount, "" + serviceSeconds, "" + serviceTimeCycle));
        // Each change in the cycle count adds a single 时间服务费 amount.
        if (serviceCount != tempServiceCount) {
            serviceTimeAmount += parseDouble(meterVo.时间服务费);
            serviceCount = tempServiceCount;
        }
    }

    private void countWaitTimeAmount() {
        // 刷新起步价使用状态和有效免费候时时长
        refreshUsedStartPrice();

        int timePeriod = parseInt(meterVo.lowSpeedCycle);

        // 实际总候时时长减去免费候时时长得到有效候时时长
        int chargeableWaitSecond = waitSeconds - freeWaitTime;
        AppLogger.d("taxi_meter",
                String.format("候时有效计时：%s\n" +
                        "tempWaitCount：%s\n" +
                        "freeWaitTime：%s", "" + chargeableWaitSecond,
                        "" + waitCount,
                        "" + freeWaitTime));
        // 如果没有有效候时时长，不需要计时，直接返回
        if (chargeableWaitSecond < 1) {
            return;
        }

        // Same per-cycle scheme as distance. E.g. 95 s waited with 30 s free and a 30 s cycle
        // gives 65 / 30 = 2 cycles, and only the cycles beyond waitCount are charged at the
        // waiting unit price.
        int tempWaitCount = chargeableWaitSecond / (timePeriod < 1 ? 1 : timePeriod);
        if (waitCount != tempWaitCount) {
            waitAmount += (tempWaitCount - waitCount) * parseDouble(meterVo.get_unit_price_of_waiting_time());
            waitCount = tempWaitCount;
        }
    }

    /**
     * The string parameter shadows the lastLocation field and is put in front of the city text,
     * which is why the field is reached through this.
     */
    public RecodAddReq generateRecordAddReq(String lastLocation) {
        RecodAddReq orderRecodReq = new RecodAddReq();
        if (startLocation != null) {
            // Without a later fix, the end place falls back to the start position.
            if (this.lastLocation == null) {
                this.lastLocation = startLocation;
            }
            // Places are written longitude first, as "lng,lat".
            orderRecodReq.setBegin_place(startLocation.getLongitude() + "," + startLocation.getLatitude());
            orderRecodReq.setEnd_place(this.lastLocation.getLongitude() + "," + this.lastLocation.getLatitude());
        }

        // The city is added in parentheses only when it is longer than one character, e.g. city
        // "AB" gives the prefix plus "(AB)".
        orderRecodReq.setCity(lastLocation + (city.length() > 1 ? "(" + city + ")" : ""));
        orderRecodReq.setOdo(odoText.get());
        orderRecodReq.setServe_time(serviceSeconds + "");
        orderRecodReq.setWait_time(waitSeconds + "");
        orderRecodReq.setTotal_amount(totalAmountText.get());
        orderRecodReq.setEnd_time(formatTime(System.currentTimeMillis(), null));
        orderRecodReq.setBegin_time(formatTime(startTime, null));
        return orderRecodReq;
    }

    public void refreshUnitPrice() {
        unitPriceText.set(this.meterVo.get_unit_price_of_mileage());
        waitPriceText.set(String.format("%s元(%s秒)", this.meterVo.get_unit_price_of_waiting_time(), this.meterVo.lowSpeedCycle));
        serviceFeeText.set(this.meterVo.时间服务费);
        serviceFeeText.set(String.format("%s元(%s秒)", this.meterVo.时间服务费, this.meterVo.serviceTimeCycle));
    }

    public void countTotalAmount() {
        double totalAmount = startPrice + distanceAmount + waitAmount + serviceTimeAmount;
        System.out.println(String.format("起步价：%s,行程价：%s,候时费：%s,服务时间费：%s", "" + startPrice, "" + distanceAmount, "" + waitAmount, "" + serviceTimeAmount));
        // Math.round rounds half up to a whole unit, so 12.5 becomes 13.
        if (meterVo.isAmountRoundup) {
            totalAmountText.set(formatDouble(Math.round(totalAmount)));
        } else {
            totalAmountText.set(formatDouble(totalAmount));
        }
    }

    public void resetData() {
        totalDistance = 0;

        distanceCount = 0;
        distanceAmount = 0;

        serviceCount = 0;
        serviceSeconds = 0;
        serviceTimeAmount = 0;

        waitSeconds = 0;
        waitCount = 0;
        freeWaitTime = 0;
        waitAmount = 0;

        meterState = -1;
        distanceExceeded.set(false);

        // startTime and lastTime both restart at the current time.
        startTime = System.currentTimeMillis();
        // With lastLocation cleared, the next counted fix only sets the start.
        lastLocation = null;


        startPriceUsed = false;
        lastTime = startTime;

        odoText.set("0");
        serviceTimeText.set("0");
        waitTimeText.set("0");
        totalAmountText.set("0");
    }

    public void onEndMeter() {
        VoicePlayer.getInstance().playEndVoice();
        ended = true;
        running.set(false);
        // running was just cleared, so the status always shows idle here.
        statusText.set(running.get() ? AppUtils.getContext().getString(R.string.run) : AppUtils.getContext().getString(R.string.idle));
        stopButtonText.set(AppUtils.getContext().getString(R.string.start));
        countTotalAmount();
    }

    public void onStopOrContinue(Location entity) {
        if (!running.get()) {
            return;
        }
        // On resume, the given fix replaces lastLocation, so distance covered during the pause is
        // not counted.
        ended = !ended;
        stopButtonText.set(ended ? AppUtils.getContext().getString(R.string.continue_) : AppUtils.getContext().getString(R.string.start));
        if (!ended) {
            lastLocation = entity;
        }
    }

    public void onStartMeter(Location location) {
        ended = false;
        running.set(true);
        statusText.set(running.get() ? AppUtils.getContext().getString(R.string.run) : AppUtils.getContext().getString(R.string.idle));
        stopButtonText.set(AppUtils.getContext().getString(R.string.start));

        // Start price and mileage cycle are re-read before resetData, so the new trip uses the
        // current MeterVo values.
        if (!ObjectUtils.isEmpty(meterVo.起步价)) startPrice = ParseUtils.parseDouble(meterVo.起步价);
        else ToastUtils.showShort("请确认 起步价 是否正确");
        if (!ObjectUtils.isEmpty(meterVo.mileageCycle)) mileageCycle = ParseUtils.parseDouble(meterVo.mileageCycle);
        else ToastUtils.showShort("请确认 里程价计算周期 是否正确");

        resetData();
        // The start fix is set after resetData; the first fix counted in countDistance then
        // overwrites it, because lastLocation is null.
        startLocation = location;

        VoicePlayer.getInstance().playBeginVoice();
    }
}
