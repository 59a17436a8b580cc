/*
 * Serializable login result that host callbacks receive and that Jackson fills from the login
 * reply. Jackson derives property names from the accessors, so setOpen_chat_service maps the key
 * open_chat_service. Renaming a field or accessor changes which JSON key it reads.
 */
package com.galravex.gamesdk.login.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {
    private String uid;
    private String token;
    private String userName;
    private String mobile;
    /**
     * Boxed, like the other Integer and Boolean fields: it is null when the reply omits it, and
     * unboxing that null throws.
     */
    private Integer ageStatus;
    private Integer open_chat_service;
    private String chat_service;
    private Integer bind_phone;
    private Boolean is_first_login;
    /**
     * Primitive, so an absent key leaves 0, which looks the same as a sent 0.
     */
    private int reigster;

    public String getUid() { return uid; }

    public void setUid(String uid) { this.uid = uid; }

    public String getToken() { return token; }

    public void setToken(String token) { this.token = token; }

    public String getUserName() { return userName; }

    public void setUserName(String userName) { this.userName = userName; }

    public String getMobile() { return mobile; }

    public void setMobile(String mobile) { this.mobile = mobile; }

    public Integer getAgeStatus() { return ageStatus; }

    public void setAgeStatus(Integer ageStatus) { this.ageStatus = ageStatus; }

    public Integer getOpen_chat_service() { return open_chat_service; }

    public void setOpen_chat_service(Integer open_chat_service) { this.open_chat_service = open_chat_service; }

    public String getChat_service() { return chat_service; }

    public void setChat_service(String chat_service) { this.chat_service = chat_service; }

    public Integer getBind_phone() { return bind_phone; }

    public void setBind_phone(Integer bind_phone) { this.bind_phone = bind_phone; }

    public Boolean getIs_first_login() { return is_first_login; }

    public void setIs_first_login(Boolean is_first_login) { this.is_first_login = is_first_login; }

    public int getReigster() { return reigster; }

    public void setReigster(int reigster) { this.reigster = reigster; }
}
