/*
 * Captures a media extra, a time value and a name so that a no-argument RxJava action can later
 * start PaiKeAdapterTasks.uploadAudio with them.
 */
package com.bravero.module.wemedia.adapter;

import com.bravero.module.wemedia.model.LocalMediaExtra;

final class LocalMediaExtraAction implements rx.functions.Action0
{
    private final LocalMediaExtra extra;
    private final long time;
    private final String name;

    private LocalMediaExtraAction(LocalMediaExtra extra, long time, String name)
    {
        this.extra = extra;
        this.time = time;
        this.name = name;
    }
    public static rx.functions.Action0 create(LocalMediaExtra extra, long time, String name)
    {
        return new LocalMediaExtraAction(extra, time, name);
    }

    @Override
    public void call()
    {
        // Runs only when the action is invoked, and uses the values fixed at creation.
        PaiKeAdapterTasks.uploadAudio(extra, time, name);
    }
}
