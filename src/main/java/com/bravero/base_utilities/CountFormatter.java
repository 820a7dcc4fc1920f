package com.bravero.base_utilities;

/**
 * The name some callers use for {@link NumberUtils}.
 */
public class CountFormatter extends NumberUtils {
    private CountFormatter() {
    }
}
