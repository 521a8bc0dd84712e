/*
 * Formats a distance in meters as whole 千米 (kilometres) from 1000 up, using integer division so
 * 1999 shows as 1千米, and otherwise as 米 (meters).
 */
package com.elnovia.newim.util;

public class DistanceUtil {

    public final static String getFriendlyDistance(int meter){
        String ret = "";
        if(meter >= 1000){
            ret = String.format("%d千米", meter/1000);
        }else{
            ret = String.format("%d米", meter);
        }

        return ret;
    }

}
