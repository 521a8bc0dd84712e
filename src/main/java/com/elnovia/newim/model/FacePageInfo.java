/*
 * Describes one emoji page: total page count with start, end and inner indices.
 */
package com.elnovia.newim.model;

/**
 * 表情分页显示
 */
public class FacePageInfo {
    public int totalPageCount;
    public int startIndex;
    public int endIndex;
    public int innerIndex;
}
