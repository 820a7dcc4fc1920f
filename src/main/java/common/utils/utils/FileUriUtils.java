/*
 * Builds Uris for files and prepares intents that pass them to other apps. On API 24 and above
 * getFileUri goes through FileProvider with the authority "<package>.provider" and
 * setIntentUriAndType adds grant flags; below that a file Uri is used and no flags are added.
 * grantUriPermissionsToIntent grants the Uri directly to every package whose activity resolves the
 * intent.
 */
package common.utils.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.List;

public class FileUriUtils {
    public static Uri getFileUri(Context context, File file) {
        Uri imgUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imgUri = getProviderUri(context, file);
        } else {
            imgUri = Uri.fromFile(file);
        }
        return imgUri;
    }

    private static Uri getProviderUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    public static void setIntentUriAndType(Context context, Intent intent, String type, Uri uri, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        // setDataAndType is used because calling setData and setType separately would each clear
        // the other.
        intent.setDataAndType(uri, type);
    }

    public static void grantUriPermissionsToIntent(Context context, Intent intent, Uri uri, boolean writeAble) {
        int flag = Intent.FLAG_GRANT_READ_URI_PERMISSION;
        if (writeAble) {
            // With writeAble the flag holds both read and write grants; otherwise read only.
            flag = flag | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        }
        // Only activities matching MATCH_DEFAULT_ONLY are granted access; when none resolve, no
        // permission is granted.
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, flag);
        }
    }
}
