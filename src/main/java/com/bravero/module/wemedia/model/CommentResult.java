package com.bravero.module.wemedia.model;

import java.util.List;

/**
 * A page of the user's comments and the day cursor (page_ymd) of the next page.
 */
public class CommentResult {
    private List<Comment> comments;
    private String page_ymd;

    public List<Comment> getComments() {
        return comments;
    }

    public String getPage_ymd() {
        return page_ymd;
    }
}
