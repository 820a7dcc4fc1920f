package common.utils.widget.transformation;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds an image: its corners by the radius (px), or the whole image to a circle when no radius is
 * given.
 */
public class RoundTransformation extends BitmapTransformation {
    private static final byte[] ID_BYTES = "common.utils.widget.transformation.RoundTransformation".getBytes(Charset.forName("UTF-8"));

    private final int radius;

    /** Crops to a circle. */
    public RoundTransformation() {
        this(0);
    }

    /** Rounds the corners by the radius in px (0 crops to a circle). */
    public RoundTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return radius <= 0 ? TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
                : TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundTransformation && ((RoundTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return RoundTransformation.class.getName().hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
