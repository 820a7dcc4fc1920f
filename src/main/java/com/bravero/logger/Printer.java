package com.bravero.logger;

public interface Printer
{
    /**
     * Returns the Printer to log through with this tag and method count; Logger2.withTag hands
     * that result to callers.
     */
    Printer withMethodCount(final String tag, final int methodCount);
    /**
     * Instruct the printer to change the default tag.
     *
     * @param tag the tag
     */
    void setTag(String tag);

    void logWarning(String tag, String message);

    void logErrorWithThrowable(String tag, String message, Throwable th);

    void logException(String methodName, Throwable th);

    void logDebug(String json);

    void logInfo(String tag, String message);

    void logVerbose(String tag, String message);

    void logError(String tag, String message);
}
