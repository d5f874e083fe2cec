/*
 * Serializable work type holding an id, a name and a selected flag; all three have getters only,
 * so nothing shown here sets the flag.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;

public class WorkType implements Serializable {
    private String id;
    private String name;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
