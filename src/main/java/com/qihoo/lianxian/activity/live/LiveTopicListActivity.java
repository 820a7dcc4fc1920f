/*
 * Shows an InfoStreamFragment for one live topic, with the topic title in the toolbar. start packs
 * the topic id and title into the "id" and "title" extras that readArguments reads back.
 * initContentView then adds or reuses the fragment and points it at the channel "livetopic_" plus
 * the id, and onPostCreate marks the fragment visible.
 */
package com.qihoo.lianxian.activity.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.information_stream.InfoStreamFragment;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

public class LiveTopicListActivity extends BaseSlidingActivity {

    InfoStreamFragment infoFragment;
    private String topicId;
    private String title;

    public static void start(Context context, String topicId, String topicTitle) {
        Intent i = new Intent(context, LiveTopicListActivity.class);
        i.putExtra("id", topicId);
        i.putExtra("title", topicTitle);
        context.startActivity(i);
    }

    private void readArguments() {
        if (getIntent() != null) {
            topicId = getIntent().getStringExtra("id");
            title = getIntent().getStringExtra("title");
        } else {
            finish();
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.ac);
        readArguments();
        Toolbar toolbar = (Toolbar) findViewById(R.id.el);
        toolbar.setTitle(title);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        // Looking the fragment up by tag first reuses one the fragment manager has already
        // restored, instead of adding a second copy.
        infoFragment = (InfoStreamFragment) getSupportFragmentManager().findFragmentByTag(InfoStreamFragment.class.getName());
        if (infoFragment == null) {
            infoFragment = new InfoStreamFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ge, infoFragment
                            , InfoStreamFragment.class.getName()).commitAllowingStateLoss();
        }
        // A missing id extra yields the channel "livetopic_null".
        infoFragment.setChannelId("livetopic_" + topicId);
    }

    private void onBackClick(View view) {
        finish();
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // infoFragment must already be assigned by initContentView at this point.
        infoFragment.setUserVisibleHint(true);
    }
}
