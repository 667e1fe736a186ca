/*
 * Switches the status bar icons between light and dark, using two vendor-specific window flags
 * reached by reflection and, on API 23 and up, the standard system UI visibility flags.
 * setLightStatusBar and setDarkStatusBar call both vendor helpers, each of which silently does
 * nothing when its hidden class or field is absent, and then set the decor view flags, which also
 * lay content out behind the status bar.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lantafen.ghyb.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏工具类
 */

public class StatusBarUtils {
    public static final int lightModeId = R.id.j;
    public static final int darkModeId = R.id.k;

    /**
     * 沉浸状态栏，浅色字体
     */
    @TargetApi(23)
    public static void setLightStatusBar(Activity activity) {
        setMiuiStatusBarDarkMode(activity, false);
        setMeizuStatusBarDarkMode(activity, false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the previous flags, so setting only LAYOUT_FULLSCREEN
            // also clears LIGHT_STATUS_BAR and leaves light icons.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 沉浸状态栏，深色字体
     */
    @TargetApi(23)
    public static void setDarkStatusBar(Activity activity) {
        setMiuiStatusBarDarkMode(activity, true);
        setMeizuStatusBarDarkMode(activity, true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // LIGHT_STATUS_BAR asks for dark icons; combining it with LAYOUT_FULLSCREEN keeps
            // content drawn under the status bar.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * MIUI专用方法
     *
     * @param activity   activity
     * @param darkmode   mode
     */
    public static void setMiuiStatusBarDarkMode(@NonNull Activity activity, boolean darkmode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            // The flag value is read from a static field of a class present only on some vendor
            // builds; elsewhere Class.forName throws and the catch ignores it.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The same flag goes as the second argument in both cases; the first argument is that
            // flag for dark mode and 0 otherwise.
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception ignored) {
        }
    }

    /**
     * FLYME专用方法
     *
     * @param activity activity
     * @param dark     是否深色图标
     */
    public static void setMeizuStatusBarDarkMode(@NonNull Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            // Both fields are non-public, so setAccessible is needed before reading them;
            // getInt(null) relies on the bit field being static.
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Sets or clears only that bit and keeps the other vendor flags, e.g. value 0b0100
            // with bit 0b0001 becomes 0b0101 for dark and stays 0b0100 for light.
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The changed layout params reach the window only through setAttributes.
            activity.getWindow().setAttributes(lp);
        } catch (Exception ignored) {
        }
    }
}
