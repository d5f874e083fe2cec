/*
 * One work-trend record: the construction name, the content text, the creation time kept as a
 * string and a list of picture strings, all read-only through getters.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class WorkTrend {
    private String constructionName;
    private String content;
    private String createTime;
    private List<String> picList;

    public String getConstructionName() {
        return constructionName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getPicList() {
        return picList;
    }
}
