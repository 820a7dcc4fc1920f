/*
 * Abstract strategy that adds mergeItemLists, which ignores both inputs and returns a new empty
 * list, and reports source type 1.
 */
package com.bravero.info_stream_architecture.strategy;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMergeStrategy extends MergeStrategy {

    public List<ViewObject> mergeItemLists(List<ViewObject> currentItems, List<ViewObject> newItems) {
        return new ArrayList<>();
    }

    public int getSourceType() {
        return 1;
    }
}
