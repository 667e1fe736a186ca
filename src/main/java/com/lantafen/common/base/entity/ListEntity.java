/*
 * Holds a list response. The errno and message accessors read and write the code and msg fields
 * under different names.
 */
package com.lantafen.common.base.entity;

import java.util.List;

public class ListEntity<Z>{
    private List<Z> data;
    private int code;
    private String msg;

    public List<Z> getData() {
        return data;
    }

    public void setData(List<Z> data) {
        this.data = data;
    }
    public int getErrno() {
        return code;
    }

    public void setErrno(int errno) {
        this.code = errno;
    }

    public String getMessage() {
        return msg;
    }

    public void setMessage(String message) {
        this.msg = message;
    }
}
