/*
 * Lists the current user's attended events. setContentView inflates the layout and caches the
 * title and collection views. onPostInflation sets the toolbar, then builds and starts an
 * InfoStreamPresenter that draws from AttendEventDataSource, merges with GroupMergeStrategy and
 * renders through a CollectionViewDelegate. The presenter's start registers a view factory for
 * date groups and a keyed one for news items. The screen opens via startActivity or the router
 * path, and onDestroy stops the presenter.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravero.annotation.RouterExport;
import com.bravero.annotation.RouterPath;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.group.ItemGroup;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.feed.AttendEventDataSource;

import common.utils.common_collection_view.CommonCollectionView;
import common.utils.collection.CollectionViewDelegate;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.annotation.ReportName;
import common.utils.widget.base.BaseActivity;

@ReportName(name = "我的活动")
@RouterExport
public class MyAttendEventActivity extends BaseActivity {
    private CommonCollectionView recyclerViewWrapper;
    private TextView toolbar_title;
    private InfoStreamContract.ListPresenter presenter;

    @Override
    protected void setContentView() {
        setContentView(WemediaResources.LayoutRes.activity_subscribe_channel_recommend);
        // The views are looked up right after inflation so that onPostInflation can use them.
        toolbar_title = (TextView) findViewById(WemediaResources.IdRes.toolbar_title);
        recyclerViewWrapper = (CommonCollectionView) findViewById(WemediaResources.IdRes.collection_view);
    }


    /**
     * Starts the activity from whatever context is given, with no extras.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context , MyAttendEventActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开我参加的活动 (btime://v1/goto/my_activity).
     */
    @RouterPath(path = "/goto/my_activity")
    static void gotoMyActivity(Context context, Bundle arg) {
        // The router entry point does nothing when no context is supplied.
        if (context != null) {
            startActivity(context);
        }
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        initToolbar();
        // Must follow setContentView, because the delegate wraps recyclerViewWrapper, which is
        // found there.
        presenter = createWeMediaLivePresenter(new CollectionViewDelegate(recyclerViewWrapper));
        presenter.start();
    }

    private void initToolbar() {
        toolbar_title.setText(WemediaResources.StringRes.my_attend_event);
        findViewById(WemediaResources.IdRes.layout_back).setOnClickListener(MyAttendEventToolbarClickListener.create(this));
    }

    static void onBackClick(MyAttendEventActivity activity, View v) {
        activity.onBackPressed();
    }

    /**
     * The null argument fills the presenter's ViewObjectProvider cache slot, so no provider is
     * used.
     */
    private InfoStreamContract.ListPresenter createWeMediaLivePresenter(InfoStreamContract.InfoStreamView view) {
        return new InfoStreamPresenter(view,
                new AttendEventDataSource(),
                null,
                new GroupMergeStrategy()) {
            @Override
            public void start() {
                super.start();
                // Registration happens after super.start(): ItemGroup entries use the date-group
                // factory, and RefactorNewsItemModel entries go through NewsItemModuleFunc with
                // key 1 mapped to MyAttendEventViewObjectFactory.
                registerViewObjectCreator(
                        ItemGroup.class,
                        DateGroupViewObjectFactory.getInstance());
                registerViewObjectCreatorWithKey(
                        RefactorNewsItemModel.class,
                        NewsItemModuleFunc.getInstance(),
                        1,
                        MyAttendEventViewObjectFactory.getInstance());
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before onPostInflation has created the
        // presenter.
        if (presenter != null) {
            presenter.stop();
        }
    }
}
