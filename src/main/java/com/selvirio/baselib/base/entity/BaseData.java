/*
 * Base for the response beans: it holds the server's message text, which can only be read, through
 * getMessage.
 */
package com.selvirio.baselib.base.entity;

import java.io.Serializable;

public class BaseData implements Serializable {

    private String message;

    public String getMessage() {
        return message;
    }
}
