/*
 * Package-private base that adds an Object id to a named wheel item.
 */
package com.elnovia.newim.model;

interface LinkageItem extends WheelItem{
    Object getId();
}
