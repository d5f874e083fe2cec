/*
 * Response wrapper with an integer status, a message and an AlarmValue payload, which groups three
 * ProjectBean lists holding lift, PM10 and tower alarm counts.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class CountAlarm {
    private int status;
    private String msg;
    /**
     * Null until set, so getValue() must be checked before its lists are read.
     */
    private AlarmValue value;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public AlarmValue getValue() {
        return value;
    }

    public void setValue(AlarmValue value) {
        this.value = value;
    }

    /**
     * Non-static inner class, so an instance can only be created through an enclosing CountAlarm.
     */
    public class AlarmValue {

        /**
         * Each list stays null until set; callers must check before iterating.
         */
        private List<ProjectBean> liftAlarmCount;
        private List<ProjectBean> pm10AlarmCount;
        private List<ProjectBean> towerAlarmCount;

        public List<ProjectBean> getLiftAlarmCount() {
            return liftAlarmCount;
        }

        public void setLiftAlarmCount(List<ProjectBean> liftAlarmCount) {
            this.liftAlarmCount = liftAlarmCount;
        }

        public List<ProjectBean> getPm10AlarmCount() {
            return pm10AlarmCount;
        }

        public void setPm10AlarmCount(List<ProjectBean> pm10AlarmCount) {
            this.pm10AlarmCount = pm10AlarmCount;
        }

        public List<ProjectBean> getTowerAlarmCount() {
            return towerAlarmCount;
        }

        public void setTowerAlarmCount(List<ProjectBean> towerAlarmCount) {
            this.towerAlarmCount = towerAlarmCount;
        }
    }
}
