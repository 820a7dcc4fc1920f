/*
 * A list of strings that stores each element as a String, a LazyString or a byte array, and turns
 * it into a String only when it is read. A read through get or getString decodes the element and
 * writes the String back when the source was valid UTF-8, so later reads are direct; getRaw
 * returns the stored value with no conversion. The change methods defined here call ensureMutable
 * first, and those that change the size bump modCount.
 */
package com.bravero.lazystring;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public class LazyStringArrayList extends VideoDetailHelper implements LazyStringList, RandomAccess {
  private static final LazyStringArrayList EMPTY_LIST;
  public static final LazyStringList EMPTY;
  private final List<Object> strings;

  static {
    // Frozen with makeImmutable before it is shared as EMPTY.
    EMPTY_LIST = new LazyStringArrayList();
    EMPTY_LIST.makeImmutable();
    EMPTY = EMPTY_LIST;
  }

  public LazyStringArrayList() {
    this(10);
  }

  public LazyStringArrayList(int intialCapacity) {
    this(new ArrayList(intialCapacity));
  }

  /**
   * Sized to the source, then filled through addAll, which copies the stored entries without
   * decoding them.
   */
  public LazyStringArrayList(LazyStringList from) {
    this.strings = new ArrayList(from.size());
    this.addAll(from);
  }

  private LazyStringArrayList(ArrayList<Object> list) {
    this.strings = list;
  }

  public String getString(int index) {
    Object value = this.strings.get(index);
    if (value instanceof String) {
      value = (String) value;
    } else if (value instanceof LazyString) {
      LazyString lazy = (LazyString) value;
      value = lazy.asString();
      // Cache the decoded string only when the conversion is lossless
      if (lazy.isValidUtf8()) {
        // This write-back neither checks mutability nor bumps modCount; the value seen through get
        // stays the same.
        this.strings.set(index, value);
      }
    } else {
      // Any element that is neither a String nor a LazyString must be a byte array, or this cast
      // throws ClassCastException.
      value = (byte[]) value;
      byte[] bytes = (byte[]) value;
      value = Utf8.decode(bytes);
      if (Utf8.isValid(bytes)) {
        this.strings.set(index, value);
      }
    }
    return (String) value;
  }

  @Override
  public int size() {
    return this.strings.size();
  }

  /**
   * Replacing an element keeps the size, so modCount is left alone; the old value is returned
   * decoded but not cached.
   */
  public String setString(int index, String s) {
    this.ensureMutable();
    Object previous = this.strings.set(index, s);
    return toStringValue(previous);
  }

  public void insertString(int index, String element) {
    this.ensureMutable();
    this.strings.add(index, element);
    super.modCount++;
  }

  public boolean addAll(Collection c) {
    return this.addAll(size(), c);
  }

  public boolean addAll(int index, Collection c) {
    this.ensureMutable();
    // A LazyStringList is read through its raw unmodifiable list, so lazy and byte entries are
    // added as stored.
    Collection<?> collection = c instanceof LazyStringList
        ? ((LazyStringList) c).getUnmodifiableList()
        : c;
    boolean ret = this.strings.addAll(index, collection);
    super.modCount++;
    return ret;
  }

  public String removeString(int index) {
    this.ensureMutable();
    Object previous = this.strings.remove(index);
    super.modCount++;
    return toStringValue(previous);
  }

  public void clear() {
    this.ensureMutable();
    this.strings.clear();
    super.modCount++;
  }

  @Override
  public void addLazyString(LazyString value) {
    this.ensureMutable();
    this.strings.add(value);
    super.modCount++;
  }

  @Override
  public Object getRaw(int index) {
    return this.strings.get(index);
  }

  /**
   * Same conversion as getString but with no write-back; it is used for values that were already
   * removed or replaced.
   */
  private static String toStringValue(Object value) {
    return value instanceof String
        ? (String) value : value instanceof LazyString
        ? ((LazyString) value).asString()
        : Utf8.decode((byte[]) value);
  }

  @Override
  public boolean isMutable() {
    return super.isMutable();
  }

  @Override
  public List<?> getUnmodifiableList() {
    return Collections.unmodifiableList(this.strings);
  }

  @Override
  public LazyStringList getUnmodifiableView() {
    // An immutable list serves as its own read-only view; a mutable one is wrapped.
    return this.isMutable() ? new UnmodifiableLazyStringList(this) : this;
  }

  /**
   * Only String values are accepted; any other type throws ClassCastException, as in set.
   */
  @Override
  public void add(int index, Object value) {
    this.insertString(index, (String) value);
  }

  @Override
  public boolean equals(Object o) {
    return super.equals(o);
  }

  @Override
  public Object get(int index) {
    return this.getString(index);
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }

  @Override
  public Object remove(int index) {
    return this.removeString(index);
  }

  @Override
  public boolean remove(Object o) {
    return super.remove(o);
  }

  @Override
  public boolean removeAll(Collection c) {
    return super.removeAll(c);
  }

  @Override
  public boolean retainAll(Collection c) {
    return super.retainAll(c);
  }

  @Override
  public Object set(int index, Object value) {
    return this.setString(index, (String) value);
  }
}
