/*
 * Read-only Serializable document record with a numeric type, a nameType string, a path and a list
 * of file entries.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Document implements Serializable {
    private String id;
    private String name;
    private String remark;
    private int type;
    private String path;
    private String nameType;
    /**
     * Initialized empty, so callers can iterate it without a null check unless it is overwritten;
     * getFileList returns this same list, not a copy.
     */
    private List<String> fileList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getNameType() {
        return nameType;
    }

    public List<String> getFileList() {
        return fileList;
    }
}
