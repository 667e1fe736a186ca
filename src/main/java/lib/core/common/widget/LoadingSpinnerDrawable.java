/*
 * Draws a 270-degree arc with round caps and rotates it by posting itself through the drawable
 * callback. start schedules run, each run turns the arc 10 degrees, invalidates and reschedules
 * while running is set, and stop clears the flag and removes the pending run. The stroke width and
 * oval come from the bounds, so nothing sensible is drawn before bounds are set.
 */
package lib.core.common.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.annotation.NonNull;

/**
 * A turning arc, for a ProgressBar's indeterminate drawable.
 */
public class LoadingSpinnerDrawable extends Drawable implements Animatable, Runnable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean running;
    private int angle;

    public LoadingSpinnerDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The stroke is a tenth of the shorter side; for 48 by 64 bounds it is 4.8 px, and
        // insetting the oval by a full stroke keeps the half-stroke that lies outside the path
        // within the bounds.
        float stroke = Math.min(bounds.width(), bounds.height()) / 10f;
        paint.setStrokeWidth(stroke);
        oval.set(bounds);
        oval.inset(stroke, stroke);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawArc(oval, angle, 270, false, paint);
    }

    @Override
    public void start() {
        // Without this guard a second start would begin a second chain of runs and the arc would
        // turn twice as fast.
        if (running) return;
        running = true;
        // 16 ms is about one frame at 60 Hz; at 10 degrees a step, one full turn takes 36 steps,
        // about 576 ms.
        scheduleSelf(this, SystemClock.uptimeMillis() + 16);
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        // The modulo keeps angle within 0 to 350, so it never overflows however long the spinner
        // runs.
        angle = (angle + 10) % 360;
        invalidateSelf();
        // The flag is checked after the step, so a stop between two steps ends the chain even if
        // the run was already queued.
        if (running) {
            scheduleSelf(this, SystemClock.uptimeMillis() + 16);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the arc leaves most pixels of the bounds uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
