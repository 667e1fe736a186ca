/*
 * Holds one task record as plain fields with getter and setter pairs, and has no logic or
 * validation, so every value, null included for the strings and the list, is stored exactly as
 * given. Each task can carry a list of RemarkEntity entries, each of which is just a pair of ints.
 */
package com.lantafen.ghyb.entity;

import java.util.List;

public class TaskEntity {
    private int id;

    private String name;

    private String description;

    /**
     * Kept as a String here, while the num inside each RemarkEntity is an int.
     */
    private String num;

    private int type;

    /**
     * Stored as a String, while UserinfoEntity keeps its own sign_day as an int.
     */
    private String sign_day;

    private int is_count;

    private int can_count;

    private int sort;

    private int status;

    private int award_type;

    private String create_time;

    private String update_time;

    /**
     * Null until setRemark is called. The getter returns the stored list itself, so changes made
     * through it change this task.
     */
    private List<RemarkEntity> remark;

    public int getAward_type() {
        return award_type;
    }

    public int getCan_count() {
        return can_count;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getIs_count() {
        return is_count;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public List<RemarkEntity> getRemark() {
        return remark;
    }

    public String getSign_day() {
        return sign_day;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setAward_type(int award_type) {
        this.award_type = award_type;
    }

    public void setCan_count(int can_count) {
        this.can_count = can_count;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_count(int is_count) {
        this.is_count = is_count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRemark(List<RemarkEntity> remark) {
        this.remark = remark;
    }

    public void setSign_day(String sign_day) {
        this.sign_day = sign_day;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Not static, so a RemarkEntity can only be created through an enclosing TaskEntity instance,
     * as in task.new RemarkEntity(). It holds two ints with plain accessors.
     */
    public class RemarkEntity {
        private int type;

        private int num;

        public int getNum() {
            return num;
        }

        public int getType() {
            return type;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
