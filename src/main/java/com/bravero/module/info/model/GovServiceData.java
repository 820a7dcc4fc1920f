package com.bravero.module.info.model;

import java.util.List;

/**
 * One group of the government service list (/affairs/serviceList) with its service entries.
 */
public class GovServiceData {
    private String group_name;
    private List<GovServiceSubData> sub;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public List<GovServiceSubData> getSub() {
        return sub;
    }

    public void setSub(List<GovServiceSubData> sub) {
        this.sub = sub;
    }
}
