/*
 * Holds a list of News items under value, read-only through its getter.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class NewsInfo {
    private List<News> value;

    public List<News> getValue() {
        return value;
    }
}
