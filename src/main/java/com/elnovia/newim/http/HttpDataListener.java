package com.elnovia.newim.http;

/**
 * Receives one already unwrapped result per onNext call.
 */
public interface HttpDataListener<T> {

    void onNext(T data);

    /** A failed request, already shown as a toast. */
    default void onError(Throwable e) {
    }
}
