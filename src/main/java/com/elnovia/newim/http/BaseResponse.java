/*
 * Serializable reply envelope holding a status code, a message and a typed info or list payload.
 */
package com.elnovia.newim.http;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

    public int status;
    public String msg;
    public T info;
    public T list;

    public BaseResponse() {
    }
}
