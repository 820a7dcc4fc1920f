package com.bravero.logger;

import android.util.Log;

/**
 * Prints to the system log under the default tag, or the given one.
 */
class MainPrinter implements Printer
{
    private String tag = "Logger2";

    @Override
    public Printer withMethodCount(String tag, int methodCount)
    {
        return this;
    }

    @Override
    public void setTag(String tag)
    {
        this.tag = tag;
    }

    private String tagOf(String tag)
    {
        return tag != null ? tag : this.tag;
    }

    private boolean verbose()
    {
        LoggerSettings settings = Logger2.getConfig();
        return settings == null || settings.getLogLevel() == 0;
    }

    @Override
    public void logWarning(String tag, String message)
    {
        Log.w(tagOf(tag), String.valueOf(message));
    }

    @Override
    public void logErrorWithThrowable(String tag, String message, Throwable th)
    {
        Log.e(tagOf(tag), String.valueOf(message), th);
    }

    @Override
    public void logException(String methodName, Throwable th)
    {
        Log.e(this.tag, methodName, th);
    }

    @Override
    public void logDebug(String json)
    {
        if (verbose())
        {
            Log.d(this.tag, String.valueOf(json));
        }
    }

    @Override
    public void logInfo(String tag, String message)
    {
        Log.i(tagOf(tag), String.valueOf(message));
    }

    @Override
    public void logVerbose(String tag, String message)
    {
        if (verbose())
        {
            Log.v(tagOf(tag), String.valueOf(message));
        }
    }

    @Override
    public void logError(String tag, String message)
    {
        Log.e(tagOf(tag), String.valueOf(message));
    }
}
