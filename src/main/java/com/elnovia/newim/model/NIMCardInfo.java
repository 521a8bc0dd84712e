/*
 * Public holder for a card's type, avatar, display name and id.
 */
package com.elnovia.newim.model;

public class NIMCardInfo {
    public int type;
    public String avatar;
    public String showName;
    public long id;
}
