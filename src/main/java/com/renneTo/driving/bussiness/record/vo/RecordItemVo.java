/*
 * Carries one entry of the record list and is Serializable. Most getters return the stored raw
 * string, but the service-time, waiting-time and total-amount getters return display text. Their
 * results therefore cannot be fed back into the matching setters to reproduce the stored values.
 */
package com.renneTo.driving.bussiness.record.vo;

import com.renneto.common.entity.BaseVo;

import java.io.Serializable;

import unnamed.TimeFormatUtils;

public class RecordItemVo extends BaseVo implements Serializable {
    private String begin_place;//	上车地点
    private String begin_time;//	接单时间
    private String city;//	所属行政城市
    private String end_place;//	下车地点
    private String end_time;//	下车时间
    private String odo;//	里程
    private String serve_time;//	服务基本时长
    private Float total_amount;//	总金额
    private String wait_time;//	等待时长

    public String getBegin_place() {
        return begin_place;
    }

    public void setBegin_place(String begin_place) {
        this.begin_place = begin_place;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEnd_place() {
        return end_place;
    }

    public void setEnd_place(String end_place) {
        this.end_place = end_place;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getOdo() {
        return odo;
    }

    public void setOdo(String odo) {
        this.odo = odo;
    }

    public String getServe_time() {
        // Formatting happens on every read; the setter keeps the unformatted string.
        return TimeFormatUtils.second_format(serve_time);
    }

    public void setServe_time(String serve_time) {
        this.serve_time = serve_time;
    }

    public String getTotal_amount() {
        // String concatenation uses Float's own formatting, so 12.5f reads as "12.5元" and a null
        // total gives "null元".
        return total_amount + "元";
    }

    public void setTotal_amount(Float total_amount) {
        this.total_amount = total_amount;
    }

    public String getWait_time() {
        // Same formatting as the service time, applied to the stored waiting-time string.
        return TimeFormatUtils.second_format(wait_time);
    }

    public void setWait_time(String wait_time) {
        this.wait_time = wait_time;
    }
}
