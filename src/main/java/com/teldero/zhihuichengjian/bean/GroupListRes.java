package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class GroupListRes {
    private int status;
    private String msg;
    private List<GroupBean> value;

    public List<GroupBean> getValue() {
        return value;
    }
}
