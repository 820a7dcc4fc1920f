/*
 * Binds one live-stream entry in a list and holds the handlers for taps on the item, the author
 * row, up to three topic tags, the share button and the booking button. Data comes from the
 * RefactorNewsItemModel given as extra data. LiveExtra supplies the live status, topics, recent
 * likers and the booked flag; when extra is null, only the title, author, cover, time and comment
 * views are bound. Each static handler takes the view object as its first argument. Booking
 * changes are written back into the model's extra JSON, so a view object that
 * LiveListItemViewFactory later builds from the same model parses the new flag. Collect and cancel
 * requests run on an IO thread, and their results are handled on the main thread.
 */
package com.bravero.module.live.list_components.LiveListItemView.view_object;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.account.user.ShareInfo;
import com.bravero.account.user.UserSession;
import com.bravero.base.app.AppContextHolder;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.live.LiveResources;
import com.bravero.module.live.live_topic_list.LiveTopicEventActivity;
import com.bravero.module.live.model.LiveExtra;
import com.bravero.router.UrlOpener;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.ILiveReserveService;
import common.service_interface.IUserConfigService;
import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.Topics;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;
import common.utils.utils.GifUrlUtils;
import common.utils.utils.JsonUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.shareWindow.ShareManager;
import common.utils.widget.transform.BorderTransformation;

import java.util.HashMap;
import java.util.Map;

public class LiveListItemViewObject extends NewsViewObjectBase<LiveListItemViewObject.ContentViewHolder> {
    /**
     * Parsed by the factory from the model's extra JSON. It is null when parsing failed, which
     * switches off the status section of binding.
     */
    public LiveExtra extra;
    /**
     * Notification prompt, built on the first booking attempt made with push disabled and reused
     * after that.
     */
    private AlertDialog mAlertDialog;
    /**
     * Numeric watch count, changed and shown in this class only by the booking toggle. It starts
     * at 0 if the factory could not parse it.
     */
    public int watchesCount;
    public RefactorNewsItemModel model;

    public LiveListItemViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
        // The cast requires extra data to be a RefactorNewsItemModel, or construction throws
        // ClassCastException. The factory assigns the same object again afterwards.
        this.model = (RefactorNewsItemModel) extraData;
    }

    @Override
    public int getLayoutId() {
        return LiveResources.layout.rv_item_live;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder contentViewHolder) {
        super.onBindViewHolder(contentViewHolder);

        contentViewHolder.tvTitle.setText(title);
        contentViewHolder.tvAuthor.setText(source);
        contentViewHolder.ivPhoto.loadImage(imgUrl, new com.bumptech.glide.request.RequestOptions()
                .placeholder(LiveResources.drawable.placeholder_w2_h1));
        com.bumptech.glide.Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(author_img)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(LiveResources.drawable.ic_live_avater).circleCrop()).into(contentViewHolder.ivAuthor);

        // The time and comment rows are hidden when empty and shown otherwise, because a recycled
        // holder may carry the other state.
        if (TextUtils.isEmpty(pdate)) {
            contentViewHolder.tvTime.setVisibility(View.GONE);
        } else {
            contentViewHolder.tvTime.setVisibility(View.VISIBLE);
            contentViewHolder.tvTime.setText(pdate);
        }
        if (TextUtils.isEmpty(comment)) {
            contentViewHolder.tvComments.setVisibility(View.GONE);
        } else {
            contentViewHolder.tvComments.setVisibility(View.VISIBLE);
            contentViewHolder.tvComments.setText(comment);
        }

        // Listeners are attached again on each bind, so they refer to this object rather than to
        // the one a recycled holder showed before.
        contentViewHolder.itemView.setOnClickListener(ItemClickListener.create(this));
        contentViewHolder.authorLayout.setOnClickListener(ItemExtraClickListener.create(this));

        if (extra != null) {
            // All three tag slots are hidden first, and the loop below shows only the slots it
            // fills. A null topic or blank name leaves its slot hidden, and later topics keep
            // their index. Example: topics [a, null, c, d] show #a in slot 0, hide slot 1, show #c
            // in slot 2 and drop d.
            for (TextView view : contentViewHolder.topics) {
                view.setVisibility(View.GONE);
            }
            if (extra.getTopics() != null && extra.getTopics().size() > 0) {
                contentViewHolder.layout_topics.setVisibility(View.VISIBLE);
                Topics topic;
                for (int i = 0; i < extra.getTopics().size(); i++) {
                    if (i < 3) {
                        topic = extra.getTopics().get(i);
                        if (topic != null && !TextUtils.isEmpty(topic.getTopic())) {
                            String title = "#" + topic.getTopic();
                            contentViewHolder.topics[i].setVisibility(View.VISIBLE);
                            contentViewHolder.topics[i].setText(title);
                            contentViewHolder.topics[i].setOnClickListener(TopicClickListener.create(this, topic));
                        }
                    }
                }
            } else {
                contentViewHolder.layout_topics.setVisibility(View.GONE);
            }

            // Live status: 3/6 live, 4/5 playback, 0/1/2 can be booked
            int statusText = LiveResources.string.living;
            int statusColor = LiveResources.drawable.live_status_bg1;
            int countIcon = LiveResources.drawable.live_watch_count_icon;
            // A status outside 0 to 6 matches no branch and keeps the living label, first
            // background and first count icon set above.
            if (3 == extra.getLive_status() || 6 == extra.getLive_status()) {
                statusText = LiveResources.string.living;
                statusColor = LiveResources.drawable.live_status_bg1;
                countIcon = LiveResources.drawable.live_watch_count_icon;
            } else if (4 == extra.getLive_status() || 5 == extra.getLive_status()) {
                statusText = LiveResources.string.playback;
                statusColor = LiveResources.drawable.live_status_bg2;
                countIcon = LiveResources.drawable.live_watch_count_icon2;
            } else if (extra.getLive_status() == 0 || 1 == extra.getLive_status() || 2 == extra.getLive_status()) {
                statusText = LiveResources.string.book;
                statusColor = LiveResources.drawable.live_status_bg3;
                countIcon = LiveResources.drawable.live_watch_count_icon3;
            }

            contentViewHolder.tvStatus.setText(statusText);
            contentViewHolder.tvStatus.setBackgroundResource(statusColor);

            // Whether the count shows depends on the inherited watches string, which hides it when
            // empty, "null" or "0". The text shown is the watch string from extra.
            if (TextUtils.isEmpty(watches) || "null".equals(watches) || "0".equals(watches)) {
                contentViewHolder.tvCount.setVisibility(View.GONE);
            } else {
                contentViewHolder.tvCount.setVisibility(View.VISIBLE);
                contentViewHolder.tvCount.setText(extra.getWatch_str());
                // The count icon goes on the left and follows the status scheme picked above.
                contentViewHolder.tvCount.setCompoundDrawablesWithIntrinsicBounds(countIcon, 0, 0, 0);
            }

            // Live and playback entries hide the booking and share buttons and may show recent
            // likers, while bookable entries show the booking button. For any other status none of
            // these views are touched, so they keep what the recycled holder last showed.
            if (3 == extra.getLive_status() || 6 == extra.getLive_status()
                    || 4 == extra.getLive_status() || 5 == extra.getLive_status()) {
                contentViewHolder.btn_action.setVisibility(View.GONE);
                contentViewHolder.btn_share.setVisibility(View.GONE);
                for (GlideImageView view : contentViewHolder.likes) {
                    view.setVisibility(View.GONE);
                }
                // The liker icon is hidden by default and shown only when at least one recent like
                // exists.
                contentViewHolder.liveIcon.setVisibility(View.GONE);
                if (extra.getRecent_like() != null && extra.getRecent_like().size() > 0) {
                    contentViewHolder.liveIcon.setVisibility(View.VISIBLE);
                    DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
                    // The 1dp white border is converted to pixels and truncated by the int cast
                    // below: at density 2.0 it is 2 px, and at 1.5 it becomes 1 px.
                    float borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
                    // At most three avatars fit the three slots. Five likers fill all three, while
                    // two fill slots 0 and 1 and leave slot 2 hidden.
                    int count = extra.getRecent_like().size() <= 3 ? extra.getRecent_like().size() : 3;
                    for (int i = 0; i < count; i++) {
                        contentViewHolder.likes[i].setVisibility(View.VISIBLE);
                        com.bumptech.glide.Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(extra.getRecent_like().get(i).getAvatar())).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(LiveResources.drawable.ic_live_avater).transform(new BorderTransformation(Color.WHITE, (int) borderWidth)).circleCrop()).into(contentViewHolder.likes[i]);
                    }
                }
                contentViewHolder.btn_share.setOnClickListener(ItemActionClickListener.create(this));
            } else if (extra.getLive_status() == 0 || 1 == extra.getLive_status() || 2 == extra.getLive_status()) {
                contentViewHolder.btn_action.setVisibility(View.VISIBLE);
                contentViewHolder.btn_share.setVisibility(View.GONE);
                for (GlideImageView view : contentViewHolder.likes) {
                    view.setVisibility(View.GONE);
                }
                // The button's label and background follow the booked flag, as set in
                // updateBookBtn.
                updateBookBtn(extra.getIs_book(), contentViewHolder.btn_action, contentViewHolder.tvStatus);
                // The handler is given this holder so that a successful toggle can update the same
                // cell in place.
                contentViewHolder.btn_action.setOnClickListener(HolderClickListener.create(this, contentViewHolder));
            }
        }
    }

    /**
     * Caches the cell's views. The topics and likes arrays each map three fixed layout ids to
     * slots 0 to 2, which is why binding caps both lists at three.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {
        GlideImageView ivPhoto;
        View authorLayout;
        GlideImageView ivAuthor;
        TextView tvTitle;
        TextView tvAuthor;
        TextView tvCount;
        TextView tvStatus;
        TextView tvTime;
        TextView tvComments;
        TextView[] topics = new TextView[3];
        GlideImageView[] likes = new GlideImageView[3];
        LinearLayout layout_topics;
        View btn_share;
        GlideImageView liveIcon;
        Button btn_action;

        ContentViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (GlideImageView) itemView.findViewById(LiveResources.id.iv_photo);
            authorLayout = itemView.findViewById(LiveResources.id.author_layout);
            ivAuthor = (GlideImageView) itemView.findViewById(LiveResources.id.iv_author);
            tvTitle = (TextView) itemView.findViewById(LiveResources.id.tv_title);
            tvAuthor = (TextView) itemView.findViewById(LiveResources.id.tv_author);
            tvCount = (TextView) itemView.findViewById(LiveResources.id.tv_count);
            tvStatus = (TextView) itemView.findViewById(LiveResources.id.tv_status);
            tvTime = (TextView) itemView.findViewById(LiveResources.id.tv_time);
            tvComments = (TextView) itemView.findViewById(LiveResources.id.tv_comments);
            topics[0] = (TextView) itemView.findViewById(LiveResources.id.topic_one);
            topics[1] = (TextView) itemView.findViewById(LiveResources.id.topic_two);
            topics[2] = (TextView) itemView.findViewById(LiveResources.id.topic_three);
            likes[0]= (GlideImageView) itemView.findViewById(LiveResources.id.like_one);
            likes[1]= (GlideImageView) itemView.findViewById(LiveResources.id.like_two);
            likes[2]= (GlideImageView) itemView.findViewById(LiveResources.id.like_three);
            layout_topics = (LinearLayout) itemView.findViewById(LiveResources.id.layout_topics);
            btn_share = itemView.findViewById(LiveResources.id.btn_share);
            liveIcon = (GlideImageView) itemView.findViewById(LiveResources.id.like_icon);
            btn_action = (Button) itemView.findViewById(LiveResources.id.btn_action);
        }
    }

    static void onItemClick(LiveListItemViewObject vo, View v) {
        vo.raiseAction(LiveResources.id.vo_action_id_click);
    }

    static void onAuthorClick(LiveListItemViewObject vo, View v) {
        // Assumes the view object's data is a RefactorNewsItemModel, as the factory supplies, and
        // opens the author's media URL through UrlOpener.
        RefactorNewsItemModel model = (RefactorNewsItemModel) vo.getData();
        UrlOpener.openUrl(v.getContext(), model.getData().getWemedia_url());
    }

    static void onTopicClick(LiveListItemViewObject vo, Topics topic, View v) {
        // Opens the topic's event page, then logs the tap to the action log with topic_id and to
        // the stats agent.
        LiveTopicEventActivity.startActivity(vo.getContext(), topic.getId());
        Map<String, String> args = new HashMap<>();
        args.put("topic_id", topic.getId());
        ActionLogger.logActionWithParams("live_topic_click", args);
        QHStatAgent.onEvent(AppContextHolder.getContext(), "Click_LiveListTopic");
    }

    static void onShareClick(LiveListItemViewObject vo, View v) {
        RefactorNewsItemModel model = (RefactorNewsItemModel) vo.getData();
        // The first cover, if any, is used as the share image.
        ShareInfo shareInfo = new ShareInfo(model.getData().getShare(), model.getGid(), model.getData().getTitle(), model.getData().getSummary(),
                model.getData().getCovers().isEmpty() ? null : model.getData().getCovers().get(0), null, 1);
        // The cast requires the view object's context to be an Activity. The sheet hides the more
        // and like entries and starts from the model's current collect flag.
        ShareManager.ShareBuilder builder = new ShareManager.ShareBuilder((Activity) vo.getContext(), shareInfo)
                .setShowMore(false).setShowLike(false)
                .setCollectStatus(model.getData().getIsCollect(), CountResultAction.create(vo, model));
        builder.build().show();
        QHStatAgent.onEvent(AppContextHolder.getContext(), "Click_LiveListShare");
    }

    static void onCountResult(LiveListItemViewObject vo, RefactorNewsItemModel model, Integer s) {
        // Logged-out users are sent to the login page and nothing is requested. Otherwise a value
        // of 0 starts a collect request and any other value cancels.
        if (UserSession.isLoggedOut()) {
            UrlOpener.openPage(vo.getContext(), "settings", "login", null);
        } else {
            if (s == 0) {
                vo.doCollect(model);
            } else {
                vo.doCancelCollect(model);
            }
        }
    }

    static void onBookClick(LiveListItemViewObject vo, ContentViewHolder contentViewHolder, View v) {
        IUserConfigService userConfigService = UrlOpener.getService("settings", "config", IUserConfigService.class);
        // Without the settings config service the tap does nothing, not even the stats event.
        if (userConfigService != null) {
            QHStatAgent.onEvent(vo.getContext(), "Click_BookingButton");
            String gid = ((RefactorNewsItemModel) vo.getData()).getGid();
            // With push enabled, the current booked flag decides between reserving and
            // unreserving, and the callback built from this holder runs only after the service
            // answers true (see book).
            if (userConfigService.isPushEnabled()) {
                vo.book(gid, vo.extra.getIs_book(), DeferredHolderAction.create(vo, contentViewHolder));
            } else {
                // The prompt is built once per view object and shown again on later taps.
                if (vo.mAlertDialog == null) {
                    vo.mAlertDialog = new AlertDialog.Builder(vo.getContext())
                            .setMessage("请开启消息通知功能")
                            .setCancelable(false)
                            .setPositiveButton("去开启", FirstDialogClickListener.create(vo))
                            .setNegativeButton("取消", SecondDialogClickListener.create(vo)).create();
                }
                vo.mAlertDialog.show();
            }
        }
    }

    static void onBookToggled(LiveListItemViewObject vo, ContentViewHolder contentViewHolder) {
        // Flips the flag between "0" and "1" and writes the re-serialised extra back into the
        // model. A flag with any other value is left unchanged.
        if ("0".equals(vo.extra.getIs_book())) {
            vo.extra.setIs_book("1");
            String mExtra = JsonUtils.toJson(vo.extra);
            vo.model.getData().setExtra(mExtra);
        } else if ("1".equals(vo.extra.getIs_book())) {
            vo.extra.setIs_book("0");
            String mExtra = JsonUtils.toJson(vo.extra);
            vo.model.getData().setExtra(mExtra);
        }

        // The count moves by one with the new state and is hidden at zero or below: 10 watches
        // become 11 after booking and 10 again after cancelling. Any flag other than "1" takes the
        // decrement path.
        if ("1".equals(vo.extra.getIs_book())) {
            vo.watchesCount++;
            contentViewHolder.tvStatus.setText(vo.getContext().getString(LiveResources.string.booked));
            contentViewHolder.tvStatus.setBackgroundResource(LiveResources.drawable.btn_gray_bg);
        } else {
            vo.watchesCount--;
            contentViewHolder.tvStatus.setText(vo.getContext().getString(LiveResources.string.book_live));
            contentViewHolder.tvStatus.setBackgroundResource(LiveResources.drawable.btn_blue_bg);
        }
        contentViewHolder.tvCount.setVisibility(vo.watchesCount > 0 ? View.VISIBLE : View.GONE);
        contentViewHolder.tvCount.setText(String.valueOf(vo.watchesCount));
        vo.updateBookBtn(vo.extra.getIs_book(), contentViewHolder.btn_action, contentViewHolder.tvStatus);
    }

    static void openSettings(LiveListItemViewObject vo, DialogInterface dialogInterface, int i) {
        // Opens the settings page; the dialog arguments are not read.
        UrlOpener.openPage(vo.getContext(), "settings", "setting", null);
    }

    static void onCancelDialog(LiveListItemViewObject vo, DialogInterface dialogInterface, int i) {
        // Skips the dismiss if the dialog was never built.
        if (vo.mAlertDialog != null) {
            vo.mAlertDialog.dismiss();
        }
    }


    private void doCollect(final RefactorNewsItemModel model) {
        // Null answers are filtered out before the success handler sees them. The request is keyed
        // by the inherited gid, while the model passed in only receives the new collect flag.
        ApiService apiService = ApiClientFactory.getApiOfType(7, ApiService.class);

        apiService.incrementCollect(gid).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).filter(CollectMapFunction.getInstance())
                .subscribe(CollectSuccessAction.create(model), CollectErrorAction.getInstance());
    }

    static Boolean isCollectResultPresent(ModelBase it) {
        return it != null;
    }

    static void onCollectResponse(RefactorNewsItemModel model, ModelBase it) {
        // errno 0 means success and sets the model's collect flag to 1; any other errno only shows
        // the failure message.
        if (it.getErrno() == 0) {
            ToastUtil.show(LiveResources.string.collect_success);
            model.getData().setIsCollect(1);
        } else {
            ToastUtil.show(LiveResources.string.collect_fail);
        }
    }

    /** A collect or cancel answer is handled only when one came. */
    static Boolean hasResponse(ModelBase it) {
        return it != null;
    }

    static void onCollectError(Throwable throwable) {
        // Errors are logged and shown as a generic network error, and the model's collect flag is
        // left unchanged.
        throwable.printStackTrace();
        ToastUtil.show(LiveResources.string.net_error);
    }

    private void doCancelCollect(final RefactorNewsItemModel model) {
        ApiService apiService = ApiClientFactory.getApiOfType(7, ApiService.class);

        // Follows the same scheduling and null filtering as doCollect, but uses the decrement
        // endpoint and the cancel handlers.
        apiService.decrementCollect(gid).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).filter(CancelCollectMapFunction.getInstance())
                .subscribe(CancelCollectSuccessAction.create(model), CancelCollectErrorAction.getInstance());
    }

    static Boolean isCancelResultPresent(ModelBase it) {
        return it != null;
    }

    static void onCancelCollectResponse(RefactorNewsItemModel model, ModelBase it) {
        // On errno 0 the model's collect flag drops to 0. The messages here are fixed text rather
        // than string resources.
        if (it.getErrno() == 0) {
            ToastUtil.showText("已取消收藏");
            model.getData().setIsCollect(0);
        } else {
            ToastUtil.showText("取消收藏失败");
        }
    }

    static void onCancelCollectError(Throwable throwable) {
        throwable.printStackTrace();
        ToastUtil.show(LiveResources.string.net_error);
    }

    private void updateBookBtn(String is_book, Button btn_action, TextView tvStatus) {
        // Only a flag of exactly "1" shows the booked label on gray; "0", null or any other value
        // shows the book label on blue.
        if ("1".equals(is_book)) {
            btn_action.setText(getContext().getResources().getString(LiveResources.string.booked));
            btn_action.setBackgroundResource(LiveResources.drawable.btn_gray_bg);
        } else {
            btn_action.setText(getContext().getResources().getString(LiveResources.string.book_live));
            btn_action.setBackgroundResource(LiveResources.drawable.btn_blue_bg);
        }
    }

    private void book(String gid, String isBook, rx.functions.Action0 callback) {
        // Logged-out users go to login instead. A flag of "0" reserves and "1" unreserves; any
        // other value sends no request, so the callback never runs.
        if (UserSession.isLoggedOut()) {
            UrlOpener.openPage(getContext(), "settings", "login", null);
        } else {
            if ("0".equals(isBook)) {
                ILiveReserveService reserveService = UrlOpener.getService("live", "reserve", ILiveReserveService.class);
                reserveService.reserveLive(gid).subscribe(BookResultAction.create(callback));
            } else if ("1".equals(isBook)) {
                ILiveReserveService reserveService = UrlOpener.getService("live", "reserve", ILiveReserveService.class);
                reserveService.unReserveLive(gid).subscribe(BookStatusAction.create(callback));
            }
        }
    }

    static void onBookResult(rx.functions.Action0 callback, Boolean it) {
        // The callback runs only when the service answers true; false leaves the cell unchanged.
        if (it) {
            callback.call();
        }
    }

    static void onUnbookResult(rx.functions.Action0 callback, Boolean it) {
        // Unreserving follows the same rule: a false answer is dropped without any visible change.
        if (it) {
            callback.call();
        }
    }
}
