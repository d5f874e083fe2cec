/*
 * Holds a list of Project nodes; each project carries public id, name, parent id, node type and
 * online fields, a fold flag, and two child lists, one of SDK resource nodes and one of VideoInfo
 * entries.
 */
package com.teldero.zhihuichengjian.bean;

import com.hikvision.sdk.net.bean.SubResourceNodeBean;

import java.util.List;

public class ProjectInfo {
    public List<Project> value;

    public class Project {

        public String id;
        public String name;
        public String pid;
        public String nodeType;
        public String isOnline;
        /**
         * False for each new Project; nothing in this class changes it.
         */
        public boolean isUnfold = false;
        /**
         * Both child lists are null until assigned.
         */
        public List<SubResourceNodeBean> list;
        public List<VideoInfo> data;
    }

    public class VideoInfo {
        public String id;
        public String name;
        public String nodeType;
        public String isOnline;
        public String pid;
        public String sysCode;
    }
}
