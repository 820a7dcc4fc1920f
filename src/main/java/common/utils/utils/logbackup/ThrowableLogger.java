/*
 * Shared error callback for the backup-file write chain; it casts the value to Throwable and
 * prints its stack trace.
 */
package common.utils.utils.logbackup;

import rx.functions.Action1;

final class ThrowableLogger implements Action1 {
    private ThrowableLogger() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }

    private static final ThrowableLogger INSTANCE = new ThrowableLogger();
}
