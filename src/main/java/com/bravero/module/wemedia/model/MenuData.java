package com.bravero.module.wemedia.model;

import java.util.List;

/**
 * A node of the video news category tree: its category and the nodes under it.
 */
public class MenuData {
    private MenuBean menu;
    private List<MenuData> nodes;

    public MenuBean getMenu() {
        return menu;
    }

    public void setMenu(MenuBean menu) {
        this.menu = menu;
    }

    public List<MenuData> getNodes() {
        return nodes;
    }

    /** A category: code, name and whether it is picked (status 1). */
    public static class MenuBean {
        private String category_code;
        private String category_name;
        private int status;

        public String getCategory_code() {
            return category_code;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
