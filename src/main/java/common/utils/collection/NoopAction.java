package common.utils.collection;

import d.c.c_2;

/**
 * Ignores every value; a shared stateless instance.
 */
final class NoopAction implements c_2 {
    private static final NoopAction instance = new NoopAction();

    private NoopAction(){}

    public static c_2 getInstance(){
        return instance;
    }

    @Override
    public void call(Object o) {
    }
}
