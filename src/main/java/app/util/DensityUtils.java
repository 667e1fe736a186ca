/*
 * Converts dp to pixels with the display density, adding 0.5 to round: 3 dp at density 1.5 gives
 * 5.
 */
package app.util;

import android.content.Context;

public class DensityUtils {

    /**
     * dp to whole pixels, rounded.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
