/*
 * Read-only Serializable record of one inspection: date, structure name, contact, company, team,
 * contact mobile, and total and passed quantities.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;

public class Measure implements Serializable {
    private String id;
    private String inspectDate;
    private String projectStructureName;
    private String contactName;
    private String projectCompanyName;
    private String teamName;
    private String contactMobile;
    private int totalQty;
    /**
     * Both counts are ints that default to 0; in Java, 8 / 10 gives 0, so a pass rate needs a
     * floating-point cast and a check for a zero total.
     */
    private int passQty;

    public String getId() {
        return id;
    }

    public String getInspectDate() {
        return inspectDate;
    }

    public String getProjectStructureName() {
        return projectStructureName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getProjectCompanyName() {
        return projectCompanyName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public int getPassQty() {
        return passQty;
    }
}
