package common.utils.utils.logbackup;

import d.c.c_2;

final class LogWriteAction implements c_2 {
    private final LogFileWriter logger;
    private final String message;

    private LogWriteAction(LogFileWriter logger, String message) {
        this.logger = logger;
        this.message = message;
    }

    public static c_2 create(LogFileWriter logger, String message) {
        return new LogWriteAction(logger, message);
    }


    @Override
    public void call(Object o) {
        // writeLog also adds a line separator, so each entry is followed by an empty line.
        logger.writeLog(message + "\n");
    }

}
