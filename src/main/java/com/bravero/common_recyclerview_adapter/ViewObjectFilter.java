package com.bravero.common_recyclerview_adapter;

/**
 * The name some callers use for {@link ViewObjectMatcher}.
 */
public interface ViewObjectFilter extends ViewObjectMatcher {
}
