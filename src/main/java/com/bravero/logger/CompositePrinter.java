/*
 * Fans each Printer call out to a list of printers, so one logger object can write to several
 * outputs. Children are called in the order they were added, and an exception from one stops the
 * remaining ones for that call.
 */
package com.bravero.logger;

import java.util.ArrayList;
import java.util.List;

public class CompositePrinter implements Printer
{
    private List<Printer> printers = new ArrayList<Printer>();
    /**
     * Printers passed here are added in argument order, the same order every call visits them.
     */
    public CompositePrinter(Printer... printers)
    {
        for (Printer p : printers)
        {
            addPrinter(p);
        }
    }

    public void addPrinter(Printer printer)
    {
        this.printers.add(printer);
    }

    @Override
    public Printer withMethodCount(String tag, int methodCount)
    {
        for (Printer p : printers)
        {
            p.withMethodCount(tag, methodCount);
        }
        return this;
    }

    @Override
    public void setTag(String tag)
    {
        // Changes the default tag on every child at once.
        for (Printer p : printers)
        {
            p.setTag(tag);
        }
    }

    @Override
    public void logWarning(String tag, String message)
    {
        for (Printer p : printers)
        {
            p.logWarning(tag, message);
        }
    }

    @Override
    public void logDebug(String json)
    {
        for (Printer p : printers)
        {
            p.logDebug(json);
        }
    }

    @Override
    public void logException(String methodName, Throwable th)
    {
        for (Printer p : printers)
        {
            p.logException(methodName, th);
        }
    }

    @Override
    public void logErrorWithThrowable(String tag, String message, Throwable th)
    {
        for (Printer p : printers)
        {
            p.logErrorWithThrowable(tag, message, th);
        }
    }

    @Override
    public void logInfo(String tag, String message)
    {
        for (Printer p : printers)
        {
            p.logInfo(tag, message);
        }
    }

    @Override
    public void logVerbose(String tag, String message)
    {
        for (Printer p : printers)
        {
            p.logVerbose(tag, message);
        }
    }

    @Override
    public void logError(String tag, String message)
    {
        for (Printer p : printers)
        {
            p.logError(tag, message);
        }
    }
}
