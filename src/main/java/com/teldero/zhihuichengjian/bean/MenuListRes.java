/*
 * Holds the top-level MenuBean list; unlike most wrappers here, it also allows replacing that
 * list.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class MenuListRes {
    private List<MenuBean> value;

    public List<MenuBean> getValue() {
        return value;
    }

    public void setValue(List<MenuBean> value) {
        this.value = value;
    }
}
