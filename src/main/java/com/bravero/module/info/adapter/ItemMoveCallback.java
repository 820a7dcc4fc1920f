/*
 * Callback contract for reporting an item moved between two positions or removed at one.
 */
package com.bravero.module.info.adapter;

public interface ItemMoveCallback {
    void onItemMoved(int fromPosition, int toPosition);
    void onItemRemoved(int position);
}
