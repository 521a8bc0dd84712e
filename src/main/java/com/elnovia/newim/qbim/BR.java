/*
 * Binding-variable id table; its one entry, _all, has id 0.
 */
package com.elnovia.newim.qbim;

public class BR {
  public static final int _all = 0;
}
