/*
 * Holds a list of IntegralEntity records, each with ids, integral amounts, a title, a remark, a
 * type and a creation time string. The records are exposed only through plain getters and setters
 * with no checks or derived values.
 */
package com.lantafen.ghyb.entity;

import java.util.List;

public class Integrallist {

    /**
     * Null until setIntegralEntities is called; the getter hands back the same list reference that
     * was set.
     */
    private List<IntegralEntity> integralEntities;

    public List<IntegralEntity> getIntegralEntities() {
        return integralEntities;
    }

    public void setIntegralEntities(List<IntegralEntity> integralEntities) {
        this.integralEntities = integralEntities;
    }

    /**
     * A non-static inner class, so each instance keeps a hidden reference to an enclosing
     * Integrallist and can only be constructed through one, e.g. outer.new IntegralEntity().
     */
    public class IntegralEntity {
        private String create_time;
        private int history_integral;
        private int id;
        private int integral;
        private String remark;
        private int task_id;
        private String title;
        private int type;
        private int uid;

        public String getCreate_time() {
            return create_time;
        }

        public int getHistory_integral() {
            return history_integral;
        }

        public int getId() {
            return id;
        }

        public int getIntegral() {
            return integral;
        }

        public String getRemark() {
            return remark;
        }

        public int getTask_id() {
            return task_id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getUid() {
            return uid;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setHistory_integral(int history_integral) {
            this.history_integral = history_integral;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTask_id(int task_id) {
            this.task_id = task_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

}
