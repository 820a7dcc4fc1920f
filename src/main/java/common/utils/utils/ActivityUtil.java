package common.utils.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;

import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.common.R;
import com.bravero.router.UrlOpener;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.regex.Pattern;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Small helpers the screens share: finding the Activity behind a Context, screen sizes, list and
 * identity checks, clicks, clipboard, bitmaps as Base64 text, MIME types, and opening pages that
 * carry the signed-in user's uid and token.
 */
public final class ActivityUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /** Bitmaps larger than this on either side are scaled down by compressBitmap. */
    private static final int MAX_BITMAP_SIDE = 1080;

    private ActivityUtil() {
    }

    /** The Activity a Context belongs to (unwrapping ContextWrappers), or null. */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity findActivity(Context context) {
        return getActivity(context);
    }

    public static Activity getRxActivity(Context context) {
        return getActivity(context);
    }

    public static boolean isInFullScreenMode(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Whether both are the same object. */
    public static boolean isSame(Object a, Object b) {
        return a == b;
    }

    public static boolean isSameAction(Object a, Object b) {
        return a == b;
    }

    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static Object mapVoid(Void input) {
        return input;
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isPhoneNumber(String text) {
        return isPhone(text);
    }

    /** Blends the color's alpha by the ratio (0..1). */
    public static int adjustAlpha(int color, float ratio) {
        int alpha = Math.round(Color.alpha(color) * ratio);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static void bindClick(View view, Action1<? super View> action) {
        view.setOnClickListener(action::call);
    }

    public static void setOnClick(View view, Action1<? super View> action) {
        bindClick(view, action);
    }

    public static void setClickAction(View view, Action1<? super View> action) {
        bindClick(view, action);
    }

    /** Runs the task on the io scheduler, then gives its worker's thread back. */
    public static void runTask(final Action0 task) {
        final rx.Scheduler.Worker worker = Schedulers.io().createWorker();
        worker.schedule(new Action0() {
            @Override
            public void call() {
                try {
                    task.call();
                } finally {
                    worker.unsubscribe();
                }
            }
        });
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** The bitmap as JPEG, Base64 text. */
    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String bitmapToString(Bitmap bitmap) {
        return encodeBitmap(bitmap);
    }

    /** The bitmap scaled down to at most MAX_BITMAP_SIDE on its longer side. */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= MAX_BITMAP_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_BITMAP_SIDE / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    public static String getMimeType(String fileName) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
        String type = TextUtils.isEmpty(extension) ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "application/octet-stream" : type;
    }

    /** The client name the list APIs take. */
    public static String getClientParam() {
        return "android";
    }

    public static int getPlaceholder(Context context) {
        return R.drawable.placeholder_w1_h1;
    }

    /** Opens an image's URL. */
    public static void handleImageUrl(Activity activity, String url) {
        if (!TextUtils.isEmpty(url)) {
            UrlOpener.open(activity, url);
        }
    }

    public static void openUrl(Context context, String urlFormat) {
        openUrlWithToken(context, urlFormat);
    }

    /**
     * Opens the URL after filling its two %s with the signed-in user's uid and token; a signed-out
     * user goes to the login page instead.
     */
    public static void openUrlWithToken(Context context, String urlFormat) {
        User user = UserSession.getCurrentUser();
        if (UserSession.isLoggedOut() || user == null) {
            UrlOpener.openPage(context, "settings", "login", null);
            return;
        }
        UrlOpener.open(context, String.format(urlFormat, user.getReal_uid(), user.getToken()));
    }
}
