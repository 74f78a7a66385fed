/*
 * One selectable channel entry with an int amount, id, phone, service_day count and title.
 * isSelected is a public ObservableBoolean that starts false, so bound views can reflect which
 * entry is chosen without a getter.
 */
package com.renneTo.driving.bussiness.mine.vo;

import androidx.databinding.ObservableBoolean;

import com.renneto.common.entity.BaseVo;

public class ChannelItemVo extends BaseVo  {

    private int amount;

    private int id;

    private String phone;

    private int service_day;

    private String title;

    public ObservableBoolean isSelected = new ObservableBoolean(false);

    public int getAmount() {
        return amount;
    }

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public int getService_day() {
        return service_day;
    }

    public String getTitle() {
        return title;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setService_day(int service_day) {
        this.service_day = service_day;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Every instance sets its inherited table name to PAY_RECORD at construction.
     */
    public ChannelItemVo() {
        super();
        setTableName("PAY_RECORD");
    }
}
