/*
 * Serializable record of one material entry: identifiers such as material, model, order and report
 * numbers, float quantities and amounts, the people, dates and place of use, a status, several
 * test results and a list of file paths. It holds only getters and setters; no field is derived
 * from another, so values such as totalAmount are whatever was set. Dates and several counts are
 * plain strings, while status and the two result codes are ints that default to 0 when unset.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;
import java.util.List;

public class Material implements Serializable {

    private String projectCompanyName;
    private String reportNum;
    private String materialId;
    private String modelId;
    /**
     * Dates here and below are kept as plain strings; no format is checked or parsed in this
     * class.
     */
    private String samplingDate;
    private String mobile;
    /**
     * Its values are not interpreted here; an unset status reads as 0.
     */
    private int status;
    private String remark;
    private String unit;
    private String name;
    private String model;
    private String usePerson;
    /**
     * quantity, amount and totalAmount are floats, so fractions are kept; totalAmount is not
     * computed from the other two in this class.
     */
    private float quantity;
    private float amount;
    private float totalAmount;
    private String orderNo;
    private String breed;
    private String createBy;
    private String manufacturer;
    private String createTime;
    private String usePosition;
    /**
     * 申请计划id
     */
    private String approachId;
    /**
     * A String, unlike the float quantity, so arithmetic with it needs parsing first.
     */
    private String availableQuantity;
    /**
     * Free text, whereas siteResult and experimentResult below are int codes.
     */
    private String verificationResults;
    /**
     * A String rather than a boolean; the values it may take are not checked here.
     */
    private String isAttach;
    private String recipientsDate;
    private String acquisitionId;
    private String approachDate;
    /**
     * 工地复试结果
     */
    private int siteResult;
    /**
     * 检验结果
     */
    private int experimentResult;

    /**
     * No initializer, so it is null until setFilePathList is called.
     */
    private List<String> filePathList;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    /**
     * One of two setAmount overloads: this float version keeps fractions, e.g. setAmount(2.5f)
     * stores 2.5.
     */
    public void setAmount(float amount) {
        this.amount = amount;
    }

    public int getSiteResult() {
        return siteResult;
    }

    public void setSiteResult(int siteResult) {
        this.siteResult = siteResult;
    }

    public int getExperimentResult() {
        return experimentResult;
    }

    public void setExperimentResult(int experimentResult) {
        this.experimentResult = experimentResult;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApproachDate() {
        return approachDate;
    }

    public void setApproachDate(String approachDate) {
        this.approachDate = approachDate;
    }

    public String getUsePosition() {
        return usePosition;
    }

    public void setUsePosition(String usePosition) {
        this.usePosition = usePosition;
    }

    public String getIsAttach() {
        return isAttach;
    }

    public void setIsAttach(String isAttach) {
        this.isAttach = isAttach;
    }

    public String getVerificationResults() {
        return verificationResults;
    }

    public void setVerificationResults(String verificationResults) {
        this.verificationResults = verificationResults;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public String getApproachId() {
        return approachId;
    }

    public void setApproachId(String approachId) {
        this.approachId = approachId;
    }

    public String getAvailableQuantity() {
        return availableQuantity;
    }

    public void setAvailableQuantity(String availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    /**
     * Returns the stored list itself, or null if it was never set; changes made through it alter
     * this object.
     */
    public List<String> getFilePathList() {
        return filePathList;
    }

    /**
     * Stores the reference as given, without copying its entries.
     */
    public void setFilePathList(List<String> filePathList) {
        this.filePathList = filePathList;
    }

    public String getAcquisitionId() {
        return acquisitionId;
    }

    public void setAcquisitionId(String acquisitionId) {
        this.acquisitionId = acquisitionId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRecipientsDate() {
        return recipientsDate;
    }

    public void setRecipientsDate(String recipientsDate) {
        this.recipientsDate = recipientsDate;
    }

    public String getUsePerson() {
        return usePerson;
    }

    public void setUsePerson(String usePerson) {
        this.usePerson = usePerson;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProjectCompanyName() {
        return projectCompanyName;
    }

    public void setProjectCompanyName(String projectCompanyName) {
        this.projectCompanyName = projectCompanyName;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getBreed() {
        return breed;
    }

    public void setBreed(String breed) {
        this.breed = breed;
    }

    public float getAmount() {
        return amount;
    }

    /**
     * Picked for int arguments; the value widens into the float field, so setAmount(7) stores 7.0,
     * and ints above 16777216 may be rounded to a nearby float.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getReportNum() {
        return reportNum;
    }

    public void setReportNum(String reportNum) {
        this.reportNum = reportNum;
    }

    public String getSamplingDate() {
        return samplingDate;
    }

    public void setSamplingDate(String samplingDate) {
        this.samplingDate = samplingDate;
    }
}
