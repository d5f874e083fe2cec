/*
 * Nests three levels. The response holds a HookValue, which holds an nvrStr string and a list of
 * HookBean groups, each with an id, a name and a list of Video entries.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;
import java.util.List;

public class HookBeanRes {
    private int status;
    private String msg;
    private HookValue value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public HookValue getValue() {
        return value;
    }

    public static class HookValue {
        private String nvrStr;
        private List<HookBean> list;

        public String getNvrStr() {
            return nvrStr;
        }

        public List<HookBean> getList() {
            return list;
        }

        /**
         * Only this innermost class implements Serializable; the wrapping HookValue and
         * HookBeanRes do not.
         */
        public static class HookBean implements Serializable {
            private String id;
            private String name;
            private List<Video> data;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<Video> getData() {
                return data;
            }
        }
    }
}
