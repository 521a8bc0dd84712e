package com.elnovia.newim.model;

/**
 * 三级联动接口，无三级列表
 */
public interface LinkageThird extends LinkageItem{
}
