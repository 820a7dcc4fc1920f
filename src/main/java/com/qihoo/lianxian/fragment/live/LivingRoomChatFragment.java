/*
 * Shows a live room's chat as a scrolling list. onCreateView reads the live id and share info from
 * the arguments, binds the views, and builds a ChatPresenter over a ChatDataSource, a remote
 * source and a layout factory. It also registers with the event bus, the account manager and
 * LiveChatManager. Chats pushed by LiveChatManager are appended to the same ChatDataSource. The
 * data observer then either keeps the list pinned to its end or asks the NewMessageHint inner
 * class to slide in a new-message hint. onDestroyView stops the presenter and removes the bus,
 * account and chat-manager registrations.
 */
package com.qihoo.lianxian.fragment.live;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.account.AccountManager;
import com.bravero.account.user.ShareInfo;
import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.presenter.ChatPresenter;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;
import com.qihoo.lianxian.common_collection_view.LoadMoreFooterView;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.TopicEvent;
import com.qihoo.lianxian.fragment.news.NewsBaseFragment;
import com.qihoo.lianxian.information_stream.ChannelViewAdapter;
import com.qihoo.lianxian.information_stream.datasource.ChatDataSource;
import com.qihoo.lianxian.information_stream.layout.ChatLayoutFactory;
import com.qihoo.lianxian.information_stream.remote.ChatRemoteSource;
import com.qihoo.lianxian.list_components.components.LiveChatItem.view_object.LiveChatItemViewObject;
import com.qihoo.lianxian.list_components.components.LiveChatItem.view_object.LiveMyChatItemViewObject;
import com.qihoo.lianxian.manager.live.LiveChatListener;
import com.qihoo.lianxian.manager.live.LiveChatManager;
import com.qihoo.lianxian.manager.live.LiveLikeManager;
import com.qihoo.lianxian.model.live.Chat;
import com.qihoo.lianxian.model.live.ChatUser;
import com.qihoo.lianxian.model.live.LivingInfo;
import com.qihoo.lianxian.model.live.SubtitleItem;
import com.qihoo.lianxian.newsdetail.PhotoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面
 */
public class LivingRoomChatFragment extends NewsBaseFragment implements AccountManager.AccountListener, LiveChatListener {
    @Bind(R.id.hq)
    CommonCollectionView recyclerViewWrapper;
    @Bind(R.id.nz)
    View newMsgHint;
    /**
     * Owns the slide-in and slide-out animation of newMsgHint and its click and scroll listeners;
     * created in onCreateView.
     */
    NewMessageHint hintController;

    private ChatPresenter chatPresenter;
    /**
     * Kept as a field because onChatReceived writes incoming chats into the same source the
     * presenter reads from.
     */
    private ChatDataSource chatDataSource;
    private String liveId;
    private ShareInfo shareInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments, shareInfo is null and liveId is "". If arguments exist but lack
        // "live_id", Bundle.getString returns null, so liveId can be null.
        shareInfo = getArguments() == null ? null : (ShareInfo) getArguments().getParcelable("share_info");
        liveId = getArguments() == null ? "" : getArguments().getString("live_id");

        View view = inflater.inflate(R.layout.d8, container, false);
        // Binding must come before anything below that touches recyclerViewWrapper or newMsgHint.
        ButterKnife.bind(this, view);
        QEventBus.getEventBus().register(this);

        AccountManager.addAccountListener(this);
        // Must run after ButterKnife.bind: the NewMessageHint constructor returns early when the
        // views are still null, and then no click or scroll listener is ever attached.
        hintController = new NewMessageHint();

        ChannelViewAdapter channelViewAdapter = new ChannelViewAdapter(recyclerViewWrapper);
        chatDataSource = new ChatDataSource(liveId);
        chatPresenter = new ChatPresenter(channelViewAdapter,
                chatDataSource, new ChatRemoteSource(getContext(), liveId), new ChatLayoutFactory()) {
        };
        // Clicks on the view with id R.id.x inside a Chat item are routed to openChatImage.
        chatPresenter.addViewClickHandler(R.id.x, Chat.class, this::openChatImage);// 图片点击事件
        chatPresenter.start();
        recyclerViewWrapper.getFooterView().setFullText("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
        // Both load-more and retry ask the presenter for the next page.
        recyclerViewWrapper.getFooterView().setFooterListener(new LoadMoreFooterView.LoadMoreListener() {
            @Override
            public boolean onLoadMore() {
                chatPresenter.loadMore();
                return true;
            }

            @Override
            public boolean onRetry() {
                chatPresenter.loadMore();
                return true;
            }
        });
        recyclerViewWrapper.addDataObserver(new CommonCollectionView.DataObserver() {
            @Override
            public void onDataChanged() {
                super.onDataChanged();
                // After a full data change that leaves at least one item, jumps to the end of the
                // list without animation; an empty list is left alone.
                if (recyclerViewWrapper.getAdapter().getDataList().size() > 0) {
                    recyclerViewWrapper.scrollToPosition(recyclerViewWrapper.getAdapter().getDataList().size(), false);
                }
            }

            @Override
            public void onDataInserted(int dx, int dy) {
                super.onDataInserted(dx, dy);
                // When the insert callback's first value is 1, scrolls straight to the position in
                // its second value. Otherwise the list follows new items only if the user is
                // already near the end. For example, with 20 items, a last visible position of 17
                // (20 - 3) scrolls to the end, while 16 shows the hint instead.
                if (dx == 1) {
                    recyclerViewWrapper.scrollToPosition(dy, false);
                } else if (recyclerViewWrapper.getVisibleDataPosition().second >= recyclerViewWrapper.getAdapter().getDataList().size() - 3) {
                    recyclerViewWrapper.scrollToPosition(recyclerViewWrapper.getAdapter().getDataList().size(), false);
                } else {// 出现新消息提示
                    hintController.showHint();
                }
            }
        });
        // Registered with the same liveId that onDestroyView passes to removeListener.
        LiveChatManager.addListener(liveId, this, true, false);
        return view;
    }

    /**
     * 打开图片
     */
    public f.c_2<? extends ViewObject> openChatImage(final Context context, int index, Chat model, ViewObject<?> viewObject) {
        // The image URL comes from LiveMyChatItemViewObject when the item is one; any other view
        // object is cast to LiveChatItemViewObject. The photo viewer opens at index 0 and carries
        // the share info read from the arguments.
        PhotoActivity.startWithUrl(context, viewObject instanceof LiveMyChatItemViewObject ? ((LiveMyChatItemViewObject) viewObject).imgUrl : ((LiveChatItemViewObject) viewObject).imgUrl, 0, shareInfo);
        return null;
    }

    @Override
    public void onDestroyView() {
        // The presenter is stopped before the views are unbound. Each listener is removed with the
        // same object and liveId it was added with.
        chatPresenter.stop();
        ButterKnife.unbind(this);
        QEventBus.getEventBus().unregister(this);
        AccountManager.removeAccountListener(this);
        LiveChatManager.removeListener(liveId, this);
        super.onDestroyView();
    }

    @Override
    public void setPullEnabled(boolean pullEnabled) {
        // Only valid after onCreateView, because chatPresenter is created there.
        chatPresenter.setPullEnabled(pullEnabled);
    }

    @Override
    public void onChatReceived(Chat chat) {
        // The null check on chatDataSource covers chats that arrive before onCreateView has built
        // it. Each chat is added as a one-element list.
        if (chat != null && chatDataSource != null) {
            List<Object> objects = new ArrayList<>();
            objects.add(chat);
            chatDataSource.addItems(objects);
        }
    }

    /**
     * Of the LiveChatManager callbacks, only onChatReceived does anything here; this and the other
     * chat-manager callbacks below are left empty.
     */
    @Override
    public void onUserMessage(String from, int type, ChatUser chatUser) {

    }

    @Override
    public void onUserJoin(String type, ChatUser chatUser) {

    }

    @Override
    public void onUserLeave(String type, ChatUser chatUser) {

    }

    @Override
    public void onMessageIds(List<Integer> list) {

    }

    @Override
    public void onSubtitle(SubtitleItem subtitleItem) {

    }

    @Override
    public void onNotice(String s) {

    }

    @Override
    public void onLogin(String status, String openid) {

    }

    @Override
    public void onUserLogin() {
        // After a login, the like state for this live id is refreshed and the chat list is
        // reloaded. Logout, user update and user refresh do nothing.
        LiveLikeManager.refresh(liveId);
        chatPresenter.refresh(true);
    }

    @Override
    public void onUserLogout() {
    }

    @Override
    public void onUserUpdate() {
    }

    @Override
    public void onUserRefresh() {

    }

    @Override
    public void onMembersUpdate(String type, String title, List<ChatUser> chatUserList) {

    }

    @Override
    public void onLivingInfo(LivingInfo livingInfo) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onEventMainThread(TopicEvent.ChatScrollEvent event) {
        // Scrolls to the end only when the event asks for it. The list is not animated, unlike a
        // tap on the hint.
        if (event.scrollToBottom) {
            recyclerViewWrapper.scrollToPosition(recyclerViewWrapper.getAdapter().getDataList().size(), false);
        }
    }

    class NewMessageHint {
        /**
         * Set while a show or hide animation is running. A show or hide request that arrives
         * during an animation is dropped, not queued.
         */
        boolean animating = false;

        final void onHintClick(View v) {
            // Smooth-scrolls (true) to the end, then slides the hint away.
            recyclerViewWrapper.scrollToPosition(recyclerViewWrapper.getAdapter().getDataList().size(), true);
            hideHint();
        }

        private NewMessageHint() {
            // If the views are not bound yet, the hint stays inert with no listeners.
            if (newMsgHint == null || recyclerViewWrapper == null) {
                return;
            }
            newMsgHint.setOnClickListener(this::onHintClick);
            recyclerViewWrapper.addScrollListener(new CommonCollectionView.ScrollListener() {
                @Override
                public void onScrolled(View v, int dx, int dy) {
                    super.onScrolled(v, dx, dy);
                    // Hides the hint once the last visible position is within 2 of the end. For
                    // example, with 20 items, position 18 or later triggers hideHint.
                    if (recyclerViewWrapper.getVisibleDataPosition().second >= recyclerViewWrapper.getAdapter().getDataList().size() - 2) {
                        hideHint();
                    }
                }
            });
        }

        private void showHint() {
            // Runs only if the hint is not already visible. It slides along X from its own width
            // back to 0, and becomes VISIBLE when the animation starts.
            if (!animating && newMsgHint.getVisibility() != View.VISIBLE) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(newMsgHint, View.TRANSLATION_X, newMsgHint.getWidth(), 0);
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        animating = true;
                        newMsgHint.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        animating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                objectAnimator.setDuration(500).start();
            }
        }

        private void hideHint() {
            // Slides from 0 out to its own width and becomes GONE only when the animation ends. A
            // cancelled animation clears the flag but leaves the hint visible.
            if (!animating && newMsgHint.getVisibility() != View.GONE) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(newMsgHint, View.TRANSLATION_X, 0, newMsgHint.getWidth());
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view may have been unbound by onDestroyView before the 500 ms
                        // animation finishes.
                        if (newMsgHint != null) {
                            newMsgHint.setVisibility(View.GONE);
                        }
                        animating = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        animating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                objectAnimator.setDuration(500).start();
            }
        }
    }
}
