/*
 * Lists LiveTopic entries for AddTopicActivity in a BaseAdapter and turns a tap into a topic
 * choice. Topics are appended with addTopics; getView reuses row views through a TopicViewHolder
 * kept in the view tag and styles each row from is_top and num. Tapping a topic whose name is not
 * in the selected list reports an event, posts a TopicEvent with its id and name, and closes the
 * activity.
 */
package com.bravero.module.live.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravero.common.videosdk.model.LiveTopic;
import com.bravero.module.live.LiveResources;
import com.bravero.module.live.activity.AddTopicActivity;
import com.bravero.module.live.event.LiveEvents;

import common.utils.eventbus.QEventBus;
import common.utils.utils.stat.DataReport;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends BaseAdapter {
    private List<LiveTopic> topics = new ArrayList<>();
    /**
     * Replaced wholesale by setSelectedTopics, which stores the caller's list without copying;
     * click handling reads it at tap time through getSelectedTopics.
     */
    private List<LiveTopic> selectedTopics = new ArrayList<>();
    AddTopicActivity activity;

    public TopicAdapter(AddTopicActivity context){
        this.activity = context;
    }

    public List<LiveTopic> getSelectedTopics() {
        return selectedTopics;
    }

    public void setSelectedTopics(List<LiveTopic> mSelectedTopics) {
        selectedTopics = mSelectedTopics;
    }

    @Override
    public int getCount() {
        return this.topics.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getTopic(position);
    }

    public LiveTopic getTopic(int position){
        return this.topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the topic's hashCode, so two topics with equal hash codes share an id.
        return this.topics.get(position).hashCode();
    }


    static class TopicViewHolder {
        TextView nameView;
        TextView numView;
        View clickableView;

        public TopicViewHolder(View view) {
            nameView = (TextView) view.findViewById(LiveResources.id.topic_name);
            numView = (TextView) view.findViewById(LiveResources.id.topic_num);
            clickableView = view.findViewById(LiveResources.id.clickable);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicViewHolder viewHolder;
        View topicView;
        // A recycled convertView already carries its TopicViewHolder as tag; a new view is
        // inflated without attaching to parent and gets a fresh holder tagged on, so findViewById
        // runs once per inflated row.
        if(convertView != null){
            topicView = convertView;
            viewHolder = (TopicViewHolder)topicView.getTag();
        } else {
            topicView = activity.getLayoutInflater().inflate(LiveResources.layout.live_topic_item,parent
                    , false);
            viewHolder = new TopicViewHolder(topicView);
            topicView.setTag(viewHolder);
        }
        final LiveTopic topic = getTopic(position);
        viewHolder.nameView.setText("# " + topic.getName());

        // is_top equal to "1" picks color11 and background_list_item; anything else, including
        // null, picks color2 and the gray background.
        boolean isTopTopic = TextUtils.equals("1", topic.getIs_top());
        int nameColor = isTopTopic ?
                LiveResources.color.color11 : LiveResources.color.color2;
        viewHolder.nameView.setTextColor(ContextCompat.getColor(activity, nameColor));

        // The count is hidden only when num is exactly "0"; its text is still set, as num followed
        // by a fixed suffix.
        viewHolder.numView.setVisibility(TextUtils.equals("0", topic.getNum()) ? View.GONE : View.VISIBLE);
        viewHolder.numView.setText(topic.getNum() + "个直播");

        int clickableBackgroundRes =
                isTopTopic ? LiveResources.drawable.background_list_item : LiveResources.drawable.background_list_item_gray;
        viewHolder.clickableView.setBackgroundResource(clickableBackgroundRes);
        viewHolder.clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Names already in the current selection are ignored: tapping them only shows
                // a toast.
                if (!activity.containsTopic(topic.getName(), getSelectedTopics())) {
                    DataReport.onEvent(activity, "Click_TopicPage_ChooseHot");
                    QEventBus.getEventBus().post(new LiveEvents.TopicEvent(topic.getId(), topic.getName()));
                    activity.close();
                }
            }
        });
        return  topicView;
    }

    /**
     * Appends data after existing topics without notifying the adapter, so new rows appear once
     * notifyDataSetChanged is called; a null list throws NullPointerException.
     */
    public void addTopics(List<LiveTopic> data){
        for(LiveTopic topic : data){
            topics.add(topic);
        }
    }
}
