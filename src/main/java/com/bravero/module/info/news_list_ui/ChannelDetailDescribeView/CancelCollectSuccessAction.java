/*
 * Rx Action1 bound to a single ChannelDetailDescribeViewObject. Each emitted value is cast to
 * ModelBase and passed, together with that object, to the static _lambda$doCancleCollect$6.
 */
package com.bravero.module.info.news_list_ui.ChannelDetailDescribeView;

import common.utils.model.ModelBase;

/*package*/ final class CancelCollectSuccessAction implements rx.functions.Action1 {

    private final ChannelDetailDescribeViewObject viewObject;

    private /*constructor*/ CancelCollectSuccessAction(final ChannelDetailDescribeViewObject viewObject) {
        super();
        this.viewObject = viewObject;
    }

    /**
     * Returns a fresh instance on every call, because each action holds its own view object and
     * cannot be shared the way the stateless actions are.
     */
    public static rx.functions.Action1 create(final ChannelDetailDescribeViewObject viewObject) {
        return new CancelCollectSuccessAction(viewObject);
    }

    @Override
    public void call(final Object value) {
        ChannelDetailDescribeViewObject._lambda$doCancleCollect$6(this.viewObject, (ModelBase) value);
    }
}
