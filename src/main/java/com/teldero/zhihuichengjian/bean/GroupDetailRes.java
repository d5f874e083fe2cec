package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class GroupDetailRes {
    private int status;
    private String msg;
    private List<User> value;

    public List<User> getValue() {
        return value;
    }
}
