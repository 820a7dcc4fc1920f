package com.bravero.common_recyclerview_adapter.d;

/**
 * Gives the key (such as a list item's module number) that picks the creator of a model's view.
 */
public interface ItemModuleExtractor<T, K> {
    K extract(T item);
}
