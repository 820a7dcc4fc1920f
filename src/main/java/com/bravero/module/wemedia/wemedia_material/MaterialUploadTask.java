/*
 * A process-wide singleton that uploads images, audio and video and keeps shared media-selection
 * state. Images go straight to an upload endpoint through uploadFile. For media and live backups,
 * a token request runs in parallel with a cover-frame upload; their results are collected in
 * one-element arrays, and the cloud upload starts only once the merged stream completes. The
 * numbered callback classes then handle the rest. The static selection flags and media lists are
 * shared by all callers, and the lists are emptied on login and logout through the AccountManager
 * registration made in the constructor.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.bravero.account.AccountManager;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.DateFormatUtils;
import com.bravero.base_utilities.NumberUtils;
import com.bravero.module.wemedia.WemediaApi;
import com.bravero.module.wemedia.model.LocalMediaExtra;
import com.bravero.module.wemedia.model.MediaCallback;
import com.luck.picture.lib.config.PictureMimeType;

import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;
import common.utils.utils.ActivityUtil;

import rx.Observable;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MaterialUploadTask implements AccountManager.AccountListener {

    public static boolean materialFlag = false;
    /**
     * These are per-type selection flags. This class only reads them in isSelected and clears them
     * in clearSelected.
     */
    public static boolean videoSelected = false;
    public static boolean imageSelected = false;
    public static boolean audioSelected = false;
    /**
     * Whether the user agreed to upload over a mobile network; asked once, then kept for the process.
     */
    public static boolean allowMobileNetwork = false;
    /**
     * Lists of chosen media shared across the process. Copy-on-write lets iteration proceed on a
     * snapshot while other threads add or remove items, at the cost of copying the array on each
     * change.
     */
    public static CopyOnWriteArrayList<LocalMediaExtra> imageList = new CopyOnWriteArrayList<>();
    public static CopyOnWriteArrayList<LocalMediaExtra> videoList = new CopyOnWriteArrayList<>();
    public static CopyOnWriteArrayList<LocalMediaExtra> audioList = new CopyOnWriteArrayList<>();

    static final String TAG = MaterialUploadTask.class.getSimpleName();

    /**
     * A fresh serialized subject replaces this at the start of each media or live upload, and
     * cancel completes and clears it.
     */
    rx.subjects.Subject<Void, Void> subscription;
    /**
     * ImageUploadAction reads this after each successful image upload. While it is null, no media
     * callback is sent.
     */
    MediaCallbackListener mediaListener;

    /**
     * The constructor is private, so the only instance comes from SingletonHolder. It registers
     * with AccountManager once, which makes login and logout clear the lists for the whole
     * process.
     */
    private MaterialUploadTask() {
        AccountManager.addListener(this);
    }

    public static MaterialUploadTask getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setMediaListener(MediaCallbackListener listener) {
        mediaListener = listener;
    }

    public static void addImage(LocalMediaExtra localMediaExtra) {
        // Removing first keeps each item once, at its latest position, using LocalMediaExtra's
        // equals. For example, [a, b] with addImage(a) becomes [b, a].
        imageList.remove(localMediaExtra);
        imageList.add(localMediaExtra);
    }

    public static void addVideo(LocalMediaExtra localMediaExtra) {
        videoList.remove(localMediaExtra);
        videoList.add(localMediaExtra);
    }

    public static void addAudio(LocalMediaExtra localMediaExtra) {
        audioList.remove(localMediaExtra);
        audioList.add(localMediaExtra);
    }

    public static boolean isSelected(int mimeType) {
        // Image, video and audio types map to their own flags. Any other value, such as
        // MediaType's default -1, asks whether anything of any type is selected.
        return mimeType == PictureMimeType.ofImage() ? imageSelected
                : mimeType == PictureMimeType.ofVideo() ? videoSelected
                : mimeType == PictureMimeType.ofAudio() ? audioSelected
                : imageSelected || videoSelected || audioSelected;
    }

    /**
     * Unlike isSelected there is no catch-all here, so an unknown mime type clears nothing.
     */
    public static void clearSelected(int mimeType) {
        if (mimeType == PictureMimeType.ofImage()) {
            imageSelected = false;
        } else if (mimeType == PictureMimeType.ofVideo()) {
            videoSelected = false;
        } else if (mimeType == PictureMimeType.ofAudio()) {
            audioSelected = false;
        }
    }

    private static void clearAll() {
        // Only the lists are emptied; the selected flags keep their values.
        imageList.clear();
        videoList.clear();
        audioList.clear();
    }

    public void reset() {
    }

    /**
     * Ends the session subject of the upload in progress (uploadMedia, uploadLiveVideo).
     */
    public void cancel() {
        // A second call, or a call made before any upload, finds null and does nothing.
        if (subscription != null) {
            subscription.onCompleted();
            subscription = null;
        }
    }

    public void uploadFile(String filePath, String appId, final UploadListener listener) {
        // The part's MIME type comes from the file name. The file is sent under the form field
        // "file" with its own name.
        final File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(
                okhttp3.MediaType.parse(ActivityUtil.getMimeType(file.getName())), file);
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        WemediaApi api = ApiClientFactory.getApiOfType(7,
                WemediaApi.class);
        // The request runs on the io scheduler and its answer arrives on the main thread.
        // ImageUploadAction handles server answers and UploadErrorConsumer handles failures of the
        // request itself.
        api.uploadImage(fileBody, appId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers
                .mainThread()).subscribe(ImageUploadAction.create(this, listener, appId, file),
                UploadErrorConsumer.create(listener));
    }

    public void uploadAudio(String filePath, String appId, boolean isMaterial, boolean isToastSizeLarge, UploadListener listener) {
        // Audio is sent with format "mp3". The caller chooses whether it becomes a material and
        // whether the size limit applies.
        uploadMedia(filePath, appId, "mp3", isMaterial, isToastSizeLarge, listener);
    }

    public void uploadVideo(String filePath, String appId, final UploadListener listener) {
        // Video is always sent as an "mp4" material with the size limit on.
        uploadMedia(filePath, appId, "mp4", true, true, listener);
    }

    public void uploadMedia(String filePath, String appId, String format,
                            boolean isMaterial, boolean isToastSizeLarge, final UploadListener listener) {
        final String extension = getExtension(filePath);
        final File file = new File(filePath);

        // A missing file returns without any listener call, while uploadLiveVideo reports one.
        if (file.exists()) {

            // The size limit is 1024^3 = 1,073,741,824 bytes and applies only when
            // isToastSizeLarge is true; a size beyond the int range is always rejected.
            // A file of exactly 1024^3 bytes is accepted here.
            if (file.length() <= Integer.MAX_VALUE
                    && (!isToastSizeLarge || file.length() <= (Math.pow((double) 1024, 3)))) {

                // The subject is created before the streams start, so cancel can reach it while
                // they run.
                subscription = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());

                final String[] token = new String[1];
                final String[] fileName = new String[1];
                final String[] bucket = new String[1];
                final String[] imageUrl = new String[1];
                // The int cast is exact because the check above keeps the size within
                // Integer.MAX_VALUE. The value 8 is passed as the parallel argument.
                Observable<UploadProgress> uploadTokenObservable =
                        createUploadToken(8, (int) file.length(), format)
                                .doOnNext(MaterialTokenAction.create(token, fileName, bucket));
                // The cover is taken from a frame of the video itself. When no cover is produced,
                // nothing is emitted and imageUrl[0] keeps its null.
                Observable<String> imageUploadObservable = getCoverImageObservable(filePath)
                        .doOnNext(ImageNameUploadAction.create(imageUrl));
                // merge runs both requests at once. The third argument to subscribe runs only
                // after both streams complete, and it starts the cloud upload. An error in either
                // stream goes to UploadFailureConsumer, and then no upload starts.
                Observable.merge(uploadTokenObservable, imageUploadObservable)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(ResultConsumer.getInstance(), UploadFailureConsumer.create(listener),
                                MaterialVideoUploadAction.create(this, bucket, fileName, file, token, listener,
                                        isMaterial, imageUrl, extension, appId, filePath));
            } else {
                if (listener != null) {
                    // This message is sent for files over the limit and also for sizes beyond
                    // Integer.MAX_VALUE, even when isToastSizeLarge is false.
                    String errMsg = "\u4e0a\u4f20\u89c6\u9891\u6587\u4ef6\u5927\u4e8e1GB\uff0c\u65e0\u6cd5\u4f20\u8f93";
                    listener.onError(errMsg);
                }
            }
        }
    }

    /**
     * Uploads a live recording backup with the same token-and-cover pipeline as uploadMedia. The
     * format is fixed to "mp4", the file is always saved under gid and title, and a missing file
     * is reported.
     */
    public void uploadLiveVideo(final String gid, String filePath, final String title, final UploadListener listener) {
        final String extension = getExtension(filePath);
        final File file = new File(filePath);

        if (!file.exists()) {
            if (listener != null) {
                String errMsg = "\u76f4\u64ad\u5f55\u50cf\u5907\u4efd\u6587\u4ef6\u4e0d\u5b58\u5728";
                listener.onError(errMsg);
            }
            return;
        }

        // Here the bound excludes the limit itself: a file of exactly 1,073,741,824 bytes is
        // refused, while uploadMedia accepts it.
        if (file.length() >= (Math.pow((double) 1024, 3))) {
            if (listener != null) {
                String errMsg = "\u76f4\u64ad\u5f55\u50cf\u5907\u4efd\u6587\u4ef6\u5927\u4e8e1GB\uff0c\u65e0\u6cd5\u4f20\u8f93";
                listener.onError(errMsg);
            }
            return;
        }

        subscription = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());

        final String[] token = new String[1];
        final String[] fileName = new String[1];
        final String[] bucket = new String[1];
        final String[] imageUrl = new String[1];
        Observable<UploadProgress> uploadTokenObservable =
                createUploadToken(8, (int) file.length(), "mp4")
                        .doOnNext(ImageUploadFailureAction.create(token, fileName, bucket));
        Observable<String> imageUploadObservable = getCoverImageObservable(filePath)
                .doOnNext(ImageNameFailureAction.create(imageUrl));
        // This is the same merge as in uploadMedia. NoOpAction ignores each item, and
        // VideoUploadAction starts the cloud upload on completion.
        Observable.merge(uploadTokenObservable, imageUploadObservable)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(NoOpAction.getInstance(), UploadErrorAction.create(listener),
                        VideoUploadAction.create(this, bucket, fileName, file, token, listener,
                                imageUrl, extension, title, gid));
    }

    public static String stripExtension(String filePath) {
        // Keeps everything before the last dot, so "/a/b.clip.mp4" becomes "/a/b.clip". A path
        // with no dot makes lastIndexOf return -1, and substring then throws.
        return filePath.substring(0, filePath.lastIndexOf("."));
    }

    public static String getExtension(String filePath) {
        // Splits on literal dots and takes the last piece, so "v.final.mp4" gives "mp4". A path
        // with no dot is returned whole.
        String[] split = filePath.split("\\.");
        return split[split.length - 1];
    }

    public static String getFileName(String path) {
        // Null or empty input gives "". Otherwise the result is the last piece after "/", so
        // "/sdcard/a.mp4" gives "a.mp4". Because split drops trailing empties, "/a/b/" gives "b".
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String[] split = path.split("/");
        return split[split.length - 1];
    }

    private Observable<UploadProgress> createUploadToken(int parallel, int fileSize, String format) {
        WemediaApi api = ApiClientFactory.getApiOfType(8, WemediaApi.class);
        // The uid string is parsed with Integer.valueOf while the chain is being built, so a
        // non-numeric uid throws before any request. An answer is emitted only if it has code
        // 20000 and a result.
        return api.fetchVideoUploadToken(parallel, fileSize, Integer.valueOf(UserSession
                .getCurrentUser().getReal_uid()), format)
                .filter(SuccessCodeFilter.getInstance())
                .filter(UploadItemFunc.getInstance())
                .map(UploadResultFunc.getInstance());
    }

    private Observable<String> getCoverImageObservable(String videoFilePath) {
        // defer holds back frame extraction and file writing until subscription, so they run on
        // the io scheduler rather than the caller's thread. The cover path is then filtered and
        // uploaded, and only an answer with errno 0 and data yields the cover's src.
        return Observable.defer(DeferredUploadCall.create(this, videoFilePath))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .filter(StringKeyFunc.getInstance())
                .flatMap(StringValueFunc.getInstance())
                .filter(ModelDataFunc.getInstance())
                .map(ModelResultFunc.getInstance());
    }

    // ---- the steps of createUploadToken, getCoverImageObservable and the uploads' callbacks ----

    /** A token answer counts when it carries its result. */
    static Boolean toUploadItem(ApiResponse response) {
        return response.result != null;
    }

    static UploadProgress toUploadResult(ApiResponse response) {
        // The raw result is cast, so a result of any other type would throw ClassCastException
        // here.
        return (UploadProgress) response.result;
    }

    /** A frame of the video saved as a JPEG beside the app's cache ("" when none could be read). */
    static Observable<String> startUpload(MaterialUploadTask task, String videoFilePath) {
        Bitmap frame = task.getVideoFrame(videoFilePath);
        if (frame == null) {
            return Observable.just("");
        }
        // The cover is named after the video, so "/x/clip.mp4" becomes "clip_cover.jpg" in the
        // cache directory. A later upload of the same video overwrites it.
        File cover = new File(com.bravero.base_utilities.ActivityTracker.getContext().getCacheDir(),
                getFileName(stripExtension(videoFilePath)) + "_cover.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(cover)) {
            // Quality is 90 of 100. A false return from compress is handled like a write error, so
            // no unfinished cover path is emitted.
            if (!frame.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new java.io.IOException("cover not written");
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
            return Observable.just("");
        }
        return Observable.just(cover.getPath());
    }

    /** Only a cover that was written is uploaded. */
    static Boolean toKey(String coverPath) {
        return !TextUtils.isEmpty(coverPath);
    }

    /** Uploads the cover image as the multipart part "file". */
    static Observable<ModelBase<ImageResult>> toValue(String coverPath) {
        File file = new File(coverPath);
        // The MIME type is fixed to image/jpeg to match what startUpload writes, and the appId is
        // always "material".
        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), file);
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        return ApiClientFactory.getApiOfType(7, WemediaApi.class).uploadImage(fileBody, "material");
    }

    static Boolean toModelData(ModelBase model) {
        // errno is checked for null before the comparison, so a missing errno returns false
        // instead of failing to unbox.
        return model != null && model.getErrno() != null && model.getErrno() == 0 && model.getData() != null;
    }

    static String toModelResult(ModelBase model) {
        // Only answers that passed toModelData get here, so data is present. It is cast to
        // ImageResult.
        return ((ImageResult) model.getData()).src;
    }

    static void onImageNameUploaded(String[] imageUrl, String name) {
        // Stores the cover's src in the shared slot, which the completion action reads later.
        imageUrl[0] = name;
    }

    static void onImageNameFailure(String[] imageUrl, String name) {
        imageUrl[0] = name;
    }

    /** The token and the cover arrive through one merged stream; the upload starts when both are in. */
    static void onResult(Object result) {
    }

    /**
     * The cause is only printed. The listener gets a fixed message, a different string from the
     * one onUploadFailure sends.
     */
    static void handleUploadError(UploadListener listener, Throwable e) {
        e.printStackTrace();
        if (listener != null) {
            listener.onError("\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20");
        }
    }

    static void onUploadFailure(UploadListener listener, Throwable e) {
        e.printStackTrace();
        if (listener != null) {
            listener.onError("\u89c6\u9891\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20");
        }
    }

    /**
     * A bad path or an unsupported file is caught and gives null. release runs in every case.
     */
    final Bitmap getVideoFrame(String videoFilePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFilePath);
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    final String getVideoDuration(String videoFilePath) {
        String duration = "";

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFilePath);
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException e) {
                e.printStackTrace();
            }
        }

        // milliseconds to seconds
        int length = NumberUtils.parseInt(duration) / 1000;
        // Integer division drops the fraction, so 125,999 ms gives 125 seconds before formatting.
        return DateFormatUtils.formatDuration(length);
    }

    @Override
    public void onLoginSuccess(int i) {
        // Every successful login empties all three lists, whatever i is.
        clearAll();
    }

    @Override
    public void onLoginFailed(int i) {

    }

    @Override
    public void onBindSuccess(int i, com.bravero.account.user.ModelBase<User> modelBase) {

    }

    @Override
    public void onBindFailed(int i) {

    }

    @Override
    public void onLogout() {
        clearAll();
    }

    @Override
    public void onUnregisterAccount() {

    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onShareSuccess(int i) {

    }

    @Override
    public void onShareFailed(int i) {

    }

    @Override
    public void onShareCancel() {

    }

    @Override
    public void uninstalled(int i) {

    }

    /**
     * This is the holder idiom: the JVM builds INSTANCE once, on the first getInstance call, under
     * class-initialization locking.
     */
    private static class SingletonHolder {
        static final MaterialUploadTask INSTANCE = new MaterialUploadTask();
    }

    public interface MediaCallbackListener {
        void onMediaCallback(ModelBase<MediaCallback> modelBase);
    }

    /**
     * Callbacks for one upload. Depending on the path, the success string is a material id, an
     * image id or src, or a cloud file name, and it comes with the local file size in bytes.
     */
    public interface UploadListener {

        void onProgress(float progress);

        void onError(String errMsg);

        void onSuccess(String res, long length);
    }

    /**
     * A generic JSON answer read with Gson. The pipeline steps read code, errmsg and result
     * directly, and the type of result depends on the request.
     */
    public static class ApiResponse<T> {
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("code")
        int code;

        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("errmsg")
        String errmsg;

        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("result")
        T result;
    }

    public static class UploadProgress {
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("bucket")
        String bucket;

        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("sign")
        String sign;

        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("video_name")
        String videoName;
    }

    /**
     * The data returned by the image endpoint. ImageUploadAction's appId check decides whether id
     * or src reaches the listener.
     */
    public static class ImageResult {
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("id")
        String id;

        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("src")
        String src;
    }

    public static class UploadIdData {
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("id")
        String id;
    }

    public static class MediaType {
        /**
         * -1 matches no picker type, so isSelected treats it as any type.
         */
        public int mimeType = -1; //媒体类型

        public MediaType(int mimeType) {
            this.mimeType = mimeType;
        }
    }
}
