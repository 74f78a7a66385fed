/*
 * Holds one city's pricing-mode settings as a row object; the constructor names its table,
 * CITY_PRICE_MODE, through BaseObject. The static create method builds one by copying cycle,
 * low-speed, rounding and time-window values out of a MeterVo and attaching a title. All cycle and
 * time values stay strings exactly as supplied, with no parsing or range checks. The public fields
 * can be read directly or through the accessors.
 */
package com.renneTo.driving.bussiness.pricing.vo.db;

import com.renneTo.driving.bussiness.pricing.vo.MeterVo;
import com.renneto.common.entity.BaseObject;

public class CityPriceMode extends BaseObject {
    /**
     * startTimes starts at zero and nothing in this class changes it; titleName is set only by
     * create or by direct assignment.
     */
    public int startTimes = 0;
    public String titleName;

    /**
     * 公里周期
     */
    public String mileageCycle;
    /**
     * 等待周期
     */
    public String lowSpeedCycle;
    /**
     * 等待起步
     */
    public String lowSpeedStart;
    /**
     * Filled from MeterVo.isIncludeWaitingTime in create; its accessors are isIncludeTime and
     * setIncludeTime.
     */
    public boolean isIncludeTime;
    public boolean isAmountRoundup;
    public String serviceTimeCycle;

    public String nightStartTime;
    public String nightEndTime;
    /**
     * The morning-peak fields use the short prefix, but their accessors are named getMorningPeak…
     * and setMorningPeak…, so a search by either spelling finds only part of the uses.
     */
    public String morPeakStartTime;
    public String morPeakEndTime;
    public String nightPeakStartTime;
    public String nightPeakEndTime;

    public CityPriceMode() {
        super.setTableName("CITY_PRICE_MODE");
    }

    /**
     * meterVo must be non-null because every line reads from it, while a null titleName is stored
     * as is. Each MeterVo time field goes to the setter for the same window and bound.
     */
    public static CityPriceMode create(MeterVo meterVo, String titleName) {
        CityPriceMode mode = new CityPriceMode();
        mode.setMileageCycle(meterVo.mileageCycle);
        mode.setLowSpeedCycle(meterVo.lowSpeedCycle);
        mode.setLowSpeedStart(meterVo.lowSpeedStart);
        mode.setIncludeTime(meterVo.isIncludeWaitingTime);
        mode.setAmountRoundup(meterVo.isAmountRoundup);
        mode.setServiceTimeCycle(meterVo.serviceTimeCycle);
        mode.setNightStartTime(meterVo.夜间开始时间);
        mode.setNightEndTime(meterVo.夜间结束时间);
        mode.setMorningPeakStartTime(meterVo.早高峰开始时间);
        mode.setMorningPeakEndTime(meterVo.早高峰结束时间);
        mode.setNightPeakStartTime(meterVo.晚高峰开始时间);
        mode.setNightPeakEndTime(meterVo.晚高峰结束时间);
        // Assigned directly because the class has no setter for titleName.
        mode.titleName = titleName;
        return mode;
    }


    public void save() {

    }

    public String getLowSpeedCycle() {
        return lowSpeedCycle;
    }

    public void setLowSpeedCycle(String lowSpeedCycle) {
        this.lowSpeedCycle = lowSpeedCycle;
    }

    public String getLowSpeedStart() {
        return lowSpeedStart;
    }

    public void setLowSpeedStart(String lowSpeedStart) {
        this.lowSpeedStart = lowSpeedStart;
    }

    public String getMileageCycle() {
        return mileageCycle;
    }

    public void setMileageCycle(String mileageCycle) {
        this.mileageCycle = mileageCycle;
    }

    public String getMorningPeakEndTime() {
        return morPeakEndTime;
    }

    public void setMorningPeakEndTime(String morningPeakEndTime) {
        this.morPeakEndTime = morningPeakEndTime;
    }

    public String getMorningPeakStartTime() {
        return morPeakStartTime;
    }

    public void setMorningPeakStartTime(String morningPeakStartTime) {
        this.morPeakStartTime = morningPeakStartTime;
    }

    public String getNightEndTime() {
        return nightEndTime;
    }

    public void setNightEndTime(String nightEndTime) {
        this.nightEndTime = nightEndTime;
    }

    public String getNightPeakEndTime() {
        return nightPeakEndTime;
    }

    public void setNightPeakEndTime(String nightPeakEndTime) {
        this.nightPeakEndTime = nightPeakEndTime;
    }

    public String getNightPeakStartTime() {
        return nightPeakStartTime;
    }

    public void setNightPeakStartTime(String nightPeakStartTime) {
        this.nightPeakStartTime = nightPeakStartTime;
    }

    public String getNightStartTime() {
        return nightStartTime;
    }

    public void setNightStartTime(String nightStartTime) {
        this.nightStartTime = nightStartTime;
    }

    public String getServiceTimeCycle() {
        return serviceTimeCycle;
    }

    public void setServiceTimeCycle(String serviceTimeCycle) {
        this.serviceTimeCycle = serviceTimeCycle;
    }

    /**
     * The boolean accessors drop the field's is prefix, so the field isAmountRoundup maps to
     * isAmountRoundup() and setAmountRoundup().
     */
    public boolean isAmountRoundup() {
        return isAmountRoundup;
    }

    public void setAmountRoundup(boolean amountRoundup) {
        isAmountRoundup = amountRoundup;
    }

    public boolean isIncludeTime() {
        return isIncludeTime;
    }

    public void setIncludeTime(boolean includeTime) {
        isIncludeTime = includeTime;
    }
}
