/*
 * Pairs a status code with a list of Message entries, without a message text field.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class MessageRes {
    private int status;
    private List<Message> value;

    public int getStatus() {
        return status;
    }

    public List<Message> getValue() {
        return value;
    }
}
