/*
 * The doOnNext step of subscribeModelShown: it casts each item to RefactorNewsItemModel and calls
 * onItemShown on the io thread that the chain runs on.
 */
package common.utils.utils.logbackup;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Action1;

final class ModelShownConsumer implements Action1 {

    private final static ModelShownConsumer INSTANCE = new ModelShownConsumer();

    private ModelShownConsumer() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object data) {
        RefactorNewsItemModel model = (RefactorNewsItemModel) data;
        model.onItemShown();
    }
}
