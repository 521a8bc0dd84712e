/*
 * A province, whose cities form the second level of the address picker's linkage.
 */
package com.elnovia.newim.model;

import java.util.ArrayList;
import java.util.List;

public class Province extends Area implements LinkageFirst<City> {
    public List<City> cities = new ArrayList<>();

    @Override
    public List<City> getSeconds() {
        return cities;
    }
}
