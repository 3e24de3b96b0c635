/*
 * Holds the title that one tab shows; in this document CustomTabLayout reads only this title.
 */
package com.selverex.shoppingguide.ui.widget.tablayout;

/**
 * 标签栏的一个标签
 */
public class TabEntity {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
