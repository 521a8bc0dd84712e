package com.elnovia.newim.model;

/** An area of the address picker's data (asset city.json); its name is its id there. */
public abstract class Area implements LinkageItem {
    public String areaName;

    @Override
    public Object getId() {
        return areaName;
    }

    @Override
    public String getName() {
        return areaName;
    }

    public String getAreaName() {
        return areaName;
    }
}
