/*
 * Glide bitmap transformation that center-crops the source to the output aspect ratio and paints
 * it as a rounded rectangle, with corners optionally kept square. transform finds the largest crop
 * of the source matching outWidth:outHeight, takes a bitmap of that size from Glide's pool, and
 * draws the source through a shader shifted to the crop's center. The corner flags from
 * setCornerFlags are read on each transform and default to false, which squares all four corners
 * until they are set.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * 使用Glide库加载图片时对图片进行初步处理，这里实现的是将图片四个角设计为弧度
 *
 */
public class RoundedCornersTransformation implements Transformation<Bitmap> {

    /**
     * 获取一个图像池，用来获取，使用，存放bitmap
     */
    public BitmapPool bitmapPool;

    /**
     * 圆角大小
     */
    public float radius;

    /**
     * 四个角是否保留弧度，为false时对应的角画成直角
     */
    public boolean roundTopLeft, roundTopRight, roundBottomLeft, roundBottomRight;

    /**
     * 初始化图像池
     */
    public RoundedCornersTransformation(Context context, float radius) {
        // The pool supplies the target bitmap and also receives it back through
        // BitmapResource.obtain.
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        int width;
        int height;

        // Wide output: start from the full source width and derive the height from the ratio, or
        // use the full height when that is too tall. E.g. source 1000x500, output 400x300: height
        // 1000*0.75 = 750 > 500, so height 500 and width 500*400/300 = 666.
        if (outWidth > outHeight) {
            //按输出宽高比计算裁剪区域
            float scale = (float) outHeight / (float) outWidth;
            width = source.getWidth();
            height = (int) (source.getWidth() * scale);
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) (source.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            float scale = (float) outWidth / (float) outHeight;
            height = source.getHeight();
            width = (int) (source.getHeight() * scale);
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int) (source.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else {
            // Square output takes the largest centered square, e.g. 800x600 gives 600x600.
            width = Math.min(source.getWidth(), source.getHeight());
            height = width;
        }

        //适配比例问题
        float radius = this.radius * (float) height / (float) outHeight;

        // The radius above is scaled from output pixels to crop pixels, e.g. radius 20 with crop
        // height 500 and output height 300 gives 33.3, so the corner matches the requested radius
        // once the crop is shown at output size.
        Bitmap outBitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (outBitmap == null) {
            outBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        //canvas中存储了所有绘制列表
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // x and y are the offsets of the centered crop; translating the shader by their negatives
        // puts source pixel (x, y) at (0, 0). E.g. a 1000-wide source cropped to 666 gives x =
        // 167.
        int x = (source.getWidth() - width) / 2;
        int y = (source.getHeight() - height) / 2;

        //矩阵。和裁图参数一样，在绘制前先变换
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // Covers the whole target bitmap, whose size is the crop size.
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());

        //画一个圆角矩形
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // Each corner not flagged as rounded is painted over with a radius-by-radius square from
        // the same shader, filling in the cut-off corner.
        if (!roundTopLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!roundTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (!roundBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (!roundBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius,
                    canvas.getWidth(), canvas.getHeight(), paint);
        }
        // Wraps the bitmap so Glide can return it to the pool when the resource is released.
        return BitmapResource.obtain(outBitmap, bitmapPool);
    }

    /**
     * Takes effect on the next transform call; true keeps a corner rounded, false squares it.
     */
    public void setCornerFlags(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.roundTopLeft = topLeft;
        this.roundTopRight = topRight;
        this.roundBottomLeft = bottomLeft;
        this.roundBottomRight = bottomRight;
    }
}
