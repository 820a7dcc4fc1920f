/*
 * Stateless rx Action1 that casts each emitted value to Throwable and hands it to
 * ChannelDetailDescribeViewObject._lambda$doCancleCollect$7. One shared instance is reused through
 * getInstance.
 */
package com.bravero.module.info.news_list_ui.ChannelDetailDescribeView;

/*package*/ final class CancelCollectErrorAction implements rx.functions.Action1 {

    private static final rx.functions.Action1 INSTANCE = new CancelCollectErrorAction();

    private /*constructor*/ CancelCollectErrorAction() {
        super();
    }

    public static rx.functions.Action1 getInstance() {
        return CancelCollectErrorAction.INSTANCE;
    }

    @Override
    public void call(final Object value) {
        // A value that is not a Throwable fails here with ClassCastException.
        ChannelDetailDescribeViewObject._lambda$doCancleCollect$7((Throwable) value);
    }
}
