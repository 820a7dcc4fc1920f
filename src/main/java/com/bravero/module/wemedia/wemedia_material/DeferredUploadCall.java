/*
 * Wraps a MaterialUploadTask and a path in a Func0, so MaterialUploadTask.startUpload runs only
 * when call() is invoked and not when the wrapper is created.
 */
package com.bravero.module.wemedia.wemedia_material;

final class DeferredUploadCall implements rx.functions.Func0 {

    private final MaterialUploadTask material;
    private final String path;

    private DeferredUploadCall(MaterialUploadTask material, String path) {
        this.material = material;
        this.path = path;
    }

    public static rx.functions.Func0 create(MaterialUploadTask material, String path) {
        return new DeferredUploadCall(material, path);
    }

    @Override
    public Object call() {
        // Each call() invokes startUpload again with the same captured arguments, and nothing is
        // cached between calls.
        return MaterialUploadTask.startUpload(this.material, this.path);
    }

}
