package com.common_lib.net;

/**
 * Every answer of the app's server: a code (200 is success), a message and the data.
 */
public class BaseResponseModel<T> {
    public int code;
    public String message;
    public T data;
}
