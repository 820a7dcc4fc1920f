/*
 * An Action1 singleton whose call does nothing; subscribeModelShown uses it as onNext, since the
 * work is done in doOnNext.
 */
package common.utils.utils.logbackup;

import rx.functions.Action1;

final class ModelNoOpConsumer implements Action1 {

    private final static ModelNoOpConsumer INSTANCE = new ModelNoOpConsumer();

    private ModelNoOpConsumer() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object data) {

    }
}
