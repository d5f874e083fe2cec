/*
 * Serializable bundle of training and exam figures: total training sessions and hours, people
 * counts (current, historical, trained, examined), exam passes, training and pass percentages, and
 * average training hours per person. Every value is a String that is stored and returned as given,
 * so no arithmetic, rounding or formatting happens here, and each field is null until set.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;

public class Statistics implements Serializable {
    private String totalTrain;
    private String totalExamPass;
    /**
     * Stored, not derived: nothing here computes it from totalExamPass and totalPersonExam; 45
     * passes out of 60 examined would give 75 if derived, but this field keeps whatever string it
     * was given.
     */
    private String examPassPercent;
    /**
     * Likewise stored as supplied rather than computed from totalTrainHour and totalPersonTrain.
     */
    private String avgPersonTrainHour;
    private String totalPersonHistory;
    private String totalPersonNow;
    private String totalTrainHour;
    private String totalPersonTrain;
    /**
     * Stored as supplied; this class does not fix its format, for example whether it has a percent
     * sign or how many decimals.
     */
    private String trainPercent;
    /**
     * A String like the others, so comparing it with totalExamPass needs parsing by the caller.
     */
    private String totalPersonExam;

    public String getAvgPersonTrainHour() {
        return avgPersonTrainHour;
    }

    public void setAvgPersonTrainHour(String avgPersonTrainHour) {
        this.avgPersonTrainHour = avgPersonTrainHour;
    }

    public String getExamPassPercent() {
        return examPassPercent;
    }

    public void setExamPassPercent(String examPassPercent) {
        this.examPassPercent = examPassPercent;
    }

    public String getTotalExamPass() {
        return totalExamPass;
    }

    public void setTotalExamPass(String totalExamPass) {
        this.totalExamPass = totalExamPass;
    }

    public String getTotalPersonExam() {
        return totalPersonExam;
    }

    public void setTotalPersonExam(String totalPersonExam) {
        this.totalPersonExam = totalPersonExam;
    }

    public String getTotalPersonHistory() {
        return totalPersonHistory;
    }

    public void setTotalPersonHistory(String totalPersonHistory) {
        this.totalPersonHistory = totalPersonHistory;
    }

    public String getTotalPersonNow() {
        return totalPersonNow;
    }

    public void setTotalPersonNow(String totalPersonNow) {
        this.totalPersonNow = totalPersonNow;
    }

    public String getTotalPersonTrain() {
        return totalPersonTrain;
    }

    public void setTotalPersonTrain(String totalPersonTrain) {
        this.totalPersonTrain = totalPersonTrain;
    }

    public String getTotalTrain() {
        return totalTrain;
    }

    public void setTotalTrain(String totalTrain) {
        this.totalTrain = totalTrain;
    }

    public String getTotalTrainHour() {
        return totalTrainHour;
    }

    public void setTotalTrainHour(String totalTrainHour) {
        this.totalTrainHour = totalTrainHour;
    }

    public String getTrainPercent() {
        return trainPercent;
    }

    public void setTrainPercent(String trainPercent) {
        this.trainPercent = trainPercent;
    }
}
