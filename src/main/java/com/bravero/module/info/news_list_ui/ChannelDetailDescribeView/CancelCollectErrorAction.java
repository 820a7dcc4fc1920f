package com.bravero.module.info.news_list_ui.ChannelDetailDescribeView;

/*package*/ final class CancelCollectErrorAction implements d.c.c_2 {

    /**
     * Holds no state, so one shared instance is reused; each value is cast to Throwable.
     */
    private static final d.c.c_2 INSTANCE = new CancelCollectErrorAction();

    private /*constructor*/ CancelCollectErrorAction() {
        super();
    }

    public static d.c.c_2 getInstance() {
        return CancelCollectErrorAction.INSTANCE;
    }

    @Override // d.c.c_2
    public void call(final Object value) {
        ChannelDetailDescribeViewObject._lambda$doCancleCollect$7((Throwable) value);
    }
}
