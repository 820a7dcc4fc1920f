package com.bravero.log;

/**
 * The name some callers use for {@link com.bravero.log.util.LogUtils}.
 */
public class LogUtils extends com.bravero.log.util.LogUtils {
    private LogUtils() {
    }
}
