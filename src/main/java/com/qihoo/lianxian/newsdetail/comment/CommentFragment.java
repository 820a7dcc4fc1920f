/*
 * Shows a news item's comment list inside a nested scroll view and keeps it in step with events
 * and callbacks. onCreateView inflates the layout, binds the views and registers for bus events,
 * and onDestroyView undoes all three, so the bound views are null outside that span. showComments
 * needs setPresenter to have run first: it reads share info from the presenter and schedules the
 * comment load, which passes text and loading changes back to the presenter. Scrolling near the
 * end of the list asks the layout to fill more views, and bus events or the add and update calls
 * change single entries.
 */
package com.qihoo.lianxian.newsdetail.comment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.EventMessages;
import com.qihoo.lianxian.model.news.Comment;
import com.qihoo.lianxian.newsdetail.BaseDetailFragment;
import com.qihoo.lianxian.newsdetail.contract.Controller;
import com.qihoo.lianxian.view.user.BTimeNestedScrollView;

import java.util.concurrent.TimeUnit;

public class CommentFragment extends BaseDetailFragment implements
        BTimeNestedScrollView.OnScrollStateListener{

    Controller presenter;
    @Bind(R.id.fp)
    NewsCmtLayout cmt_layout;
    @Bind(R.id.fo)
    BTimeNestedScrollView scrollview2;

    @Override
    public void setPresenter(Controller controller) {
        this.presenter = controller;
    }

    public void showComments(String commentId){
        // Scroll changes then reach onScrollStateChanged(NestedScrollView, int), which is what
        // loads further comments.
        scrollview2.setOnScrollStateListener(this);
        cmt_layout.setShareInfo(presenter.getShareInfo());
        // load the comments shortly after the views are set up
        f.h.a_2.d().a().a(() -> bindComments(commentId), 10L, TimeUnit.MILLISECONDS);
    }

    private void bindComments(String commentId) {
        // The load runs 10 ms after scheduling, so the view may already have been destroyed and
        // unbound; the null check skips the load in that case.
        if(cmt_layout != null){
            cmt_layout.loadComments(commentId, presenter::onTextChanged, presenter::onLoadingChanged);
        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        QEventBus.getEventBus().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        super.onCreateView(inflater, container, savedInstanceState);
        QEventBus.getEventBus().register(this);
        // With a null parent, the layout attributes on the root element are not applied.
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.ge, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onScrollStateChanged(int newState) {

    }

    @Override
    public void onScrollStateChanged(NestedScrollView v, int scrollY) {
        if(cmt_layout != null){
            // The trigger compares the bottom of the visible area plus a margin with the layout's
            // bottom. For example, scrollY 800, height 1200 and a margin of 100 give 2100, so a
            // layout bottom of 2000 calls fillViews.
            int bottom = cmt_layout.getBottom() + v.getPaddingTop();
            // fill in more comments once the end of the list comes close to the visible area
            if(v.getScrollY() + v.getHeight() + getResources().getDimensionPixelSize(R.dimen.bx)
                    >= bottom){
                cmt_layout.fillViews();
            }
        }
    }

    /**
     * Runs on the main thread for CommentChanged posts, such as the ones the reply detail screen
     * sends when it closes. It removes that comment from the list, and events without a comment
     * are ignored.
     */
    public void onEventMainThread(EventMessages.CommentChanged event){
        if(event == null || event.comment == null) return;
        if(cmt_layout != null){
            cmt_layout.removeComment(event.comment);
        }
    }

    @Override
    public void onScrollDirectionChanged(int direction) {

    }

    @Override
    public void onScrollIdle() {

    }

    @Override
    public void onScrollDragged() {

    }

    @Override
    public void addComment(Comment comment) {
        // Null comments and calls made after the views are unbound do nothing, here and in
        // updateComment.
        if(comment == null) return;
        if(cmt_layout != null){
            cmt_layout.insertComment(comment);
        }
    }

    @Override
    public void updateComment(Comment comment) {
        if(comment == null) return;
        if(cmt_layout != null){
            cmt_layout.replaceComment(comment);
        }
    }
}
