package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dorlatro.fssztTec.R;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Status bar styling plus the small device, session and crypto helpers the screens share.
 */
public final class StatusBarUtils {
    /** AES key shared with the backend (16 ASCII bytes). */
    private static final String AES_KEY = "dorlatroFssztTec";
    private static final int LAYOUT_UNDER_BAR = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

    private StatusBarUtils() {
    }

    /**
     * Colours the status bar. fitWindow keeps the content below the bar (false lets it draw under
     * it); light gives dark icons for a light bar.
     */
    public static void setStatusBar(Activity activity, boolean fitWindow, boolean light, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | LAYOUT_UNDER_BAR);
        decor.setSystemUiVisibility(flags | (fitWindow ? 0 : LAYOUT_UNDER_BAR) | (light ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0));
    }

    public static void setup(Activity activity, boolean fitWindow, boolean light, int color) {
        setStatusBar(activity, fitWindow, light, color);
    }

    public static void setStatusBarLight(Activity activity, boolean fitWindow, boolean light, int color) {
        setStatusBar(activity, fitWindow, light, color);
    }

    public static void setStatusBarColor(Activity activity, boolean fitWindow, boolean light, int color) {
        setStatusBar(activity, fitWindow, light, color);
    }

    /** Changes only the colour of the status bar. */
    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /** Brand red bar with white icons. */
    public static void setStatusBarRed(Activity activity) {
        setStatusBar(activity, true, false, ContextCompat.getColor(activity, R.color.bar_status));
    }

    public static void setRedStatusBar(Activity activity) {
        setStatusBarRed(activity);
    }

    /** White bar with dark icons. */
    public static void setStatusBarWhite(Activity activity) {
        setStatusBar(activity, true, true, Color.WHITE);
    }

    public static void setWhiteStatusBar(Activity activity) {
        setStatusBarWhite(activity);
    }

    /** See-through bar over the content (splash). */
    public static void setStatusBarTransparent(Activity activity) {
        setStatusBar(activity, false, false, Color.TRANSPARENT);
    }

    /** Leaves full screen and gives the navigation bar the page's white. */
    public static void initStatusBar(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setNavigationBarColor(Color.WHITE);
    }

    public static void setupStatusBar(Activity activity) {
        initStatusBar(activity);
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimen(context, "navigation_bar_height");
    }

    private static int systemDimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * AES/ECB/PKCS5Padding with the shared key, as Base64 DEFAULT (line-wrapped, ends with "\n").
     */
    public static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.US_ASCII), "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
    }

    /** An 11-digit mobile number grouped 3-4-4 ("138 0000 0000"); other text is returned as is. */
    public static String formatPhone(String phone) {
        String d = phone.replaceAll("\\D", "");
        return d.length() == 11 ? d.substring(0, 3) + " " + d.substring(3, 7) + " " + d.substring(7) : phone;
    }

    /** The device's Android id, or null when there is none. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void hideSoftInput(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }

    /** True when every one of the permissions is granted. */
    public static boolean hasPermissions(String[] permissions, Context context) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean isAliPayInstalled(Context context) {
        return isAppInstalled(context, "com.eg.android.AlipayGphone");
    }

    /** The object's members as texts. */
    public static Map<String, String> jsonToMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.optString(key));
        }
        return map;
    }

    public static Bitmap blur(Bitmap bitmap, int radius) {
        return ImageUtils.stackBlur(bitmap, radius);
    }

    public static Bitmap roundCorners(Bitmap bitmap, int radius) {
        return ImageUtils.toRoundCorner(bitmap, radius);
    }

    /**
     * Ends the web session when the user changes (login, logout): the pages' session items and
     * the web view cookies.
     */
    public static void clearSession(Context context) {
        SPUtils.getInstance().remove("sessionItem");
        CookieManager.getInstance().removeAllCookies(null);
    }

    public static void clearCache(Context context) {
        clearSession(context);
    }

    public static void reset(Context context) {
        clearSession(context);
    }

    public static void resetStatusBar(Context context) {
        clearSession(context);
    }

    public static void logout(Context context) {
        clearSession(context);
    }

    public static void onLogout(Context context) {
        clearSession(context);
    }

    public static void dismissProgress(Context context) {
        clearSession(context);
    }
}
