package com.branotor.client.model;

import java.util.Arrays;
import java.util.List;

/**
 * A local timeline entry of the demo order screen: time in epoch ms and its text. The order
 * timeline (OrderDetailsAdapter) shows the text as the entry's note and pics as its pictures.
 */
public class OrderDetailsItem extends OrderDetailsBean.OrderInfoBean {
    private long time;
    private String text;
    //状态 1-4
    private int status;
    //当前位置
    private String currentAdress;
    //图片
    private String[] pics;

    public OrderDetailsItem(long time, String text) {
        this.time = time;
        this.text = text;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCurrentAdress(String currentAdress) {
        this.currentAdress = currentAdress;
    }

    public void setPics(String[] pics) {
        this.pics = pics;
    }

    @Override
    public String getNote() {
        return text;
    }

    @Override
    public List<String> getPicture() {
        return pics == null ? null : Arrays.asList(pics);
    }
}
