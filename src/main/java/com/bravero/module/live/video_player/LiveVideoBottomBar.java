/*
 * Bottom control bar shown over the live video player, with the play/seek controls, the like
 * counter, chat and share buttons, and the shopping bag and floating product card for a single
 * room. bindViews finds the views, picks chat-dependent buttons, plays the room's first related
 * video if there is one, and starts polling the player's progress. It then registers with the live
 * room and chat room managers, whose callbacks update the like count and shop widgets. unbindViews
 * undoes these registrations, stops the poll and cancels any pending product-card timer. The
 * isSeeking flag is shared between the seek bar listener and the poll, and the handler holds the
 * delayed hide of the product card.
 */
package com.bravero.module.live.video_player;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.common.imsdk.callback.ChatApi;
import com.bravero.common.imsdk.chatroom.ChatRoomListener;
import com.bravero.common.imsdk.chatroom.ChatRoomManager;
import com.bravero.common.imsdk.model.ChatEmoji;
import com.bravero.common.imsdk.model.ChatMsg;
import com.bravero.common.imsdk.model.ChatUser;
import com.bravero.common.imsdk.model.LiveFinish;
import com.bravero.common.imsdk.model.SubtitleItem;
import com.bravero.common.videosdk.callback.LiveRoomManager;
import com.bravero.common.videosdk.callback.LiveRoomNotify;
import com.bravero.common.videosdk.liveshop.ProductPageOpener;
import com.bravero.common.videosdk.liveshop.LiveProductPopupManager;
import com.bravero.common.videosdk.record.LiveRecordManager;
import com.bravero.common.videosdk.videoplayer.BaseVideoDialog;
import com.bravero.common.videosdk.videoplayer.DecoratorContainer;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.module.live.R;
import com.bravero.module.live.widget.LiveSharePresenter;
import com.bravero.multipletheme.widget.ThemedTextView;

import common.utils.cache.AppConfigStore;
import common.utils.model.LiveChannelStreams;
import common.utils.model.LiveInfo;
import common.utils.utils.ActivityUtil;
import common.utils.utils.TimeUtils;
import common.utils.utils.stat.DataReport;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.transformation.RoundCornerTransformation;

import rx.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, chat room listener and live room listener, so the same instance
 * is registered with both managers under roomId and must be unregistered in unbindViews.
 */
public class LiveVideoBottomBar extends BaseVideoDialog implements View.OnClickListener, ChatRoomListener, LiveRoomNotify {
    private ImageView danmuButton;
    private ThemedTextView xplButton;
    private ImageView shareButton;
    private ImageView lockButton;
    private View bottomPanel;
    private ImageView shoppingBagButton;
    private GlideImageView productFloatImage;
    private RelativeLayout productFloatLayout;
    private ImageView productFloatDeleteButton;
    /**
     * Set from a type 2 shop message in onPushShop and opened when the floating product image is
     * tapped.
     */
    String productOpenUrl;
    private SeekBar progressBar;
    private TextView elapsedTimeText;
    private TextView remainingTimeText;
    private ImageView playButton;
    View progressArea;
    private ImageView emojiButton;
    private TextView likeNumText;
    private String likeNum;
    /**
     * True from the start to the end of a seek bar drag, so polled positions do not move the thumb
     * while the user holds it.
     */
    private boolean isSeeking = false;
    /**
     * Current progress poll, kept so it can be cancelled before a new poll starts and in
     * unbindViews.
     */
    private rx.Subscription progressSubscription;
    private String roomId;
    View introView;
    private ViewStub introViewStub;
    private boolean showShoppingBag;
    private Activity activity;
    private LiveRecordManager moreToolsListener;
    /**
     * Runs the delayed hide of the product card; all its pending callbacks are dropped on a new
     * card, on the delete button and on unbind.
     */
    private Handler handler = new Handler();
    /**
     * Last play status reported by the related video stream callback in playRelatedVideo.
     */
    String playStatus;

    /**
     * Only stores its arguments; no views exist until bindViews runs.
     */
    public LiveVideoBottomBar(String roomId, boolean showShoppingBag, Activity activity) {
        super();
        this.roomId = roomId;
        this.showShoppingBag = showShoppingBag;
        this.activity = activity;
    }

    /**
     * Takes effect at the next bindViews, which reads the flag to set the bag's visibility.
     */
    public void setShowShoppingBag(boolean showShoppingBag) {
        this.showShoppingBag = showShoppingBag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_bottom_tools;
    }

    @Override
    protected boolean isLandscapeOnly() {
        return false;
    }

    @Override
    public boolean isAutoShowControls() {
        return true;
    }

    /**
     * Binds views and wires listeners, then starts playback, the progress poll and the room and
     * chat subscriptions, in that order.
     */
    @Override
    protected void bindViews(DecoratorContainer decorator) {
        super.bindViews(decorator);

        danmuButton = (ImageView) getView().findViewById(R.id.iv_danmu);
        xplButton = (ThemedTextView) getView().findViewById(R.id.xpl_btn);
        shareButton = (ImageView) getView().findViewById(R.id.share);
        ImageView moreToolsButton = (ImageView) getView().findViewById(R.id.more_tools);
        lockButton = (ImageView) getView().findViewById(R.id.lock_btn);
        bottomPanel = getView().findViewById(R.id.container_bottom);
        shoppingBagButton = (ImageView) getView().findViewById(R.id.iv_shopping_custom);
        productFloatImage = (GlideImageView) getView().findViewById(R.id.iv_product_float);
        productFloatLayout = (RelativeLayout) getView().findViewById(R.id.ll_product_float);
        productFloatDeleteButton = (ImageView) getView().findViewById(R.id.iv_product_float_delete);

        progressBar = (SeekBar) getView().findViewById(R.id.progress_bar);
        elapsedTimeText = (TextView) getView().findViewById(R.id.time_elapsed);
        remainingTimeText = (TextView) getView().findViewById(R.id.time_remains);
        playButton = (ImageView) getView().findViewById(R.id.play_btn);
        progressArea = getView().findViewById(R.id.progressbar_area);
        likeNumText = (TextView) getView().findViewById(R.id.like_num);
        emojiButton = (ImageView) getView().findViewById(R.id.iv_emoji1);
        LinearLayout bottomContainer = (LinearLayout) getView().findViewById(R.id.bottom_linearlayout);
        introViewStub = (ViewStub) getView().findViewById(R.id.intro_view_stub_clean);

        // The emoji button starts selected, matching the type 1 like that sendEmojiLike selects.
        emojiButton.setSelected(true);

        shareButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        shoppingBagButton.setOnClickListener(this);
        xplButton.setOnClickListener(this);
        moreToolsButton.setOnClickListener(this);
        productFloatDeleteButton.setOnClickListener(this);
        // productOpenUrl stays null until a type 2 shop message has arrived.
        productFloatImage.setOnClickListener(view ->
                ProductPageOpener.getInstance().open(getContext(), productOpenUrl));


        if (showShoppingBag) {
            shoppingBagButton.setVisibility(View.VISIBLE);
        } else {
            shoppingBagButton.setVisibility(View.GONE);
        }
        // Rooms with chat get the emoji and danmu buttons; otherwise those buttons are hidden and
        // the remaining buttons are pushed to the right edge.
        if (LiveRoomManager.getLiveRoom(roomId) != null && LiveRoomManager.getLiveRoom(roomId).isChat()) {
            emojiButton.setOnClickListener(this);
            danmuButton.setOnClickListener(this);
            emojiButton.setVisibility(View.VISIBLE);
            danmuButton.setVisibility(View.VISIBLE);
        } else {
            bottomContainer.setGravity(Gravity.END);
            // Replaces the container's layout params with FrameLayout ones, so this relies on the
            // container's parent being a FrameLayout.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.gravity = Gravity.RIGHT;
            bottomContainer.setLayoutParams(param);
            emojiButton.setVisibility(View.GONE);
            danmuButton.setVisibility(View.GONE);
        }
        // Runs before registerNotify, so this bar is not yet a listener when the related video
        // announces its scene change.
        playRelatedVideo();
        startProgressUpdates();
        // Both registrations are paired with the unregister calls in unbindViews.
        LiveRoomManager.registerNotify(roomId, this);
        ChatRoomManager.subscribe(roomId, this);

        // The intro is shown once, because showIntroView clears this stored flag.
        if (AppConfigStore.isIntroLiveRoomClean()) {
            showIntroView();
        }
    }

    /**
     * Chooses between the progress mode and the comment mode. Record clients, and streams whose
     * play status is "1", get the comment button instead of the seek bar. Only the other branch
     * attaches the seek listener and starts polling.
     */
    private void startProgressUpdates() {
        if (LiveRoomManager.getLiveRoom(roomId) != null && LiveRoomManager.getLiveRoom(roomId).isRecordClient()) {
            progressArea.setVisibility(View.GONE);
            danmuButton.setVisibility(View.GONE);
            xplButton.setVisibility(View.VISIBLE);
        } else {
            // The play status is a string, so it is compared with "1" rather than with an int.
            if (LiveVideoPlayer.getInstance() != null && LiveVideoPlayer.getInstance().getCurrentStream()!=null&&LiveRoomManager.getLiveRoom(roomId) != null&&LiveRoomManager.getLiveRoom(roomId).getStreams()!=null&& String.valueOf(1).equals(LiveRoomManager.getLiveRoom(roomId).getStreams().getPlay_status())) {
                progressArea.setVisibility(View.GONE);
                danmuButton.setVisibility(View.GONE);
                xplButton.setVisibility(View.VISIBLE);
            } else {
                progressArea.setVisibility(View.VISIBLE);
                danmuButton.setVisibility(View.VISIBLE);
                xplButton.setVisibility(View.GONE);
            }
            progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    isSeeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (LiveVideoPlayer.getInstance() != null) {
                        // Progress uses the same units as the max set from the player's duration
                        // in updateProgress, so it can be passed straight to seekTo.
                        LiveVideoPlayer.getInstance().seekTo(seekBar.getProgress());
                    }
                    isSeeking = false;
                }
            });
            // Cancels any earlier poll, so repeated calls from onSceneChanged do not stack several
            // 500 ms timers.
            if (progressSubscription != null && !progressSubscription.isUnsubscribed()) {
                progressSubscription.unsubscribe();
            }

            progressSubscription = createProgressObservable().subscribe(
                    pos -> updateProgress(pos.first, pos.second),
                    throwable -> throwable.printStackTrace());
        }
    }

    // Polls the player every 500 ms for (duration, position) until the activity is destroyed
    private Observable<Pair<Integer, Integer>> createProgressObservable() {
        // Ticks arrive on the computation scheduler and are moved to the main thread before the
        // player is read. updatePlayButton runs on every tick, before the filter drops ticks whose
        // duration is not yet positive. The cast requires the hosting activity to be an
        // RxAppCompatActivity, and the poll ends when that activity is destroyed.
        return Observable.interval(500L, TimeUnit.MILLISECONDS, rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) ActivityUtil.findActivity(getContext())).bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                .map(it ->
                        new Pair<>(
                           LiveVideoPlayer.getInstance().getDuration(),
                           LiveVideoPlayer.getInstance().getCurrentPosition()))
                .doOnNext(it -> updatePlayButton())
                .filter(it ->
                        it.first > 0)
                .onBackpressureDrop();
    }

    /**
     * Called on each poll tick, so the icon follows pauses started elsewhere, not only by the play
     * button.
     */
    final void updatePlayButton() {
        if (LiveVideoPlayer.getInstance().isPlaying()) {
            playButton.setImageResource(R.mipmap.icon_zb_pause);
        } else {
            playButton.setImageResource(R.mipmap.icon_zb_play);
        }
    }

    /**
     * Sets the seek max to the duration and, unless a drag is in progress, the thumb to the
     * elapsed time. The right-hand text shows the total duration. For duration 90000 and elapsed
     * 30000, the max becomes 90000, the progress 30000, and both texts are formatted as
     * milliseconds.
     */
    final void updateProgress(int duration, int elapsed) {

        // The poll already filters out durations of zero or less, so from that path this check
        // always passes.
        if (duration >= 0) {
            elapsedTimeText.setText(TimeUtils.formatMillis(elapsed));
            remainingTimeText.setText(TimeUtils.formatMillis(duration));
            progressBar.setMax(duration);
            if (!isSeeking) {
                progressBar.setProgress(elapsed);
            }
        }
    }

    /**
     * Flips between pause and resume based on the player's current state; the icon is updated by
     * the next poll tick, not here.
     */
    private void togglePlayback() {
        if (LiveVideoPlayer.getInstance() != null) {
            if (LiveVideoPlayer.getInstance().isPlaying()) {
                LiveVideoPlayer.getInstance().pause();
            } else {
                LiveVideoPlayer.getInstance().resume();
            }
        }
    }

    @Override
    protected void unbindViews(DecoratorContainer decorator) {
        super.unbindViews(decorator);
        LiveRoomManager.unregisterNotify(roomId, this);
        ChatRoomManager.unsubscribe(roomId, this);
        if (progressSubscription != null && !progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean isTouchEnabled() {
        return true;
    }

    @Override
    public void onDanMuChanged(boolean status) {

    }

    @Override
    public void onFollowStateChanged(String uid, boolean isFollow) {

    }

    @Override
    public void onTitleChanged(String title) {

    }

    /**
     * Position -1 is the related video scene that playRelatedVideo announces, which gets comment
     * mode; any other position re-runs the mode choice and restarts the poll.
     */
    @Override
    public void onSceneChanged(int scenePosition) {
        if (scenePosition == -1) {
            progressArea.setVisibility(View.GONE);
            xplButton.setVisibility(View.VISIBLE);
            danmuButton.setVisibility(View.GONE);
        } else {
            startProgressUpdates();
        }
    }

    /**
     * Routes each wired button by view id; the danmu and xpl buttons open the same comment dialog.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.more_tools) {
            if (LiveRoomManager.getLiveRoom(roomId) != null) {
                // In chat-enabled non-record rooms the menu is anchored at the more button;
                // otherwise it is anchored at the share button.
                if (!LiveRoomManager.getLiveRoom(roomId).isRecordClient() && LiveRoomManager.getLiveRoom(roomId).isChat()) {
                    new LiveToolsMenu(getContext(), roomId, moreToolsListener, v).showMoreTools();
                } else {
                    new LiveToolsMenu(getContext(), roomId, moreToolsListener, shareButton).showMoreTools();
                }
            }
        } else if (id == R.id.iv_danmu) {
            new CommentDialog(getContext(), roomId, null).showDialog();
        } else if (id == R.id.share) {
            if (LiveRoomManager.getLiveRoom(roomId) != null) {
                new LiveSharePresenter(ActivityUtil.findActivity(getContext()), LiveRoomManager.getLiveRoom(roomId).getShareInfo(), true, null).getShareWindow();
            }
        } else if (id == R.id.iv_emoji1) {
            sendEmojiLike(1);
        } else if (id == R.id.lock_btn) {
            DataReport.onEvent(getContext(), "Click_LiveRecord_Lock");
            if (LiveRoomManager.getLiveRoom(roomId) == null) {
            }
        } else if (id == R.id.play_btn) {
            togglePlayback();
        } else if (id == R.id.iv_shopping_custom) {
            showShoppingBag();
        } else if (id == R.id.xpl_btn) {
            new CommentDialog(getContext(), roomId, null).showDialog();
        } else if (id == R.id.iv_product_float_delete) {
            // Closing the card also cancels its pending auto-hide.
            productFloatLayout.setVisibility(View.GONE);
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Hides the player's control panel first, then opens the product popup, 427 dp tall, anchored
     * at the bag button.
     */
    private void showShoppingBag() {
        if (getContainer() != null) {
            if (getContainer() != null) {
                getContainer().hideControlPanel(true);
            }
            LiveProductPopupManager.getInstance().show(getContext(), shoppingBagButton, roomId, DensityUtils.dp2px(427.0F), true);
        }
    }


    /**
     * Only type 1 leaves the emoji button selected. The type is stored on the chat room when one
     * exists, and one like of that type is sent to the server.
     */
    private void sendEmojiLike(int likeType) {
        emojiButton.setSelected(false);
        if (1 == likeType) {
            emojiButton.setSelected(true);
        }
        if (ChatRoomManager.getRoom(roomId) != null) {
            ChatRoomManager.getRoom(roomId).setCurrentEmojiLandscape(likeType);
        }
        ChatApi.clickLike(roomId, likeType, 1);

        DataReport.onEvent(getContext(), "Click_LiveHalfScreen_Like");
    }

    /**
     * A ViewStub can only inflate once, so later calls reuse the inflated view. Tapping the button
     * or the overlay hides it, and the stored flag is cleared so later binds skip it.
     */
    private void showIntroView() {
        if (introView == null) {
            introView = introViewStub.inflate();
        } else {
            introView.setVisibility(View.VISIBLE);
        }
        Button knowButton = (Button) introView.findViewById(R.id.clean_know_btn);
        knowButton.setOnClickListener(v -> introView.setVisibility(View.GONE));
        introView.setOnClickListener(v -> introView.setVisibility(View.GONE));
        AppConfigStore.setIntroLiveRoomClean(false);
    }

    @Override
    public void onPushChat(ChatMsg chatMsg) {

    }

    /**
     * Empty or "0" counts are ignored, so an existing count stays on screen rather than being
     * blanked.
     */
    @Override
    public void onPushLike(ChatEmoji chatEmoji) {
        if (likeNumText == null || TextUtils.isEmpty(chatEmoji.getLike_num()) || "0".equals(chatEmoji.getLike_num())) {
            return;
        }
        likeNumText.setVisibility(View.VISIBLE);
        likeNumText.setText(chatEmoji.getLike_num());
        likeNum = chatEmoji.getLike_num();

    }

    @Override
    public void onPushLogin(String uid, ChatUser user) {

    }

    @Override
    public void onPushLogout(String uid, ChatUser user) {

    }

    @Override
    public void onPushDelMsg(List<Integer> id) {

    }

    @Override
    public void onPushCaption(SubtitleItem caption) {

    }

    @Override
    public void onPushOwner(String fans) {

    }

    @Override
    public void onPushMention(String receiveID) {

    }

    /**
     * Only ever shows the bag, never hides it; the view change is posted to the UI thread.
     */
    @Override
    public void onLogin(String view_num, String like_num, boolean has_shop) {
        showShoppingBag = has_shop;
        if (showShoppingBag) {
            activity.runOnUiThread(() ->
                    shoppingBagButton.setVisibility(View.VISIBLE));
        }
    }

    /**
     * Hides the counter for an empty or "0" like count and shows it otherwise. The bag is shown,
     * never hidden, when the room reports a shop.
     */
    @Override
    public void onRoomStart(String viewNum, String likeNum, List<ChatUser> imuser, boolean showShoppingBag) {
        if (likeNumText != null) {
            if (TextUtils.isEmpty(likeNum) || "0".equals(likeNum)) {
                likeNumText.setVisibility(View.GONE);
            } else {
                likeNumText.setVisibility(View.VISIBLE);
                likeNumText.setText(likeNum);
                this.likeNum = likeNum;
            }
        }
        this.showShoppingBag = showShoppingBag;
        if (this.showShoppingBag) {
            activity.runOnUiThread(() ->
                    shoppingBagButton.setVisibility(View.VISIBLE));
        }
    }

    /**
     * At the end of the live, the bag and the floating card are hidden on the UI thread.
     */
    @Override
    public void onPushFinish(LiveFinish imFinish) {
        activity.runOnUiThread(() -> {
                    shoppingBagButton.setVisibility(View.GONE);
                    productFloatLayout.setVisibility(View.GONE);
                }
        );
    }

    /**
     * Type 1 only shows the bag. Type 2 also shows a floating product card, reading product.image,
     * product.open_url and show_interval from the content JSON. With show_interval 5, the hide
     * runs after 5000 ms; if the key is absent, optInt yields 0 and the card is hidden at once.
     */
    @Override
    public void onPushShop(ChatMsg chatMsg) {
        if (chatMsg != null) {
            if (chatMsg.getMsg_type() == 1) {
                shoppingBagButton.setVisibility(View.VISIBLE);
            } else if (chatMsg.getMsg_type() == 2) {
                if (handler != null) {
                    // Drops the previous card's hide timer, so a new card gets its full interval.
                    handler.removeCallbacksAndMessages(null);
                }
                shoppingBagButton.setVisibility(View.VISIBLE);
                productFloatLayout.setVisibility(View.VISIBLE);
                try {
                    JSONObject json = new JSONObject(chatMsg.getContent());
                    JSONObject jsonObject = json.optJSONObject("product");
                    String image = jsonObject.optString("image");
                    productOpenUrl = jsonObject.optString("open_url");
                    int show_interval = json.optInt("show_interval");
                    activity.runOnUiThread(() -> {
                        com.bumptech.glide.Glide.with(productFloatImage)
                                .load(image)
                                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                                .apply(new com.bumptech.glide.request.RequestOptions().transform(new RoundCornerTransformation(BTimeUtils.ResourceCompat.dp2px(4.0F))).placeholder(R.drawable.placeholder_w1_h1))
                                .into(productFloatImage);
                    });
                    // Hide the product card after the interval given in seconds
                    handler.postDelayed(() ->
                            productFloatLayout.setVisibility(View.GONE)
                            , show_interval * 1000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Plays the first related video, if the room has one. It announces scene -1, sets the room's
     * scene position to 0, releases the current stream and plays from position 0 with the current
     * mute setting.
     */
    private void playRelatedVideo() {
        if (LiveRoomManager.getLiveRoom(roomId) == null || LiveRoomManager.getLiveRoom(roomId).getLiveInfo() == null
                || LiveRoomManager.getLiveRoom(roomId).getLiveInfo().getRelations() == null
                || LiveRoomManager.getLiveRoom(roomId).getLiveInfo().getRelations().isEmpty()) {
            return;
        }
        LiveInfo.Relation item = LiveRoomManager.getLiveRoom(roomId).getLiveInfo().getRelations().get(0);
        if (item != null && item.getVideo() != null) {
            LiveRoomManager.notifySceneChanged(roomId, -1);
            LiveRoomManager.getLiveRoom(roomId).setScenePosition(0);
            LiveVideoPlayer.getInstance().release();
            LiveVideoPlayer.getInstance().play(ActivityUtil.findActivity(getContext()), item.getVideo().video_id,
                    item.getVideo().video_source_type,LiveVideoPlayer.getInstance().isMute(),  0
                    , data -> {
                        LiveChannelStreams liveChannelStreams = data;
                        playStatus = liveChannelStreams.getPlay_status();
                        // Status "1" gets comment mode like live streams in startProgressUpdates;
                        // any other status shows the seek bar and hides the shopping bag.
                        if (String.valueOf(1).equals(playStatus)) {
                            progressArea.setVisibility(View.GONE);
                            danmuButton.setVisibility(View.GONE);
                            xplButton.setVisibility(View.VISIBLE);
                        } else {
                            progressArea.setVisibility(View.VISIBLE);
                            danmuButton.setVisibility(View.VISIBLE);
                            xplButton.setVisibility(View.GONE);
                            shoppingBagButton.setVisibility(View.GONE);
                        }

                    }, null);
        }
    }
}
