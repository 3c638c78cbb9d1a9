/*
 * Holds one filter-bar entry as an int type code plus a title; the selected flag starts false
 * because the constructor never sets it, and only setChoice changes it.
 */
package com.zalvevio.ui.search;

/**
 * 筛选栏的一项（价格、类别、品牌、规格），choice 为是否选中
 */
public class ChoiceBean {

    public int type;
    public String title;
    public boolean choice;

    public ChoiceBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
