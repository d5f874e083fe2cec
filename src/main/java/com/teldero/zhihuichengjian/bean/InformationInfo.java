/*
 * Wraps a list of Information items, each with public string id, title, link, path and content.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class InformationInfo {
    public List<Information> value;

    public class Information {
        public String id;
        public String title;
        public String link;
        public String path;
        public String content;
    }
}
