package com.bravero.base_utilities;

/**
 * The name some callers use for {@link HashUtils}.
 */
public class Md5Utils extends HashUtils {
    private Md5Utils() {
    }
}
