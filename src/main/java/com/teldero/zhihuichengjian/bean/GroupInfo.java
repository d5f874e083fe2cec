/*
 * Plain group record with public string id, name, count and image.
 */
package com.teldero.zhihuichengjian.bean;

public class GroupInfo {
    public String id;
    public String name;
    public String count;
    public String image;
}
