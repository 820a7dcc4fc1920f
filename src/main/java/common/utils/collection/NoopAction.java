/*
 * Shared onNext callback that ignores each item, for subscriptions that only need their side
 * effects.
 */
package common.utils.collection;

import rx.functions.Action1;

final class NoopAction implements Action1 {
    private static final NoopAction instance = new NoopAction();

    private NoopAction(){}

    public static Action1 getInstance(){
        return instance;
    }

    @Override
    public void call(Object o) {
    }
}
