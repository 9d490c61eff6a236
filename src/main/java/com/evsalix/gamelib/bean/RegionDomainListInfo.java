/*
 * Pairs an int id and a domain string with a long delay; all three are plain mutable fields that
 * default to 0 or null.
 */
package com.evsalix.gamelib.bean;

public class RegionDomainListInfo extends BaseBean {
    private int id;
    private String domain;
    private long delay;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
