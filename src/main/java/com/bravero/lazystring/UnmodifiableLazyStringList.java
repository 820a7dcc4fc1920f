package com.bravero.lazystring;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

/**
 * A read-only view of a lazy string list; it follows the list it shows.
 */
public class UnmodifiableLazyStringList extends AbstractList implements LazyStringList, RandomAccess {
    private final LazyStringArrayList list;

    public UnmodifiableLazyStringList(LazyStringArrayList list) {
        this.list = list;
    }

    @Override
    public String get(int index) {
        return list.getString(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void addLazyString(LazyString lazyString) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getRaw(int index) {
        return list.getRaw(index);
    }

    @Override
    public List<?> getUnmodifiableList() {
        return list.getUnmodifiableList();
    }

    @Override
    public LazyStringList getUnmodifiableView() {
        return this;
    }

    @Override
    public void makeImmutable() {
    }

    @Override
    public boolean isMutable() {
        return false;
    }
}
