/*
 * Wraps a list of Document records in its value field.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class DocumentRes {
    private List<Document> value;

    public List<Document> getValue() {
        return value;
    }
}
