/*
 * A modifiable list whose entries can be added lazily, read raw, or exposed as read-only views.
 */
package com.bravero.lazystring;

import java.util.List;

public interface LazyStringList
extends ModifiableList {

  void addLazyString(LazyString lazyString);

  Object getRaw(int index);

  List<?> getUnmodifiableList();

  LazyStringList getUnmodifiableView();

}
