/*
 * Shows the followed-topics feed under a titled toolbar by hosting an InfoStreamFragment set to
 * the subscribe_article channel. initContent reuses a fragment the manager already holds under the
 * class-name tag, or adds a new one. onPostCreate then marks that fragment user-visible, so
 * streamFragment must already be set by initContent.
 */
package com.qihoo.lianxian.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.information_stream.InfoStreamFragment;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;
import com.qihoo.sdk.report.QHStatAgent;

public class WemediaSubscribedArticlesActivityRefactor extends BaseSlidingActivity {
    @Bind(R.id.el)
    Toolbar mToolBar;

    private static String TAG = WemediaSubscribedArticlesActivityRefactor.class.toString();

    InfoStreamFragment streamFragment;

    @Override
    protected void initContent() {
        setContentView(R.layout.bf);
        ButterKnife.bind(this);
        QHStatAgent.onEvent(this,"zpd_sjh_dynamic_state");//时间号动态访问量
        // Looking the fragment up by tag first keeps a recreated activity from adding a second
        // copy.
        streamFragment = (InfoStreamFragment) getSupportFragmentManager().findFragmentByTag(InfoStreamFragment.class.getName());
        boolean restored = streamFragment != null;
        if (!restored) {
            streamFragment = new InfoStreamFragment();
        }
        // The channel is set on both new and restored fragments.
        streamFragment.setChannel("subscribe_article");
        if (!restored) {
            // commitAllowingStateLoss lets the add go through even if the activity state has
            // already been saved.
            getSupportFragmentManager().beginTransaction().add(R.id.ge, streamFragment, InfoStreamFragment.class.getName()).commitAllowingStateLoss();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolBar.setTitle("时间号动态");
        mToolBar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        QEventBus.getEventBus().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

        QEventBus.getEventBus().unregister(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        streamFragment.setUserVisibleHint(true);
    }

    /**
     * Takes no extras; the screen needs only the context to start.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,WemediaSubscribedArticlesActivityRefactor.class);
        context.startActivity(intent);
    }
}
