/*
 * Opens a topic channel. The start intent carries the channel id, name and an auto-subscribe flag,
 * and initView reads them. It then sets up the toolbar and follow button and places an
 * InfoStreamFragment for that channel id in the content container. The button label is recomputed
 * from ChannelManager after every subscription change.
 */
package com.qihoo.lianxian.activity.news;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.channel.ChannelManager;
import com.qihoo.lianxian.information_stream.InfoStreamFragment;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

public class TopicActivity extends BaseSlidingActivity {

    private String    channelId;
    private String    channelName;
    private TextView  subscribeButton;
    private boolean   autoSubscribe;

    public static void start(Context context, String channelId, String channelName, boolean autoSubscribe) {
        Intent intent = new Intent(context, TopicActivity.class);
        // These extra keys must match the ones read in initView.
        intent.putExtra("cid", channelId);
        intent.putExtra("cname", channelName);
        intent.putExtra("auto_subscribe", autoSubscribe);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.b8);
        if (null != getIntent()) {
            channelId = getIntent().getStringExtra("cid");
            channelName = getIntent().getStringExtra("cname");
            autoSubscribe = getIntent().getBooleanExtra("auto_subscribe", false);
        } else {
            this.finish();
        }
        initViews();

        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        InfoStreamFragment infoStreamFragment = new InfoStreamFragment();
        // The fragment gets the same id read from the intent before the transaction commits.
        infoStreamFragment.setChannelId(channelId);
        fragmentTransaction.replace(R.id.kr, infoStreamFragment);
        fragmentTransaction.commit();
    }

    private void initViews() {
        Toolbar toolbar = ((Toolbar) findViewById(R.id.el));

        toolbar.setNavigationOnClickListener(this::onBackClick);

        toolbar.setTitle(channelName);
        toolbar.inflateMenu(R.menu.x);

        subscribeButton = ((TextView) findViewById(R.id.a3s).findViewById(R.id.x4));
        // Only subscribes when the channel is not already subscribed, so reopening the page with
        // the flag does not subscribe again.
        if (autoSubscribe && !ChannelManager.isSubscribed(channelId)) {
            ChannelManager.subscribe(channelId);
        }
        subscribeButton.setText(ChannelManager.isSubscribed(channelId) ? "已关注" : "关注");
        subscribeButton.setOnClickListener(this::onSubscribeClick);
    }

    private void onBackClick(View view) {
        this.finish();
    }

    private void onSubscribeClick(View view) {
        // Toggles the subscription and then rereads it rather than flipping the label locally, so
        // the text always follows ChannelManager's state.
        if (ChannelManager.isSubscribed(channelId)) {
            ChannelManager.unsubscribe(channelId);
        } else {
            ChannelManager.subscribe(channelId);
        }
        subscribeButton.setText(ChannelManager.isSubscribed(channelId) ? "已关注" : "关注");
    }
}
