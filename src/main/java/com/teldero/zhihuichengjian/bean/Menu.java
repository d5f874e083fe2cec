/*
 * Icon and title pair with setters only; of the two, only the title can be read back, through
 * toString.
 */
package com.teldero.zhihuichengjian.bean;

public class Menu {
    private int icon;
    private String title;

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
