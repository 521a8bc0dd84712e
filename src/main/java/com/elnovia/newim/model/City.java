/*
 * A city in the address picker, holding its counties as the third level of the linkage.
 */
package com.elnovia.newim.model;

import java.util.ArrayList;
import java.util.List;

public class City extends Area implements LinkageSecond<County> {
    public List<County> counties = new ArrayList<>();

    @Override
    public List<County> getThirds() {
        return counties;
    }
}
