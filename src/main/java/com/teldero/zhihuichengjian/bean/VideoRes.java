package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;

public class VideoRes implements Serializable {
    private int status;
    private String msg;
    private VideoValue value;

    public VideoValue getValue() {
        return value;
    }

    public void setValue(VideoValue value) {
        this.value = value;
    }
}
