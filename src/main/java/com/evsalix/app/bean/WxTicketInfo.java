package com.evsalix.app.bean;

/**
 * Holds one ticket String, with no validation.
 */
public class WxTicketInfo {
    private String ticket;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
