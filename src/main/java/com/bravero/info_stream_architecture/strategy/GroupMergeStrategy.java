/*
 * Groupable strategy that keeps current items. mergeItems returns the new list as it is.
 * mergeGroups appends the new groups to the current list, first folding the leading new group into
 * the last current group when both have the same key. A group's key comes from its first direct
 * child whose data implements GroupKeyProvider. The current list is changed in place and returned,
 * and the new list may lose its first group.
 */
package com.bravero.info_stream_architecture.strategy;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.common_recyclerview_adapter.view_object.ViewObjectGroup;
import com.bravero.info_stream_architecture.group.GroupKeyProvider;

import java.util.List;

/**
 * 群组合并策略
 */
public class GroupMergeStrategy extends MergeStrategy {
    @Override
    public boolean isGroupable() {
        return true;
    }

    @Override
    public boolean keepsCurrentItems() {
        return true;
    }

    @Override
    public List<ViewObject> mergeItems(int sourceType, List<ViewObject> currentItems, List<ViewObject> newItems) {
        // Ignores sourceType and currentItems, so the caller gets back the same list object it
        // passed in.
        return newItems;
    }

    @Override
    public List<ViewObject> mergeGroups(int sourceType, List<ViewObject> currentGroups, List<ViewObject> newGroups) {
        // Null or empty new groups leave the current list as it is, and that list may itself be
        // null.
        if(newGroups == null || newGroups.isEmpty()){
            return currentGroups;
        }
        if(currentGroups == null || currentGroups.isEmpty()){
            return  newGroups;
        }
        //最后一个群组与新的第一个群组键相同时,把新群组的条目并入最后一个群组
        ViewObjectGroup hybridGroup = findGroup(currentGroups.get(currentGroups.size() - 1));
        ViewObjectGroup newVideoGroup = findGroup(newGroups.get(0));
        if(hybridGroup == null || newVideoGroup == null || hybridGroup.getViewObjectCount() == 0 || newVideoGroup.getViewObjectCount() == 0){
            currentGroups.addAll(newGroups);
            return currentGroups;
        }

        String hybridGroupKey = findGroupKey(hybridGroup);
        String videoGroupKey = findGroupKey(newVideoGroup);
        // For example, last key "a" and new key "a" fold the groups together, while "a" against
        // "b", or a missing key, just appends.
        if(hybridGroupKey == null || videoGroupKey == null || !hybridGroupKey.equals(videoGroupKey)){
            currentGroups.addAll(newGroups);
            return currentGroups;
        }


        for(int i = 0;i < newVideoGroup.getViewObjectCount();i++){
            ViewObject item = newVideoGroup.getViewObject(i);
            // Nested groups and children whose data is not a GroupKeyProvider are skipped and not
            // moved.
            if(item instanceof ViewObjectGroup || item.getData() == null || !(item.getData() instanceof GroupKeyProvider)){
                continue;
            }
            hybridGroup.addViewObject(item);
        }

        // Drops the group whose items were folded in so they are not appended twice; if the first
        // new element was a child whose parent is not in the list, nothing is removed.
        newGroups.remove(newVideoGroup);

        currentGroups.addAll(newGroups);

        return currentGroups;
    }



    private ViewObjectGroup findGroup(ViewObject viewObject){
        // For a child item this returns its parent, which may be null; the caller checks for that.
        return viewObject instanceof  ViewObjectGroup ? (ViewObjectGroup) viewObject : viewObject.getParent();
    }

    private String findGroupKey(ViewObjectGroup viewObjectGroup){
        for(int i = 0;i <  viewObjectGroup.getViewObjectCount();i++){
            ViewObject viewObject = viewObjectGroup.getViewObject(i);
            if(viewObject instanceof ViewObjectGroup || !(viewObject.getData() instanceof GroupKeyProvider)){
                continue;
            }
            // Only the first keyed direct child counts, so a group whose keyed items all sit in
            // subgroups gives a null key.
            return ((GroupKeyProvider) viewObject.getData()).generateKey();
        }
        return null;
    }
}
