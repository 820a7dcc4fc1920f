/*
 * Manages the slices of one download task. It streams them to subscribers, splits a download into
 * 10 MiB slices once its length is known, saves and restores the slice list, and joins the slice
 * files at the end. Slices pass through a replaying subject. observe() subscribes a collector
 * that, once the subject completes, keeps the slice data in slices and serializes it to the task's
 * meta file. It then returns the stream, with loading deferred until subscription. loadSlices()
 * either replays a saved list or emits one initial slice of unknown size; later, split() adds any
 * further slices and completes the subject.
 */
package com.bravero.download.slice;

import okio.Okio;

import com.bravero.download.DownloadSlice;
import com.bravero.download.DownloadTask;

import rx.Observable;
import rx.Observer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SliceManager {
    private final DownloadTask task;
    /**
     * This field stays null until the subject completes and the collector stores the list;
     * mergeSlices rejects it while it is null or empty.
     */
    ArrayList<SliceTask.SliceData> slices;

    private SliceManager(DownloadTask task) {
        this.task = task;
    }

    public static SliceManager create(DownloadTask task) {
        return new SliceManager(task);
    }

    /**
     * The ReplaySubject gives late subscribers every slice already emitted, and the serialized
     * wrapper lets onNext arrive from different threads.
     */
    private rx.subjects.Subject<SliceTask, SliceTask> sliceSubject = new rx.subjects.SerializedSubject<>(rx.subjects.ReplaySubject.create());

    public Observable<DownloadSlice> observe() {
        // toList emits only on completion, so the list is stored and saved once, after split() or
        // a restored list completes the subject.
        sliceSubject
                .asObservable()
                .map(SliceDataMapper.getInstance())
                .toList()
                .doOnNext(SliceListSetter.create(this))
                .subscribe(SliceSaver.create(this), ErrorPrinter.getInstance());

        // Nothing is emitted until the returned stream is subscribed; at that point LoadAction
        // runs loadSlices().
        return sliceSubject
                .asObservable()
                .cast(DownloadSlice.class)
                .doOnSubscribe(LoadAction.create(this));
    }

    final void loadSlices() {
        List<SliceTask> storedSlices = readSlices();

        if (storedSlices != null) {
            // Subscribing the subject as an Observer forwards each stored slice and then
            // onCompleted, which completes the subject and triggers the save.
            Observable.from(storedSlices)
                    .subscribe((Observer) sliceSubject);
        } else {
            // readSlices returned null, as it does when the meta file does not exist. Loading then
            // starts with one slice at offset 0 whose size is unknown (-1).
            addSlice(createInitialSlice());
        }
    }

    public void mergeSlices() {
        if (slices == null || slices.size() == 0) {
            throw new RuntimeException("No slices found, merge slices failed!");
        }

        // With a single slice, that slice's file is already the final file path, so only the meta
        // file is removed.
        if (slices.size() == 1) {
            task.getMetaFile().delete(); // Delete the saved slice list.
        } else {
            okio.BufferedSink output = null;
            try {
                // Slices 1 and up are appended, in list order, to slice 0's file, which is the
                // final path. List order follows index order because slice 0 is emitted first and
                // split() adds 1 upward.
                output = Okio.buffer(Okio.appendingSink(new File(slices.get(0).getFilePath())));

                for (int i = 1; i < slices.size(); i++) {
                    File file = new File(slices.get(i).getFilePath());
                    okio.BufferedSource source = Okio.buffer(Okio.source(file));
                    try {
                        output.writeAll(source);
                    } finally {
                        source.close();
                    }
                    file.delete(); // Delete temp slice file.
                }

                output.flush();
                output.close();

                task.getMetaFile().delete(); // Delete the saved slice list.
            } catch (Throwable e) {
                e.printStackTrace();
                if (output != null) {
                    try {
                        output.close();
                    } catch (Throwable ignored) {
                    }
                }
                throw new RuntimeException(e.getMessage());
            }
        }
    }

    private void addSlice(SliceTask task) {
        sliceSubject.onNext(task);
    }

    protected void complete() {
        sliceSubject.onCompleted();
    }

    private SliceTask createInitialSlice() {
        return new SliceTask(this,
                0,
                task.getUrl(),
                task.getDownloadPath(),
                task.getFilePath(),
                -1L);
    }

    /**
     * Called with the total length reported for a slice. Only lengths above 10485760 bytes (10
     * MiB) with a concurrency above 1 are split. In every case the subject is completed here.
     */
    protected boolean split(long length) {
        boolean isSliced = length > 10485760L && task.getConcurrency() > 1;

        if (isSliced) {
            // Slice 0 already exists; add the remaining 10 MiB slices.
            int size = (int) Math.ceil(length / 1.048576E07) - 1;

            // Example: a length of 26214400 (25 MiB) gives size = ceil(2.5) - 1 = 2, so slices 1
            // and 2 are added.
            for (int i = 1; i <= size; i++) {
                // The last slice takes the remainder when the length is not a multiple of 10 MiB.
                // For 26214400, slice 1 gets 10485760 bytes and slice 2 gets 26214400 % 10485760 =
                // 5242880.
                long _size = (i == size && length % 10485760L != 0) ? length % 10485760L : 10485760L;
                SliceTask task = new SliceTask(this,
                        i,
                        this.task.getUrl(),
                        this.task.getDownloadPath(),
                        this.task.getFilePath(),
                        _size);
                task.setPartialContentEnabled(true);
                addSlice(task);
            }
        }

        complete();

        return isSliced;
    }

    public void saveSlices() {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;

        try {
            // This overwrites the meta file with the current slices list. Errors are only printed,
            // so callers never see a failed save.
            fos = new FileOutputStream(task.getMetaFile());
            oos = new ObjectOutputStream(fos);
            oos.writeObject(slices);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }

                if (fos != null) {
                    fos.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private List<SliceTask> readSlices() {
        return readSliceFile(this, task.getMetaFile());
    }

    /**
     * manager is null when this is called from restoreSlices.
     */
    private static List<SliceTask> readSliceFile(SliceManager manager, File file) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        List<SliceTask> tasks = null;

        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            List<SliceTask.SliceData> sliceInfoItems = (List<SliceTask.SliceData>) ois.readObject();

            tasks = (List) Observable.from(sliceInfoItems)
                    .map(SliceFactory.create(manager))
                    .toList()
                    .toBlocking()
                    .first();
        } catch (FileNotFoundException e) {
            // A missing meta file returns null, meaning there is no saved state. Other errors are
            // printed and also leave tasks null, because tasks is assigned last in the try block.
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }

                if (fis != null) {
                    fis.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return tasks;
    }

    /**
     * Reads a meta file without a manager. It returns the slices as DownloadSlice, or null when
     * the file is missing, unreadable or empty.
     */
    public static List<DownloadSlice> restoreSlices(File file) {
        List<SliceTask> tasks = readSliceFile(null, file);

        return (tasks == null || tasks.size() == 0) ? null : (List) Observable.from(tasks)
                .cast(DownloadSlice.class)
                .toList()
                .toBlocking()
                .first();
    }
}
