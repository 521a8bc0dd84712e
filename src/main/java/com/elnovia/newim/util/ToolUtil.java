/*
 * Treats a null list the same as an empty one.
 */
package com.elnovia.newim.util;

import java.util.List;

public class ToolUtil {
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
