/*
 * Three read-only strings: id, cash and condition.
 */
package com.lantafen.ghyb.entity;

public class WithdrawalEntity {
    private String id;
    private String cash;
    private String condition;

    public String getId() {
        return id;
    }

    public String getCash() {
        return cash;
    }

    public String getCondition() {
        return condition;
    }
}
