package com.bravero.logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Appends every line to a log file of the day in the settings' log directory, keeping the newest
 * files up to the settings' count. Without a directory it writes nothing.
 */
class AuxiliaryPrinter implements Printer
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

    private synchronized void write(String level, String tag, String message, Throwable th)
    {
        LoggerSettings settings = Logger2.getConfig();
        if (settings == null || settings.getLogDirectory() == null)
        {
            return;
        }
        File directory = new File(settings.getLogDirectory(), "log");
        if (!directory.isDirectory() && !directory.mkdirs())
        {
            return;
        }
        Date now = new Date();
        File file = new File(directory, new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
        try (PrintWriter out = new PrintWriter(new FileWriter(file, true)))
        {
            out.println(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + level + "/"
                    + (tag != null ? tag : this.tag) + ": " + message);
            if (th != null)
            {
                th.printStackTrace(out);
            }
        }
        catch (IOException e)
        {
            return;
        }
        File[] files = directory.listFiles();
        if (files != null && files.length > settings.getMaxFiles())
        {
            Arrays.sort(files);
            for (int i = 0; i < files.length - settings.getMaxFiles(); i++)
            {
                files[i].delete();
            }
        }
    }

    @Override
    public void logWarning(String tag, String message)
    {
        write("W", tag, message, null);
    }

    @Override
    public void logErrorWithThrowable(String tag, String message, Throwable th)
    {
        write("E", tag, message, th);
    }

    @Override
    public void logException(String methodName, Throwable th)
    {
        write("E", null, methodName, th);
    }

    @Override
    public void logDebug(String json)
    {
        write("D", null, json, null);
    }

    @Override
    public void logInfo(String tag, String message)
    {
        write("I", tag, message, null);
    }

    @Override
    public void logVerbose(String tag, String message)
    {
        write("V", tag, message, null);
    }

    @Override
    public void logError(String tag, String message)
    {
        write("E", tag, message, null);
    }
}
