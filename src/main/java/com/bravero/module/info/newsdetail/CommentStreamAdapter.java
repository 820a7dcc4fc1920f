/*
 * Presenter for the comment list. start() maps model types to view factories and action ids to
 * listeners. Those listeners' static handlers all funnel into dispatchAction, which picks the
 * reaction from the action id and calls back into the owning fragment or its controller.
 */
package com.bravero.module.info.newsdetail;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.provider.ViewObjectProvider;
import com.bravero.info_stream_architecture.strategy.MergeStrategy;
import com.bravero.info_stream_architecture.group.ItemGroup;
import com.bravero.module.info.AppResources;

import com.qihoo.sdk.report.QHStatAgent;

import common.utils.model.Comment;

class CommentStreamAdapter extends InfoStreamPresenter {

    /**
     * The owning fragment, used for its collection view, its controller and its like request.
     */
    final CommentListFragment fragment;

    CommentStreamAdapter(CommentListFragment fragment, InfoStreamContract.InfoStreamView view, InfoStreamDataSource mDataSource, ViewObjectProvider viewObjectProvider, MergeStrategy mergeStrategy) {
        super(view, mDataSource, viewObjectProvider, mergeStrategy);
        this.fragment = fragment;
    }


    @Override
    public void start() {
        registerViewObjectCreator(ItemGroup.class, CommentGroupViewFactory.getInstance());

        // Comment items use one of two factories, chosen by the key, 0 or 1, that the paired key
        // function yields for the item.
        registerViewObjectCreatorWithKey(Comment.class, CommentStyleSelector.getInstance(), Integer.valueOf(0), CommentViewFactory.getInstance());
        registerViewObjectCreatorWithKey(Comment.class, CommentStyleKeyFunc.getInstance(), Integer.valueOf(1), CommentItemViewFactory.getInstance());

        // All three ids are registered for Comment items only, so taps on other item types never
        // reach dispatchAction.
        registerActionById(AppResources.IdRes.vo_action_id_click, Comment.class, CommentBindListener.create(this));
        registerActionById(AppResources.IdRes.comment_plus_num, Comment.class, CommentClickListener.create(this));
        registerActionById(AppResources.IdRes.comment_more_tv, Comment.class, CommentLikeListener.create(this));

        // Set before super.start() so the placeholder is already in place when the base presenter
        // begins.
        fragment.collectionView.setEmptyView(AppResources.LayoutRes.placeholder_layout_no_comment);
        super.start();
    }

    /**
     * Ids other than the three below are ignored, and context and viewObject are not read.
     */
    private void dispatchAction(Context context, final int actionId, final Comment model, final ViewObject<?> viewObject) {

        if (actionId == AppResources.IdRes.vo_action_id_click) {
            fragment.getController().doSendComment(model);
        } else if (actionId == AppResources.IdRes.comment_plus_num) {
            // The stat event is recorded before the like request is sent.
            QHStatAgent.onEvent(fragment.getActivity(), "detail_comment_likes",1);
            fragment.likeComment(model);
        } else if (actionId == AppResources.IdRes.comment_more_tv) {
            fragment.getController().doShowComment(model);
        }
    }

    /**
     * All three handlers are identical; the branch is chosen by actionId, not by which handler was
     * called.
     */
    static void handleClickAction(CommentStreamAdapter adapter, Context context, int actionId, Comment comment, ViewObject viewObject) {
        adapter.dispatchAction(context, actionId, comment, viewObject);
    }

    static void handlePlusNumAction(CommentStreamAdapter adapter, Context context, int actionId, Comment comment, ViewObject viewObject) {
        adapter.dispatchAction(context, actionId, comment, viewObject);
    }

    static void handleMoreAction(CommentStreamAdapter adapter, Context context, int actionId, Comment comment, ViewObject viewObject) {
        adapter.dispatchAction(context, actionId, comment, viewObject);
    }
}
