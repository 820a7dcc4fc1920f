package com.bravero.download;

/**
 * One part of a download: the bytes from its offset, written to its own file and resumed from what
 * that file already holds.
 */
public interface DownloadSlice {
    String getUrl();

    String getOriginalFilePath();

    /** The path the download was asked for: the original file path. */
    default String getDownloadPath() {
        return getOriginalFilePath();
    }

    String getFilePath();

    long getOffset();

    /** -1 while the size is unknown. */
    long getRemainingLength();

    void onContentLength(long contentLength);

    boolean isComplete();

    void setPartialContentEnabled(boolean partialContentEnabled);
}
