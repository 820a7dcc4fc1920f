package com.bravero.module.info.model;

import java.util.List;

/**
 * One group of the government media matrix (/affairs/matrixList): its name and member channels.
 */
public class MatrixResult {
    private String group_name;
    private List<ChannelModel> members;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public List<ChannelModel> getMembers() {
        return members;
    }

    public void setMembers(List<ChannelModel> members) {
        this.members = members;
    }
}
