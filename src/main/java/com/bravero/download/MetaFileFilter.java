/*
 * Filename filter that renameExisting uses to find slice metadata in the target directory. It
 * accepts any name ending in ".meta", the suffix getMetaFile adds, and rejects null names.
 */
package com.bravero.download;

import java.io.File;
import java.io.FilenameFilter;

final class MetaFileFilter implements FilenameFilter {

    private static final MetaFileFilter INSTANCE = new MetaFileFilter();

    private MetaFileFilter() {

    }

    public static FilenameFilter getInstance() {
        return MetaFileFilter.INSTANCE;
    }


    @Override
    public boolean accept(File dir, String filename) {
        if (filename != null) {
            if (filename.endsWith(".meta")) {
                return true;
            }
        }

        return false;
    }
}
