/*
 * Wraps only the inner GiftEntity type, whose title, create_time, type and balance are read-only.
 */
package com.lantafen.ghyb.entity;

public class GiftList {

    /**
     * A non-static inner class, so each instance needs an enclosing GiftList.
     */
    public class GiftEntity {
        private String title;
        private String create_time;
        private int type;
        private String balance;

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getType() {
            return type;
        }

        public String getBalance() {
            return balance;
        }
    }
}
