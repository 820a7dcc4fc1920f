/*
 * Lets the user pick a video tag from a server list and hands the choice back to the caller. The
 * tag passed in under EXTRA_VIDEO_TAGS becomes selectedTag, the list is loaded, and that tag is
 * selected in the adapter. A successful fetch is kept in a static list, so later instances show it
 * without a request. Confirming returns selectedTag with RESULT_OK, while back finishes with no
 * result.
 */
package com.bravero.module.wemedia.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.module.wemedia.R;
import com.bravero.module.wemedia.WemediaApi;
import com.bravero.module.wemedia.adapter.VideoTagAdapter;
import com.bravero.module.wemedia.model.VideoTags;

import common.utils.net.ApiClientFactory;
import common.utils.model.ModelBase;
import common.utils.utils.CollectionUtils;
import common.utils.utils.annotation.ReportName;
import common.utils.widget.base.BaseActivity;

import java.util.List;

@ReportName(name = "视频标签")
public class VideoTagActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_video_tag);
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        if (getIntent() != null) {
            // Read before loadTags, which selects this tag once the list is shown.
            selectedTag = getIntent().getStringExtra(EXTRA_VIDEO_TAGS);
        }
        initViews();
        loadTags();
    }

    private void initViews() {
        findViewById(R.id.layout_back).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        networkErrorView = findViewById(R.id.layout_network_error);
        // Tapping the error view retries, and loadTags hides it again first.
        networkErrorView.setOnClickListener(v -> loadTags());
        loadingView = findViewById(R.id.loading_layout);

        tagList = (RecyclerView) findViewById(R.id.recyclerView);
        tagList.setLayoutManager(new LinearLayoutManager(this));
        tagAdapter = new VideoTagAdapter(this);
        tagList.setAdapter(tagAdapter);

        tagAdapter.setOnTagSelectedListener(VideoTagTitleSetter.create(this));

    }

    final void loadTags() {
        networkErrorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        // Cached tags skip the request and appear at once with the incoming tag selected.
        if (!CollectionUtils.isEmpty(cachedTags)) {
            loadingView.setVisibility(View.GONE);
            tagAdapter.addTags(cachedTags);
            tagAdapter.selectTag(selectedTag);
        } else {
            ApiClientFactory.getApiOfType(7, WemediaApi.class).fetchVideoTags().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(VideoTagResultAction.create(this), VideoTagErrorAction.create(this));
        }


    }

    static void onResult(VideoTagActivity activity, ModelBase it) {
        activity.loadingView.setVisibility(View.GONE);
        // Only errno 0 with data counts as success. The list is cached only here, so a failed
        // fetch is retried on the next load.
        if (it.getErrno().intValue() == 0 && it.getData() != null) {
            cachedTags = (List<VideoTags>) it.getData();
            activity.tagAdapter.addTags(cachedTags);
            activity.tagAdapter.selectTag(activity.selectedTag);
        } else {
            activity.networkErrorView.setVisibility(View.VISIBLE);
        }
    }

    static void onError(VideoTagActivity activity, Throwable e) {
        e.printStackTrace();
        activity.loadingView.setVisibility(View.GONE);
        // Any request failure swaps the loading view for the tappable error view.
        activity.networkErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_back) {
            finish();
        } else if (v.getId() == R.id.tv_sure) {
            Intent intent = new Intent();
            // Returns whatever selectedTag holds at confirm time. This is null if no tag was
            // passed in and selectedTag was not changed since.
            intent.putExtra(EXTRA_VIDEO_TAGS, selectedTag);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    /**
     * The same key carries both the tag passed in and the tag returned.
     */
    public static String EXTRA_VIDEO_TAGS = "video_tags";
    // Static so the fetched tags are reused by later instances
    static List<VideoTags> cachedTags;
    VideoTagAdapter tagAdapter;
    private RecyclerView tagList;
    View networkErrorView;
    View loadingView;
    String selectedTag;
}
