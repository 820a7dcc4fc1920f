/*
 * Wraps a caller's list so that reads go straight to it until the first call routed through
 * writableList, which copies it once into an ArrayList that every later operation uses. The
 * caller's original list is never modified through this wrapper. Besides the mutators, contains,
 * iterator, listIterator and subList also go through writableList, so calling any of them starts
 * using the private copy.
 */
package com.bravero.common_recyclerview_adapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * 装饰List，首次写操作时复制为ArrayList
 */
class CopyOnWriteListWrapper<T> implements List<T> {

    private List<T> list;
    private boolean copied = false;

    /**
     * Rejects null right away, so every method can dereference list without a check.
     */
    public CopyOnWriteListWrapper(List<T> list) {
        if(list == null) {
            throw new RuntimeException("ListWrapper: Empty list not allowed here.");
        }
        this.list = list;
    }

    /**
     * Copies on the first call only. The copied flag keeps later calls from copying again, which
     * would drop earlier edits. After the copy, the field points at the ArrayList, so the read
     * methods see the writes too.
     */
    private List<T> writableList() {
        if(copied) {
            return this.list;
        } else {
            this.list = new ArrayList<>(this.list);
            copied = true;
            return this.list;
        }
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        // Goes through writableList, so even this read makes the first copy.
        return writableList().contains(o);
    }

    @Override
    public Iterator<T> iterator() {
        // The iterator belongs to the copy, so its remove changes the wrapper and leaves the
        // caller's list alone.
        return writableList().iterator();
    }

    @Override
    public Object[] toArray() {
        return list.toArray();
    }

    @Override
    public <T1> T1[] toArray(T1[] a) {
        return list.toArray(a);
    }

    @Override
    public boolean add(T e) {
        return writableList().add(e);
    }

    @Override
    public boolean remove(Object o) {
        return writableList().remove(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return list.containsAll(c);
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        return writableList().addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> c) {
        return writableList().addAll(index, c);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return writableList().removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return writableList().retainAll(c);
    }

    @Override
    public void clear() {
        writableList().clear();
    }

    @Override
    public T get(int index) {
        return list.get(index);
    }

    @Override
    public T set(int index, T element) {
        return writableList().set(index, element);
    }

    @Override
    public void add(int index, T element) {
        writableList().add(index, element);
    }

    @Override
    public T remove(int index) {
        return writableList().remove(index);
    }

    @Override
    public int indexOf(Object o) {
        return list.indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return list.lastIndexOf(o);
    }

    @Override
    public ListIterator<T> listIterator() {
        return writableList().listIterator();
    }

    @Override
    public ListIterator<T> listIterator(int index) {
        return writableList().listIterator(index);
    }

    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        // The returned view is backed by the copy, so writes through it change this wrapper.
        return writableList().subList(fromIndex, toIndex);
    }
}
