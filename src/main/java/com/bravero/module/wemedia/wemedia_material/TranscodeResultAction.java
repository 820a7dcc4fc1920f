package com.bravero.module.wemedia.wemedia_material;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.model.WemediaMaterial;

/**
 * Hands the transcode answer for one material item to VideoMaterialStreamController.onTranscodeResult.
 */
final class TranscodeResultAction implements rx.functions.Action1<TranscodeModel.Result> {
    private final WemediaMaterial material;
    private final ViewObject viewObject;

    private TranscodeResultAction(WemediaMaterial material, ViewObject viewObject) {
        this.material = material;
        this.viewObject = viewObject;
    }

    public static TranscodeResultAction create(WemediaMaterial material, ViewObject viewObject) {
        return new TranscodeResultAction(material, viewObject);
    }

    @Override
    public void call(TranscodeModel.Result result) {
        VideoMaterialStreamController.onTranscodeResult(material, viewObject, result);
    }
}
