package com.renneTo.driving.bussiness.adjustprice.vo;

/**
 * One entry of the reward-rules list: its kind, title, rules text and an extra note.
 */
public class AdustMainItemVo {
    private int type;
    private String title;
    private String content;
    private String remark;

    public static AdustMainItemVo creat(int type, String title, String content, String remark) {
        AdustMainItemVo item = new AdustMainItemVo();
        item.type = type;
        item.title = title;
        item.content = content;
        item.remark = remark;
        return item;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }
}
