/*
 * Holds a trade id, a URL and a nested CouponsInfo, exposed only through getters; no code here
 * sets them.
 */
package com.elnovia.newim.model;

public class CouponsInfo {

    private long tradeId;
    private String url;
    private CouponsInfo data;

    public long getTradeId() {
        return tradeId;
    }

    public String getUrl() {
        return url;
    }

    public CouponsInfo getData() {
        return data;
    }


}
