/*
 * Drives the bottom control bar of the player: share, lock, play/pause, a seek bar with elapsed
 * and total time, and an optional row of six emoji like buttons plus a button that opens
 * SendDanmuDialog. bindView binds the views, registers with QEventBus, sets listeners and
 * visibility by role and stream type, fetches LivingInfo for the share button and, for viewers
 * only, starts the cached progress chain whose pairs reach updateProgress through onTimeChanged.
 * Lock state is shared through the static VideoPlayerView.screenLocked and a posted LiveLockEvent,
 * which this instance also receives. onDestroy undoes the bus registration, the view binding and
 * the progress subscription.
 */
package com.qihoo.lianxian.videoplayer;

import android.support.v4.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.account.user.ShareInfo;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.TopicEvent;
import com.qihoo.lianxian.manager.live.LiveLikeManager;
import com.qihoo.lianxian.manager.live.LiveSessionController;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.model.live.LivingInfo;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.utils.ActivityUtils;
import com.qihoo.lianxian.utils.statistics.Analytics;
import com.qihoo.lianxian.widget.share.ShareDialog;

import f.c_2;
import f.i_2;
import f.j_2;

import java.util.concurrent.TimeUnit;

public class BottomToolsDecorator extends com.qihoo.lianxian.videoplayer.BaseDecorator implements View.OnClickListener{

    @Bind(R.id.sm)      ImageView share;
    @Bind(R.id.y5)      ImageView more_tools;
    @Bind(R.id.y2)      ImageView lock_btn;
    @Bind(R.id.y3)      View containerBottom;
    @Bind(R.id.w6)      SeekBar progressBar;
    @Bind(R.id.y8)      TextView timeElapsed;
    @Bind(R.id.y9)      TextView timeRemains;
    @Bind(R.id.y7)      ImageView play_btn;
    @Bind(R.id.y6)      View progressbar_area;
    @Bind(R.id.y4)      ImageView senddanmu_btn;


    @Bind(R.id.f4)      ImageView emoji1View;
    @Bind(R.id.f5)      ImageView emoji2View;
    @Bind(R.id.f6)      ImageView emoji3View;
    @Bind(R.id.f7)      ImageView emoji4View;
    @Bind(R.id.f8)      ImageView emoji5View;
    @Bind(R.id.f9)      ImageView emoji6View;

    /**
     * Set only in the VIEWER branch of bindView; for other roles it stays null, which is why
     * onDestroy checks it before unsubscribing.
     */
    private j_2 subscription;
    /**
     * Copied from VideoPlayerView.screenLocked when a player exists. The lock button flips it, and
     * its value picks the lock icon.
     */
    private boolean locked = false;
    private LiveSessionController liveManager;
    /**
     * Cached by createProgressObservable, so repeated calls reuse one chain instead of building
     * another.
     */
    private c_2<Pair<Integer, Integer>> progressSubject;
    /**
     * True while the user drags the seek bar. During that time updateProgress leaves the thumb
     * alone, so periodic updates do not pull it away from the finger.
     */
    private boolean seeking = false;
    /**
     * VIEWER gets the seek area and progress updates, and every other role has it hidden; the lock
     * handler treats ANCHOR separately from everyone else.
     */
    private DecoratorRole role;
    private String liveId;
    /**
     * Filled asynchronously by loadLiveInfo. Until it arrives, or if the response has a nonzero
     * errno or no data, tapping share does nothing.
     */
    private LivingInfo livingInfo;
    /**
     * Fixed at construction and read once in bindView to decide whether the emoji row and the send
     * button are shown and clickable.
     */
    private boolean emojiEnabled = false;


    /**
     * Only stores the arguments; no views exist until bindView, so nothing here touches the UI.
     */
    public BottomToolsDecorator(String liveId, DecoratorRole role,boolean emojiEnabled) {
        this.liveId = liveId;
        this.role = role;
        this.emojiEnabled = emojiEnabled;
    }


    @Override
    public int getLayoutId() {
        return R.layout.gu;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void bindView(ViewGroup view) {
        super.bindView(view);
        ButterKnife.bind(this, view);
        QEventBus.getEventBus().register(this);

        // The first emoji starts selected, which corresponds to like type 1; selectEmoji moves the
        // selection on later taps.
        emoji1View.setSelected(true);

        more_tools.setOnClickListener(this);
        share.setOnClickListener(this);
        lock_btn.setOnClickListener(this);
        play_btn.setOnClickListener(this);

        // When emoji is disabled, these views are hidden and get no click listener, so selectEmoji
        // and the SendDanmuDialog branch of onClick are reachable only when emojiEnabled is true.
        if (emojiEnabled){
            emoji1View.setOnClickListener(this);
            emoji2View.setOnClickListener(this);
            emoji3View.setOnClickListener(this);
            emoji4View.setOnClickListener(this);
            emoji5View.setOnClickListener(this);
            emoji6View.setOnClickListener(this);
            senddanmu_btn.setOnClickListener(this);

            emoji1View.setVisibility(View.VISIBLE);
            emoji2View.setVisibility(View.VISIBLE);
            emoji3View.setVisibility(View.VISIBLE);
            emoji4View.setVisibility(View.VISIBLE);
            emoji5View.setVisibility(View.VISIBLE);
            emoji6View.setVisibility(View.VISIBLE);
            senddanmu_btn.setVisibility(View.VISIBLE);


        }else{
            emoji1View.setVisibility(View.GONE);
            emoji2View.setVisibility(View.GONE);
            emoji3View.setVisibility(View.GONE);
            emoji4View.setVisibility(View.GONE);
            emoji5View.setVisibility(View.GONE);
            emoji6View.setVisibility(View.GONE);
            senddanmu_btn.setVisibility(View.GONE);

        }

        // locked is refreshed from the static flag only when a player instance exists, so a
        // rebuilt decorator shows the lock icon the player remembers.
        if (CurrentPlayer.getInstance() != null) {
            locked = VideoPlayerView.screenLocked;
        }

        if (locked) {
            lock_btn.setImageDrawable(getContext().getResources().getDrawable(R.drawable.or));
        } else {
            lock_btn.setImageDrawable(getContext().getResources().getDrawable(R.drawable.os));
        }

        // Requested on every bind; the result feeds only the share button.
        loadLiveInfo(liveId);

        if (role == DecoratorRole.VIEWER) {
            if(CurrentPlayer.getInstance()!=null&&CurrentPlayer.getInstance().getPlayInfo()!=null){
                // Stream types 1, 5, 6 and 8 hide the time labels, seek bar and play button, and
                // any other value leaves them visible. The unlock branch of onEventMainThread
                // repeats this check, so both places must change together.
                switch (CurrentPlayer.getInstance().getPlayInfo().getStream_type()) {
                    case 1:
                    case 5:
                    case 6:
                    case 8:
                        timeRemains.setVisibility(View.GONE);
                        timeElapsed.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        play_btn.setVisibility(View.GONE);
                        break;
                }
            }

            progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    seeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The seek position is in the same units as the player's duration, because
                    // updateProgress sets the bar's max to that duration.
                    if (CurrentPlayer.getInstance() != null) {
                        CurrentPlayer.getInstance().seekTo(seekBar.getProgress());
                    }
                    seeking = false;
                }
            });

            // The empty error handler swallows any failure in the progress chain, so updates
            // simply stop instead of crashing.
            subscription = createProgressObservable().a(this::onTimeChanged, throwable -> { });


        } else {
            progressbar_area.setVisibility(View.GONE);
        }
    }

    /**
     * first is the duration and second is the current position, in the order getPlaybackPosition
     * builds the pair.
     */
    final void onTimeChanged(Pair<Integer, Integer> times) {
        updateProgress(times.first, times.second);
    }

    private void loadLiveInfo(String liveId){
        // onCompleted and onError are empty, so a failed request leaves livingInfo unchanged and
        // the share tap stays inert.
        ApiClient.getApi().getLivingInfo(liveId)
                .b(f.h.a_2.d())
                .a(f.a.b.a_2.a())
                .b(new i_2() {
                    @Override
                    public void onNext(Object obj) {
                        handleLivingInfo((ModelBase<LivingInfo>) obj);
                    }
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    public void handleLivingInfo(ModelBase<LivingInfo> livingInfo){
                        // Keeps the data only when the envelope is non-null, errno is 0 and the
                        // data is present; any other response is ignored.
                        if (livingInfo!=null&&livingInfo.getErrno()==0&&livingInfo.getData()!=null){
                            BottomToolsDecorator.this.livingInfo = livingInfo.getData();
                        }
                    }
                });
    }


    private c_2<Pair<Integer, Integer>> createProgressObservable() {
        // Built once with the values 500 and MILLISECONDS, and handed getPlaybackPosition,
        // onProgressTick and hasDuration. The activity obtained from getContext is cast to
        // com.i.a.a.a.a_2, so it must be of that type or this throws ClassCastException.
        if (progressSubject == null) {
            progressSubject = c_2.a(500L, TimeUnit.MILLISECONDS, f.h.a_2.c())
                    .a(f.a.b.a_2.a())
                    .a(((com.i.a.a.a.a_2) ActivityUtils.getActivity(getContext())).a(com.i.a.a_2.DESTROY))
                    .f(BottomToolsDecorator::getPlaybackPosition)
                    .b(this::onProgressTick)
                    .b(BottomToolsDecorator::hasDuration)
                    .h();
        }
        return progressSubject;
    }

    /**
     * Ignores its argument and reads the player directly. With no player it returns (0, 0), for
     * which hasDuration returns false.
     */
    private static Pair<Integer, Integer> getPlaybackPosition(Long progress) {
        if (CurrentPlayer.getInstance() == null) {
            return new Pair(0, 0);
        }

        return new Pair(CurrentPlayer.getInstance().getDuration(), CurrentPlayer.getInstance().getCurrentPosition());
    }

    /**
     * Returns true only for a positive duration; for example, (0, 0) from a missing player gives
     * false.
     */
    private static Boolean hasDuration(Pair<Integer, Integer> timeData) {
        return timeData.first > 0;
    }

    /**
     * The pair is unused; each call just refreshes the play icon from the player's current state.
     */
    final void onProgressTick(Pair<Integer, Integer> times) {
        updatePlayButton();
    }

    /**
     * Uses icon nf while playing and ng otherwise. With no player the icon is left unchanged.
     */
    private void updatePlayButton() {
        if (CurrentPlayer.getInstance() == null) {
            return;
        }
        if (CurrentPlayer.getInstance().isPlaying()) {
            play_btn.setImageResource(R.drawable.nf);
        } else {
            play_btn.setImageResource(R.drawable.ng);
        }
    }


    private String formatTime(int time, boolean isDuration) {/* Just simple formating. E.g.: 01:32:15 */
        // Integer division drops leftover milliseconds. For example, 754000 ms gives 754 s, then 0
        // h, 12 min and 34 s, which prints "00:12:34", or "/00:12:34" for a duration. Hours are
        // not capped, so 100 hours prints three digits.
        int secondsTotal = time / 1000;
        int hoursTotal = secondsTotal / 3600;
        int minutesTotal = (secondsTotal - hoursTotal * 3600) / 60;
        String pattern = isDuration ? "/%02d:%02d:%02d" : "%02d:%02d:%02d";
        return String.format(pattern, hoursTotal,
                minutesTotal, secondsTotal - hoursTotal * 3600 - minutesTotal * 60);
    }


    private void updateProgress(int duration, int time) {
        // A negative duration skips the whole update. Setting max to the duration lets the
        // position map straight onto the bar. While seeking, the labels still update but the thumb
        // stays where the user holds it.
        if (duration >= 0) {
            timeElapsed.setText(formatTime(time, false));
            timeRemains.setText(formatTime(duration, true));
            progressBar.setMax(duration);
            if (!seeking) {
                progressBar.setProgress(time);
            }
        }
    }

    /**
     * Does nothing without a player; otherwise it pauses or starts based on isPlaying. The icon is
     * not changed here but by the next onProgressTick.
     */
    public void togglePlayPause() {
        if (CurrentPlayer.getInstance() != null) {
            if (CurrentPlayer.getInstance().isPlaying()) {
                CurrentPlayer.getInstance().pause();
            } else {
                CurrentPlayer.getInstance().start();
            }
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters before ButterKnife.unbind nulls the views, so no later LiveLockEvent reaches
        // them. The progress subscription is cancelled last, and only if it was created and is
        // still active.
        QEventBus.getEventBus().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Runs on the main thread for every LiveLockEvent, including the one this instance posts from
     * its own lock button. Locking hides the bottom container plus either the share button
     * (ANCHOR) or the progress area (other roles); unlocking shows the same views again.
     */
    public void onEventMainThread(TopicEvent.LiveLockEvent event) {
        if (event != null) {
            if (event.locked) {
                if (role == DecoratorRole.ANCHOR) {
                    share.setVisibility(View.GONE);
                    containerBottom.setVisibility(View.GONE);
                } else {
                    progressbar_area.setVisibility(View.GONE);
                    containerBottom.setVisibility(View.GONE);
                }
            } else {

                if (role == DecoratorRole.ANCHOR) {
                    share.setVisibility(View.VISIBLE);
                    containerBottom.setVisibility(View.VISIBLE);
                } else {
                    containerBottom.setVisibility(View.VISIBLE);
                    progressbar_area.setVisibility(View.VISIBLE);
                    // Showing progressbar_area again would re-expose the time and seek controls,
                    // so the stream type check reapplies the same hiding that bindView does.
                    if(CurrentPlayer.getInstance()!=null&&CurrentPlayer.getInstance().getPlayInfo()!=null){
                        switch (CurrentPlayer.getInstance().getPlayInfo().getStream_type()) {
                            case 1:
                            case 5:
                            case 6:
                            case 8:
                                timeRemains.setVisibility(View.GONE);
                                timeElapsed.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                                play_btn.setVisibility(View.GONE);
                                break;
                        }
                    }

                }

            }
        }
    }

    @Override
    public void onClick(View v) {

        // Emoji ids map to like types 1, 2, 4, 3, 5, 6 in view order: the third view sends 4 and
        // the fourth sends 3. selectEmoji uses the same pairing to pick the highlighted view.
        switch (v.getId()) {
            case R.id.f4:
                selectEmoji(1);
                break;
            case R.id.f5:
                selectEmoji(2);
                break;
            case R.id.f6:
                selectEmoji(4);
                break;
            case R.id.f7:
                selectEmoji(3);
                break;
            case R.id.f8:
                selectEmoji(5);
                break;
            case R.id.f9:
                selectEmoji(6);
                break;

            case R.id.sm:
                // Without loaded livingInfo, the share tap is silently ignored.
                if (livingInfo!=null){
                    ShareInfo shareInfo = new ShareInfo(livingInfo.getShare(), livingInfo.getId(), livingInfo.getTitle(), "",livingInfo.getImage(),null,1);
                    new ShareDialog(ActivityUtils.getActivity(getContext()),shareInfo, true,null).show();
                }


                break;
            case R.id.y2:

                Analytics.onEvent(getContext(), "Click_LiveRecord_Lock");

                // The event is posted before the flag and icon change. Because this object is
                // registered on the bus, the same event also runs onEventMainThread here to hide
                // or show the bars. The static flag is written only when a player exists, while
                // locked always flips.
                if (locked) {
                    QEventBus.getEventBus().post(new TopicEvent.LiveLockEvent(false));
                    if (CurrentPlayer.getInstance() != null) {
                        VideoPlayerView.screenLocked = false;
                    }
                    lock_btn.setImageDrawable(getContext().getResources().getDrawable(R.drawable.os));
                    locked = false;
                } else {
                    QEventBus.getEventBus().post(new TopicEvent.LiveLockEvent(true));

                    if (CurrentPlayer.getInstance() != null) {
                        VideoPlayerView.screenLocked = true;
                    }
                    lock_btn.setImageDrawable(getContext().getResources().getDrawable(R.drawable.or));
                    locked = true;
                }
                break;
            case R.id.y4:
                new SendDanmuDialog(getContext(), liveId).show();
                break;

            case R.id.y5:
                // liveManager is passed as it stands; this class never assigns it.
                new MoreToolsPopup(getContext(), role,liveManager,v).show();
                break;
            case R.id.y7:
                togglePlayPause();
                break;

            default:
                break;
        }
    }

    /**
     * Clears all six selections, then selects the view matching type, so exactly one is selected
     * for types 1 to 6. Any other type leaves none selected but is still sent to LiveLikeManager
     * and logged.
     */
    private void selectEmoji(int type){
        emoji1View.setSelected(false);
        emoji2View.setSelected(false);
        emoji3View.setSelected(false);
        emoji4View.setSelected(false);
        emoji5View.setSelected(false);
        emoji6View.setSelected(false);
        if (1 == type) {
            emoji1View.setSelected(true);
        } else if (2 == type) {
            emoji2View.setSelected(true);
        } else if (4 == type) {
            emoji3View.setSelected(true);
        } else if (3 == type) {
            emoji4View.setSelected(true);
        } else if (5 == type) {
            emoji5View.setSelected(true);
        } else if (6 == type) {
            emoji6View.setSelected(true);
        }
        LiveLikeManager.sendLike(liveId, type);
        Analytics.onEvent(getContext(),"Click_LiveHalfScreen_Like");

    }

}
