/*
 * Turns share requests from page scripts into a native share dialog. OnOpenShareBtn parses a vote
 * item from JSON and passes it through isItemPresent, getShareInfo and showShareDialog in that
 * order. onClickToShare skips an empty title and posts showShareDialogFromParams. The stored
 * context must be an Activity, because both dialog paths cast it.
 */
package com.qihoo.lianxian.browser.feature.feature_share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.bravero.account.user.ShareInfo;
import com.bravero.base_utilities.BaseJsInterface;
import com.bravero.base_utilities.BitmapFileUtils;
import com.bumptech.glide.i_2;
import com.qihoo.lianxian.model.vote.VoteItem;
import com.qihoo.lianxian.utils.ImageUtils;
import com.qihoo.lianxian.utils.JsonUtils;
import com.qihoo.lianxian.widget.dialog.ShareDialog2;

public class JsShare extends BaseJsInterface {

    private Context context;

    public JsShare(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void OnOpenShareBtn(String voteItem) {
        VoteItem item2 = null;
        try {
            // A parse failure only prints the trace and leaves item2 null, for which isItemPresent
            // returns false.
            item2 = JsonUtils.fromJson(voteItem, VoteItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        f.c_2.a(item2)
                .b(JsShare::isItemPresent)
                .b(f.h.a_2.d())
                .a(f.h.a_2.d())
                .f(this::getShareInfo)
                .a(f.a.b.a_2.a())
                .a(this::showShareDialog, Throwable::printStackTrace);

    }


    static Boolean isItemPresent(VoteItem item) {
        // True exactly when the item is non-null.
        return (item != null ? 1 : 0) != 0;
    }

    final void showShareDialog(ShareInfo shareInfo) {
        new ShareDialog2.Builder((Activity) this.context, shareInfo).create().show();
    }


    @JavascriptInterface
    public void onClickToShare(final String shareTitle, final String link, final String brief, final String thumb) {
        if (!TextUtils.isEmpty(shareTitle)) {
            // An empty or null title shows nothing; otherwise the dialog is built from the four
            // arguments.
            f.a.b.a_2.a().a().a(() -> showShareDialogFromParams(thumb, shareTitle, link, brief));
        }
    }


    final void showShareDialogFromParams(String title, String url, String brief, String imageUrl) {
        if (TextUtils.isEmpty(title)) {
        }
        new ShareDialog2.Builder((Activity) this.context, new ShareInfo(url, "", brief, imageUrl, title, null, 0)).create().show();
    }

    final ShareInfo getShareInfo(VoteItem voteItem) {
        String link = voteItem.getUrl();
        String thumb = voteItem.getImg();
        String brief = voteItem.getDes();
        String shareTitle = voteItem.getTitle();
        String imagePath = null;
        boolean isException = false;
        try {
            // Requests the thumbnail at a 200×200 sized URL and waits on get() for the Bitmap; a
            // failure in loading, saving or locating the file sets isException and leaves
            // imagePath null.
            Bitmap bitmap = (Bitmap) i_2.b(this.context).a(ImageUtils.getSizedUrl(thumb, 200, 200)).j().c(200, 200).get();
            BitmapFileUtils.saveBitmap(this.context, null, "discovery_share_image.jpg", bitmap);
            // The file name is fixed, so each share overwrites the image saved by the previous
            // one.
            imagePath = this.context.getFileStreamPath("discovery_share_image.jpg").getAbsolutePath();
        } catch (Exception e) {
            isException = true;
            e.printStackTrace();
        }

        ShareInfo shareInfo = new ShareInfo(link, null, shareTitle, brief, thumb, imagePath, 0);
        //当图片下载失败时，share_type切换为文字形式
        shareInfo.setType(isException ? 1 : 0);
        return shareInfo;
    }


}
