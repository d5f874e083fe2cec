/*
 * Serializable record of one person: user and person ids, name, portrait, mobile, team and
 * company, status, identity-document fields, work type and title codes, and picture strings. Only
 * userId, personId, name, headPortrait and status have setters. isInUsers and isInUsersRemoved
 * scan a list with the private isSame test, so identity is decided by ids rather than by equals,
 * which this class does not override.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class User implements Serializable {
    private String userId;
    private String personId;
    private String name;
    private String headPortrait;
    private String mobile;
    private String teamId;
    private String teamName;
    private String projectCompanyId;
    private String projectCompanyName;
    private int status;
    private String sex;
    private String idCard;
    private String positionWorktype;
    private String isLeader;
    private String type;
    private String number;
    private String issueDate;
    private String validDate;
    private String issueOrgans;
    private String iceContactMobile;
    private int title;
    private int workType;
    /**
     * Starts empty, and getPicList returns this same list rather than a copy.
     */
    private List<String> picList = new ArrayList<>();

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getProjectCompanyId() {
        return projectCompanyId;
    }

    public String getProjectCompanyName() {
        return projectCompanyName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSex() {
        return sex;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPositionWorktype() {
        return positionWorktype;
    }

    public String getIsLeader() {
        return isLeader;
    }

    public String getType() {
        return type;
    }

    public String getNumber() {
        return number;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getValidDate() {
        return validDate;
    }

    public String getIssueOrgans() {
        return issueOrgans;
    }

    public String getIceContactMobile() {
        return iceContactMobile;
    }

    public int getTitle() {
        return title;
    }

    public int getWorkType() {
        return workType;
    }

    public List<String> getPicList() {
        return picList;
    }

    /**
     * Same person: equal userId, or equal personId when there is no userId to compare.
     */
    private boolean isSame(User user) {
        // userId decides only when both sides have one; for example, this userId "u1" against
        // another entry with a null userId falls through to the personId test.
        if (userId != null && user.userId != null) {
            return userId.equals(user.userId);
        }
        // A null personId on this side gives false even when the other side's personId is also
        // null, so two entries that have neither id never match.
        return personId != null && personId.equals(user.personId);
    }

    /**
     * Linear scan that returns on the first match; an empty list gives false.
     */
    public boolean isInUsers(List<User> users) {
        for (User user : users) {
            if (isSame(user)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the entry for this person from users; true when one was removed.
     */
    public boolean isInUsersRemoved(List<User> users) {
        // Only the first match is removed, and later duplicates stay; returning right after remove
        // also avoids stepping over the element that shifts into index i.
        for (int i = 0; i < users.size(); i++) {
            if (isSame(users.get(i))) {
                users.remove(i);
                return true;
            }
        }
        return false;
    }
}
