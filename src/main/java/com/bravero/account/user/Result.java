package com.bravero.account.user;

/**
 * The account API's result envelope: {"errno":0,"errmsg":"","data":...}; callers read errno as a
 * field.
 */
public class Result<T> {
    public int errno;
    public String errmsg;
    public T data;

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }
}
