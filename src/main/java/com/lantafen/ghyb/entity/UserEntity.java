/*
 * Holds one token string, exposed by a getter only.
 */
package com.lantafen.ghyb.entity;

public class UserEntity {
    private String token;

    public String getToken() {
        return token;
    }
}
