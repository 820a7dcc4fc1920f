/*
 * Hosts one LiveTopicListFragment for a topic. It passes the fragment the topic id from the intent
 * and shows the intent's title in a custom toolbar, whose back view finishes the activity.
 */
package com.bravero.module.live.live_topic_list;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravero.module.live.LiveResources;

import common.utils.widget.base.BaseActivity;

public class LiveTopicListActivity extends BaseActivity {
    LiveTopicListFragment topicFragment;
    private String topicId;
    private String title;

    /**
     * With no intent the activity finishes, but setContentView still runs on with a null id and
     * title.
     */
    private void loadArguments() {
        if (this.getIntent() != null) {
            this.topicId = this.getIntent().getStringExtra("topic_id");
            this.title = this.getIntent().getStringExtra("title");
        } else {
            this.finish();
        }

    }

    @Override
    protected void setContentView() {
        this.setContentView(LiveResources.layout.activity_live_topic);
        this.loadArguments();
        TextView toolbar_title = (TextView)this.findViewById(LiveResources.id.toolbar_title);
        toolbar_title.setText(this.title);
        this.findViewById(LiveResources.id.layout_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveTopicListActivity.this.finish();
            }
        });
        // Looking the fragment up by its class-name tag reuses the one the fragment manager
        // restored after recreation, so a second copy is not added. Only a new fragment gets
        // arguments.
        this.topicFragment = (LiveTopicListFragment)this.getSupportFragmentManager().findFragmentByTag(LiveTopicListFragment.class.getName());
        if (this.topicFragment == null) {
            this.topicFragment = new LiveTopicListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("topic_id", this.topicId);
            this.topicFragment.setArguments(bundle);
            this.getSupportFragmentManager().beginTransaction().add(LiveResources.id.fragment_stub, this.topicFragment, LiveTopicListFragment.class.getName()).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Relies on setContentView having run first, because that is where topicFragment is
        // assigned.
        this.topicFragment.setUserVisibleHint(true);
    }
}
