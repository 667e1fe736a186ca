package app.util2;

import android.webkit.URLUtil;

public class UrlUtils {

    /**
     * True for an http or https address.
     */
    public static boolean isValidUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }
}
