/*
 * A tab with an id, a name and a checked flag. The id and name are fixed at construction, while
 * checked can change later through setChecked.
 */
package com.teldero.zhihuichengjian.bean;

public class HomeTab {
    private int id;
    private String name;
    private boolean checked;

    public HomeTab(int id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
