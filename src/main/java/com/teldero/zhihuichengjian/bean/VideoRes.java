/*
 * Serializable wrapper that holds one VideoValue, read and replaced through its single getter and
 * setter.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;

public class VideoRes implements Serializable {
    private VideoValue value;

    public VideoValue getValue() {
        return value;
    }

    public void setValue(VideoValue value) {
        this.value = value;
    }
}
