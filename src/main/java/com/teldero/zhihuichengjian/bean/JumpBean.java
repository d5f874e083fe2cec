/*
 * Describes a navigation target: a main icon, an optional small icon, the class to open, and a
 * list of key and integer pairs, each wrapped in an IntentBean, that go with it. The constructors
 * cover the combinations and may add one initial pair.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.ArrayList;
import java.util.List;

public class JumpBean {
    /**
     * -1 marks an icon that was not given; constructors without a smallIcon argument leave
     * smallIcon at -1.
     */
    private int icon = -1;
    private int smallIcon = -1;
    private Class<?> jumpClass;
    /**
     * Starts empty so addIntentBean can append at once, including from inside the constructors.
     */
    private List<IntentBean> intentBeanList = new ArrayList<>();

    /**
     * Sets only the icon; jumpClass stays null.
     */
    public JumpBean(int icon) {
        this.icon = icon;
    }

    public JumpBean(int icon, int smallIcon, Class<?> jumpClass) {
        this.icon = icon;
        this.jumpClass = jumpClass;
        this.smallIcon = smallIcon;
    }

    /**
     * Same as the three-argument form plus one initial IntentBean built from key and value.
     */
    public JumpBean(int icon, int smallIcon, Class<?> jumpClass, String key, Integer value) {
        this.icon = icon;
        this.smallIcon = smallIcon;
        this.jumpClass = jumpClass;
        addIntentBean(key, value);
    }

    public JumpBean(int icon, Class<?> jumpClass) {
        this.icon = icon;
        this.jumpClass = jumpClass;
    }

    public JumpBean(int icon, Class<?> jumpClass, String key, Integer value) {
        this.icon = icon;
        this.jumpClass = jumpClass;
        addIntentBean(key, value);
    }

    public Class<?> getJumpClass() {
        return jumpClass;
    }

    public void setJumpClass(Class<?> jumpClass) {
        this.jumpClass = jumpClass;
    }

    /**
     * Always appends; adding the same key twice yields two separate entries.
     */
    public void addIntentBean(String key, Integer value) {
        IntentBean intentBean = new IntentBean(key, value);
        intentBeanList.add(intentBean);
    }

    public List<IntentBean> getIntentBeanList() {
        return intentBeanList;
    }

    /**
     * Replaces the list reference; after passing null, addIntentBean throws NullPointerException.
     */
    public void setIntentBeanList(List<IntentBean> intentBeanList) {
        this.intentBeanList = intentBeanList;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }
}
