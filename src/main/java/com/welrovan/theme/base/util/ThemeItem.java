/*
 * Plain holder for a name, a path and a url as strings, set through the three-argument constructor
 * or the setters, and each possibly null.
 */
package com.welrovan.theme.base.util;

public class ThemeItem {
    private String name;

    private String path;

    private String url;

    public ThemeItem() {
    }

    public ThemeItem(String name, String path, String url) {
        this.name = name;
        this.path = path;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
