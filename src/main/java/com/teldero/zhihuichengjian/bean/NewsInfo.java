package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class NewsInfo {
    private int status;
    private String msg;
    private List<News> value;

    public List<News> getValue() {
        return value;
    }
}
