/*
 * Holds one string, qrcode, exposed through a getter only.
 */
package com.lantafen.ghyb.entity;

public class CustomerEntity {
    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }
}
