/*
 * Holds one entry with a name, an image string, a govern_id and three links: pc_link, h5_link and
 * open_url. All values are Strings stored as given. Nothing here chooses which link to use or
 * checks that any of them is set.
 */
package com.bravero.module.info.model;

public class GovServiceSubData {
    private String name;
    private String image;
    /**
     * pc_link, h5_link and open_url are independent fields. Setting one never fills or clears
     * another.
     */
    private String pc_link;
    private String h5_link;
    private String govern_id;
    private String open_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPc_link() {
        return pc_link;
    }

    public void setPc_link(String pc_link) {
        this.pc_link = pc_link;
    }

    public String getH5_link() {
        return h5_link;
    }

    public void setH5_link(String h5_link) {
        this.h5_link = h5_link;
    }

    public String getGovern_id() {
        return govern_id;
    }

    public void setGovern_id(String govern_id) {
        this.govern_id = govern_id;
    }

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }
}
