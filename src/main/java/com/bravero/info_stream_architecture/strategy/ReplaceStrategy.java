/*
 * Neither groups nor keeps current items; it inherits its merge methods unchanged from the group
 * strategy.
 */
package com.bravero.info_stream_architecture.strategy;

public class ReplaceStrategy extends GroupMergeStrategy {
    @Override
    public boolean isGroupable() {
        return false;
    }

    @Override
    public boolean keepsCurrentItems() {
        return false;
    }
}
