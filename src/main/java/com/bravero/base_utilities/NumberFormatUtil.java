package com.bravero.base_utilities;

/**
 * The name some callers use for {@link NumberUtils}.
 */
public class NumberFormatUtil extends NumberUtils {
    private NumberFormatUtil() {
    }
}
