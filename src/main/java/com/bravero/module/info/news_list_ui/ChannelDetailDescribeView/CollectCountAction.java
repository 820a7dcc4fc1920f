/*
 * Rx Action1 that captures a ChannelDetailDescribeViewObject$3 and a RefactorNewsItemModel when it
 * is created. It then forwards both, with each emitted Integer, to
 * ChannelDetailDescribeViewObject$3.access$7800.
 */
package com.bravero.module.info.news_list_ui.ChannelDetailDescribeView;

import common.utils.model.RefactorNewsItemModel;

/*package*/ final class CollectCountAction implements rx.functions.Action1 {

    private final RefactorNewsItemModel model;
    private final ChannelDetailDescribeViewObject$3 viewObject;

    private /*constructor*/ CollectCountAction(final ChannelDetailDescribeViewObject$3 viewObject, final RefactorNewsItemModel model) {
        super();
        this.viewObject = viewObject;
        this.model = model;
    }

    public static rx.functions.Action1 create(final ChannelDetailDescribeViewObject$3 viewObject, final RefactorNewsItemModel model) {
        return new CollectCountAction(viewObject, model);
    }

    @Override
    public void call(final Object value) {
        // The cast requires the source to emit Integer values. A null emission passes the cast and
        // reaches access$7800 as null.
        ChannelDetailDescribeViewObject$3.access$7800(this.viewObject, this.model, (Integer) value);
    }
}
