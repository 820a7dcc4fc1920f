/*
 * Base merge strategy whose four flags all default to false and whose two merge methods each
 * return a new empty list, ignoring their inputs. Subclasses override only the flags and merges
 * they need.
 */
package com.bravero.info_stream_architecture.strategy;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 合并策略基类
 */
public abstract class MergeStrategy {
    /**
     * 是否是分组
     */
    public boolean isGroupable(){
        return false;
    }

    /**
     * 是否保持之前的数据
     */
    public boolean keepsCurrentItems(){
        return false;
    }

    /**
     * 是否仅仅刷新第一页
     */
    public boolean isFirstPageOnly(){
        return false;
    }


    /**
     * 是否能被替换
     */
    public boolean isReplaceable(){
        return false;
    }

    /**
     * 合并新旧数据列表
     */
    public  List<ViewObject> mergeItems(int sourceType, List<ViewObject> currentItems,List<ViewObject> newItems){
        return new ArrayList<>();
    }

    /**
     * 如何组合两个群组
     */
    public  List<ViewObject> mergeGroups(int sourceType, List<ViewObject> currentItems,List<ViewObject> newItems){
        // sourceType is passed through for subclasses; none of the overrides shown here read it.
        return new ArrayList<>();
    }

}
