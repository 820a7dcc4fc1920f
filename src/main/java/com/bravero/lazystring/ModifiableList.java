package com.bravero.lazystring;

import java.util.List;

/**
 * A list that can be frozen: after makeImmutable every change throws.
 */
public interface ModifiableList<E> extends List<E> {
    void makeImmutable();

    boolean isMutable();
}
