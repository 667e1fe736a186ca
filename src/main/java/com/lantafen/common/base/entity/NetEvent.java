/*
 * Immutable pair of a code and a message, both fixed at construction.
 */
package com.lantafen.common.base.entity;

public class NetEvent {
    private final int code;
    private final String msg;

    public NetEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
