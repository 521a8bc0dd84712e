/*
 * A county, the leaf third level of the address picker's linkage.
 */
package com.elnovia.newim.model;

public class County extends Area implements LinkageThird {
}
