/*
 * Feeds a RecyclerView with a live room's host chat messages: a block of pinned ("stick") chats at
 * the top of the items, followed by paged regular messages. loadChats picks an anchor message id
 * from the current items, then subscribes to the pinned-chat source (non-pull-down loads only) and
 * a page request. handleChats puts new messages right after the pinned block, or appends older
 * ones at the end, and the completion handler swaps the old pinned block for the latest pinned
 * list. The shared loading flag keeps loadChats calls from overlapping, including those made by
 * polling. Each row is bound by message type with like, image, video and vote actions, and vote
 * rows reuse one VoteView per message id.
 */
package com.qihoo.lianxian.adapter.live;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.account.user.UserManager;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.bumptech.glide.load.Transformation;
import com.qihoo.lianxian.activity.live.LivePlayerActivity;
import com.qihoo.lianxian.activity.user.PhoneLoginActivity;
import com.qihoo.lianxian.base.BaseRecyclerViewAdapter;
import com.qihoo.lianxian.cache.LikeCache;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.model.live.LiveHostChat;
import com.qihoo.lianxian.model.live.LiveHostVote;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.newsdetail.PhotoActivity;
import com.qihoo.lianxian.utils.JsonUtils;
import com.qihoo.lianxian.view.live.VoteView;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.HyperlinkTextView;
import com.qihoo.lianxian.widget.transform.AvatarTransformation;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LivingRoomHostChatsAdapter extends BaseRecyclerViewAdapter {

    /**
     * Anchor id sent to getHostChats, recomputed at the start of every loadChats; 0 means no
     * anchor.
     */
    private int lastMessageId = 0;
    /**
     * Returned by hasMore(); only pull-down pages change it.
     */
    private boolean hasMore = true;
    /**
     * Set when a load starts and cleared on completion or on an error path; while true, loadChats
     * returns at once and isLoading reports it.
     */
    private volatile boolean loading = false;
    /**
     * Latest pinned chats, each flagged is_stick; setChats replaces the whole list reference, and
     * onCompleted reinserts it at the top of the items.
     */
    private List<LiveHostChat> chats = new ArrayList<>();
    private String roomId;
    /**
     * One VoteView per chat id, created on first bind and reused on later binds so its vote state
     * survives row recycling.
     */
    private SparseArray<VoteView> voteViews = new SparseArray<>();

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createChatViewHolder.
        bindChatViewHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createChatViewHolder(parent, viewType);
    }

    public LivingRoomHostChatsAdapter(Context context, String roomId) {
        super(context);
        // roomId is sent with every pinned-chat and chat-page request.
        this.roomId = roomId;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public synchronized void loadChats(final boolean isPullDown) {
        // Together with synchronized, this makes a second call return while a load is still
        // running.
        if (loading) {
            return;
        }
        loading = true;
        // Empty items give anchor 0. A non-pull-down load anchors on the first regular item, and a
        // pull-down load anchors near the end of the list.
        if (getItems().isEmpty()) {
            lastMessageId = 0;
        } else if (!isPullDown) {
            // first item after the sticky chats
            lastMessageId = chats.size() < getItems().size() ? ((LiveHostChat) getItems().get(chats.size())).getId() : 0;
        } else {
            // Pull-down anchors on the item at getItemCount() - 2; for example, a count of 6
            // anchors on index 4, and a count below 2 falls back to 0.
            if (getItemCount() < 2) {
                lastMessageId = 0;
            } else {
                lastMessageId = ((LiveHostChat) getItems().get(getItemCount() - 2)).getId();
            }
        }

        // sticky chats are fetched again before the newer messages
        Observable.a(!isPullDown ? Observable.create(this::fetchChats) : Observable.just((Object) null),
                        Observable.create(subscriber -> requestChats(isPullDown, subscriber)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // Strips the old pinned block from the front, then inserts the current one
                        // at 0, so repeated loads never stack pinned copies; for example, items
                        // [S1, S2, M1] with chats [S3] become [S3, M1].
                        if (chats != null) {
                            for (LiveHostChat hostChat : chats) {
                                hostChat.setIs_stick(true);
                            }

                            while (getItems().size() > 0 && ((LiveHostChat) getItems().get(0)).is_stick()) {
                                getItems().remove(0);
                            }
                            // Vote message types 4 and 5 are dropped from the pinned list before
                            // it is shown.
                            removeMessageTypes(chats, new Integer[]{Integer.valueOf(4), Integer.valueOf(5)});
                            insertItems(0, chats);
                        }
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Sets load state 1 and clears loading so that a later poll or scroll can
                        // retry.
                        e.printStackTrace();
                        setLoadState(1);
                        loading = false;
                    }

                    // Results reach the list through side effects in fetchChats and handleChats,
                    // so emitted items are ignored here.
                    @Override
                    public void onNext(Object data) {
                    }
                });
    }

    /**
     * Requests the pinned chats for roomId and stores them through setChats, then completes the
     * subscriber given by Observable.create so that the outer load can move on.
     */
    private void fetchChats(final Subscriber subscriber) {
        ApiClient.getDefaultApi().getStickChats(roomId)
                .subscribeOn(Schedulers.d())
                .observeOn(AndroidSchedulers.mainThread())
                .f(ModelBase::getData)
                .b(list -> list != null)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onNext(Object o) {
                        setChats((List<LiveHostChat>) o);
                    }

                    @Override
                    public void onCompleted() {
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same error handling as the outer subscriber: load state 1, loading
                        // cleared.
                        e.printStackTrace();
                        setLoadState(1);
                        loading = false;
                    }

                    public void setChats(List<LiveHostChat> liveHostChats) {
                        LivingRoomHostChatsAdapter.this.chats = liveHostChats;
                        for (LiveHostChat hostChat : chats) {
                            hostChat.setIs_stick(true);
                        }
                    }
                });
    }

    /**
     * True only for a non-null list that has at least one element.
     */
    private static Boolean isNotEmpty(List list) {
        return list != null && list.size() != 0;
    }

    /**
     * Cursor 2 is sent for pull-down loads and 1 otherwise, anchored at the lastMessageId computed
     * by loadChats.
     */
    private void requestChats(final boolean isPullDown, Subscriber subscriber) {
        requestChatPage(lastMessageId, isPullDown ? 2 : 1).subscribe(data -> handleChats(isPullDown, data),
                this::handleError, () -> notifyCompleted(subscriber));
    }

    /**
     * With fewer than 2 positions and an empty page, load state 2 is set and nothing is inserted.
     */
    private void handleChats(boolean isPullDown, List<LiveHostChat> data) {
        if (getItemCount() < 2 && data.size() == 0) {
            setLoadState(2);
        } else if (data.size() >= 0) {
            // Newer messages go right after the leading pinned block; for example, items [S, S, M]
            // give stipCount 2, so data is inserted at index 2.
            if (!isPullDown) {
                int stipCount = 0;
                for (int index = 0; index < getItems().size(); index++) {
                    if (((LiveHostChat) getItems().get(index)).is_stick()) {
                        stipCount++;
                    } else {
                        break;
                    }
                }

                removeMessageTypes(data, new Integer[]{Integer.valueOf(4), Integer.valueOf(5)});
                insertItems(stipCount, data);
            } else {
                // A full page of 8 (the size requestChatPage asks for) means more may follow; a
                // page of 5 sets hasMore to false.
                hasMore = data.size() == 8;
                removeMessageTypes(data, new Integer[]{Integer.valueOf(4), Integer.valueOf(5)});
                addItems(data);
            }
        }
    }

    private void handleError(Throwable throwable) {
        // Error path for chat pages: prints the trace, sets load state 1 and clears loading.
        throwable.printStackTrace();
        setLoadState(1);
        loading = false;
    }

    /**
     * Completes the subscriber from Observable.create so that the combined load can reach
     * onCompleted.
     */
    private static void notifyCompleted(Subscriber s) {
        s.onCompleted();
    }

    /**
     * Requires the hosting activity to be a com.i.a.a.a.a_2, otherwise the cast throws
     * ClassCastException; each tick is routed to onPollTick, and isLoading is applied to the
     * ticks.
     */
    public void startPolling() {
        Observable.a(10L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .compose(((com.i.a.a.a.a_2) getActivity()).a(com.i.a.a_2.PAUSE))
                .i(this::isLoading)
                .subscribe(this::onPollTick, Throwable::printStackTrace);
    }

    /**
     * Ignores the tick value and reports the shared loading flag.
     */
    private Boolean isLoading(Long pollTick) {
        return loading;
    }

    private void onPollTick(Long pollTick) {
        // Polling always loads newer messages, never a pull-down page.
        loadChats(false);
    }

    private void removeMessageTypes(List<LiveHostChat> list, Integer[] types) {
        // Walks backwards so that removing an element never shifts an index still to be visited;
        // for example, types [4, 5] on [t1, t4, t5] leave [t1]. The list is changed in place.
        for (int index = list.size() - 1; index >= 0; index--) {
            LiveHostChat chat = list.get(index);
            for (int typeIndex = 0; typeIndex < types.length; typeIndex++) {
                if (chat.getMessage_type() == types[typeIndex].intValue()) {
                    list.remove(chat);
                    break;
                }
            }
        }
    }

    private Observable<List<LiveHostChat>> requestChatPage(int lastMessageId, int cursor) {
        // Page size 8 is fixed here and matches the hasMore check in handleChats; responses are
        // checked with isSuccess and unwrapped with ModelBase::getData.
        return ApiClient.getDefaultApi().getHostChats(roomId, lastMessageId, cursor, 8)
                .subscribeOn(Schedulers.d())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((com.i.a.a.a.a_2) getActivity()).a(com.i.a.a_2.DESTROY))
                .b(LivingRoomHostChatsAdapter::isSuccess)
                .f(ModelBase::getData);
    }

    static Boolean isSuccess(ModelBase base) {
        // The chat API reports success as errno 0.
        return base.getErrno() == 0;
    }

    @Override
    public int getItemViewType(final int position) {
        // A chat's message_type serves as its view type; positions beyond the items go to the base
        // adapter.
        return position < getItems().size() ? ((LiveHostChat) getItems().get(position)).getMessage_type()
                : super.getItemViewType(position);
    }

    public MyViewHolder createChatViewHolder(ViewGroup parent, int viewType) {
        // Every row shares one layout. Types 1 to 3 get extra content inflated into the wi
        // container, while other types, votes included, leave it empty until bind time.
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.fk, parent, false);
        switch (viewType) {
            case 1:
                LayoutInflater.from(context).inflate(R.layout.fl, (ViewGroup) view.findViewById(R.id.wi), true);
                break;
            case 2:
                LayoutInflater.from(context).inflate(R.layout.fm, (ViewGroup) view.findViewById(R.id.wi), true);
                break;
            case 3:
                LayoutInflater.from(context).inflate(R.layout.fj, (ViewGroup) view.findViewById(R.id.wi), true);
                break;
            default:
                break;
        }
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    public void bindChatViewHolder(final MyViewHolder holder, final int position) {
        int bottomPadding;
        // Pinned rows show the stick label and get 20dp.
        if (((LiveHostChat) getItemBySuperPosition(position)).is_stick()) {
            holder.stick.setVisibility(View.VISIBLE);
            bottomPadding = DensityUtils.dpToPx(20.0F);
        } else {
            holder.stick.setVisibility(View.GONE);
            bottomPadding = holder.qipaoPanel.getPaddingBottom();
        }
        // The computed value fills the top slot, so a recycled row that was pinned loses its 20dp
        // top once it shows a regular chat.
        holder.qipaoPanel.setPadding(holder.qipaoPanel.getPaddingLeft(), bottomPadding, holder.qipaoPanel.getPaddingRight(), holder.qipaoPanel.getPaddingBottom());

        holder.hostName.setText(((LiveHostChat) getItemBySuperPosition(position)).getHost_name());

        holder.chatTime.setText(((LiveHostChat) getItemBySuperPosition(position)).getTime());
        String msg = ((LiveHostChat) getItemBySuperPosition(position)).getMessage();
        // A chat with an empty message hides its text view, leaving only the extra content.
        holder.chatMessage.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        holder.chatMessage.setText(msg);

        holder.hostIcon.loadImageWithCallback(((LiveHostChat) getItemBySuperPosition(position)).getHost_icon(), this::loadHostIcon);
        holder.zanCount.setText(Integer.toString(((LiveHostChat) getItemBySuperPosition(position)).getDing()));
        // The listener captures the position at bind time, and getItemBySuperPosition resolves it
        // when clicked.
        holder.zanCount.setOnClickListener(v -> onZanClick(position, v));

        // The liked state from LikeCache picks drawable st over ss.
        holder.zanCount.setCompoundDrawablesWithIntrinsicBounds(null, null, LikeCache.getInstance().isLiked(((LiveHostChat) getItemBySuperPosition(position)).getKey()).booleanValue() ? getActivity().getResources().getDrawable(R.drawable.st) : getActivity().getResources().getDrawable(R.drawable.ss), null);

        switch (getItemViewType(position)) {
            // Link chats bind their link data's title and the data itself to the
            // HyperlinkTextView.
            case 1:
                ((HyperlinkTextView) holder.extraContent.findViewById(R.id.s6))
                        .bindLink(((LiveHostChat) getItemBySuperPosition(position)).getLink_Data().getTitle(),
                                ((LiveHostChat) getItemBySuperPosition(position)).getLink_Data());
                break;
            // Image chats open the full image on click.
            case 2:
                GlideImageView img = (GlideImageView) holder.extraContent.findViewById(R.id.s6);
                img.loadImage(((LiveHostChat) getItemBySuperPosition(position)).getImage());
                img.setOnClickListener(v -> onImageClick(position, v));
                break;

            // Video chats show the image as a thumbnail and start the player on click.
            case 3:
                GlideImageView imgVideo = (GlideImageView) holder.extraContent.findViewById(R.id.s6);
                imgVideo.loadImage(((LiveHostChat) getItemBySuperPosition(position)).getImage());
                imgVideo.setOnClickListener(v -> onVideoClick(position, v));
                break;
            // Vote rows share types 4 and 5 and look up or create the VoteView for this chat id.
            case 4:
            case 5:
                if (voteViews.get(((LiveHostChat) getItemBySuperPosition(position)).getId()) == null) {
                    voteViews.put(((LiveHostChat) getItemBySuperPosition(position)).getId(), new VoteView(context));
                }
                VoteView votevote = voteViews.get(((LiveHostChat) getItemBySuperPosition(position)).getId());
                // Clears any content left in the container by a previous bind.
                if (holder.extraContent.getChildCount() > 0) {
                    holder.extraContent.removeAllViews();
                }
                // A View can have only one parent, so the cached VoteView is detached from its old
                // row first; otherwise addView throws IllegalStateException.
                if (votevote.getParent() != null) {
                    ((ViewGroup) votevote.getParent()).removeAllViews();
                }
                holder.extraContent.addView(votevote);
                votevote.setOnClickShowVoteListListener(v -> onShowVoteListClick(votevote, position, holder, v));
                votevote.setOnClickShowResultListener(v -> onShowResultClick(position, votevote, holder, v));
                votevote.setOnClickSubmitListener(v -> onSubmitClick(position, votevote, v));
                break;
            default:
                break;
        }
    }

    /**
     * Configures the Glide request builder with AvatarTransformation and drawable su for iv.
     */
    private void loadHostIcon(com.bumptech.glide.c_2 builder, ImageView iv) {
        builder.b()
                .a(new Transformation[]{new AvatarTransformation(getActivity())})
                .a(R.drawable.su)
                .a(iv);
    }

    final void onZanClick(int position, View v) {
        // The TextView is passed along so likeMessage can update its count and icon.
        likeMessage((TextView) v, (LiveHostChat) getItemBySuperPosition(position));
    }

    private void onImageClick(int position, View view) {
        ArrayList<String> images;
        images = new ArrayList<>();
        // PhotoActivity gets a list holding just this chat's single image.
        images.add(((LiveHostChat) getItemBySuperPosition(position)).getImage());
        PhotoActivity.start(context, images);
    }

    private void onVideoClick(int position, View view) {
        // The player is started with the video's id and type from the chat.
        LivePlayerActivity.start(getActivity(), ((LiveHostChat) getItemBySuperPosition(position)).getVideo().video_id, ((LiveHostChat) getItemBySuperPosition(position)).getVideo().video_type);
    }

    private void onShowVoteListClick(VoteView votevote, int position, MyViewHolder holder, View v) {
        // The first tap fetches the vote; later taps reuse the data already held by the VoteView.
        if (votevote.getData() == null) {
            requestVote(((LiveHostChat) getItemBySuperPosition(position)).getVote_id())
                    .subscribe(data -> bindVoteResult(votevote, holder, data), Throwable::printStackTrace);
        } else {
            votevote.showVoteList();
        }
    }

    /**
     * Shows results if the user has already voted, otherwise shows the choice list.
     */
    final void bindVoteResult(VoteView vote, MyViewHolder holder, LiveHostVote data) {
        // The data is applied only if the VoteView is still attached to a row. The title is
        // written only while the VoteView is still in this holder.
        if (vote.getParent() != null) {
            vote.setData(buildVoteItems(data));
            vote.setVoterCount(data.subject.ipCount);

            if (vote.hasVoted()) {
                vote.showResult();
            } else {
                vote.showVoteList();
            }
        }
        if (vote.getParent() == holder.extraContent) {
            holder.chatMessage.setText(data.subject.title);
        }
    }

    private void onShowResultClick(int position, VoteView votevote, MyViewHolder holder, View v) {
        // Always refetches, so the results show current counts.
        requestVote(((LiveHostChat) getItemBySuperPosition(position)).getVote_id())
                .subscribe(data -> bindVote(votevote, holder, data), Throwable::printStackTrace);
    }

    private Observable<LiveHostVote> requestVote(int voteId) {
        // Uses ApiClient.getApi(5) with a fixed key string; responses are checked with
        // isVoteLoaded.
        return ApiClient.getApi(5).getVote(voteId, "APP_KEY_PLACEHOLDER").subscribeOn(Schedulers.d()).observeOn(AndroidSchedulers.mainThread())
                .compose(((com.i.a.a.a.a_2) getActivity()).a(com.i.a.a_2.DESTROY))
                .b(LivingRoomHostChatsAdapter::isVoteLoaded)
                .f(ModelBase::getData);
    }

    static Boolean isVoteLoaded(ModelBase base) {
        // The vote service reports success as errno 1, unlike the chat API's 0.
        return base.getErrno() == 1;
    }

    private void bindVote(VoteView votevote, MyViewHolder holder, LiveHostVote data) {
        if (votevote.getParent() != null) {
            votevote.setData(buildVoteItems(data));
            votevote.setVoterCount(data.subject.ipCount);
            // Unlike bindVoteResult, this always shows results.
            votevote.showResult();
        }
        if (votevote.getParent() == holder.extraContent) {
            holder.chatMessage.setText(data.subject.title);
        }
    }

    private void onSubmitClick(int position, VoteView votevote, View v) {
        // Guests are sent to login; otherwise the VoteView's selections are serialized to JSON and
        // submitted.
        if (!isLoggedIn()) {
            gotoLogin();
        } else {
            submitVote(((LiveHostChat) getItemBySuperPosition(position)).getVote_id(), JsonUtils.toJson(votevote.getSubmitResult()))
                    .subscribe(o -> dismissVote(votevote, o), Throwable::printStackTrace);
        }
    }

    private static void dismissVote(VoteView votevote, Object o) {
        // The response is ignored; the view simply switches to results.
        votevote.showResult();
    }

    private void gotoLogin() {
        PhoneLoginActivity.start(getActivity());
    }

    private boolean isLoggedIn() {
        // Any non-guest user counts as logged in.
        return !UserManager.isGuest();
    }

    private Observable<Object> submitVote(int voteId, String result) {
        // Repeats the guest check, so a guest gets a single null item and no request is sent.
        if (!isLoggedIn()) {
            return Observable.just((Object) null);
        }
        // Submitted with the current user's real uid; responses are checked with isSubmitOk.
        return ApiClient.getApi(5).submitVote(voteId, result, UserManager.getCurrentUser().getReal_uid()).subscribeOn(Schedulers.d())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((com.i.a.a.a.a_2) getActivity()).a(com.i.a.a_2.DESTROY))
                .b(LivingRoomHostChatsAdapter::isSubmitOk)
                .f(ModelBase::getData);
    }

    static Boolean isSubmitOk(ModelBase base) {
        // Errno 1 counts as success for vote submission.
        return base.getErrno() == 1;
    }

    /**
     * Maps each vote item to a VoteGroup. A subject type of 5 gives group type 2; otherwise
     * multi-select gives 1 and single-select gives 0.
     */
    private List<VoteView.VoteGroup> buildVoteItems(LiveHostVote vote) {
        List<VoteView.VoteGroup> items = new ArrayList<>();

        for (LiveHostVote.VoteItem voteItem : vote.getRet()) {
            VoteView.VoteGroup item = new VoteView.VoteGroup();
            item.id = voteItem.id;
            if (vote.subject.type.equals(5)) {
                item.type = 2;
            } else {
                item.type = voteItem.is_multi == 1 ? 1 : 0;
            }

            item.title = voteItem.title;
            item.enabled = true;

            for (LiveHostVote.VoteOption option : voteItem.option) {
                VoteView.VoteGroup.VoteChoice choice = new VoteView.VoteGroup.VoteChoice();
                choice.id = option.id;
                choice.title = option.title;
                choice.description = "";
                choice.count = option.total;
                // The group total is the sum of its option totals; for example, options with 3 and
                // 7 votes give 10.
                item.total += option.total;
                item.options.add(choice);
            }
            items.add(item);
        }
        // Calls notifyChanged every time vote data is built.
        notifyChanged();
        return items;
    }

    private void likeMessage(final TextView tvZanCount, final LiveHostChat liveHostChat) {
        // A chat already recorded in LikeCache only gets a toast; no request is sent.
        if (LikeCache.getInstance().isLiked(liveHostChat.getKey())) {
            ToastUtils.show("已经赞过啦！");
            return;
        }
        ApiClient.getDefaultApi().likeChat(liveHostChat.getKey())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.d())
                .compose(((com.i.a.a.a.a_2) getActivity()).a(com.i.a.a_2.DESTROY))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleLikeResult((ModelBase) o);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        ToastUtils.show("点赞失败！");
                    }

                    public void handleLikeResult(ModelBase modelBase) {
                        // On errno 0, the count is raised locally by one, the icon switches to st,
                        // and the key is saved in LikeCache so the row rebinds as liked.
                        if (modelBase.getErrno() == 0) {
                            ToastUtils.show("点赞成功！");
                            liveHostChat.setDing(liveHostChat.getDing() + 1);
                            tvZanCount.setText(Integer.toString(liveHostChat.getDing()));
                            Drawable zanIcon = getActivity().getResources().getDrawable(R.drawable.st);
                            tvZanCount.setCompoundDrawablesWithIntrinsicBounds(null, null, zanIcon, null);
                            LikeCache.getInstance().setLiked(liveHostChat.getKey(), Boolean.valueOf(true));
                        } else {
                            ToastUtils.show("点赞失败！");
                        }
                    }
                });
    }

    @Override
    public View getView(ViewGroup v, View view, int position) {
        // Only builds a view when none is given and a context exists. Position 2 inflates c2,
        // which returns v itself because inflating with a non-null root attaches the layout and
        // returns that root; other positions go to the base adapter.
        if (view == null && context != null) {
            switch (position) {

                case 2:
                    view = LayoutInflater.from(context).inflate(R.layout.c2, v);
                    break;

                default:
                    view = super.getView(v, null, position);
                    break;
            }
        }
        return view;
    }

    /**
     * ButterKnife fills every bound field from the row view in the constructor.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.wd)
        ViewGroup qipaoPanel;
        @Bind(R.id.wc)
        GlideImageView hostIcon;

        @Bind(R.id.wf)
        TextView hostName;

        @Bind(R.id.we)
        TextView hostRole;

        @Bind(R.id.wh)
        TextView chatMessage;
        @Bind(R.id.wg)
        TextView chatTime;
        @Bind(R.id.f2)
        TextView zanCount;
        /**
         * Per-type container filled by createChatViewHolder for types 1 to 3, or by a VoteView at
         * bind time for vote rows.
         */
        @Bind(R.id.wi)
        ViewGroup extraContent;

        /**
         * Label shown only on pinned rows.
         */
        @Bind(R.id.wj)
        TextView stick;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
