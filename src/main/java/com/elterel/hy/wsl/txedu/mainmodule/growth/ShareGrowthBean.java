/*
 * Plain holder for three strings (a first URL, a mark name and a title), set by the constructor
 * and read or replaced through getters and setters, with no checks on null or empty values.
 */
package com.elterel.hy.wsl.txedu.mainmodule.growth;

public class ShareGrowthBean {
    private String firstUrl;

    private String markName;

    private String title;

    public ShareGrowthBean(String firstUrl, String markName, String title) {
        this.firstUrl = firstUrl;
        this.markName = markName;
        this.title = title;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    public void setFirstUrl(String firstUrl) {
        this.firstUrl = firstUrl;
    }

    public String getMarkName() {
        return markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
