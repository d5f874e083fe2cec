/*
 * Holds the available DocumentType choices as a list under value.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class DocumentTypeRes {
    private List<DocumentType> value;

    public List<DocumentType> getValue() {
        return value;
    }
}
