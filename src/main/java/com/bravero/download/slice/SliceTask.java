/*
 * Holds one slice of a download: its URL, target file, start offset and size, all kept in a
 * serializable SliceData so the list can be saved and restored. Progress is never stored. The
 * offset and remaining length are recomputed on each call from the length of the slice's file on
 * disk. A size of -1 means the size is unknown. When a response arrives, onContentLength asks the
 * manager to split the download and, for the first slice, fixes its size.
 */
package com.bravero.download.slice;

import com.bravero.download.DownloadSlice;

import java.io.File;
import java.io.Serializable;
import java.text.MessageFormat;

class SliceTask implements DownloadSlice {
    /**
     * This is the only persisted state. SliceDataMapper and SliceFactory move it out of a
     * SliceTask and back into a new one.
     */
    protected SliceData data = new SliceData();
    private final SliceManager manager;

    protected SliceTask(SliceManager manager, int index, String url, String originalFilePath, String filePath, long size) {
        this.manager = manager;
        this.data.index = index;
        this.data.url = url;
        this.data.originalFilePath = originalFilePath;
        this.data.size = size;

        // Slice 0 writes directly to the final path. Other slices use a numbered part file: for
        // example, index 2 with path a.zip gives a.zip.part2.
        if (index == 0) {
            this.data.filePath = filePath;
        } else {
            this.data.filePath = MessageFormat.format("{0}.part{1}", filePath, index);
        }

        // Known-size slices start at fixed 10 MiB steps; for example, index 3 starts at 31457280.
        if (this.data.size == -1) {
            this.data.offset = 0;
        } else {
            this.data.offset = 10485760L * index;
        }
    }

    protected SliceTask(SliceManager manager, SliceData data) {
        this.manager = manager;
        this.data = data;
    }

    protected int getIndex() {
        return data.index;
    }

    @Override
    public String getUrl() {
        return data.url;
    }

    @Override
    public String getOriginalFilePath() {
        return data.originalFilePath;
    }

    @Override
    public String getFilePath() {
        return data.filePath;
    }

    private long getLocalFileLength() {
        File file = new File(this.data.filePath);

        return file.exists() && file.length() > 0 ? file.length() : 0;
    }

    /**
     * This is the bytes on disk minus a 131072-byte margin, unless the file on disk already holds
     * the full known size, which then counts whole. For example, 200000 bytes on disk
     * counts as 68928.
     */
    public long getDownloadedLength() {
        long length = getLocalFileLength();

        // Once the known size is reached, exactly that size is counted, so the remaining length
        // becomes 0 and the slice is complete.
        if (data.size >= 0 && length >= data.size) {
            return data.size;
        }

        // The last 128 KiB on disk are not counted and get downloaded again.
        if (length > 131072L) {
            length -= 131072L;
        } else {
            length = 0;
        }

        return length;
    }

    @Override
    public long getOffset() {
        // This is the start of the range for the next request: the slice's fixed start plus the
        // bytes counted as downloaded.
        return data.offset + getDownloadedLength();
    }

    @Override
    public long getRemainingLength() {
        // Example: a size of 10485760 with 200000 bytes on disk gives 10485760 - 68928 = 10416832
        // remaining.
        return data.size < 0 ? -1 : data.size - getDownloadedLength();
    }

    @Override
    public void onContentLength(long conentLength) {
        // A range response's length covers only the bytes after the resume point, so the counted
        // download is added back to get the total. This runs for every slice that receives a
        // response.
        boolean isSplitIntoSlices = manager.split(getDownloadedLength() + conentLength);

        if (getIndex() == 0) {
            // Without range support or a known length, the first slice's size stays unknown (-1),
            // so its download reads to the end of the stream.
            if (!this.data.partialContentEnabled || conentLength == -1) {
                this.data.size = -1;
            } else {
                // If the download is not split, the first slice covers the whole file; if it is
                // split, it covers only the first 10 MiB.
                if (!isSplitIntoSlices) {
                    this.data.size = getDownloadedLength() + conentLength;
                } else {
                    this.data.size = 10485760L;
                }
            }
        }
    }

    @Override
    public boolean isComplete() {
        // A slice of unknown size (-1) never counts as complete.
        return getRemainingLength() == 0;
    }

    @Override
    public void setPartialContentEnabled(boolean partialContentEnabled) {
        this.data.partialContentEnabled = partialContentEnabled;
    }

    public SliceData getData() {
        return this.data;
    }

    /**
     * saveSlices writes instances of this class with Java serialization, which has no explicit
     * version id. Changing its fields therefore changes the default serialization identity that
     * existing meta files were written with.
     */
    protected static class SliceData implements Serializable {
        private int index;
        private String url;
        private String originalFilePath;
        private String filePath;
        private long offset = 0;
        /**
         * -1 marks an unknown size.
         */
        protected long size = -1;
        private boolean partialContentEnabled = true;

        public String getFilePath() {
            return filePath;
        }
    }
}
