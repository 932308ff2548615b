/*
 * Stateless static helpers shared by the screens: intent and URL checks, status-bar and action-bar
 * colouring, dp-to-pixel conversion, US-locale date, number and price formatting, HTML parsing,
 * device IPv4 lookup, URL path parsing, keyboard hiding and connectivity checks. Each method works
 * only from its arguments and the system services or settings it reads; no method keeps state
 * between calls. The private constructor prevents instances.
 */
package com.gardania.sears.shopyourway.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static UI, formatting and device helpers.
 */
public final class UiUtils {

    private static final String TAG = "UiUtils";

    private UiUtils() {
    }

    public static boolean canHandleIntent(Context context, Intent intent) {
        // Flags 0 with no match restriction. An empty result means startActivity would fail with
        // no activity to handle the intent.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * Logs a URL that is not a web (http or https) URL; the caller goes on either way.
     */
    public static void checkUrl(String url) {
        // Only logs. A null or relative URL is reported the same way, and nothing is thrown.
        if (!URLUtil.isNetworkUrl(url)) Log.w(TAG, "Not a web url: " + url);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) return;
        // The status bar colour takes effect only when the window draws the system bar background.
        // A translucent status bar ignores the colour, so that flag is cleared first.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Colours the status bar and, when there is one, the action bar.
     */
    public static void applyThemeColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            // Activities without AppCompat, or without a support action bar, get only the status
            // bar colour.
            if (actionBar != null) actionBar.setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    public static int dpToPx(float dp) {
        // Uses the system's display density, not an activity's. For example, 3 dp at density 2.5
        // is 7.5, which rounds to 8 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Cookie date, e.g. "Tue, 05 Mar 2024 14:03:09 GMT".
     */
    public static String formatDate(Date date) {
        // A new formatter on every call, because SimpleDateFormat keeps mutable state. Locale.US
        // keeps day and month names in English whatever the device language.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }

    /**
     * Descriptions come as HTML; null gives an empty text.
     */
    public static CharSequence formatDescription(String description) {
        // A null description becomes an empty string, and every other value is parsed as HTML.
        return description == null ? "" : fromHtml(description);
    }

    /**
     * Grouped digits, e.g. 12500 gives "12,500".
     */
    public static CharSequence formatPoints(int points) {
        // Locale.US fixes the comma as the grouping separator on every device.
        return NumberFormat.getIntegerInstance(Locale.US).format(points);
    }

    /**
     * US dollars, e.g. 1234.5 gives "$1,234.50".
     */
    public static String formatPrice(double price) {
        // Locale.US always gives the dollar sign and two decimals, whatever the device locale.
        return NumberFormat.getCurrencyInstance(Locale.US).format(price);
    }

    public static Spanned fromHtml(String html) {
        // Legacy mode separates block elements such as paragraphs with blank lines.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * The first IPv4 address of the device that is not a loopback address, "" when there is none.
     */
    public static String getIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Interfaces and addresses are checked in the order the system lists them, and
                    // the first match wins. IPv6 addresses are always skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A lookup failure is logged and falls through to the empty result.
            Log.w(TAG, "No network interfaces", e);
        }
        return "";
    }

    /**
     * The last path segment, e.g. "spin.json" for "https://host/anim/spin.json"; "" when the path
     * ends with "/" or is empty.
     */
    public static String getUrlLastPart(String url) {
        String path = Uri.parse(url).getPath();
        // A path of "" also gives "", through substring(0) below.
        if (path == null || path.endsWith("/")) return "";
        // When the path has no '/', lastIndexOf gives -1 and the whole path is returned, so
        // "spin.json" stays "spin.json".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The id of the signed-in user, 0 when none.
     */
    public static int getUserId() {
        return AppSettings.getUser();
    }

    /**
     * view is the focused view; without one the window's decor view is used.
     */
    public static void hideKeyboard(Activity activity, View view) {
        // The keyboard is hidden by window token, so any view attached to the same window will do
        // as the target.
        View target = view != null ? view : activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing input service leaves the keyboard as it is.
        if (manager != null) manager.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    /**
     * Whether the screen's network is up: errors then show as failures, not as "no network".
     */
    public static boolean isActive(Activity activity) {
        // A null activity counts as offline instead of throwing.
        return activity != null && isConnected(activity);
    }

    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Both a missing ConnectivityManager and no active network give false.
        return info != null && info.isConnected();
    }
}
