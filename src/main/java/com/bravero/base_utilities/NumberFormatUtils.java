package com.bravero.base_utilities;

/**
 * The name some callers use for {@link NumberUtils}.
 */
public class NumberFormatUtils extends NumberUtils {
    private NumberFormatUtils() {
    }
}
