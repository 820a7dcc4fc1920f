/*
 * Holds one int, is_close, read and written through its getter and setter; the sample value is 0.
 */
package com.bravero.module.settings.model;

/**
 * 私信按钮状态
 */

public class InterMessageBtnStatusModel {
    /**
     * is_close : 0
     */

    private int is_close;

    public int getIs_close() {
        return is_close;
    }

    public void setIs_close(int is_close) {
        this.is_close = is_close;
    }
}
