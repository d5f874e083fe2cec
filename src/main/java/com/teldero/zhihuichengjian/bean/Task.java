/*
 * Read-only serializable record of one task. It holds taskId, status, order number, remark, plan
 * name, creation time, the processor's id, name and mobile, company and team names, and an
 * inspector id and name. Every field is a String with only a getter, so each stays null until
 * something outside this class sets it.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;

public class Task implements Serializable {
    private String taskId;
    /**
     * status is text, so compare it as a string rather than as a number.
     */
    private String status;
    private String orderNo;
    private String remark;
    private String scheduledPlanName;
    private String createTime;
    private String processorId;
    private String processorName;
    private String processorMobile;
    private String projectCompanyName;
    private String teamName;
    private String inspectId;
    private String inspectName;

    public String getTaskId() {
        return taskId;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getScheduledPlanName() {
        return scheduledPlanName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getProcessorId() {
        return processorId;
    }

    public String getProcessorName() {
        return processorName;
    }

    public String getProcessorMobile() {
        return processorMobile;
    }

    public String getProjectCompanyName() {
        return projectCompanyName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getInspectId() {
        return inspectId;
    }

    public String getInspectName() {
        return inspectName;
    }
}
