package com.bravero.common_recyclerview_adapter.b;

import com.bravero.common_recyclerview_adapter.a.ActionListener;

/**
 * Gives the listener that performs the actions raised for a model.
 */
public interface ActionDelegateFactory {
    ActionListener forModel(Object model);
}
