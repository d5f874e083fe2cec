/*
 * Holds a list of TaskRecord entries under value; each entry has status, name, remark and creation
 * time strings plus a list of picture strings.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.ArrayList;
import java.util.List;

public class TaskRecordListRes {
    private List<TaskRecord> value;

    public List<TaskRecord> getValue() {
        return value;
    }

    public static class TaskRecord {
        private String status;
        private String name;
        private String remark;
        private String createTime;
        /**
         * Starts as an empty list, and getPicList returns this same instance rather than a copy.
         */
        private List<String> picList = new ArrayList<>();

        public String getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<String> getPicList() {
            return picList;
        }
    }
}
