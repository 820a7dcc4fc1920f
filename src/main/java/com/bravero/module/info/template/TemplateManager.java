/*
 * Produces the address of a template's shield page by making sure a common zip package and a
 * per-template zip are present under the app's files directory, downloading, RSA-verifying and
 * unzipping them when needed. loadTemplate first runs checkZipStatus, which accepts the common
 * package when info.json's stored version is at least the URL's version and otherwise downloads it
 * and rewrites info.json; only a true result continues. It then runs loadCommonPath, which returns
 * the cached page file URI, or downloads the template zip and looks again. Each small Func class
 * in the package carries one step, and blocking work is scheduled on the io scheduler.
 */
package com.bravero.module.info.template;

import android.content.Context;
import android.text.TextUtils;

import com.bravero.base_utilities.FileNameUtil;
import com.bravero.base_utilities.FileUtil;
import com.bravero.base_utilities.NumberUtil;
import com.bravero.base_utilities.RsaUtil;
import com.bravero.base_utilities.ZipUtil;

import com.bravero.logger.Logger2;

import common.utils.config.AppConfig;

import rx.Observable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.OkHttpClient;

/**
 * 通用模板管理
 */

public class TemplateManager {

    /**
     * Group 1 captures the digits after common_. find() with ^ anchors at the start, and text
     * after .zip is still allowed; a URL ending common_42.zip gives group 1 = 42.
     */
    private static final Pattern commonPattern = Pattern.compile("^http.*common_(\\d+)\\.zip");

    /**
     * volatile so the double-checked lock in getInstance publishes a fully constructed instance to
     * other threads.
     */
    private static volatile TemplateManager instance;

    private TemplateManager() {

    }

    public static TemplateManager getInstance() {
        // The first check skips locking once the instance exists; the second check, inside the
        // lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (TemplateManager.class) {
                if (instance == null) {
                    instance = new TemplateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 载入通用模板，返回屏蔽页地址
     *
     * @param context     context
     * @param commonUrl   公共模板资源地址
     * @param commonSign  公共模板签名
     * @param templateUrl 特定id模板地址
     * @param templateSign 特定id模板签名
     * @return 屏蔽页地址
     */
    public Observable<String> loadTemplate(final Context context,
                                    String commonUrl,
                                    String commonSign,
                                    String templateUrl,
                                    String templateSign) {
        // If the common package is not ready, the filter drops false and the result completes
        // empty. flatMap then loads the per-template page, and the last filter drops the empty
        // address that loadCommonPath's error handler can emit.
        return checkZipStatus(context, commonUrl, commonSign)
                .filter(IdentityBooleanFunc.getInstance())
                .flatMap(TemplateCheck.create(this, context, templateUrl, templateSign))
                .filter(NonEmptyFilter.getInstance());
    }

    /**
     * synchronized covers only building the chain, which includes the eager getInfoJsonPath call
     * and its directory creation; the download itself runs later, on subscription.
     */
    private synchronized Observable<Boolean> checkZipStatus(final Context context, final String url, final String sign) {
        // concat subscribes to prepareTemplate only when checkTemplateInfo completes without a
        // true, and takeFirst stops at the first true, so an up-to-date info.json skips the
        // download. If neither side emits true, the result completes empty; an error reaching
        // onErrorReturn becomes false.
        return Observable.concat(
                checkTemplateInfo(context, url),
                prepareTemplate(context, url, sign))
                .takeFirst(IdentityBooleanFunc.getInstance())
                .onErrorResumeNext(BooleanPassThrough.getInstance())
                .onErrorReturn(ErrorToFalse.getInstance());
    }

    /**
     * 检查本地模板信息中的版本是否不低于链接中的版本
     */
    private Observable<Boolean> checkTemplateInfo(final Context context, final String url) {
        // Observable.just evaluates the path at once on the calling thread, and subscribeOn moves
        // the file read and the later steps to io. Example: with a stored 42, a URL with
        // common_42.zip gives true and common_43.zip gives false; missing text or an unparsable
        // version completes empty, and concat falls through to the download.
        return Observable.just(getInfoJsonPath(context))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(JsonValidator.getInstance())
                .filter(NonEmptyText.getInstance())
                .map(DataLongParser.getInstance())
                .filter(NonNullLong.getInstance())
                .map(RemoteVersionCheck.create(this, url));
    }

    /**
     * 任务完成返回true, 新模版保存成功，返回true, 否则false
     */
    private Observable<Boolean> prepareTemplate(final Context context, final String url, final String sign) {
        // A verified download replaces the common directory. A false result stops here; otherwise
        // info.json is rewritten with the URL's version and the write result is emitted.
        return downloadZipAsync(context, url, getTemplateDir(context), sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .filter(ResultPassThrough.getInstance())
                .map(JsonDataBuilder.create(this, url))
                .filter(NonBlankString.getInstance())
                .map(FileWriter2.create(this, context));
    }

    /**
     * 加载模板，返回屏蔽页的文件地址
     */
    final Observable<String> loadCommonPath(Context context, String url, String sign) {
        // The cached page is tried first, and concat subscribes to the download only if
        // loadCommonInfo emits nothing. take(1) stops at the first non-empty address, and any
        // error becomes an empty string logged by ErrorToEmpty.
        return Observable.concat(
                loadCommonInfo(context, url),
                loadTemplateInfo(context, url, sign))
                .filter(NonEmptyString.getInstance())
                .take(1)
                .onErrorReturn(ErrorToEmpty.getInstance());
    }

    /**
     * 获取模板文件地址，不存在则返回空
     */
    final Observable<String> loadCommonInfo(Context context, String url) {
        // The path is computed eagerly. The stream emits the page's file URI, or completes empty
        // when the file is absent.
        return Observable.just(buildTemplatePath(context, url))
                .map(TemplateFileFactory.getInstance())
                .filter(FileExistsCheck.getInstance())
                .map(FileToUri.getInstance());
    }

    /**
     * 下载并解压模板，成功后返回模板文件地址
     */
    private Observable<String> loadTemplateInfo(Context context, String url, String sign) {
        // Unzips into the template's own directory derived from its URL, then runs loadCommonInfo
        // again to confirm that the page file exists.
        return downloadZipAsync(context, url, buildTemplatePath(context, url), sign)
                .filter(FlagPassThrough.getInstance())
                .flatMap(TemplateFetch.create(this, context, url));
    }

    /**
     * 获取模板目录路径
     */
    private String buildTemplatePath(Context context, String template_url) {
        // Each template URL gets its own subdirectory under the cache dir, named by
        // FileNameUtil.fromUrl.
        String name = FileNameUtil.fromUrl(template_url);
        return getCacheDir(context) + File.separator + name;
    }

    final String getInfoJsonPath(final Context context) {
        // info.json sits inside the common directory, so unzipping a new common package first
        // deletes the old info.json; prepareTemplate then writes a new one.
        return getCacheDir(context) + File.separator + AppConfig.commonDirName + File.separator + "info.json";
    }

    private String getTemplateDir(final Context context) {
        return getCacheDir(context) + File.separator + AppConfig.commonDirName;
    }

    /**
     * 创建模板文件夹
     */
    private static String getCacheDir(final Context context) {
        // mkdir creates only this single level under getFilesDir(), and its return value is not
        // checked.
        String cacheDir = context.getFilesDir() + File.separator + AppConfig.templateDirName;
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdir();
        }
        return cacheDir;
    }

    /**
     * 异步下载zip
     *
     * @return 下载成功，返回true, 否则false
     */
    private Observable<Boolean> downloadZipAsync(final Context context, final String url, final String dir, final String sign) {
        // defer postpones the blocking downloadZip until subscription, and subscribeOn runs it on
        // io; each subscription starts a fresh download.
        return Observable.defer(ZipDownloadTask.create(this, context, url, dir, sign))
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * 下载zip, 并解压
     *
     * @return 下载成功，返回true, 否则false
     */
    final boolean downloadZip(Context context, String url, String dir, String sign) {
        // Set to true only after a verified unzip, so every exception path returns false.
        boolean bResult = false;

        InputStream is = null;
        Response response = null;
        BufferedInputStream bis = null;
        OutputStream os = null;
        try {
            // Logs "null" when the signature is null or empty.
            Logger2.logInfoDefault("zip sign:" + (TextUtils.isEmpty(sign) ? "null" : sign));

            // A new client is built on each call with a 30-second read timeout; other timeouts
            // keep the OkHttp defaults.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            // execute() blocks the calling thread, which is why callers wrap this method in defer
            // on the io scheduler.
            response = okHttpClient.newCall(request).execute();
            is = response.body().byteStream();

            // 设置下载存放zip路径
            File zip = new File(getCacheDir(context) + "/temp" + UUID.randomUUID().toString() + ".zip");
            // The temp zip gets a random UUID name under the cache dir, so concurrent downloads do
            // not write to the same file.
            os = new FileOutputStream(zip);
            bis = new BufferedInputStream(is);
            // 写入zip文件
            byte[] bytes = new byte[1024];
            int count;
            // read returns -1 at end of stream; each pass writes exactly the count of bytes read
            // into the 1024-byte buffer.
            while ((count = bis.read(bytes)) != -1) {
                os.write(bytes, 0, count);
            }
            os.flush();
            response.close();

            // The whole zip is verified before the target directory is touched. On failure the
            // existing directory is kept and only the temp zip is deleted.
            if (verifySign(zip, sign)) {
                File fileDir = new File(dir);
                // Deleting first keeps files from an older package out of the new extraction.
                if (fileDir.exists()) {
                    FileUtil.deleteDir(fileDir);
                }

                // 开始解压zip包
                ZipUtil.unzip(zip, dir);
                zip.delete();
                bResult = true;
            } else {
                zip.delete();
            }
        } catch (Throwable e) {
            // Catches Throwable, so network, IO and unzip errors all end as a false result rather
            // than reaching the Observable.
            Logger2.logThrowable(e);
        } finally {
            // The streams and the response are released on every path, including after an
            // exception.
            if (response != null) {
                response.close();
            }
            try {
                if (os != null) {
                    os.close();
                }
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bResult;
    }

    /**
     * 根据链接中的版本号返回long值
     */
    final long getVersionFromUrl(String url) {
        // Stays 0 when the URL has no common_<digits>.zip part. RemoteVersionCheck then gives true
        // for any stored version of 0 or more.
        long version = 0;

        Matcher matcher = commonPattern.matcher(url);
        if (matcher.find()) {
            // Group 1 holds only digits, as the pattern requires.
            String dateStr = matcher.group(1);
            version = NumberUtil.parseLong(dateStr);
        }

        return version;
    }

    /**
     * 验证签名
     *
     * @param file 待验证的文件
     * @param sign 签名
     */
    private static boolean verifySign(File file, String sign) {
        // The whole file is read into memory for the signature check.
        byte[] bytes = FileUtil.readBytes(file);

        boolean bResult = false;
        try {
            // Verifies against AppConfig.secondaryPublicKey; any exception leaves the result
            // false.
            bResult = RsaUtil.verify(bytes, AppConfig.secondaryPublicKey, sign);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bResult;
    }
}
