/*
 * Static logging facade: init builds a CompositePrinter over MainPrinter and AuxiliaryPrinter,
 * sets their default tag and creates the LoggerSettings, and every static method forwards to one
 * method of that printer. init must run first, since printer and config are null until then and
 * any logging call would throw a NullPointerException.
 */
package com.bravero.logger;

public final class Logger2
{
    private static Printer printer;
    private static LoggerSettings config;

    private Logger2()
    {
    }

    /**
     * Calling init again replaces both the printer and the settings; an earlier settings object is
     * no longer read.
     */
    public static LoggerSettings init(String tag)
    {
        printer = new CompositePrinter(new MainPrinter(), new AuxiliaryPrinter());
        printer.setTag(tag);
        config = new LoggerSettings();
        return config;
    }

    public static LoggerSettings getConfig()
    {
        return config;
    }

    public static Printer withTag(String tag)
    {
        // The method count comes from the current settings, and the composite returns itself, so
        // the result writes to both printers.
        return printer.withMethodCount(tag, config.getMethodCount());
    }

    public static void logInfoDefault(String message)
    {
        logWarningWithTag(null, message);
    }

    public static void logWarningWithTag(String tag, String message)
    {
        printer.logWarning(tag, message);
    }

    public static void logDebugDefault(String message)
    {
        logVerboseWithTag(null, message);
    }

    public static void logVerboseWithTag(String tag, String message)
    {
        printer.logErrorWithThrowable(tag, message, null);
    }

    public static void logErrorWithThrowable(String tag, String message, Throwable th)
    {
        printer.logErrorWithThrowable(tag, message, th);
    }

    public static void logException(String methodName, Throwable th)
    {
        printer.logException(methodName, th);
    }

    public static void logThrowable(Throwable th)
    {
        logException("", th);
    }

    public static void logInfoWithTag(String tag, String message)
    {
        printer.logVerbose(tag, message);
    }

    public static void logDebugWithTag(String tag, String message)
    {
        printer.logError(tag, message);
    }

    public static void logErrorWithTag(String tag, String message)
    {
        printer.logInfo(tag, message);
    }
}
