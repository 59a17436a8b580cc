/*
 * Plain bean with getters and setters for a uid, a username and a mobile number; each field stays
 * null until its setter runs.
 */
package com.galravex.gamesdk.login.bean;

public class ChangePhoneBean {
    private String uid;
    private String username;
    private String mobile;

    public String getUid() { return uid; }

    public void setUid(String uid) { this.uid = uid; }

    public String getUsername() { return username; }

    public void setUsername(String username) { this.username = username; }

    public String getMobile() { return mobile; }

    public void setMobile(String mobile) { this.mobile = mobile; }
}
