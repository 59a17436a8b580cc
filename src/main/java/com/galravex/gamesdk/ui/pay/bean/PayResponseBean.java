/*
 * Holds the status string of a payment query response.
 */
package com.galravex.gamesdk.ui.pay.bean;

public class PayResponseBean {
    private String status;

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }
}
