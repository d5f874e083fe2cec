/*
 * Serializable list of areas, each an id and name pair. The nested AreaBean is static and
 * Serializable too, so the whole tree serializes together.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;
import java.util.List;

public class AreaListRes implements Serializable {
    private List<AreaBean> value;

    public List<AreaBean> getValue() {
        return value;
    }

    public static class AreaBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
