/*
 * Runs the broadcaster's top info overlay: close button, editable title, elapsed-time clock,
 * recording indicator, network-error icon, and watch and like counts. onCreateView binds the
 * views, registers on the event bus and with LiveChatManager for this liveId, and starts a timer
 * chain whose ticks update the clock, the indicator and the error icon. A title tap opens an input
 * dialog. A non-empty title goes through liveSession.updateTitle, and on success it updates the
 * label, the static liveTitle, and posts TitleChangedEvent. Chat callbacks refresh the counts, and
 * lock events hide the left and subtitle areas.
 */
package com.qihoo.lianxian.videoplayer;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.base_utilities.TimeUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.TopicEventHolder.TopicEvent.CloseLiveEvent;
import com.qihoo.lianxian.eventbus.TopicEventHolder.TopicEvent.LiveLockEvent;
import com.qihoo.lianxian.eventbus.TopicEventHolder.TopicEvent.TitleChangedEvent;
import com.qihoo.lianxian.manager.live.LiveChatListener;
import com.qihoo.lianxian.manager.live.LiveChatManager;
import com.qihoo.lianxian.manager.live.LiveSessionController;
import com.qihoo.lianxian.model.live.Chat;
import com.qihoo.lianxian.model.live.ChatUser;
import com.qihoo.lianxian.model.live.LivingInfo;
import com.qihoo.lianxian.model.live.SubtitleItem;
import com.qihoo.lianxian.utils.ActivityUtils;
import com.qihoo.lianxian.utils.dialog.DialogUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecordingInfoDecorator extends BaseDecorator implements View.OnClickListener, LiveChatListener{
    @Bind(R.id.xu)
    ImageView close_live;
    @Bind(R.id.zd)
    TextView live_title;
    @Bind(R.id.r9)
    TextView time_text;
    @Bind(R.id.a0_)
    View recording_note;
    @Bind(R.id.a09)
    View left_layout;
    @Bind(R.id.m8)
    View net_error_iv;
    @Bind(R.id.xy)
    View sub_area;
    @Bind(R.id.xz)
    TextView watch_num;
    @Bind(R.id.y0)
    TextView like_num;

    /**
     * Taken when the view is created; the clock shows time elapsed since then.
     */
    private long startTime;
    private LiveSessionController liveSession;
    /**
     * Changed only by updateConnectionState; the error icon is updated only while this is false.
     */
    private boolean goodConnection = true;
    final private String liveId;

    /**
     * Static, so it is shared by every instance. The constructor overwrites it, and a successful
     * title edit updates it.
     */
    public static String liveTitle;

    public RecordingInfoDecorator(String liveId, LiveSessionController currentLiveProvider, String liveTitle) {
        this.liveId = liveId;
        this.liveSession = currentLiveProvider;
        this.liveTitle = liveTitle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hn;
    }

    @Override
    public void onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        ButterKnife.bind(this, parent);
        QEventBus.getEventBus().register(this);
        LiveChatManager.register(liveId, this);
        // Placeholders until the first chat update. Like counts carry a " | " prefix so they read
        // after the watch count.
        like_num.setText(" | 0");
        watch_num.setText("0");
        close_live.setOnClickListener(this);
        live_title.setOnClickListener(this);
        live_title.setText(liveTitle);

        //start time
        startTime = System.currentTimeMillis();
        startTimer();
        // Hides the status and navigation bars in sticky immersive mode. The same flags are
        // applied again when the title dialog closes.
        ActivityUtils.getActivity(getContext()).getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        // Undoes the binding and both registrations made in onCreateView.
        ButterKnife.unbind(this);
        QEventBus.getEventBus().unregister(this);
        LiveChatManager.unregister(liveId, this);
        super.onDestroyView();
    }

    public void onEventMainThread(LiveLockEvent event){
        if(event != null){
            if(event.locked){
                left_layout.setVisibility(View.INVISIBLE);
                sub_area.setVisibility(View.INVISIBLE);
            }else{
                left_layout.setVisibility(View.VISIBLE);
                sub_area.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.xu:
                //finish live
                QEventBus.getEventBus().post(new CloseLiveEvent());
                break;
            case R.id.zd:
                //show dialog
                showTitleEditDialog(getCurrentTitle());
                break;
        }
    }

    /**
     * Reads the shown title. If that throws, it falls back to the session's title, or "" when
     * there is no session.
     */
    private String getCurrentTitle() {
        String title;
        try {
            title = live_title.getText().toString();
        } catch (Throwable engine) {
            title = liveSession == null ? "" : liveSession.getTitle();
        }
        return title;
    }

    private void showTitleEditDialog(String currentTitle) {
        DialogUtils.showInputDialog(getContext(), "修改直播标题", currentTitle,
            TitleEditCancelAction.create(this),
            TitleEditOkAction.create(this),
            TitleEditErrorAction.create(this)
        );
    }

    /**
     * Forwards the entered text to submitTitle as a String.
     */
    private void onTitleEntered(DialogInterface dialog, CharSequence newTitle) {
        submitTitle(dialog, newTitle.toString());
    }


    /**
     * The error text is not used. The dialog is dismissed and fullscreen flags are reapplied.
     */
    private void dismissTitleDialog(DialogInterface dialog, CharSequence error) {
        dialog.dismiss();
        ActivityUtils.getActivity(getContext()).getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Forces landscape orientation; the dialog argument is not used.
     */
    private void setLandscape(DialogInterface dialog) {
        ActivityUtils.getActivity(getContext()).setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * An empty or null title only shows a toast and leaves the dialog open. Otherwise the update
     * starts and the dialog closes before its result arrives. Success or failure is then handled
     * by the two actions passed in.
     */
    private void submitTitle(DialogInterface dialog, String newTitle) {
        if (TextUtils.isEmpty(newTitle)) {
            ToastUtils.show("直播标题不能为空");
        } else {
            try {
                liveSession.updateTitle(newTitle)
                    .a(f.a.b.a_2.a())
                    .b(f.h.a_2.d())
                    .a(
                        TitleUpdateSuccessAction.create(this, newTitle),
                        TitleUpdateErrorAction.create()
                    );
            } catch (Throwable e) {
                // A synchronous failure while starting the request is only printed; the dialog
                // still closes below.
                e.printStackTrace();
            }
            ActivityUtils.getActivity(getContext()).getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_FULLSCREEN);
            dialog.dismiss();
        }
    }

    /**
     * The Void argument is ignored. The label, the static title and bus subscribers all receive
     * the new text.
     */
    private void onTitleUpdated(String newTitle,Void Void) {
        live_title.setText(newTitle);
        liveTitle = newTitle;
        QEventBus.getEventBus().post(new TitleChangedEvent(newTitle));
    }

    /**
     * Shows the same toast whatever the throwable is.
     */
    private static void showTitleUpdateError(Throwable throwable) {
        ToastUtils.show("修改直播标题失败，请稍后重试。");
    }

    /**
     * Sets the clock to 0 and builds a fade that runs from 0 to 1 over 400 ms, reverses and
     * repeats forever. The tick action starts it on recording_note.
     */
    private void startTimer(){
        time_text.setText(TimeUtils.format(0));
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(400);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);

        f.c_2.a(1L, TimeUnit.SECONDS)
                .a(((com.i.a.a.a.a_2) getContext()).a(com.i.a.a_2.DESTROY))
                .b(TimeTextAliveFilter.create(this))
                .b(TimerNextAction.create(this))
                .d(WatchCountMapper.create(this))
                .b(f.h.a_2.d())
                .a(f.a.b.a_2.a())
                .a(
                        TimerTickAction.create(this, animation),
                        ErrorIgnoreAction.create());

    }

    // the first ticks count as a good connection; always lets the tick through
    final Boolean updateConnectionState(Long val) {
        // Tick values 0 to 3 keep the connection marked good, and 4 and above mark it bad. For
        // example, 5 gives false, which lets onTimerTick show the error icon.
        goodConnection = val <= 3;
        return true;
    }


    /**
     * Returns false once unbind has nulled time_text.
     */
    private Boolean isTimeTextAlive(Long ignore) {
        return time_text != null;
    }

    /**
     * Ignores the tick value; each call builds a fresh source, so the viewer count is read anew.
     */
    private f.c_2 createCountSource(Long x) {
        return createCountObservable();
    }

    private void onTimerTick(Animation animation, Long viewerCount) {
        long curTime = System.currentTimeMillis();
        // Integer division drops milliseconds, so 125,900 ms elapsed shows as 125 seconds.
        int seconds = (int) ((curTime - startTime) / 1000);
        time_text.setText(TimeUtils.format(seconds));
        if(viewerCount != null){
            boolean oldIsSelected = recording_note.isSelected();
            // The indicator is selected above 16 viewers. The animation is started or cleared only
            // when this state changes, so it is not restarted on every tick.
            boolean newIsSelected = viewerCount > 16;
            if(newIsSelected != oldIsSelected){
                recording_note.setSelected(newIsSelected);
                if (newIsSelected) {
                    recording_note.startAnimation(animation);
                } else {
                    recording_note.clearAnimation();
                }
            }
            // With a good connection the icon keeps its current visibility. Otherwise it shows
            // when the count is 0 or below and hides when it is positive.
            if(!goodConnection){
                if(viewerCount <= 0){
                    net_error_iv.setVisibility(View.VISIBLE);
                }else{
                    net_error_iv.setVisibility(View.GONE);
                }
            }
        }
    }

    private f.c_2<Long> createCountObservable() {
        // Emits the session's current viewer count, or 0 when there is no session.
        f.c_2<Long> result = f.c_2.a(Long.valueOf(liveSession != null ? liveSession.getViewerCount() : 0L));
        return result;
    }

    @Override
    public void onChatMessage(Chat chat) {

    }

    @Override
    public void onLikeUpdate(String total, int myLike, ChatUser chatUser){
        // A null or empty total is ignored, so the last shown count stays.
        if(!TextUtils.isEmpty(total)){
            like_num.setVisibility(View.VISIBLE);
            like_num.setText(" | " + total);
        }
    }

    @Override
    public void onWatchUpdate(String watchCount, ChatUser chatUser){
        // A null or empty count leaves the previous watch number in place.
        if(!TextUtils.isEmpty(watchCount)){
            watch_num.setVisibility(View.VISIBLE);
            watch_num.setText(String.valueOf(watchCount));
        }
    }

    @Override
    public void onUserJoin(String username, ChatUser chatUser){

    }

    @Override
    public void onLivingInfo(LivingInfo livingInfo){

    }

    @Override
    public void onOnlineUserIds(List<Integer> userIds){

    }

    @Override
    public void onSubtitle(SubtitleItem subtitleItem){

    }

    @Override
    public void onNotice(String notice){

    }

    @Override
    public void onLogin(String username, String avatar){

    }

    @Override
    public void onRoomStats(String watch, String like, List<ChatUser> onlineUsers){
        // Watch and like are checked separately, so one empty value does not block the other.
        if(!TextUtils.isEmpty(watch)){
            watch_num.setVisibility(View.VISIBLE);
            watch_num.setText(String.valueOf(watch));
        }
        if(!TextUtils.isEmpty(like)){
            like_num.setVisibility(View.VISIBLE);
            like_num.setText(" | " + like);
        }
    }
}
