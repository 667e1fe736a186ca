/*
 * Supplies Html.ImageGetter drawables for a TextView. getDrawable returns an empty wrapper at
 * once, and Glide fills it in asynchronously. Setting the text again afterwards makes the layout
 * use the new bounds.
 */
package app.core.common.widget.html;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of HTML text through Glide. Each image is first an empty placeholder; once
 * loaded it is scaled to the text's width (never up) and the text is laid out again.
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private final TextView textView;

    public HtmlImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // The wrapper is returned synchronously with zero bounds, so the image takes no space
        // until the load completes.
        final UrlDrawable urlDrawable = new UrlDrawable();
        Glide.with(textView).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                // This is the content width. Before layout it is 0 or negative, and then the image
                // keeps its intrinsic size.
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    // Height is scaled first, using the old width, to keep the aspect ratio. An
                    // 800x600 image in 400 px gives 600*400/800 = 300, then the width becomes 400.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                resource.setBounds(0, 0, width, height);
                // Both need bounds: the wrapper's bounds set the space reserved in the text, and
                // the inner drawable's bounds set where it paints.
                urlDrawable.setBounds(0, 0, width, height);
                urlDrawable.drawable = resource;
                // Setting the same Spanned again re-runs layout so the new wrapper bounds take
                // effect. The HTML is not parsed again, so getDrawable is not called again.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return urlDrawable;
    }

    /** Stands in the text for an image until it has loaded. */
    private static class UrlDrawable extends Drawable {
        /**
         * Null until Glide delivers the image; draw skips it while null.
         */
        Drawable drawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable android.graphics.ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}
