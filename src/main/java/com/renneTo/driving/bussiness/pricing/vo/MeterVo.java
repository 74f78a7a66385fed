/*
 * Holds one city's pricing mode as text fields and turns the current trip distance into the unit
 * prices to charge. setDistanceState compares the distance with the three 回空 start distances and
 * stores a DistanceState. get_unit_price_of_mileage and get_unit_price_of_waiting_time then read
 * that state and return the matching tier price, falling back to the base price. updateOther fills
 * the price fields from a positional list, and the list constructors fill cycle settings and time
 * windows, so both are needed before the getters give tier prices.
 */
package com.renneTo.driving.bussiness.pricing.vo;

import android.text.TextUtils;

import com.renneTo.driving.bussiness.enums.ModeItemVo;
import com.renneto.common.entity.BaseVo;

import java.util.List;

import unnamed.NumberUtils;

public class MeterVo extends BaseVo {

    /**
     * Starts at STATE_NORMAL, so the price getters return the base prices until setDistanceState
     * has been called.
     */
    private DistanceState distanceState = DistanceState.STATE_NORMAL;// 默认处于正常阶段

    private String cityName;

    public MeterVo() {
        // The two list constructors run this one first via this(), so every instance carries the
        // CITY_PRICE_MODE table name.
        setTableName("CITY_PRICE_MODE");
    }

    public DistanceState getDistanceState() {
        return distanceState;
    }

    /**
     * 获取当前的里程单价
     */
    public String get_unit_price_of_mileage() {
        String unit_price;

        // The default label shares the STATE_NORMAL branch, which returns 里程单价 directly without
        // the fallback check below.
        switch (distanceState) {
            default:
            case STATE_NORMAL:
                return 里程单价;
            case STATE_RETURN_EMPTY_ONE:
                unit_price = 回空里程价;
                break;
            case STATE_RETURN_EMPTY_TWO:
                unit_price = 二阶回空里程价;
                break;
            case STATE_RETURN_EMPTY_THREE:
                unit_price = 三阶回空里程价;
                break;
        }

        // 回空价格设置有异常时
        if (TextUtils.isEmpty(unit_price) || NumberUtils.parseDouble(unit_price) == 0) {
            unit_price = 里程单价;
        }

        return unit_price;
    }

    /**
     * 获取当前的候时费单价
     */
    public String get_unit_price_of_waiting_time() {
        String unit_price;

        // Mirrors get_unit_price_of_mileage with the waiting-time fields; the normal and default
        // branches return 候时费单价 unchanged.
        switch (distanceState) {
            default:
            case STATE_NORMAL:
                return 候时费单价;
            case STATE_RETURN_EMPTY_ONE:
                unit_price = 回空候时费;
                break;
            case STATE_RETURN_EMPTY_TWO:
                unit_price = 二阶回空候时费;
                break;
            case STATE_RETURN_EMPTY_THREE:
                unit_price = 三阶回空候时费;
                break;
        }

        // 回空价格设置有异常时
        if (TextUtils.isEmpty(unit_price) || NumberUtils.parseDouble(unit_price) == 0) {
            unit_price = 候时费单价;
        }

        return unit_price;
    }

    /**
     * Returns the starting-price distance as a double with a floor: empty text or a value of 0 or
     * less gives 0.01, while "3" gives 3.0.
     */
    public double get起步价包含里程数() {
        if (TextUtils.isEmpty(起步价包含里程数)) {
            return 0.01;
        }

        double dval = NumberUtils.parseDouble(起步价包含里程数);
        return dval > 0 ? dval : 0.01;
    }

    /**
     * 基本计价
     */
    public String 起步价;

    /**
     * 起步价包含里程
     */
    public String 起步价包含里程数;

    /**
     * 里程单价
     */
    private String 里程单价;

    /**
     * 候时费单价
     */
    private String 候时费单价;

    /**
     * 起步价内候时费
     */
    public String 起步价内候时费;

    /**
     * 免费候时时间
     */
    public String 免费候时时间;

    /**
     * 时间服务费
     */
    public String 时间服务费;

    /**
     * 免费时间服务费
     */
    public String 免费时间服务费;

    /**
     * 回空启动里程
     */
    public String 回空启动里程;

    /**
     * 回空里程价
     */
    public String 回空里程价;

    /**
     * 回空候时费
     */
    public String 回空候时费;

    /**
     * 二阶回空启动里程
     */
    public String 二阶回空启动里程;

    /**
     * 二阶回空里程价
     */
    public String 二阶回空里程价;

    /**
     * 二阶回空候时费
     */
    public String 二阶回空候时费;

    /**
     * 三阶回空启动里程
     */
    public String 三阶回空启动里程;

    /**
     * 三阶回空里程价
     */
    public String 三阶回空里程价;

    /**
     * 三阶回空候时费
     */
    public String 三阶回空候时费;

    /**
     * Picks the tier from the three start distances, checking the highest first. A tier counts
     * only if its start is positive and the distance exceeds it strictly. For tiers three and two,
     * its start must also exceed the next lower tier's start.
     */
    public void setDistanceState(double distance) {
        double state_three = NumberUtils.parseDouble(三阶回空启动里程);
        double state_two = NumberUtils.parseDouble(二阶回空启动里程);
        double state_one = NumberUtils.parseDouble(回空启动里程);
        // 判断所处阶段
        if (state_three > 0 && distance > state_three && state_three > state_two) {
            // 进入回空三阶
            distanceState = DistanceState.STATE_RETURN_EMPTY_THREE;
        } else if (state_two > 0 && distance > state_two && state_two > state_one) {
            // 进入回空二阶
            distanceState = DistanceState.STATE_RETURN_EMPTY_TWO;
        } else if (state_one > 0 && distance > state_one) {
            // 进入回空一阶
            distanceState = DistanceState.STATE_RETURN_EMPTY_ONE;
        } else {
            // 返回默认状态
            distanceState = DistanceState.STATE_NORMAL;
        }
    }

    /**
     * Fills the 17 price fields from positions 0 to 16 of the list in a fixed order, so the list
     * must hold at least 17 items in that order. A shorter list throws IndexOutOfBoundsException
     * after the earlier fields have already been overwritten.
     */
    public void updateOther(List<ModeItemVo> other) {
        起步价 = "" + other.get(0).getValue();
        起步价包含里程数 = "" + other.get(1).getValue();
        // The only shown code that sets the private 里程单价 and 候时费单价, which the price getters fall
        // back to.
        里程单价 = "" + other.get(2).getValue();
        候时费单价 = "" + other.get(3).getValue();
        起步价内候时费 = "" + other.get(4).getValue();
        免费候时时间 = "" + other.get(5).getValue();
        时间服务费 = "" + other.get(6).getValue();
        免费时间服务费 = "" + other.get(7).getValue();
        回空启动里程 = "" + other.get(8).getValue();
        回空里程价 = "" + other.get(9).getValue();
        回空候时费 = "" + other.get(10).getValue();
        二阶回空启动里程 = "" + other.get(11).getValue();
        二阶回空里程价 = "" + other.get(12).getValue();
        二阶回空候时费 = "" + other.get(13).getValue();
        三阶回空启动里程 = "" + other.get(14).getValue();
        三阶回空里程价 = "" + other.get(15).getValue();
        三阶回空候时费 = "" + other.get(16).getValue();
    }

    /**
     * 里程周期
     */
    public String mileageCycle;

    /**
     * 低速周期
     */
    public String lowSpeedCycle;

    /**
     * 低速起步
     */
    public String lowSpeedStart;

    /**
     * 是否包含候时时间
     */
    public boolean isIncludeWaitingTime;

    /**
     * 是否金额取整
     */
    public boolean isAmountRoundup;

    /**
     * 服务周期：时间、费用(每XXX时间XXX 费用)
     */
    public String serviceTimeCycle;

    /**
     * 夜间开始时间
     */
    public String 夜间开始时间;

    /**
     * 夜间结束时间
     */
    public String 夜间结束时间;

    /**
     * 早高峰开始时间
     */
    public String 早高峰开始时间;

    /**
     * 早高峰结束时间
     */
    public String 早高峰结束时间;

    /**
     * 晚高峰开始时间
     */
    public String 晚高峰开始时间;

    /**
     * 晚高峰结束时间
     */
    public String 晚高峰结束时间;

    /**
     * 高峰A开始时间
     */
    public String 高峰A开始时间;

    /**
     * 高峰A结束时间
     */
    public String 高峰A结束时间;
    /**
     * 高峰B开始时间
     */
    public String 高峰B开始时间;

    /**
     * 高峰B结束时间
     */
    public String 高峰B结束时间;

    /**
     * 高峰C开始时间
     */
    public String 高峰C开始时间;

    /**
     * 高峰C结束时间
     */
    public String 高峰C结束时间;

    /**
     * 高峰D开始时间
     */
    public String 高峰D开始时间;

    /**
     * 高峰D结束时间
     */
    public String 高峰D结束时间;


    /**
     * 基本计费
     */
    public MeterVo(List<ModeItemVo> base, List<ModeItemVo> night_other, List<ModeItemVo> morning_other) {
        // Sets the table name first, then reads base positions 0–5, night positions 0–1 and
        // morning positions 0–3; the peak A–D fields and the price fields stay null.
        this();
        this.mileageCycle = base.get(0).getValue() + "";
        this.lowSpeedCycle = base.get(1).getValue() + "";
        this.lowSpeedStart = base.get(2).getValue() + "";
        // Boolean.parseBoolean yields true only for text equal to "true" ignoring case, so any
        // other value, such as "1", gives false.
        this.isIncludeWaitingTime = Boolean.parseBoolean(base.get(3).getValue()+"");
        this.isAmountRoundup = Boolean.parseBoolean(base.get(4).getValue()+"");
        this.serviceTimeCycle = base.get(5).getValue() + "";

        this.夜间开始时间 = night_other.get(0).getValue() + "";
        this.夜间结束时间 = night_other.get(1).getValue() + "";

        this.早高峰开始时间 = morning_other.get(0).getValue() + "";
        this.早高峰结束时间 = morning_other.get(1).getValue() + "";
        this.晚高峰开始时间 = morning_other.get(2).getValue() + "";
        this.晚高峰结束时间 = morning_other.get(3).getValue() + "";
    }


    /**
     * 基本计费
     */
    public MeterVo(List<ModeItemVo> base, List<ModeItemVo> f_time_a,
                   List<ModeItemVo> f_time_b,
                   List<ModeItemVo> f_time_c,
                   List<ModeItemVo> f_time_d) {
        // Same base fields as the other list constructor, then the start and end of peaks A to D
        // from positions 0 and 1 of each list. The night and morning/evening fields stay null.
        this();
        this.mileageCycle = base.get(0).getValue() + "";
        this.lowSpeedCycle = base.get(1).getValue() + "";
        this.lowSpeedStart = base.get(2).getValue() + "";
        this.isIncludeWaitingTime = Boolean.parseBoolean(base.get(3).getValue()+"");
        this.isAmountRoundup = Boolean.parseBoolean(base.get(4).getValue()+"");
        this.serviceTimeCycle = base.get(5).getValue() + "";

        this.高峰A开始时间 = f_time_a.get(0).getValue() + "";
        this.高峰A结束时间 = f_time_a.get(1).getValue() + "";

        this.高峰B开始时间 = f_time_b.get(0).getValue() + "";
        this.高峰B结束时间 = f_time_b.get(1).getValue() + "";

        this.高峰C开始时间 = f_time_c.get(0).getValue() + "";
        this.高峰C结束时间 = f_time_c.get(1).getValue() + "";

        this.高峰D开始时间 = f_time_d.get(0).getValue() + "";
        this.高峰D结束时间 = f_time_d.get(1).getValue() + "";
    }

}
