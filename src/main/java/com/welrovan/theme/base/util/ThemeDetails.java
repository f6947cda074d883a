/*
 * Serializable holder for one theme's id, name and description, two lists of preview locations,
 * and a selected flag that starts false.
 */
package com.welrovan.theme.base.util;

import java.io.Serializable;
import java.util.List;

public class ThemeDetails implements Serializable {
    private long id;
    private String name;
    private String description;
    /**
     * The setters store the caller's list itself. Serialising this object also serialises these
     * lists, so they must be a serializable List implementation.
     */
    private List<String> previewUrls;
    private List<String> previewPaths;
    private boolean selected = false;

    public ThemeDetails() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreviewPaths(List<String> path) {
        this.previewPaths = path;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPreviewUrls(List<String> urls) {
        this.previewUrls = urls;
    }

    public boolean isSelected() {
        return selected;
    }

    public List<String> getPreviewPaths() {
        return previewPaths;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getPreviewUrls() {
        return previewUrls;
    }
}
