/*
 * Holds a single int, ding, behind a getter and setter.
 */
package com.bravero.module.info.model;

public class Zan {

    private int ding;

    public int getDing() {
        return ding;
    }

    public void setDing(int ding) {
        this.ding = ding;
    }
}
