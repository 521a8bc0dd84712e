/*
 * Keeps widname, wid and widavatra private behind plain getters and setters; the two strings stay
 * null and wid stays 0 until set.
 */
package com.elnovia.newim.model;

public class IMWaiterInfo {
    private String widname;
    private long wid;
    private String widavatra;

    public String getWidname() {
        return widname;
    }

    public void setWidname(String widname) {
        this.widname = widname;
    }

    public long getWid() {
        return wid;
    }

    public void setWid(long wid) {
        this.wid = wid;
    }

    public String getWidavatra() {
        return widavatra;
    }

    public void setWidavatra(String widavatra) {
        this.widavatra = widavatra;
    }
}
