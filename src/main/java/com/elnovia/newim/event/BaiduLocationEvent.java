/*
 * Carries one Baidu BDLocation as an event object; the constructor and the setter both store it,
 * and the getter returns it unchanged.
 */
package com.elnovia.newim.event;

import com.baidu.location.BDLocation;

public class BaiduLocationEvent {
    private BDLocation mBDLocation;

    public BDLocation getBDLocation() {
        return mBDLocation;
    }

    public void setBDLocation(BDLocation BDLocation) {
        mBDLocation = BDLocation;
    }

    public BaiduLocationEvent(BDLocation BDLocation) {
        mBDLocation = BDLocation;
    }
}
