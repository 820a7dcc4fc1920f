/*
 * Click listener that carries a Topics value along with the item, so onTopicClick learns which
 * topic was tapped as well as which view.
 */
package com.bravero.module.live.list_components.LiveListItemView.view_object;

import android.view.View;

import common.utils.model.Topics;

final class TopicClickListener implements View.OnClickListener {
    private final LiveListItemViewObject item;
    /**
     * Final, so a row whose topic changes needs a new listener built through create.
     */
    private final Topics topics;

    private TopicClickListener(LiveListItemViewObject item, Topics topics) {
        this.item = item;
        this.topics = topics;
    }

    public static View.OnClickListener create(LiveListItemViewObject item, Topics topics) {
        return new TopicClickListener(item, topics);
    }

    @Override
    public void onClick(View view) {
        LiveListItemViewObject.onTopicClick(item, topics, view);
    }
}
