/*
 * Merge strategy that groups results and does not keep current items; it inherits its merge
 * methods from the group strategy.
 */
package com.bravero.info_stream_architecture.strategy;

public class AppendStrategy extends GroupMergeStrategy {
    @Override
    public boolean isGroupable() {
        return true;
    }

    @Override
    public boolean keepsCurrentItems() {
        return false;
    }
}
