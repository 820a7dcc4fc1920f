/*
 * Wraps a single list, all, of GovAreaChannelData, with a getter and setter.
 */
package com.bravero.module.info.model;

import java.util.List;

public class GovChannelListResult {
    List<GovAreaChannelData> all;

    public List<GovAreaChannelData> getAll() {
        return all;
    }

    public void setAll(List<GovAreaChannelData> all) {
        this.all = all;
    }
}
