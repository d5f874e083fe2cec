package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class MenuListRes {
    private int status;
    private String msg;
    private List<MenuBean> value;

    public List<MenuBean> getValue() {
        return value;
    }

    public void setValue(List<MenuBean> value) {
        this.value = value;
    }
}
