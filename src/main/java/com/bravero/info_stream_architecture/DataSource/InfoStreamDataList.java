package com.bravero.info_stream_architecture.DataSource;

import java.util.List;

/**
 * One page a data source hands to the presenter: its items and the tip text shown with a refresh.
 */
public class InfoStreamDataList<T> {
    private final String tips;
    private final List<T> data;

    public InfoStreamDataList(List<T> data) {
        this("", data);
    }

    public InfoStreamDataList(String tips, List<T> data) {
        this.tips = tips;
        this.data = data;
    }

    public String getTips() {
        return tips;
    }

    public List<T> getData() {
        return data;
    }
}
