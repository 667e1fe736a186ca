/*
 * Holds a single int, num, with a getter only.
 */
package com.lantafen.ghyb.entity;

public class RecordEntity {
    private int num;

    public int getNum() {
        return num;
    }
}
