/*
 * Name and integer value pair describing one document type choice.
 */
package com.teldero.zhihuichengjian.bean;

public class DocumentType {
    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
