/*
 * Keeps current items but turns grouping off; it inherits its merge methods unchanged from the
 * group strategy.
 */
package com.bravero.info_stream_architecture.strategy;

public class KeepCurrentStrategy extends GroupMergeStrategy {
    @Override
    public boolean isGroupable() {
        return false;
    }

    @Override
    public boolean keepsCurrentItems() {
        return true;
    }
}
