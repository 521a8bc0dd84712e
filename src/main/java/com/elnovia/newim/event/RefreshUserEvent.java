package com.elnovia.newim.event;

/**
 * 刷新用户资料
 */
public class RefreshUserEvent {
}
