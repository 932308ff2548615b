/*
 * Typed getters and setters over the app's shared preference store: every value is read and
 * written through PrefStore under a fixed string key, and a default is returned when the key is
 * absent. A few entries are kept per user by putting the numeric id from getUser in front of the
 * key, so changing the stored user changes which share timestamps and notification setting are
 * seen. The auth token uses the AUTH_TOKEN key string itself as a sentinel meaning no token, and
 * getAuthToken moves a token found under the older key to the newer one the first time it reads
 * it. Each write is committed before the setter returns, so the next read from any caller sees it.
 */
package com.gardania.sears.shopyourway.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.gardania.sears.shopyourway.WinItApplication;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class AppSettings {

    /**
     * Serves both as the older storage key for the token and as the sentinel value meaning no
     * token: resetAuthToken writes it, getAuthToken returns it when nothing is stored, and
     * hasAuthToken compares against it.
     */
    private static final String AUTH_TOKEN = "com.gardania.sears.shopyourway/AUTH_TOKEN";
    private static final String AUTH_TOKEN_ENC = "com.gardania.sears.shopyourway/AUTH_TOKEN_ENC";
    private static final String AUTH_TOKEN_TIMESTAMP = "com.gardania.sears.shopyourway/AUTH_TOKEN_TIMESTAMP";
    private static final String SHOULD_REFRESH_FCM_TOKEN = "com.gardania.sears.shopyourwaySHOULD_REFRESH_FCM_TOKEN_362";
    private static final String HAS_CLEARED_REALM = "com.gardania.sears.shopyourwayHAS_CLEARED_REALM";


    /**
     * Information of User
     */
    private static final String USER = "com.gardania.sears.shopyourwayUSER";
    private static final String UUID = "com.gardania.sears.shopyourwayUUID";

    private static final String AGREEMENT_ACCEPTED = "com.gardania.sears.shopyourway/AGREEMENT_ACCEPTED";
    private static final String INFO_COMPLETED_CAN_DELETE = "com.gardania.sears.shopyourway/INFO_COMPLETED_CAN_DELETE";

    private static final String LAST_TIMESTAMP = "com.gardania.sears.shopyourway/LAST_TIMESTAMP";
    private static final String LAST_TIME_OPENED = "com.gardania.sears.shopyourway/LAST_TIME_OPENED";

    private static final String DAYS_USED = "com.gardania.sears.shopyourway/DAYS_USED";

    private static final String IS_FIRST_SPIN = "com.gardania.sears.shopyourwayIS_FIRST_SPIN";
    private static final String AD_KEYWORD_SPIN_COUNT = "com.gardania.sears.shopyourwayAD_KEYWORD_SPIN_COUNT";
    private static final String WINNER_NOTIFICATION_SPIN_COUNT = "com.gardania.sears.shopyourwayWINNER_NOTIFICATION_SPIN_COUNT";
    private static final String WINNER_NOTIFICATION_TIMESTAMP = "com.gardania.sears.shopyourwayWINNER_NOTIFICATION_TIMESTAMP";

    private static final String TOO_MANY_ITEMS_ADDED = "com.gardania.sears.shopyourwayTOO_MANY_ITEMS_ADDED";
    private static final String APP_PREVIOUS_USED_DATE = "com.gardania.sears.shopyourwayAPP_PREVIOUS_USED_DATE";
    private static final String APP_USED_COUNTER = "com.gardania.sears.shopyourwayAPP_USED_COUNTER";

    private static final String READY_TO_SPIN_ITEM = "com.gardania.sears.shopyourwayREADY_TO_SPIN_ITEM";

    private static final String FIRST_TIME_APP_OPEN = "com.gardania.sears.shopyourwayFIRST_TIME_APP_OPEN";

    private static final String NO_SHOW_APPSHOYOURWAY_VERSION = "com.gardania.sears.shopyourwayNO_SHOW_VERSION";

    private static final String NUM_OF_SPINS = "com.gardania.sears.shopyourwayNUM_OF_SPINS";

    private static final String IS_NOTIFICATIONS_ENABLED = "com.gardania.sears.shopyourwayARE_NOTIFICATIONS_ENABLED";

    private static final String HAS_RATED = "com.gardania.sears.shopyourwayHAS_RATED";

    private static final String LAST_SHARE_TO_FACEBOOK_TIMESTAMP = "com.gardania.sears.shopyourwayLAST_SHARE_TO_FACEBOOK_TIMESTAMP";
    private static final String LAST_SHARE_TO_TWITTER_TIMESTAMP = "com.gardania.sears.shopyourwayLAST_SHARE_TO_TWITTER_TIMESTAMP";

    private static final String SHOULD_SEND_APP_USED_ANALYTICS = "com.gardania.sears.shopyourwaySHOULD_SEND_APP_USED_ANALYTICS";
    private static final String SHOULD_SEND_FIRST_PRODUCT_ADDED = "SHOULD_SEND_FIRST_PRODUCT_ADDED_EVNET";

    private static final String WAS_INBACKGROUND = "com.gardania.sears.shopyourwayWAS_BG";
    private static final String LAST_BG = "com.gardania.sears.shopyourwayLAST_BG";

    private static final String RULES_URL = "com.gardania.sears.shopyourwayRULES_URL";

    private static final String LIST_SYNC_FAILED = "com.gardania.sears.shopyourwayLIST_SYNC_FAILED";
    private static final String OFFERS_HINT_SHOWN = "com.gardania.sears.shopyourwayOFFERS_HINT_SHOWN";

    public static void acceptAgreement() {
        PrefStore.putBoolean(AGREEMENT_ACCEPTED, true);
    }

    public static void markFirstOpen() {
        PrefStore.putInt(FIRST_TIME_APP_OPEN, 362);
    }

    static void markRated() {
        PrefStore.putBoolean(HAS_RATED, true);
    }

    /**
     * Reads the installed package's version name and stores it as the no-show version; if the
     * package lookup fails, the stack trace is printed and the empty initial value is stored
     * instead, replacing any earlier one.
     */
    static void saveVersionName() {
        Context context = WinItApplication.getAppContext();
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        PrefStore.putString(NO_SHOW_APPSHOYOURWAY_VERSION, versionName);
    }

    /**
     * The key is the user id followed by the constant, so isRecentTimestamp given that same suffix
     * reads it back for the current user; getUser yields 0 when no user was stored.
     */
    public static void recordFacebookShare() {
        PrefStore.putLong(AppSettings.getUser() + LAST_SHARE_TO_FACEBOOK_TIMESTAMP, System.currentTimeMillis());
    }

    public static void recordTwitterShare() {
        PrefStore.putLong(AppSettings.getUser() + LAST_SHARE_TO_TWITTER_TIMESTAMP, System.currentTimeMillis());
    }

    public static void setTooManyItemsAdded(boolean tooManyItemsAdded) {
        PrefStore.putBoolean(TOO_MANY_ITEMS_ADDED, tooManyItemsAdded);
    }

    public static void setInfoCompletedCanDelete(boolean infoCompletedCanDelete) {
        PrefStore.putBoolean(INFO_COMPLETED_CAN_DELETE, infoCompletedCanDelete);
    }

    public static void setLastTimestamp(long timestamp) {
        PrefStore.putLong(LAST_TIMESTAMP, timestamp);
    }

    public static void setRulesUrl(String url) {
        PrefStore.putString(RULES_URL, url);
    }

    public static void setLastTimeOpened(long timestamp) {
        PrefStore.putLong(LAST_TIME_OPENED, timestamp);
    }

    public static void setWasInBackground(boolean wasInBackground) {
        PrefStore.putBoolean(WAS_INBACKGROUND, wasInBackground);
    }

    public static void setNumOfSpins(int numOfSpins) {
        PrefStore.putInt(NUM_OF_SPINS, numOfSpins);
    }

    public static void setAdKeywordSpinCount(int adKeywordSpinCount) {
        PrefStore.putInt(AD_KEYWORD_SPIN_COUNT, adKeywordSpinCount);
    }

    public static void setHasClearedRealm(boolean flag) {
        PrefStore.putBoolean(HAS_CLEARED_REALM, flag);
    }

    /**
     * The id also prefixes the keys for the share timestamps, isRecentTimestamp and, while a token
     * is present, the notification setting.
     */
    public static void setUser(int user) {
        PrefStore.putInt(USER, user);
    }

    /**
     * Writes only the newer key and stamps the current wall-clock time, so resetAuthToken also
     * refreshes the timestamp even though it clears the token.
     */
    public static void setAuthToken(String authToken) {
        PrefStore.putString(AUTH_TOKEN_ENC, authToken);
        PrefStore.putLong(AUTH_TOKEN_TIMESTAMP, System.currentTimeMillis());
    }

    public static void setWinnerNotificationSpinCount(int winnerNotificationSpinCount) {
        PrefStore.putInt(WINNER_NOTIFICATION_SPIN_COUNT, winnerNotificationSpinCount);
    }

    public static void setShouldRefreshFcmToken(boolean shouldRefreshFcmToken) {
        PrefStore.putBoolean(SHOULD_REFRESH_FCM_TOKEN, shouldRefreshFcmToken);
    }

    public static boolean isFirstSpin() {
        return PrefStore.getBoolean(IS_FIRST_SPIN, false);
    }

    public static boolean isTooManyItemsAdded() {
        return PrefStore.getBoolean(TOO_MANY_ITEMS_ADDED, false);
    }

    public static boolean wasInBackground() {
        return PrefStore.getBoolean(WAS_INBACKGROUND, false);
    }

    public static long getLastBackground() {
        // Returns -1 when nothing has been stored.
        return PrefStore.getLong(LAST_BG, -1);
    }

    public static void setLastBackground(long lastBackground) {
        PrefStore.putLong(LAST_BG, lastBackground);
    }

    public static void setFirstSpin(boolean isFirstSpin) {
        PrefStore.putBoolean(IS_FIRST_SPIN, isFirstSpin);
    }

    /**
     * Reads the timestamp stored under the current user's id followed by key; 0 (never recorded)
     * is never recent. toHours truncates, so anything up to 24 h 59 min old passes: a diff of
     * 89,940,000 ms is 24.98 h, truncated to 24, which is <= 24. Truncation toward zero also lets
     * a timestamp less than an hour in the future pass, since -1,800,000 ms gives 0 hours.
     */
    public static boolean isRecentTimestamp(String key) {
        long lastTimestamp = PrefStore.getLong(AppSettings.getUser() + key, 0);
        long timeDiff = System.currentTimeMillis() - lastTimestamp;
        return (lastTimestamp != 0) && (TimeUnit.MILLISECONDS.toHours(timeDiff) <= 24) && (TimeUnit.MILLISECONDS.toHours(timeDiff) >= 0);
    }

    /**
     * Keyed per user while a token exists and under user 0 otherwise, so the signed-out setting is
     * separate from each signed-in user's; defaults to enabled.
     */
    public static boolean areNotificationsEnabled() {
        return PrefStore.getBoolean(getUserIfAvailable() + IS_NOTIFICATIONS_ENABLED, true);
    }

    /**
     * Returns 0 while no token is present, so a stored user id does not select that user's keys
     * until a token is set.
     */
    private static int getUserIfAvailable() {
        return hasAuthToken() ? getUser() : 0;
    }

    public static boolean shouldSendAppUsedAnalytics() {
        return PrefStore.getBoolean(SHOULD_SEND_APP_USED_ANALYTICS, true);
    }

    public static void setShouldSendAppUsedAnalytics(boolean shouldSendAppUsedAnalytics) {
        PrefStore.putBoolean(SHOULD_SEND_APP_USED_ANALYTICS, shouldSendAppUsedAnalytics);
    }

    public static boolean shouldSendFirstProductAdded() {
        return PrefStore.getBoolean(SHOULD_SEND_FIRST_PRODUCT_ADDED, false);
    }

    public static void setShouldSendFirstProductAdded(boolean shouldSendFirstProductAdded) {
        PrefStore.putBoolean(SHOULD_SEND_FIRST_PRODUCT_ADDED, shouldSendFirstProductAdded);
    }

    /**
     * Chooses its key the same way as areNotificationsEnabled, so the value lands under the
     * signed-in user only if a token is already stored.
     */
    public static void setNotificationsEnabled(boolean isNotificationsEnabled) {
        PrefStore.putBoolean(getUserIfAvailable() + IS_NOTIFICATIONS_ENABLED, isNotificationsEnabled);
    }

    public static int getAdKeywordSpinCount() {
        // Defaults to 1, not 0, when never set.
        return PrefStore.getInt(AD_KEYWORD_SPIN_COUNT, 1);
    }

    public static int getNumOfSpins() {
        return PrefStore.getInt(NUM_OF_SPINS, 0);
    }

    /**
     * Generates a random UUID once and persists it; later calls return the stored value, and a
     * stored empty string counts as missing and is replaced.
     */
    public static String getOrCreateUuid() {
        String uuid = PrefStore.getString(UUID, null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = java.util.UUID.randomUUID().toString();
            PrefStore.putString(UUID, uuid);
        }
        return uuid;
    }

    public static long getLastTimestamp() {
        return PrefStore.getLong(LAST_TIMESTAMP, 0);
    }

    public static long getLastTimeOpened() {
        return PrefStore.getLong(LAST_TIME_OPENED, 0);
    }

    public static int getUser() {
        return PrefStore.getInt(USER, 0);
    }

    public static int getWinnerNotificationSpinCount() {
        return PrefStore.getInt(WINNER_NOTIFICATION_SPIN_COUNT, 0);
    }

    public static long getWinnerNotificationTimestamp() {
        return PrefStore.getLong(WINNER_NOTIFICATION_TIMESTAMP, -1);
    }

    public static void setWinnerNotificationTimestamp(long timestamp) {
        PrefStore.putLong(WINNER_NOTIFICATION_TIMESTAMP, timestamp);
    }

    public static void setReadyToSpinItem(String readyToSpinItem) {
        PrefStore.putString(READY_TO_SPIN_ITEM, readyToSpinItem);
    }

    public static String getReadyToSpinItem() {
        return PrefStore.getString(READY_TO_SPIN_ITEM, null);
    }

    /**
     * Stores the sentinel instead of removing the key; getAuthToken then falls back to the older
     * key, which holds the sentinel once any earlier token has been moved, so hasAuthToken reports
     * false.
     */
    public static void resetAuthToken() {
        setAuthToken(AUTH_TOKEN);
    }

    public static void clearReadyToSpinItem() {
        PrefStore.remove(READY_TO_SPIN_ITEM);
    }

    public static void setDaysUsed(int daysUsed) {
        PrefStore.putInt(DAYS_USED, daysUsed);
    }

    public static int getDaysUsed() {
        return PrefStore.getInt(DAYS_USED, 0);
    }

    public static String getNoShowVersion() {
        return PrefStore.getString(NO_SHOW_APPSHOYOURWAY_VERSION, "");
    }

    public static boolean hasClearedRealm() {
        return PrefStore.getBoolean(HAS_CLEARED_REALM, false);
    }

    /**
     * Returns true if user has auth token. <code>getAuthToken</code> method
     * will return a real token and not the <code>AUTH_TOKEN</code> placeholder
     */
    public static boolean hasAuthToken() {
        // Compares ignoring case, so a stored value matching the sentinel in any letter case also
        // counts as no token.
        return !AUTH_TOKEN.equalsIgnoreCase(getAuthToken());
    }

    public static boolean hasRated() {
        return PrefStore.getBoolean(HAS_RATED, false);
    }

    /**
     * returns auth token: If no auth token has been set, it will return
     * the <code>AUTH_TOKEN</code> placeholder
     */
    public static String getAuthToken() {
        // Reading may write: the first call that finds a token only under the older key moves it,
        // after which calls read just the newer key.
        String encToken = PrefStore.getString(AUTH_TOKEN_ENC, AUTH_TOKEN);

        if (AUTH_TOKEN.equals(encToken)) {//fall back to a token stored under the old key
            encToken = PrefStore.getString(AUTH_TOKEN, AUTH_TOKEN);
            if (encToken.equals(AUTH_TOKEN)) {
                return AUTH_TOKEN;
            }
            // The newer key is written before the older one is reset, so an interruption between
            // the two commits leaves the token in both keys rather than neither, and later calls
            // read it from the newer key and skip this branch.
            PrefStore.putString(AUTH_TOKEN_ENC, encToken);//save new  token
            PrefStore.putString(AUTH_TOKEN, AUTH_TOKEN);//reset old token
        }
        return encToken;
    }

    public static long getAuthTokenTimestamp() {
        // 0 when setAuthToken has never run.
        return PrefStore.getLong(AppSettings.AUTH_TOKEN_TIMESTAMP, 0);
    }

    public static boolean isAgreementAccepted() {
        return PrefStore.getBoolean(AGREEMENT_ACCEPTED, false);
    }

    public static boolean isInfoCompletedCanDelete() {
        return PrefStore.getBoolean(INFO_COMPLETED_CAN_DELETE, false);
    }

    /**
     * Counts calendar days in the default time zone by truncating both instants to the start of
     * their day: a notification at 23:50 and a call at 00:10 the next day give 1, though only 20
     * minutes passed. With nothing stored, the -1 default is read as one millisecond before the
     * epoch, so the result counts days since then.
     */
    public static int getDaysSinceWinnerNotification() {
        DateTime winnerNotification = new DateTime(getWinnerNotificationTimestamp());
        DateTime now = new DateTime(new Date().getTime());

        return Days.daysBetween(winnerNotification.withTimeAtStartOfDay(), now.withTimeAtStartOfDay()).getDays();
    }

    public static void setAppUsedCounter(int counter) {
        PrefStore.putInt(APP_USED_COUNTER, counter);
    }

    public static int getAppUsedCounter() {
        return PrefStore.getInt(APP_USED_COUNTER, 0);
    }

    public static void setAppPreviousUsedDate(String date) {
        PrefStore.putString(APP_PREVIOUS_USED_DATE, date);
    }

    /**
     * Stored as an opaque string; null when never set.
     */
    public static String getAppPreviousUsedDate() {
        return PrefStore.getString(APP_PREVIOUS_USED_DATE, null);
    }

    public static void setListSyncFailed(boolean failed) {
        PrefStore.putBoolean(LIST_SYNC_FAILED, failed);
    }

    public static boolean isListSyncFailed() {
        return PrefStore.getBoolean(LIST_SYNC_FAILED, false);
    }

    public static void setOffersHintShown(boolean shown) {
        PrefStore.putBoolean(OFFERS_HINT_SHOWN, shown);
    }

    public static boolean isOffersHintShown() {
        return PrefStore.getBoolean(OFFERS_HINT_SHOWN, false);
    }

}
