/*
 * Holds one string, StartUrl, set and read through its accessors, and null until set.
 */
package com.raldero.entity;

public class StartBean {
    private String StartUrl;

    public String getStartUrl() {
        return StartUrl;
    }

    public void setStartUrl(String startUrl) {
        StartUrl = startUrl;
    }
}
