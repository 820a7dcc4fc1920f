/*
 * Shows a module's news stream in a collection view whose toolbar fades in while scrolling.
 * initView builds a stream controller from the moduleId and album_pic extras and starts it, and
 * onDestroy destroys it. The scroll listener keeps the total vertical offset and recolors the
 * toolbar and header from it.
 */
package com.qihoo.lianxian.activity.news;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.bravero.bjtime.R;
import com.bravero.contract.ChannelContract;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;
import com.qihoo.lianxian.information_stream.ChannelViewAdapter;
import com.qihoo.lianxian.information_stream.StreamControllerFactory;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

public class TopicNewsListActivity extends BaseSlidingActivity {

    private CommonCollectionView              collectionView;
    private ChannelContract.StreamController streamController;
    private Toolbar                           toolbar;
    private View                              headerBackground;
    /**
     * Running sum of every dy the scroll listener reports.
     */
    private int                               scrollY = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.b9);
        collectionView = (CommonCollectionView) findViewById(R.id.ks);
        toolbar = (Toolbar) findViewById(R.id.el);
        headerBackground = findViewById(R.id.hl);

        streamController = StreamControllerFactory.create(
                this,
                getIntent().getStringExtra("moduleId"),
                getIntent().getStringExtra("album_pic"),
                new ChannelViewAdapter(collectionView));
        streamController.start();
        initToolbar();
        initScrollListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        streamController.destroy();
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.k_);
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void initScrollListener() {
        collectionView.addOnScrollListener(new CommonCollectionView.OnScrollListener() {
            @Override
            public void onScrolled(View view, int dx, int dy) {
                scrollY += dy;
                // toolbar fades in over the first 300px of scrolling
                float alpha = (float) (scrollY * 1.0 / 300);
                if (alpha > 1) {
                    alpha = 1;
                }
                // Scales alpha to 0–255, shared by the toolbar and header colors. For example,
                // scrollY 150 gives 0.5 and 127, while scrollY 151 gives 128.
                int i_a = (int) (alpha * 255);
                int i_toolbar = Color.argb(i_a, 247, 249, 250);
                int i_b = Color.argb(i_a, 225, 225, 225);
                toolbar.setBackgroundColor(i_toolbar);
                headerBackground.setBackgroundColor(i_b);
                // From 128 upward, about halfway through the fade, the navigation icon switches to
                // k8. Below that, k_ is restored, the same icon initToolbar sets.
                if (i_a >= 128) {
                    toolbar.setNavigationIcon(R.drawable.k8);
                } else {
                    toolbar.setNavigationIcon(R.drawable.k_);
                }
            }
        });
    }
}
