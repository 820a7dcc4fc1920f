/*
 * Shows a list of comments in a collection view fed by CommentDataSource, opened directly or
 * through the router path. setContentView builds the CommentListHandler presenter, and
 * onPostInflation starts it, so the layout hook must run first. The handler registers the Comment
 * row factory and the delete action before the base start runs. A delete then drops that row from
 * the adapter.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravero.annotation.RouterExport;
import com.bravero.annotation.RouterPath;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamContract;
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
    /**
     * Created in setContentView and started in onPostInflation, so it is non-null from the first
     * start onward.
     */
    private InfoStreamPresenter presenter;
    /**
     * Package-private so CommentListHandler can reach the adapter through its activity reference
     * when it removes a deleted row.
     */
    CommonCollectionView collectionView;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyCommentActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开我的评论 (btime://v1/goto/my_comment).
     */
    @RouterPath(path = "/goto/my_comment")
    static void gotoMyComment(Context context, Bundle arg) {
        // A null context is ignored; the router Bundle is never read, so no arguments reach the
        // screen.
        if (context != null) {
            startActivity(context);
        }
    }

    @Override
    protected void setContentView() {
        // Reuses the fans layout, so that layout must keep the toolbar_title, layout_back and
        // collection_view ids looked up below.
        setContentView(WemediaResources.LayoutRes.activity_my_fans);
        TextView toolbar_title = (TextView) findViewById(WemediaResources.IdRes.toolbar_title);
        toolbar_title.setText(getString(WemediaResources.StringRes.my_comment));
        findViewById(WemediaResources.IdRes.layout_back).setOnClickListener(v -> onBackPressed());

        collectionView = (CommonCollectionView) findViewById(WemediaResources.IdRes.collection_view);
        presenter = new CommentListHandler(this, new CollectionViewDelegate(collectionView));
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        presenter.start();
    }

    static void handleClick(MyCommentActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * The comment list: a comment's delete action takes its row off the list.
     */
    static class CommentListHandler extends InfoStreamPresenter {
        private final MyCommentActivity activity;

        CommentListHandler(MyCommentActivity activity, InfoStreamContract.InfoStreamView view) {
            super(view, new CommentDataSource(), null, new GroupMergeStrategy());
            this.activity = activity;
        }

        @Override
        public void start() {
            // Both registrations come before super.start(), so the Comment creator and the delete
            // action exist when the base start begins loading rows.
            registerViewObjectCreator(Comment.class, CommentViewFactory.getInstance());
            registerActionById(WemediaResources.IdRes.vo_action_id_delete_comment, Comment.class, CommentBinder.create(this));
            super.start();
        }

        static void handleAction(CommentListHandler owner, Context context1, int actionId, Comment comment, ViewObject<?> viewObject) {
            // Removes the row from the adapter directly, without going through CommentDataSource.
            // notifyDataSetChanged then redraws the whole list; the context, action id and comment
            // arguments are not used.
            owner.activity.collectionView.getAdapter().removeViewObject(viewObject);
            owner.activity.collectionView.getAdapter().notifyDataSetChanged();
        }
    }
}
