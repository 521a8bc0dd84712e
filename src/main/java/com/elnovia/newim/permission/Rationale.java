package com.elnovia.newim.permission;

/** The user's answer to the reason shown before asking again. */
public interface Rationale {
    void cancel();

    void resume();
}
