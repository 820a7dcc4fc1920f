package com.sina.weibo.sdk.api;

import android.os.Bundle;

/**
 * Stand-in for the Weibo SDK 3.x's WeiboMultiMessage (not served by any registry): the text and
 * image of a Weibo share.
 */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;

    public void toBundle(Bundle bundle) {
        if (textObject != null) {
            bundle.putString("_weibo_message_text", textObject.text);
        }
        if (imageObject != null) {
            bundle.putByteArray("_weibo_message_image", imageObject.imageData);
            bundle.putString("_weibo_message_image_path", imageObject.imagePath);
        }
    }
}
