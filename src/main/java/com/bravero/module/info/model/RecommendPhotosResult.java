/*
 * Wraps a list of RecommendPhotos records, each a bag of public string fields.
 */
package com.bravero.module.info.model;

import java.util.List;

public class RecommendPhotosResult {

    private List<RecommendPhotos> data;

    public List<RecommendPhotos> getData() {
        return data;
    }

    public void setData(List<RecommendPhotos> data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an outer instance. Its fields are public
     * and have no accessors.
     */
    public static class RecommendPhotos {
        public String id;
        public String gid;
        public String s_log;
        public String image_url;
        public String title;
        public String open_url;
    }
}
