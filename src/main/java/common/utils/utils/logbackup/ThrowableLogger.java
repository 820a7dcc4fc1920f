package common.utils.utils.logbackup;

import d.c.c_2;

final class ThrowableLogger implements c_2 {
    private ThrowableLogger() {
    }

    public static c_2 getInstance() {
        return INSTANCE;
    }

    /**
     * The argument must be a Throwable; failures are only printed here.
     */
    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }

    private static final ThrowableLogger INSTANCE = new ThrowableLogger();
}
