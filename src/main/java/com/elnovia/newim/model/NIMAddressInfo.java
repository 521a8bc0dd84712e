/*
 * Extends PoiInfo with one is_select flag, false until set.
 */
package com.elnovia.newim.model;

import com.baidu.mapapi.search.core.PoiInfo;

public class NIMAddressInfo extends PoiInfo{
    public boolean is_select;
}
