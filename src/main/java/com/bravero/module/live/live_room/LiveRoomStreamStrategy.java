/*
 * Merge policy for the live room stream. It applies to the first page only, replaces existing
 * items with the new ones, and places new groups ahead of the existing groups.
 */
package com.bravero.module.live.live_room;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.strategy.BaseMergeStrategy;

import java.util.List;

public class LiveRoomStreamStrategy extends BaseMergeStrategy {

    @Override
    public boolean isFirstPageOnly() {
        return true;
    }

    @Override
    public List<ViewObject> mergeItems(int sourceType, List<ViewObject> originalItems, List<ViewObject> newItems) {
        return newItems;
    }

    @Override
    public List<ViewObject> mergeGroups(int sourceType, List<ViewObject> originalItems, List<ViewObject> newItems) {
        // This changes the incoming newItems list in place, so that list must accept additions.
        // For example, original [A,B] and new [C] give [C,A,B].
        newItems.addAll(originalItems);
        return newItems;
    }

    @Override
    public List<ViewObject> mergeItemLists(List<ViewObject> originalItems, List<ViewObject> newItems) {
        return null;
    }

    @Override
    public int getSourceType() {
        return 2;
    }
}
