/*
 * Holds a list of Area entries, each with public string id, name and counts.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class AreaInfo {
    public List<Area> value;

    public class Area {
        public String id;
        public String name;
        public String count;
        public String isonlineCount;
    }
}
