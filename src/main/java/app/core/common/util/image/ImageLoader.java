/*
 * Static helpers that load an image URL or drawable resource into an ImageView through Glide. The
 * cover and banner calls delegate to the plain URL load, so they currently behave the same as it.
 * The rounded overload converts its radius from dp with DensityUtils before handing it to Glide.
 */
package app.core.common.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.util.DensityUtils;

/**
 * The app's one image loader, on Glide.
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Same result as loadImage(context, url, imageView).
     */
    public static void loadCover(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadBanner(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    /**
     * Crops to the view and rounds the corners by radius dp.
     */
    public static void loadImage(Context context, int radius, String url, ImageView imageView) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap. For
        // example, radius 8 at density 2.0 becomes (int)(16 + 0.5) = 16 px.
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(context, radius)))
                .into(imageView);
    }

    /**
     * A drawable resource; an animated GIF plays.
     */
    public static void loadResource(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * Only the caller's transformation is applied here, unlike the rounded overload, which also
     * center-crops.
     */
    public static void loadWithTransformation(Context context, String url, ImageView imageView,
                                              Transformation<Bitmap> transformation) {
        Glide.with(context).load(url).transform(transformation).into(imageView);
    }
}
