package com.bravero.module.info.model;

import common.utils.model.Comment;
import java.util.List;

/**
 * One page of comments (/api/commentList): the total count and the comments of the page.
 */
public class CommentData {
    private int total;
    private List<Comment> comments;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }
}
