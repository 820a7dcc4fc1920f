/*
 * Splits ChannelModel entries into like and dislike lists. The fields are package-private, so code
 * in this package can bypass the accessors.
 */
package com.bravero.module.info.model;

import java.util.List;

public class FavouriteListResult {
    List<ChannelModel> like;
    List<ChannelModel> dislike;

    public List<ChannelModel> getLike() {
        return like;
    }

    public void setLike(List<ChannelModel> like) {
        this.like = like;
    }

    public List<ChannelModel> getDislike() {
        return dislike;
    }

    public void setDislike(List<ChannelModel> dislike) {
        this.dislike = dislike;
    }
}
