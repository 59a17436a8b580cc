/*
 * One customer-service entry from the chat_service JSON list that CustomerService shows; the
 * accessor names give the JSON keys chat_service_type and chat_service_number.
 */
package com.galravex.gamesdk.login.bean;

public class ServiceBean {
    private String chat_service_type;
    private String chat_service_number;

    public String getChat_service_type() { return chat_service_type; }

    public void setChat_service_type(String chat_service_type) { this.chat_service_type = chat_service_type; }

    public String getChat_service_number() { return chat_service_number; }

    public void setChat_service_number(String chat_service_number) { this.chat_service_number = chat_service_number; }
}
