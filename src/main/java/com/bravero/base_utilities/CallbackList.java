/*
 * Keeps a list of items without duplicates and calls an action on each, passing zero to three
 * extra arguments. The list is copy-on-write, so add and remove may run during a notification.
 * Every notifier walks from the last index down to zero and skips null items. It catches any
 * Throwable per item, so one failing item does not stop the rest.
 */
package com.bravero.base_utilities;

import rx.functions.Action1;
import rx.functions.Action3;
import rx.functions.Action4;
import rx.functions.Action2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * a simple callback list
 */
public class CallbackList<T> {

    /**
     * Package-private. The static helpers take any List, so they also serve lists this class does
     * not own.
     */
    List<T> items = new CopyOnWriteArrayList<T>();

    /**
     * Duplicates are judged by equals, so adding the same item twice keeps a single entry.
     */
    public void add(T notify) {
        if (!items.contains(notify)) {
            items.add(notify);
        }
    }

    public void remove(T notify) {
        if (items.contains(notify)) {
            items.remove(notify);
        }
    }

    public void notifyAll(Action1<T> action) {
        forEachItem(items, action);
    }

    public <P> void notifyAllWith(Action2<T, P> action, P parameter) {
        forEachItemWith(items, action, parameter);
    }

    public <P1, P2> void notifyAllWith2(Action3<T, P1, P2> action, P1 parameter1, P2 parameter2) {
        forEachItemWith2(items, action, parameter1, parameter2);
    }

    public <P1, P2, P3> void notifyAllWith3(Action4<T, P1, P2, P3> action, P1 parameter1,
                                            P2 parameter2, P3 parameter3) {
        forEachItemWith3(items, action, parameter1, parameter2, parameter3);
    }

    /**
     * Walking backward means an item removed during its own callback shifts only indexes already
     * visited. The last item added is called first. Example: items A, B, C are called C, B, A.
     */
    public static <T> void forEachItem(List<T> actionList, Action1<T> action) {
        // reverse looping
        for (int i = actionList.size() - 1; i >= 0; i--) {
            try {
                T item = actionList.get(i);
                if (item != null) {
                    action.call(item);
                }
            } catch (Throwable tr) {
                // The failure is printed and the loop moves on to the next lower index.
                tr.printStackTrace();
            }
        }
    }

    public static <T, P> void forEachItemWith(List<T> actionList, Action2<T, P> action,
                                              P parameter) {
        // reverse looping
        for (int i = actionList.size() - 1; i >= 0; i--) {
            try {
                T item = actionList.get(i);
                if (item != null) {
                    action.call(item, parameter);
                }
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }
    }

    public static <T, P1, P2> void forEachItemWith2(List<T> actionList, Action3<T, P1, P2> action,
                                                    P1 parameter1, P2 parameter2) {
        // reverse looping
        for (int i = actionList.size() - 1; i >= 0; i--) {
            try {
                T item = actionList.get(i);
                if (item != null) {
                    action.call(item, parameter1, parameter2);
                }
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }
    }

    public static <T, P1, P2, P3> void forEachItemWith3(List<T> actionList,
                                                        Action4<T, P1, P2, P3> action,
                                                        P1 parameter1, P2 parameter2,
                                                        P3 parameter3) {
        // reverse looping
        for (int i = actionList.size() - 1; i >= 0; i--) {
            try {
                T item = actionList.get(i);
                if (item != null) {
                    action.call(item, parameter1, parameter2, parameter3);
                }
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }
    }
}
