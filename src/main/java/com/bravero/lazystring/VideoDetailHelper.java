package com.bravero.lazystring;

import java.util.AbstractList;

/**
 * The base of the freezable lists: a list that is mutable until makeImmutable, after which every
 * change throws UnsupportedOperationException.
 */
public abstract class VideoDetailHelper<E> extends AbstractList<E> implements ModifiableList<E> {
    private boolean mutable = true;

    @Override
    public void makeImmutable() {
        mutable = false;
    }

    @Override
    public boolean isMutable() {
        return mutable;
    }

    protected void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
