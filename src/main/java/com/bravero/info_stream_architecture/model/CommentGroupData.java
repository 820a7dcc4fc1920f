package com.bravero.info_stream_architecture.model;

import com.bravero.info_stream_architecture.group.ItemGroup;

/**
 * A group of comments under a heading (the group's key), as the comment list shows it.
 */
public class CommentGroupData extends ItemGroup {
    public CommentGroupData(String key) {
        super(key);
    }
}
