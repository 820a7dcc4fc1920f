package com.bravero.base_utilities;

import java.util.Iterator;

/**
 * The listeners ActivityTracker keeps: a {@link CallbackList} that can be walked in a for loop.
 */
public class ListenerList<T> extends CallbackList<T> implements Iterable<T> {
    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
