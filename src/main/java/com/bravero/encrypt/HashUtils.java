package com.bravero.encrypt;

/**
 * The name some callers use for {@link com.bravero.base_utilities.HashUtils}.
 */
public class HashUtils extends com.bravero.base_utilities.HashUtils {
    private HashUtils() {
    }
}
