/*
 * Lets page JavaScript open the native share window in two ways. OnOpenShareBtn parses a JSON item
 * and builds the share data on an io thread, which may download and save a thumbnail, then shows
 * the window on the main thread. onClickToShare builds the share data straight from its string
 * arguments on the main thread. Both cast the stored context to Activity, so it must be one.
 */
package common.utils.browser.feature.feature_share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bravero.account.user.ShareInfo;
import com.bravero.base_utilities.BaseJsInterface;
import com.bravero.base_utilities.FileUtils;

import common.utils.model.vote.VoteItem;
import common.utils.utils.ImageUrlUtils;
import common.utils.utils.JsonUtils;
import common.utils.widget.shareWindow.ShareManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;

public class JsShare extends BaseJsInterface{

    private Context context;
    public JsShare(Context context) {
        this.context=context;
    }

    @android.webkit.JavascriptInterface
    public void OnOpenShareBtn(String json){

        // Stays null when the JSON cannot be parsed; the filter below then drops it, so bad input
        // shows nothing.
        VoteItem voteItem=null;
        try {
            voteItem=JsonUtils.fromJson(json,VoteItem.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The map runs on io because getShareInfo blocks on an image download; only the final show
        // call switches to the main thread.
        Observable.just(voteItem)
                .filter(new Func1<VoteItem, Boolean>() {
                    @Override
                    public Boolean call(VoteItem voteItem) {
                        return voteItem != null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<VoteItem, ShareInfo>() {
                    @Override
                    public ShareInfo call(VoteItem voteItem) {
                        return getShareInfo(voteItem);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ShareInfo>() {
                    @Override
                    public void call(ShareInfo shareInfo) {

                        new ShareManager.ShareBuilder((Activity) context,shareInfo).build().show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @android.webkit.JavascriptInterface
    public void onClickToShare(String shareUrl,String titleMsg,String contentMsg,final String shareImgUrl){
        // Nothing is shared without a link, but the image URL may be empty.
        if(TextUtils.isEmpty(shareUrl)) {
            return;
        }
        // JavaScript bridge calls arrive on a background thread, so the window is built and shown
        // on the main thread.
        AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                if(TextUtils.isEmpty(shareImgUrl)){
                }
                ShareInfo shareInfo = new ShareInfo(shareUrl,"",titleMsg,contentMsg,
                        shareImgUrl,null,0);
                new ShareManager.ShareBuilder((Activity) context,shareInfo).build().show();
            }
        });
    }

    final ShareInfo getShareInfo(VoteItem voteItem) {


        String  clickUrl = voteItem.getUrl();
        String  imgUrl =voteItem.getImg();
        String  summary=voteItem.getDes();
        String  title = voteItem.getTitle();

        String localImagePath = null;
        // Type 1 means there is no local image. It becomes 0 only after the thumbnail is
        // downloaded and saved, so a failed download leaves the path null and the type 1.
        int shareType = 1;
        try {
            Bitmap clipBitmap = null;
            // This is a blocking fetch of a 200x200 resized image. Any exception here is caught
            // below, and the share goes ahead without a local file.
            clipBitmap = com.bumptech.glide.Glide.with(context).asBitmap().load(ImageUrlUtils.getResizedUrl(imgUrl, 200, 200))
                    .submit(200, 200).get();
            // Every share reuses the same file name, so each call overwrites the previous
            // thumbnail; the path is read back with getFileStreamPath under that name.
            FileUtils.saveBitmap(context,null,"discovery_share_image.jpg",clipBitmap);
            final File imageFile = context.getFileStreamPath("discovery_share_image.jpg");
            localImagePath = imageFile.getAbsolutePath();
            shareType = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }


        ShareInfo shareInfo=new ShareInfo(clickUrl,null,title,summary,imgUrl
                ,localImagePath,0);
                shareInfo.setType(shareType);
        return shareInfo;
    }
}
