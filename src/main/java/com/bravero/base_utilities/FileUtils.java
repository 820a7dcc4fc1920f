package com.bravero.base_utilities;

/**
 * The name some callers use for {@link FileUtil}.
 */
public class FileUtils extends FileUtil {
    private FileUtils() {
    }
}
