/*
 * Carries an added index, a removed index and a session model; -1 means unset.
 */
package com.elnovia.newim.model;

public class SessionResult {
    public int add_index = -1;
    public int remove_index = -1;
    public SessionModel op_s_model = null;
}
