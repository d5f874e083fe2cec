/*
 * Read-only Serializable message with an id, an integer type, a billId, a title, content and a
 * creation time.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;

public class Message implements Serializable {
    private String id;
    private int type;
    private String billId;
    /**
     * isRead is an int rather than a boolean, and this class defines no meanings for its values.
     */
    private int isRead;
    private String title;
    private String content;
    private String createTime;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getBillId() {
        return billId;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
