/*
 * Holds the list of AuthorType choices in its value field.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class AuthorTypeRes {
    private List<AuthorType> value;

    public List<AuthorType> getValue() {
        return value;
    }
}
