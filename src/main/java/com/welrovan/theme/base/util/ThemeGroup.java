/*
 * Titled, subtitled group that holds a list of ThemeItem entries.
 */
package com.welrovan.theme.base.util;

import java.util.ArrayList;
import java.util.List;

public class ThemeGroup {
    private String title;
    private String subtitle;

    /**
     * The field is public and also returned by getItems, so both reach the same list. The
     * no-argument constructor starts it empty, while the three-argument constructor and setItems
     * keep whatever list is passed, null included.
     */
    public List<ThemeItem> items;

    public ThemeGroup() {
        items = new ArrayList<ThemeItem>();
    }

    public ThemeGroup(String title, String subtitle, List<ThemeItem> items) {
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<ThemeItem> items) {
        this.items = items;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<ThemeItem> getItems() {
        return items;
    }
}
