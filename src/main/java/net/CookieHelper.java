package net;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import java.net.CookieHandler;
import java.net.CookieStore;

/** The app's cookies: those of its own HTTP requests and those of its web views. */
public final class CookieHelper {
    /** The cookies of the app's own HTTP requests. */
    public static final CookieStore cookieStore = httpCookieStore();

    /** Held while the HTTP cookies are changed. */
    public static final Object syncLock = new Object();

    private CookieHelper() {
    }

    private static CookieStore httpCookieStore() {
        if (!(CookieHandler.getDefault() instanceof java.net.CookieManager)) {
            CookieHandler.setDefault(new java.net.CookieManager());
        }
        return ((java.net.CookieManager) CookieHandler.getDefault()).getCookieStore();
    }

    /** Removes the web views' cookies; [callback] hears when they are gone. */
    public static void clearCookies(Context context, ValueCallback<Boolean> callback) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(callback);
        cookieManager.flush();
    }
}
