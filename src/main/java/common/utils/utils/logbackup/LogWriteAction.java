/*
 * Carries one message to LogFileWriter.writeLog and ignores the emitted value; the added "\n" plus
 * writeLog's newLine leaves a blank line after each entry.
 */
package common.utils.utils.logbackup;

import rx.functions.Action1;

final class LogWriteAction implements Action1 {
    private final LogFileWriter logger;
    private final String message;

    private LogWriteAction(LogFileWriter logger, String message) {
        this.logger = logger;
        this.message = message;
    }

    public static Action1 create(LogFileWriter logger, String message) {
        return new LogWriteAction(logger, message);
    }


    @Override
    public void call(Object o) {
        logger.writeLog(message + "\n");
    }

}
