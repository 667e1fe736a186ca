package com.lantafen.ghyb.entity;

/**
 * Holds a team's member count, its completed course count for the day and its total study time for
 * the day.
 */
public class MyTeamEntity {

    /**
     * 团队人数
     */
    private int user_num;

    /**
     * 团队人今日完成课程数
     */
    private int sign_num;

    /**
     * 团队今日学习总时长
     */
    private String study_time;

    /**
     * The accessors use camel-case names while the fields keep snake_case names, so anything that
     * maps data by field name sees user_num, sign_num and study_time.
     */
    public int getSignNum() {
        return sign_num;
    }

    /**
     * Returns the total as the raw string it was set with; no parsing or unit conversion happens
     * here.
     */
    public String getStudyTime() {
        return study_time;
    }

    public int getUserNum() {
        return user_num;
    }

    public void setSignNum(int sign_num) {
        this.sign_num = sign_num;
    }

    public void setStudyTime(String study_time) {
        this.study_time = study_time;
    }

    public void setUserNum(int user_num) {
        this.user_num = user_num;
    }
}
