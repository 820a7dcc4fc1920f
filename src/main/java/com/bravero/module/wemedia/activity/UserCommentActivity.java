/*
 * Shows the user's comments in a collection view fed by UserCommentDataSource through an
 * InfoStreamPresenter, and lets a row be deleted from the list. The presenter is built in
 * setContentView but started only in onPostInflation, so that hook depends on setContentView
 * having already run. The presenter's start override registers the Comment view object and the
 * delete handler before calling super.start().
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.module.wemedia.R;
import com.bravero.module.wemedia.datasource.UserCommentDataSource;
import com.bravero.module.wemedia.model.Comment;
import com.bravero.module.wemedia.view_object.CommentViewObject;
import common.utils.common_collection_view.CommonCollectionView;

public class UserCommentActivity extends common.utils.widget.base.BaseActivity {
    private com.bravero.info_stream_architecture.InfoStreamPresenter presenter;
    CommonCollectionView collectionView;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserCommentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_fans);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.my_comment));
        // The navigation icon goes through onBackPressed rather than finish, so the activity's
        // normal back handling applies.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        collectionView = (CommonCollectionView) findViewById(R.id.collection_view);
        presenter = new InfoStreamPresenter(new common.utils.stream.CollectionViewWrapper(collectionView), new UserCommentDataSource(), null, new com.bravero.info_stream_architecture.refresh.DefaultRefreshPolicy()) {
            @Override
            public void start() {
                // Each Comment in the data list is shown through a CommentViewObject.
                registerViewObject(Comment.class, CommentViewObject::new);
                // 点击删除
                registerActionHandler(R.id.vo_action_id_delete_comment, Comment.class, this::removeComment);
                super.start();
            }

            /**
             * 删除
             */
            private void removeComment(Context context, int actionId, Comment o, ViewObject<?> vo) {
                // Removal touches only the adapter's list: nothing here calls the data source or a
                // server. notifyDataSetChanged then redraws every row.
                collectionView.getAdapter().removeItem(vo);
                collectionView.getAdapter().notifyDataSetChanged();
            }
        };
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();

        // Starts the presenter that setContentView stored; a null presenter here would throw.
        presenter.start();
    }

}
