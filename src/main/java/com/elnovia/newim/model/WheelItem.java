/*
 * Serializable item type whose only requirement is a display name.
 */
package com.elnovia.newim.model;

import java.io.Serializable;

public interface WheelItem extends Serializable {

    String getName();

}
