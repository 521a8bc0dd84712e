/*
 * Empty class that declares no fields or methods beyond Object's.
 */
package com.elnovia.newim.model;

public class IMUserListInfo {

}
