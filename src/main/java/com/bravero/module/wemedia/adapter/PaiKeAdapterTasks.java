package com.bravero.module.wemedia.adapter;

import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.wemedia.WemediaApi;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.model.ID;
import com.bravero.module.wemedia.model.LocalMediaExtra;
import com.bravero.module.wemedia.wemedia_material.MaterialUploadTask;
import com.luck.picture.lib.config.PictureMimeType;

import common.utils.eventbus.QEventBus;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;

/**
 * The report of an uploaded audio file to the time reporter server, which gives the item its id.
 */
final class PaiKeAdapterTasks {
    private PaiKeAdapterTasks() {
    }

    // report the uploaded file to the server; the item only counts as done on its answer
    static void uploadAudio(LocalMediaExtra localMediaExtra, long size, String fname) {
        ApiClientFactory.getApiOfType(7, WemediaApi.class)
                .addPaikeAudio(MaterialUploadTask.getFileName(localMediaExtra.getLocalMedia().getPath()), size, fname)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(LocalMediaModelAction.create(localMediaExtra, fname, size), LocalMediaErrorAction.create(localMediaExtra));
    }

    static void onModelLoaded(LocalMediaExtra localMediaExtra, String fname, long size, ModelBase it) {
        // Only errno 0 completes the item with the server-issued id; any other
        // answer marks it failed and shows the server message.
        if (it.getErrno().intValue() == 0) {
            localMediaExtra.setFname(fname);
            localMediaExtra.setSize(size);
            localMediaExtra.setId(((ID) it.getData()).getId());
            localMediaExtra.setStatus(2);
        } else {
            localMediaExtra.setStatus(3);
            ToastUtil.show(it.getErrmsg());
        }
        // The uploading flag is cleared and the item saved on both outcomes.
        MaterialUploadTask.audioSelected = false;
        MaterialUploadTask.addAudio(localMediaExtra);
        QEventBus.getEventBus().post(new MaterialUploadTask.MediaType(PictureMimeType.ofAudio()));
    }

    static void onLoadError(LocalMediaExtra localMediaExtra, Throwable e) {
        // A failed report call marks the item failed even though the file
        // itself was uploaded.
        MaterialUploadTask.audioSelected = false;
        localMediaExtra.setStatus(3);
        MaterialUploadTask.addAudio(localMediaExtra);
        QEventBus.getEventBus().post(new MaterialUploadTask.MediaType(PictureMimeType.ofAudio()));
        ToastUtil.show(WemediaResources.StringRes.net_error);
    }
}
