/*
 * Carries a version-check reply: a status code, a message, and a nested value holding the version
 * number and file path.
 */
package com.teldero.zhihuichengjian.bean;

/**
 * 描述:
 * 版本信息Bean
 */
public class VersionInfo {
    /**
     * 返回状态信息
     */
    public int status;

    /**
     * 信息描述
     */
    public String msg;
    public VersionValue value;

    public class VersionValue{
        /**
         * 版本号
         */
        public int versionNo;

        /**
         * 文件地址
         */
        public String filePath;
    }
}
