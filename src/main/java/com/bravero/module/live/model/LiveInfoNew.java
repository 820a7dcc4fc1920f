package com.bravero.module.live.model;

/**
 * A live room's state as the device polling reads it: is_live is 1 once the room broadcasts.
 */
public class LiveInfoNew {
    private int is_live;

    public int getIs_live() {
        return is_live;
    }
}
