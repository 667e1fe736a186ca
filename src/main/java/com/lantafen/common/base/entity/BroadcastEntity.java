/*
 * Holds one broadcast's text, which LotterySwitchView reads to fill its ticker.
 */
package com.lantafen.common.base.entity;

public class BroadcastEntity {
    private String content;

    public String getContent() {
        return content;
    }
}
