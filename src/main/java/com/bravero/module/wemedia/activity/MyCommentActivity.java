package com.bravero.module.wemedia.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.bravero.annotation.RouterExport;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.feed.CommentDataSource;
import com.bravero.module.wemedia.model.Comment;

import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.utils.annotation.ReportName;
import common.utils.widget.base.BaseActivity;

@ReportName(name = "我的评论")
@RouterExport
public class MyCommentActivity extends BaseActivity {
    private InfoStreamPresenter presenter;
    CommonCollectionView collectionView;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyCommentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(WemediaResources.LayoutRes.activity_my_fans);
        TextView toolbar_title = (TextView) findViewById(WemediaResources.IdRes.toolbar_title);
        toolbar_title.setText(getString(WemediaResources.StringRes.my_comment));
        findViewById(WemediaResources.IdRes.layout_back).setOnClickListener(v -> onBackPressed());

        collectionView = (CommonCollectionView) findViewById(WemediaResources.IdRes.collection_view);
        presenter = new InfoStreamPresenter(new CollectionViewDelegate(collectionView), new CommentDataSource(), null, new GroupMergeStrategy()) {
            @Override
            public void start() {
                registerViewObjectCreator(Comment.class, CommentViewFactory.getInstance());
                registerActionById(WemediaResources.IdRes.vo_action_id_delete_comment, Comment.class, (context1, actionId, comment, viewObject) -> {
                    addCommentItem(context1, actionId, comment, viewObject);
                });
                super.start();
            }

            private void addCommentItem(Context context1, int actionId, Comment comment, ViewObject<?> viewObject) {
                collectionView.getAdapter().removeViewObject(viewObject);
                collectionView.getAdapter().notifyDataSetChanged();
            }
        };
        presenter.start();
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        presenter.start();
    }
}
