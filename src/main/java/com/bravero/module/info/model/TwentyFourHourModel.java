/*
 * Wraps one RefactorNewsItemModel with a header flag, a yearMonthDay string, a preYearMonthDay
 * string and an int position. Each value is set on its own; nothing here derives the date strings
 * from the item or checks them against each other.
 */
package com.bravero.module.info.model;

import common.utils.model.RefactorNewsItemModel;

public class TwentyFourHourModel {
    private boolean isHeader;
    private RefactorNewsItemModel refactorNewsItemModel;
    private String yearMonthDay;
    private String preYearMonthDay;
    private int position;

    public String getYearMonthDay() {
        return yearMonthDay;
    }

    public void setYearMonthDay(String yearMonthDay) {
        this.yearMonthDay = yearMonthDay;
    }

    public RefactorNewsItemModel getRefactorNewsItemModel() {
        return refactorNewsItemModel;
    }

    public void setRefactorNewsItemModel(RefactorNewsItemModel refactorNewsItemModel) {
        this.refactorNewsItemModel = refactorNewsItemModel;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPreYearMonthDay() {
        return preYearMonthDay;
    }

    public void setPreYearMonthDay(String preYearMonthDay) {
        this.preYearMonthDay = preYearMonthDay;
    }

    public boolean isHeader() {
        return isHeader;
    }

    /**
     * Sets the isHeader field. Because the getter is named isHeader(), bean tools see a boolean
     * property called header.
     */
    public void setHeader(boolean header) {
        isHeader = header;
    }
}
