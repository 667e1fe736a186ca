/*
 * Static helpers over one private SharedPreferences file named "ghyb". The consent and ad flags go
 * through the application Context from BaseApplication, while put and get take a Context and
 * choose the typed SharedPreferences method by the runtime class of the value or default. put
 * writes asynchronously with apply, and clearAll empties the file synchronously with commit.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.base.BaseApplication;

/**
 * SharedPreferences读写类
 */
public class SpUtils {
    public static final String TAG = "f";

    public static boolean isEnabled() {
        return true;
    }

    /**
     * setGDPR
     *
     * @param acceptGDPR accept
     */
    public static void setGdpr(boolean acceptGDPR) {
        // Logged only when AppConfig.DEBUG is true.
        AppLog.error(TAG, "setGDPR:" + acceptGDPR);
        BaseApplication.getContext().getSharedPreferences("ghyb", Context.MODE_PRIVATE).edit().putBoolean("GDPR", acceptGDPR).apply();
    }

    /**
     * isGDPRaccept
     *
     * @return isAccept
     */
    public static boolean isGdprAccepted() {
        // Returns false until setGdpr has stored a value.
        return BaseApplication.getContext().getSharedPreferences("ghyb", Context.MODE_PRIVATE).getBoolean("GDPR", false);
    }

    public static void setAdShown(boolean adShown) {
        BaseApplication.getContext().getSharedPreferences("ghyb", Context.MODE_PRIVATE).edit().putBoolean("AD_SHOW", adShown).apply();
    }

    public static void clearAll(Context context) {

        // The same file is cleared through both the application Context and the given Context;
        // commit blocks until each write is done, and any exception is printed and ignored.
        try {
            SharedPreferences.Editor appEditor =
                    context.getApplicationContext().getSharedPreferences("ghyb", Context.MODE_PRIVATE).edit();
            appEditor.clear();
            appEditor.commit();
            SharedPreferences.Editor editor =
                    context.getSharedPreferences("ghyb", Context.MODE_PRIVATE).edit();
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 存入SharedPreferences
     *
     * @param context 上下文
     * @param key     参数
     * @param object  值
     */

    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("ghyb", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // The order of checks fixes the stored type; e.g. a Double is neither Float nor Long, so
        // it is saved as its toString text and must later be read with a String default. A null
        // object reaches toString and throws NullPointerException.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * 读取SharedPreferences
     *
     * @param context 上下文
     * @param key     参数
     * @return 查询对应的值
     */
    public static Object get(Context context, String key, Object object) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("ghyb", Context.MODE_PRIVATE);
        // The default's runtime class selects the getter, so it must match the type put stored,
        // e.g. get(ctx, "token", "") returns a String; reading a key stored as another type throws
        // ClassCastException. Any other default type, or null, returns null without reading.
        if (object instanceof String) {
            return sp.getString(key, (String) object);
        } else if (object instanceof Integer) {
            return sp.getInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            return sp.getFloat(key, (Float) object);
        } else if (object instanceof Long) {
            return sp.getLong(key, (Long) object);
        }
        return null;
    }
}
