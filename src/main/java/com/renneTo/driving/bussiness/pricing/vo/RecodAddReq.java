/*
 * Request body for adding a trip record: start and end place and time, city, odo, serve and wait
 * time, and total amount. Each is kept as a String with a plain getter and setter.
 */
package com.renneTo.driving.bussiness.pricing.vo;

import com.renneto.common.entity.BaseRequest;

public class RecodAddReq extends BaseRequest {
    /**
     * No field is parsed or validated here, so callers supply numbers and times already formatted
     * as text; unset fields stay null.
     */
    private String begin_place;
    private String begin_time;
    private String city;
    private String end_place;
    private String end_time;
    private String odo;
    private String serve_time;
    private String total_amount;
    private String wait_time;

    public RecodAddReq() {
    }

    public String getBegin_place() {
        return this.begin_place;
    }

    public String getBegin_time() {
        return this.begin_time;
    }

    public String getCity() {
        return this.city;
    }

    public String getEnd_place() {
        return this.end_place;
    }

    public String getEnd_time() {
        return this.end_time;
    }

    public String getOdo() {
        return this.odo;
    }

    public String getServe_time() {
        return this.serve_time;
    }

    public String getTotal_amount() {
        return this.total_amount;
    }

    public String getWait_time() {
        return this.wait_time;
    }

    public void setBegin_place(String begin_place) {
        this.begin_place = begin_place;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEnd_place(String end_place) {
        this.end_place = end_place;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setOdo(String odo) {
        this.odo = odo;
    }

    public void setServe_time(String serve_time) {
        this.serve_time = serve_time;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setWait_time(String wait_time) {
        this.wait_time = wait_time;
    }
}
