package common.utils.widget.GlideControl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import common.utils.utils.GifUrlUtils;

/**
 * An ImageView that loads its picture from a URL through Glide. A null or empty URL clears the
 * picture; gif URLs are adapted to the network first (GifUrlUtils).
 */
public class GlideImageView extends ImageView {

    /** Finishes a load: applies the caller's options to the request and puts it into the view. */
    public interface RequestCallback {
        void onRequest(RequestBuilder<Drawable> request, ImageView view);
    }

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private RequestBuilder<Drawable> request(String url) {
        return Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(url));
    }

    public void loadImage(String url) {
        request(url).into(this);
    }

    public void loadImage(String url, RequestOptions options) {
        request(url).apply(options).into(this);
    }

    public void loadImage(String url, RequestCallback callback) {
        callback.onRequest(request(url), this);
    }

    public void loadImageWithOptions(String url, RequestOptions options) {
        loadImage(url, options);
    }

    public void setImageUrl(String url) {
        loadImage(url);
    }

    public void load(String url) {
        loadImage(url);
    }

    public void load(String url, RequestOptions options) {
        loadImage(url, options);
    }

    public void loadUrl(String url) {
        loadImage(url);
    }
}
