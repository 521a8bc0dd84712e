/*
 * Pairs an article id with the user id of its author.
 */
package com.elnovia.newim.model;

public class TimeLineInfo {
    public long article_user_id;

    public long article_id;
}
