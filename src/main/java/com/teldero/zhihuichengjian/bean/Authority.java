/*
 * Serializable set of integer permission flags, one per action, with plain getters and setters and
 * no logic; because it is Serializable it can travel as an intent extra, which is how BaseFragment
 * obtains it.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;

public class Authority implements Serializable {
    /**
     * Every flag defaults to 0 until set, so an Authority built without values grants nothing that
     * is tested for 1.
     */
    private int add;
    /**
     * BaseFragment.hasList counts this flag as granted only when it equals 1; any other value, 0
     * included, counts as not granted.
     */
    private int list;
    private int audit;
    private int edit;
    private int delete;
    private int submit;
    private int action;
    private int affirm;
    private int update;
    private int print;

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public int getAffirm() {
        return affirm;
    }

    public void setAffirm(int affirm) {
        this.affirm = affirm;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getSubmit() {
        return submit;
    }

    public void setSubmit(int submit) {
        this.submit = submit;
    }

    public int getDelete() {
        return delete;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    public int getEdit() {
        return edit;
    }

    public void setEdit(int edit) {
        this.edit = edit;
    }

    public int getAudit() {
        return audit;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public int getList() {
        return list;
    }

    public void setList(int list) {
        this.list = list;
    }

    public int getAdd() {
        return add;
    }

    public void setAdd(int add) {
        this.add = add;
    }

    public int getPrint() {
        return print;
    }

    public void setPrint(int print) {
        this.print = print;
    }
}
