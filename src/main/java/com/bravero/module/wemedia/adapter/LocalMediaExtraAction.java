package com.bravero.module.wemedia.adapter;

import com.bravero.module.wemedia.model.LocalMediaExtra;

/**
 * Runs PaiKeAdapterTasks.uploadAudio with values captured at creation. create takes time before
 * name, the reverse of LocalMediaModelAction.
 */
final class LocalMediaExtraAction implements d.c.b_2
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
    public static d.c.b_2 create(LocalMediaExtra extra, long time, String name)
    {
        return new LocalMediaExtraAction(extra, time, name);
    }

    @Override
    public void a()
    {
        PaiKeAdapterTasks.uploadAudio(extra, time, name);
    }
}
