/*
 * Supplies a list of live topics to a list view in AddTopicActivity and builds one row per topic
 * showing its name and live count, styled by whether the topic is marked top. Rows are recycled
 * through a ViewHolder kept in each row's tag. Tapping a topic not already selected posts a
 * topic-selected event on the shared bus and asks the activity to exit.
 */
package com.qihoo.lianxian.adapter.live;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.activity.live.AddTopicActivity;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.TopicEventHolder;
import com.qihoo.lianxian.model.live.LiveTopic;
import com.qihoo.lianxian.utils.Statistics;

import java.util.ArrayList;
import java.util.List;

public class LiveTopicAdapter extends BaseAdapter {

    private List<LiveTopic> topics;
    private AddTopicActivity activity;
    private List<LiveTopic> selectedTopics;

    public LiveTopicAdapter(AddTopicActivity acticity) {

        this.topics = new ArrayList<LiveTopic>();
        this.selectedTopics = new ArrayList<LiveTopic>();
        this.activity = acticity;
    }


    public List<LiveTopic> getSelectedTopics() {
        return selectedTopics;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list affect the click
     * check in onTopicClick.
     */
    public void setSelectedTopics(List<LiveTopic> selectedTopics) {
        this.selectedTopics = selectedTopics;
    }

    @Override
    public int getCount() {
        return this.topics.size();
    }

    public LiveTopic getTopic(int pos) {
        return this.topics.get(pos);
    }

    @Override
    public Object getItem(int position) {
        return this.getTopic(position);
    }

    @Override
    public long getItemId(int position) {
        return topics.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in its tag, set in the inflate branch below.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = this.activity.getLayoutInflater().inflate(R.layout.fq, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        LiveTopic topic = getTopic(position);

        holder.topicName.setText("# " + topic.getName());
        // Only the exact string "1" counts as top; any other value, including null, gets the
        // normal colour and background.
        boolean top = TextUtils.equals("1", topic.getIs_top());
        int colorId = top ? R.color.a9 : R.color.aa;
        holder.topicName.setTextColor(ContextCompat.getColor(this.activity, colorId));

        // The count is hidden only when it equals "0" exactly; any other value, null included,
        // stays visible.
        holder.topicNum.setVisibility(TextUtils.equals("0", topic.getNum()) ? View.GONE : View.VISIBLE);
        holder.topicNum.setText(topic.getNum() + "个直播");
        int bgId = top ? R.drawable.ag : R.drawable.ah;
        holder.clickable.setBackgroundResource(bgId);
        // The listener is set again on every bind, so a recycled row reports the topic at its
        // current position.
        holder.clickable.setOnClickListener(v -> onTopicClick(topic, v));
        return convertView;
    }

    final void onTopicClick(LiveTopic topic, View v) {
        // If the activity finds this name among the selected topics, the tap does nothing: no
        // tracking, no event and no exit.
        if (activity.containsTopic(topic.getName(), getSelectedTopics())) {
            return;
        }
        Statistics.Analytics.trackEvent(activity, "Click_TopicPage_ChooseHot");
        QEventBus.getEventBus().post(new TopicEventHolder.TopicEvent.TopicSelectedEvent(topic.getId(), topic.getName()));
        this.activity.onExit();
    }

    static class ViewHolder {
        @Bind(R.id.wt)
        TextView topicName;
        @Bind(R.id.wu)
        TextView topicNum;
        @Bind(R.id.su)
        View clickable;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Appends in order without clearing or removing duplicates, and makes no notifyDataSetChanged
     * call.
     */
    public void addTopics(List<LiveTopic> topics) {
        for (LiveTopic t : topics) {
            this.topics.add(t);
        }
    }
}
