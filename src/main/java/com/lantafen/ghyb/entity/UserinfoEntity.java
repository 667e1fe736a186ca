/*
 * Carries one user's profile, account and study figures as plain fields with paired getters and
 * setters, and does no checking. UserFragment reads it from a UserInfoHolder event: it copies
 * name, mobile, team, photo, type name and balance into its own fields for display and for the
 * extras it passes on. It also uses is_leader and type_id to decide which views are visible, and
 * formats all_study_time for display.
 */
package com.lantafen.ghyb.entity;

public class UserinfoEntity {

    private int status;
    /**
     * The id is a String here, while TaskEntity and TeamEntity use int ids.
     */
    private String id;
    /**
     * A String, which UserFragment shows unchanged and passes on as the balance_num extra, so no
     * number formatting happens on this path.
     */
    private String balance;
    private String name;
    private String mobile;
    private String password;
    private String photo;
    private int sex;
    /**
     * The time values are longs, while TaskEntity and VersionEntity store their times as Strings.
     */
    private long create_time;
    private String create_ip;
    private String last_login_ip;
    private long last_login_time;
    private int integral;
    /**
     * A String that UserFragment passes as the user_team_id extra when it opens the user editor.
     */
    private String team_id;
    private String team_name;
    /**
     * An int here, unlike the String sign_day in TaskEntity.
     */
    private int sign_day;
    /**
     * A String flag. UserFragment shows the leader layout only when this equals "1", so null or
     * any other value hides it.
     */
    private String is_leader;
    private long update_time;
    /**
     * UserFragment passes this to TimeFormatUtils.formatDurationChinese for the study-time label.
     */
    private long all_study_time;
    private int change;
    private long study_news;
    private long study_audio;
    private long study_video;
    /**
     * UserFragment shows the type label only when this is 2, and sends it as the type_name_id
     * extra.
     */
    private int type_id;
    private String type_name;

    public long getAll_study_time() {
        return all_study_time;
    }

    public String getBalance() {
        return balance;
    }

    public int getChange() {
        return change;
    }

    public String getCreate_ip() {
        return create_ip;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public int getIntegral() {
        return integral;
    }

    public String getIs_leader() {
        return is_leader;
    }

    public String getLast_login_ip() {
        return last_login_ip;
    }

    public long getLast_login_time() {
        return last_login_time;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoto() {
        return photo;
    }

    public int getSex() {
        return sex;
    }

    public int getSign_day() {
        return sign_day;
    }

    public int getStatus() {
        return status;
    }

    public long getStudy_audio() {
        return study_audio;
    }

    public long getStudy_news() {
        return study_news;
    }

    public long getStudy_video() {
        return study_video;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setAll_study_time(long all_study_time) {
        this.all_study_time = all_study_time;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setChange(int change) {
        this.change = change;
    }

    public void setCreate_ip(String create_ip) {
        this.create_ip = create_ip;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setIs_leader(String is_leader) {
        this.is_leader = is_leader;
    }

    public void setLast_login_ip(String last_login_ip) {
        this.last_login_ip = last_login_ip;
    }

    public void setLast_login_time(long last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSign_day(int sign_day) {
        this.sign_day = sign_day;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStudy_audio(long study_audio) {
        this.study_audio = study_audio;
    }

    public void setStudy_news(long study_news) {
        this.study_news = study_news;
    }

    public void setStudy_video(long study_video) {
        this.study_video = study_video;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }
}
