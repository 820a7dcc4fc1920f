/*
 * Holds a key and the list of items collected under it. getItems returns the live list, so
 * GroupTransformer appends to it directly.
 */
package com.bravero.info_stream_architecture.group;

import java.util.ArrayList;
import java.util.List;

/**
 * Item Group by the Key
 */
public class ItemGroup {
    private final String key;

    private List<GroupKeyProvider> items = new ArrayList<>();

    public ItemGroup(String key){
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public List<GroupKeyProvider> getItems(){
        return items;
    }

}
