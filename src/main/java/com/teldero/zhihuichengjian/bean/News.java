/*
 * Mutable serializable news record with string id, title, content, link and path, each behind a
 * plain getter and setter; equals and hashCode both rest on id alone and ignore the other four
 * fields.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;

public class News implements Serializable {
    private String id;
    private String title;
    private String content;
    private String link;
    private String path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof News)) return false;
        News news = (News) obj;
        // Two items with null ids count as equal; otherwise the ids are compared with
        // String.equals, so a change to title, content, link or path never affects equality.
        return id == null ? news.id == null : id.equals(news.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
