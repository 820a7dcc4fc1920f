/*
 * Lists the readers of the user whose uid is passed in. start stores the uid in the intent under
 * "uid". initData reads it back from the same key, builds a reader presenter over the bound list
 * and starts it. onDestroy releases the bindings and the presenter.
 */
package com.qihoo.lianxian.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.mvp.ChannelContract;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;
import com.qihoo.lianxian.information_stream.ChannelPresenters;
import com.qihoo.lianxian.information_stream.ChannelViewAdapter;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

/**
 * 读者页
 */
public class WeMediaMyReadersActivity extends BaseSlidingActivity {
    @Bind(R.id.el)
    Toolbar mToolBar;
    @Bind(R.id.hq)
    CommonCollectionView recyclerViewWrapper;
    private ChannelContract.Presenter presenter;

    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, WeMediaMyReadersActivity.class);
        // Must match the key read in initData; a launch without this extra gives the presenter a
        // null uid.
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void initContent() {
        setContentView(R.layout.am);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setupToolbar();

        presenter = ChannelPresenters.createReaderPresenter(this, getIntent().getStringExtra("uid"), new ChannelViewAdapter(recyclerViewWrapper));
        presenter.start();
    }

    private void setupToolbar() {
        mToolBar.setTitle(R.string.fk);
        setSupportActionBar(mToolBar);
        mToolBar.setNavigationOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // presenter is null when the activity is destroyed before initData runs.
        if (null != presenter) {
            presenter.destroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding again looks up both views in the current content view and reassigns the fields.
        ButterKnife.bind(this);
    }
}
