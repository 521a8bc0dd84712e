package com.elnovia.newim.constdef;

public class NetConstDef {
    /** The connection's state, value1 of event 1. */
    public enum E_NET_STATUS {
        CONNECTING, CONNECTED, LOGINED, DISCONNECT, CLOSED
    }
}
