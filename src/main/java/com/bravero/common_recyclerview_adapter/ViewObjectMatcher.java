package com.bravero.common_recyclerview_adapter;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

/**
 * Picks view objects, as CommonAdapter.findItem does.
 */
public interface ViewObjectMatcher {
    boolean matches(ViewObject viewObject);
}
