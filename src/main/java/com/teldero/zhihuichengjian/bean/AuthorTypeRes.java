package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class AuthorTypeRes {
    private int status;
    private String msg;
    private List<AuthorType> value;

    public List<AuthorType> getValue() {
        return value;
    }
}
