/*
 * Carries one int, isfollow, through a plain getter and setter.
 */
package com.bravero.module.info.model;

public class ChannelLikeStatus {
    private int isfollow;

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }
}
