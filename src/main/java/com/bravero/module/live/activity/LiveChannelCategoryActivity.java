/*
 * Hosts a ChannelGroupFragment for group "2", passing on the channel id from the launching intent,
 * if any, and marking the fragment as not subscribable.
 */
package com.bravero.module.live.activity;

import android.os.Bundle;

import com.bravero.module.live.R;
import com.bravero.module.live.fragment.ChannelGroupFragment;

import common.utils.widget.base.BaseActivity;

public class LiveChannelCategoryActivity extends BaseActivity {

    private String channelId;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_live_channel_category);
        if(null != getIntent()) {
            channelId = getIntent().getStringExtra("cid");
        }
        ChannelGroupFragment fragment = new ChannelGroupFragment();
        Bundle args = new Bundle();
        args.putString("group_id", "2");
        args.putString("cid", channelId);
        args.putBoolean("subscribable", false);
        fragment.setArguments(args);
        // replace swaps out whatever the stub already holds, so the container ends up with just
        // this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_stub,fragment).commit();
    }
}
