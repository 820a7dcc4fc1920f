/*
 * Fans each player event out to any number of registered actions, each paired with the Scheduler
 * it runs on. Callers register and remove actions per event through chained add and remove
 * methods; an action already present is not added twice. When the player fires an event, the
 * matching list is walked and every complete pair is scheduled on a new worker from its scheduler.
 * Events that carry values are wrapped in a *PairAction that holds those values. addCallback and
 * removeCallback bridge a whole OnLiveCloudCallback in and out by registering eight wrappers
 * remembered in callbackActions.
 */
package com.bravero.common.videosdk.callback;

import android.support.v4.util.Pair;

import com.qihoo.livecloud.OnLiveCloudCallback;

import common.utils.utils.ActivityUtil;

import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Action2;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerCallbackHub implements OnLiveCloudCallback {
    /**
     * Each list holds (action, scheduler) pairs in registration order, which is also the order
     * dispatch schedules them in.
     */
    private List<Pair<Action0, Scheduler>> preparedActions;
    /**
     * Buffering, progress and size lists share the Action2<Integer, Integer> shape, fed two ints
     * per event.
     */
    private List<Pair<Action2<Integer, Integer>, Scheduler>> bufferingUpdateActions;
    private List<Pair<Action2<Integer, Integer>, Scheduler>> progressChangeActions;
    private List<Pair<Action0, Scheduler>> seekCompleteActions;
    private List<Pair<Action0, Scheduler>> completionActions;
    private List<Pair<Action2<Integer, Integer>, Scheduler>> sizeChangedActions;
    /**
     * Info and error lists take an Integer code and a Long extra.
     */
    private List<Pair<Action2<Integer, Long>, Scheduler>> infoActions;
    private List<Pair<Action2<Integer, Long>, Scheduler>> errorActions;
    /**
     * The wrappers addCallback registered for each callback, in the order removeCallback passes
     * them back.
     */
    private final Map<OnLiveCloudCallback, Object[]> callbackActions = new ConcurrentHashMap<>();

    /**
     * Private so create is the only way in; every hub starts with its own eight empty lists.
     */
    private PlayerCallbackHub() {
        // CopyOnWriteArrayList iterates over a snapshot, so an action that adds or removes entries
        // while an event is dispatched neither throws ConcurrentModificationException nor changes
        // the loop in progress.
        preparedActions = new CopyOnWriteArrayList<>();
        bufferingUpdateActions = new CopyOnWriteArrayList<>();
        progressChangeActions = new CopyOnWriteArrayList<>();
        seekCompleteActions = new CopyOnWriteArrayList<>();
        completionActions = new CopyOnWriteArrayList<>();
        sizeChangedActions = new CopyOnWriteArrayList<>();
        infoActions = new CopyOnWriteArrayList<>();
        errorActions = new CopyOnWriteArrayList<>();
    }

    @Override
    public void onPrepared() {
        // The stored action is not run here directly: second.createWorker() is called and the action is
        // handed to what it returns.
        for (Pair<Action0, Scheduler> preparedAction : preparedActions) {
            // A pair with a null action or scheduler is skipped rather than throwing; the add
            // methods store whatever they are given, so such pairs can exist. With the main-thread
            // scheduler the action is posted and runs after onPrepared returns.
            if (preparedAction.first != null && preparedAction.second != null)
                preparedAction.second.createWorker().schedule(preparedAction.first);
        }
    }

    @Override
    public void onBufferingUpdate(int buffering, int progress) {
        // Each pair gets its own BufferingUpdatePairAction built with this event's values, so a
        // posted run still sees 30 and 500 from onBufferingUpdate(30, 500) even if later updates
        // arrive first.
        for (Pair<Action2<Integer, Integer>, Scheduler> bufferingUpdateAction : bufferingUpdateActions) {
            if (bufferingUpdateAction.first != null && bufferingUpdateAction.second != null)
                bufferingUpdateAction.second.createWorker().schedule(
                        BufferingUpdatePairAction.create(
                                bufferingUpdateAction,
                                buffering,
                                progress
                        )
                );
        }
    }

    @Override
    public void onProgressChange(int total, int progress) {
        // total is passed first and progress second, and ProgressChangePairAction keeps that order
        // when it calls the stored action.
        for (Pair<Action2<Integer, Integer>, Scheduler> progressChangeAction : progressChangeActions) {
            if (progressChangeAction.first != null && progressChangeAction.second != null)
                progressChangeAction.second.createWorker().schedule(
                        ProgressChangePairAction.create(
                                progressChangeAction,
                                total,
                                progress
                        )
                );
        }
    }

    @Override
    public void onCacheDuration(long duration) {

    }

    @Override
    public void onDvRenderCb(long first, long second, long third) {

    }

    @Override
    public void onSeekComplete() {
        // Same scheduling as onPrepared, over seekCompleteActions; no values are carried.
        for (Pair<Action0, Scheduler> preparedAction : seekCompleteActions) {
            if (preparedAction.first != null && preparedAction.second != null)
                preparedAction.second.createWorker().schedule(preparedAction.first);
        }
    }

    @Override
    public void onCompletion() {
        // A completion action registered while this loop runs is not called for this event,
        // because the loop walks the list's snapshot.
        for (Pair<Action0, Scheduler> completionAction : completionActions) {
            if (completionAction.first != null && completionAction.second != null)
                completionAction.second.createWorker().schedule(completionAction.first);
        }
    }

    @Override
    public void onSizeChanged(int width, int height) {
        // Width and height are boxed to Integer, so the stored Action2<Integer, Integer> receives them
        // in that order.
        for (Pair<Action2<Integer, Integer>, Scheduler> sizeChangedAction : sizeChangedActions) {
            if (sizeChangedAction.first != null && sizeChangedAction.second != null)
                sizeChangedAction.second.createWorker().schedule(
                        SizeChangedPairAction.create(
                                sizeChangedAction,
                                width,
                                height
                        )
                );
        }
    }

    @Override
    public void onInfo(int what, long extra) {
        // what is boxed to Integer and extra to Long. The stored Action2<Integer, Long> must accept
        // exactly those types.
        for (Pair<Action2<Integer, Long>, Scheduler> infoAction : infoActions) {
            // InfoPairAction takes the pair itself, not its first, and reads the action when the
            // worker runs.
            if (infoAction.first != null && infoAction.second != null)
                infoAction.second.createWorker().schedule(
                        InfoPairAction.create(
                                infoAction,
                                what,
                                extra
                        )
                );
        }
    }

    @Override
    public void onError(int what, long extra) {
        // Errors are dispatched like info events. Nothing here clears the lists, so every error
        // action stays registered for later errors.
        for (Pair<Action2<Integer, Long>, Scheduler> errorAction : errorActions) {
            if (errorAction.first != null && errorAction.second != null)
                errorAction.second.createWorker().schedule(
                        ErrorPairAction.create(
                                errorAction,
                                what,
                                extra
                        )
                );
        }
    }

    @Override
    public void onCapMsg(int first, int second, int third, int fourth, ByteBuffer byteBuffer, long value) {

    }

    @Override
    public void onUserDefineData(byte[] bytes) {

    }

    /**
     * Each call returns a separate hub; nothing is shared between hubs.
     */
    public static PlayerCallbackHub create() {
        return new PlayerCallbackHub();
    }

    /**
     * Uses the main-thread scheduler. Only prepared, buffering, completion, size, info and
     * error have this one-argument form; progress and seek always need an explicit scheduler.
     */
    public PlayerCallbackHub addPreparedAction(Action0 preparedAction) {
        // AndroidSchedulers.mainThread() posts the action to the main looper, so it runs after the
        // event method returns, not during it.
        return addPreparedAction(preparedAction, rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public PlayerCallbackHub addPreparedAction(Action0 preparedAction, Scheduler scheduler) {
        // an action that is already registered is not added again
        for (int i = preparedActions.size() - 1; i >= 0; i--) {
            // A match is by reference or by ActivityUtil.isSame, and the scheduler is not
            // compared. Adding the same action again with another scheduler keeps the first pair
            // and its scheduler.
            Pair<Action0, Scheduler> cPreparedAction = preparedActions.get(i);
            if (cPreparedAction.first == preparedAction ||
                    ActivityUtil.isSame(cPreparedAction.first, preparedAction))
                return this;
        }
        // Appended at the end, so this action runs after every action registered before it.
        preparedActions.add(new Pair<>(preparedAction, scheduler));
        return this;
    }

    /**
     * Removes every matching pair, not just the first. Scanning from the end means remove(i) only
     * shifts entries already checked. An action that was never added leaves the list unchanged.
     */
    public PlayerCallbackHub removePreparedAction(Action0 preparedAction) {
        for (int i = preparedActions.size() - 1; i >= 0; i--) {
            Pair<Action0, Scheduler> cPreparedAction = preparedActions.get(i);
            if (cPreparedAction.first == preparedAction ||
                    ActivityUtil.isSame(cPreparedAction.first, preparedAction)) {
                preparedActions.remove(i);
            }
        }
        return this;
    }

    /**
     * One-argument form: runs the action on the main thread.
     */
    public PlayerCallbackHub addBufferingUpdateAction(Action2<Integer, Integer> bufferingUpdateAction) {
        return addBufferingUpdateAction(bufferingUpdateAction, rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Same duplicate rule as addPreparedAction: an existing match returns without adding, whatever
     * scheduler is passed.
     */
    public PlayerCallbackHub addBufferingUpdateAction(Action2<Integer, Integer> bufferingUpdateAction, Scheduler scheduler) {
        for (int i = bufferingUpdateActions.size() - 1; i >= 0; i--) {
            Pair<Action2<Integer, Integer>, Scheduler> cBufferingUpdateAction = bufferingUpdateActions.get(i);
            if (cBufferingUpdateAction.first == bufferingUpdateAction ||
                    ActivityUtil.isSame(cBufferingUpdateAction.first, bufferingUpdateAction))
                return this;
        }
        bufferingUpdateActions.add(new Pair<>(bufferingUpdateAction, scheduler));
        return this;
    }

    /**
     * Backward scan removing all matches, as in removePreparedAction.
     */
    public PlayerCallbackHub removeBufferingUpdateAction(Action2<Integer, Integer> bufferingUpdateAction) {
        for (int i = bufferingUpdateActions.size() - 1; i >= 0; i--) {
            Pair<Action2<Integer, Integer>, Scheduler> cBufferingUpdateAction = bufferingUpdateActions.get(i);
            if (cBufferingUpdateAction.first == bufferingUpdateAction ||
                    ActivityUtil.isSame(cBufferingUpdateAction.first, bufferingUpdateAction)) {
                bufferingUpdateActions.remove(i);
            }
        }
        return this;
    }

    /**
     * Progress has no one-argument form, so every caller names the scheduler; addCallback passes
     * the immediate one.
     */
    public PlayerCallbackHub addProgressChangeAction(Action2<Integer, Integer> progressChangeAction, Scheduler scheduler) {
        for (int i = progressChangeActions.size() - 1; i >= 0; i--) {
            Pair<Action2<Integer, Integer>, Scheduler> cProgressChangeAction = progressChangeActions.get(i);
            if (cProgressChangeAction.first == progressChangeAction ||
                    ActivityUtil.isSame(cProgressChangeAction.first, progressChangeAction))
                return this;
        }
        progressChangeActions.add(new Pair<>(progressChangeAction, scheduler));
        return this;
    }

    /**
     * Removes every progress pair whose action matches by reference or isSame.
     */
    public PlayerCallbackHub removeProgressChangeAction(Action2<Integer, Integer> progressChangeAction) {
        for (int i = progressChangeActions.size() - 1; i >= 0; i--) {
            Pair<Action2<Integer, Integer>, Scheduler> cProgressChangeAction = progressChangeActions.get(i);
            if (cProgressChangeAction.first == progressChangeAction ||
                    ActivityUtil.isSame(cProgressChangeAction.first, progressChangeAction)) {
                progressChangeActions.remove(i);
            }
        }
        return this;
    }

    /**
     * Seek-complete actions also need an explicit scheduler, and duplicates are refused as in the
     * other add methods.
     */
    public PlayerCallbackHub addSeekCompleteAction(Action0 seekCompleteAction, Scheduler scheduler) {
        for (int i = seekCompleteActions.size() - 1; i >= 0; i--) {
            Pair<Action0, Scheduler> cSeekCompleteAction = seekCompleteActions.get(i);
            if (cSeekCompleteAction.first == seekCompleteAction ||
                    ActivityUtil.isSame(cSeekCompleteAction.first, seekCompleteAction))
                return this;
        }
        seekCompleteActions.add(new Pair<>(seekCompleteAction, scheduler));
        return this;
    }

    /**
     * Scans from the end so removals do not skip entries.
     */
    public PlayerCallbackHub removeSeekCompleteAction(Action0 seekCompleteAction) {
        for (int i = seekCompleteActions.size() - 1; i >= 0; i--) {
            Pair<Action0, Scheduler> cSeekCompleteAction = seekCompleteActions.get(i);
            if (cSeekCompleteAction.first == seekCompleteAction ||
                    ActivityUtil.isSame(cSeekCompleteAction.first, seekCompleteAction)) {
                seekCompleteActions.remove(i);
            }
        }
        return this;
    }

    /**
     * Defaults to the main-thread scheduler.
     */
    public PlayerCallbackHub addCompletionAction(Action0 completionAction) {
        return addCompletionAction(completionAction, rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * A match already present keeps its original scheduler; nothing is added.
     */
    public PlayerCallbackHub addCompletionAction(Action0 completionAction, Scheduler scheduler) {
        for (int i = completionActions.size() - 1; i >= 0; i--) {
            Pair<Action0, Scheduler> cCompletionAction = completionActions.get(i);
            if (cCompletionAction.first == completionAction ||
                    ActivityUtil.isSame(cCompletionAction.first, completionAction))
                return this;
        }
        completionActions.add(new Pair<>(completionAction, scheduler));
        return this;
    }

    /**
     * Only this remove method returns at once for a null argument; the other remove methods still
     * run the scan with null.
     */
    public PlayerCallbackHub removeCompletionAction(Action0 completionAction) {
        if (completionAction != null) {
            for (int i = completionActions.size() - 1; i >= 0; i--) {
                Pair<Action0, Scheduler> cCompletionAction = completionActions.get(i);
                if (cCompletionAction.first == completionAction ||
                        ActivityUtil.isSame(cCompletionAction.first, completionAction)) {
                    completionActions.remove(i);
                }
            }
        }
        return this;
    }

    /**
     * Defaults to the main-thread scheduler for size changes.
     */
    public PlayerCallbackHub addSizeChangedAction(Action2<Integer, Integer> sizeChangedAction) {
        return addSizeChangedAction(sizeChangedAction, rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * onSizeChanged passes width first and height second to the stored action.
     */
    public PlayerCallbackHub addSizeChangedAction(Action2<Integer, Integer> sizeChangedAction, Scheduler scheduler) {
        for (int i = sizeChangedActions.size() - 1; i >= 0; i--) {
            Pair<Action2<Integer, Integer>, Scheduler> cSizeChangedAction = sizeChangedActions.get(i);
            if (cSizeChangedAction.first == sizeChangedAction ||
                    ActivityUtil.isSame(cSizeChangedAction.first, sizeChangedAction))
                return this;
        }
        sizeChangedActions.add(new Pair<>(sizeChangedAction, scheduler));
        return this;
    }

    /**
     * Removes all matching size-change pairs, scanning from the end.
     */
    public PlayerCallbackHub removeSizeChangedAction(Action2<Integer, Integer> sizeChangedAction) {
        for (int i = sizeChangedActions.size() - 1; i >= 0; i--) {
            Pair<Action2<Integer, Integer>, Scheduler> cSizeChangedAction = sizeChangedActions.get(i);
            if (cSizeChangedAction.first == sizeChangedAction ||
                    ActivityUtil.isSame(cSizeChangedAction.first, sizeChangedAction)) {
                sizeChangedActions.remove(i);
            }
        }
        return this;
    }

    /**
     * Main-thread default for info actions.
     */
    public PlayerCallbackHub addInfoAction(Action2<Integer, Long> infoAction) {
        return addInfoAction(infoAction, rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Info and error actions share the Action2<Integer, Long> shape, matching onInfo and onError.
     */
    public PlayerCallbackHub addInfoAction(Action2<Integer, Long> infoAction, Scheduler scheduler) {
        for (int i = infoActions.size() - 1; i >= 0; i--) {
            Pair<Action2<Integer, Long>, Scheduler> cInfoAction = infoActions.get(i);
            if (cInfoAction.first == infoAction ||
                    ActivityUtil.isSame(cInfoAction.first, infoAction))
                return this;
        }
        infoActions.add(new Pair<>(infoAction, scheduler));
        return this;
    }

    /**
     * Removes every matching info pair; an absent action changes nothing.
     */
    public PlayerCallbackHub removeInfoAction(Action2<Integer, Long> infoAction) {
        for (int i = infoActions.size() - 1; i >= 0; i--) {
            Pair<Action2<Integer, Long>, Scheduler> cInfoAction = infoActions.get(i);
            if (cInfoAction.first == infoAction ||
                    ActivityUtil.isSame(cInfoAction.first, infoAction)) {
                infoActions.remove(i);
            }
        }
        return this;
    }

    /**
     * Main-thread default for error actions.
     */
    public PlayerCallbackHub addErrorAction(Action2<Integer, Long> errorAction) {
        return addErrorAction(errorAction, rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Appends unless a match exists, keeping registration order for dispatch.
     */
    public PlayerCallbackHub addErrorAction(Action2<Integer, Long> errorAction, Scheduler scheduler) {
        for (int i = errorActions.size() - 1; i >= 0; i--) {
            Pair<Action2<Integer, Long>, Scheduler> cErrorAction = errorActions.get(i);
            if (cErrorAction.first == errorAction ||
                    ActivityUtil.isSame(cErrorAction.first, errorAction))
                return this;
        }
        errorActions.add(new Pair<>(errorAction, scheduler));
        return this;
    }

    /**
     * Removes every matching error pair, scanning backwards.
     */
    public PlayerCallbackHub removeErrorAction(Action2<Integer, Long> errorAction) {
        for (int i = errorActions.size() - 1; i >= 0; i--) {
            Pair<Action2<Integer, Long>, Scheduler> cErrorAction = errorActions.get(i);
            if (cErrorAction.first == errorAction ||
                    ActivityUtil.isSame(cErrorAction.first, errorAction)) {
                errorActions.remove(i);
            }
        }
        return this;
    }

    /**
     * Registers one forwarding wrapper per event type, all on the immediate scheduler. A
     * null or already added callback is ignored. onCacheDuration, onDvRenderCb, onCapMsg and
     * onUserDefineData are not forwarded, since this hub leaves them empty.
     */
    public PlayerCallbackHub addCallback(OnLiveCloudCallback callback) {
        // ConcurrentHashMap rejects null keys, so the null test has to come first;
        // containsKey(null) would throw NullPointerException. A second addCallback with the same
        // callback does nothing.
        if (callback != null && !callbackActions.containsKey(callback)) {
            // The slot order is shared with removeCallback, which casts and removes by the same
            // indexes: 0 buffering, 1 completion, 2 error, 3 info, 4 prepared, 5 progress, 6 seek,
            // 7 size.
            Object[] actions = {BufferingUpdateListenerAction.create(callback),
                    CompletionListenerAction.create(callback),
                    ErrorListenerAction.create(callback), InfoCallbackAction.create(callback),
                    PreparedAction.create(callback), ProgressChangeAction.create(callback),
                    SeekCompleteAction.create(callback), SizeChangedAction.create(callback)};
            // The wrappers are new objects, so in the lists they match by reference only the
            // entries made here, and the stored array is what lets removeCallback find them again.
            callbackActions.put(callback, actions);
            // Schedulers.immediate() runs each wrapper on the thread that fires the event, before
            // dispatch moves on to the next pair, so the callback receives events synchronously
            // and in order.
            addBufferingUpdateAction(
                    (Action2) actions[0],
                    rx.schedulers.Schedulers.immediate()
            ).addCompletionAction(
                    (Action0) actions[1],
                    rx.schedulers.Schedulers.immediate()
            ).addErrorAction(
                    (Action2) actions[2],
                    rx.schedulers.Schedulers.immediate()
            ).addInfoAction(
                    (Action2) actions[3],
                    rx.schedulers.Schedulers.immediate()
            ).addPreparedAction(
                    (Action0) actions[4],
                    rx.schedulers.Schedulers.immediate()
            ).addProgressChangeAction(
                    (Action2) actions[5],
                    rx.schedulers.Schedulers.immediate()
            ).addSeekCompleteAction(
                    (Action0) actions[6],
                    rx.schedulers.Schedulers.immediate()
            ).addSizeChangedAction(
                    (Action2) actions[7],
                    rx.schedulers.Schedulers.immediate()
            );
        }
        return this;
    }

    /**
     * Undoes addCallback for one callback. Because its map entry is dropped, the same callback can
     * be added again afterwards.
     */
    public PlayerCallbackHub removeCallback(OnLiveCloudCallback callback) {
        // A null or unregistered callback leaves every list unchanged.
        Object[] actions = callback != null ? callbackActions.remove(callback) : null;
        // remove both returns the stored array and drops the entry in one step; the null test
        // before it avoids ConcurrentHashMap's NullPointerException on a null key.
        if (actions != null) {
            // the wrappers addCallback registered are passed here, so they match by identity
            removeBufferingUpdateAction((Action2) actions[0])
                    .removeCompletionAction((Action0) actions[1])
                    .removeErrorAction((Action2) actions[2])
                    .removeInfoAction((Action2) actions[3])
                    .removePreparedAction((Action0) actions[4])
                    .removeProgressChangeAction((Action2) actions[5])
                    .removeSeekCompleteAction((Action0) actions[6])
                    .removeSizeChangedAction((Action2) actions[7]);
        }
        return this;
    }
}
