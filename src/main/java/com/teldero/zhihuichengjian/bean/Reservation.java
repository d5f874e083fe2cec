/*
 * Read-only serializable record of one reservation. It holds an id, string status and taskStatus,
 * int equipmentType and isUrgentTask, a plan name, remark, appointment date and name, handler
 * name, company, team, mobile and creation time. No setter or constructor assigns any field here,
 * so strings start null and ints start zero.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;

public class Reservation implements Serializable {
    private String id;
    /**
     * status and taskStatus are separate strings with separate getters, and nothing here keeps
     * them in step.
     */
    private String status;
    private int equipmentType;
    /**
     * isUrgentTask is an int rather than a boolean, so it is read as a number.
     */
    private int isUrgentTask;
    private String scheduledPlanName;
    private String remark;
    private String appointmentDate;
    private String appointmentName;
    private String handleName;
    private String projectCompanyName;
    private String teamName;
    private String mobile;
    private String createTime;
    private String taskStatus;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public int getEquipmentType() {
        return equipmentType;
    }

    public int getIsUrgentTask() {
        return isUrgentTask;
    }

    public String getScheduledPlanName() {
        return scheduledPlanName;
    }

    public String getRemark() {
        return remark;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getAppointmentName() {
        return appointmentName;
    }

    public String getHandleName() {
        return handleName;
    }

    public String getProjectCompanyName() {
        return projectCompanyName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTaskStatus() {
        return taskStatus;
    }
}
