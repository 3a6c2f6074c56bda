/*
 * Holds the three reply fields; nothing here sets them, so they stay false, null and null until a
 * parser fills them.
 */
package com.mitetro.library.base;

/**
 * Server reply without a typed payload: {"success":bool,"message":str,"data":...}.
 */
public class BaseResponse {

    private boolean success;
    private String message;
    private Object data;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
