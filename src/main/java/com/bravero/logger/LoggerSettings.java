package com.bravero.logger;

/**
 * Logger2's settings: the lowest level printed (0 prints everything, 1 leaves out debug and verbose
 * lines), how many log files are kept, and the directory they are written to.
 */
public class LoggerSettings
{
    private int logLevel = 0;
    private int maxFiles = 4;
    private int methodCount = 1;
    private String logDirectory;

    public LoggerSettings setLogLevel(int logLevel)
    {
        this.logLevel = logLevel;
        return this;
    }

    public LoggerSettings setMaxFiles(int maxFiles)
    {
        this.maxFiles = maxFiles;
        return this;
    }

    /**
     * Starts writing log files under rootDirectory/log.
     */
    public LoggerSettings init(String rootDirectory)
    {
        this.logDirectory = rootDirectory;
        return this;
    }

    public int getLogLevel()
    {
        return logLevel;
    }

    public int getMaxFiles()
    {
        return maxFiles;
    }

    public int getMethodCount()
    {
        return methodCount;
    }

    public String getLogDirectory()
    {
        return logDirectory;
    }
}
