/*
 * Static helpers that report app events to up to three sinks: the application's analytics logger,
 * which takes an event name and an optional Bundle; the AnalyticsTracker singleton, fed either the
 * name alone or the same Bundle; and Analytics.trackEvent, which takes a string map. Map-based
 * events start from buildScreenParams or buildUserParams, which read the login state from
 * LoginStateManager and the user ids from the profile held by SpinRepository. The class has no
 * fields, so nothing is kept between calls and the methods can be called in any order.
 */
package com.gardania.sears.shopyourway.analytics;

import android.os.Bundle;

import com.gardania.sears.shopyourway.WinItApplication;
import com.gardania.sears.shopyourway.manager.LoginStateManager;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.Profile;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.util.Analytics;
import com.gardania.sears.shopyourway.util.AnalyticsTracker;
import com.gardania.sears.shopyourway.storage.SpinRepository;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class AnalyticsEvents {

    /**
     * Goes to the application logger only, with null in place of a Bundle, so the event carries no
     * parameters.
     */
    public static void trackSettingsGiveFeedback() {
        WinItApplication.getAnalytics().logEvent("settings_givefeedback", null);
    }

    /**
     * Returns a new map on each call, so callers such as trackSpin can add their own keys without
     * touching other events. The login state is read at call time, so an event built right after
     * login already reports "Registered".
     */
    public static HashMap<String, String> buildScreenParams(String screenName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_name", "winitandroid");
        params.put("login_state", currentLoginState());
        params.put("screen_name", screenName);
        return params;
    }

    /**
     * Holds the same three keys as buildScreenParams plus the two user ids, which are added only
     * when SpinRepository holds a profile; with no stored profile the map has just the three base
     * keys.
     */
    public static HashMap<String, String> buildUserParams(String screenName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_name", "winitandroid");
        params.put("login_state", currentLoginState());
        params.put("screen_name", screenName);

        Profile userProfile = SpinRepository.getInstance().getProfile();
        if (userProfile != null) {
            params.put("syw_id", String.valueOf(userProfile.getId()));
            params.put("sso_id", String.valueOf(userProfile.getSearsId()));
        }
        return params;
    }

    /*
     $event_name:  Authentication
     */
    public static void trackAuthentication(String screenName) {
        // One authentication is reported to two sinks: the application logger gets a Bundle with a
        // fixed label and the ids, while Analytics gets the map from buildUserParams, which
        // repeats the ids and adds app name, login state and screen. The profile is read twice,
        // once here and once inside buildUserParams.
        String ID = "authenticate_event";
        Bundle bundle = new Bundle();
        bundle.putString(ID, "event2");
        Profile userProfile = SpinRepository.getInstance().getProfile();
        if (userProfile != null) {
            bundle.putString("syw_id", String.valueOf(userProfile.getId()));
            bundle.putString("sso_id", String.valueOf(userProfile.getSearsId()));
        }
        WinItApplication.getAnalytics().logEvent("Authentication", bundle);
        Analytics.trackEvent("Authentication", buildUserParams(screenName));
    }
    
    /*
     $event_name: Wake
     */
    public static void trackWake(String screenName) {
        // Sent only through Analytics, with the user id keys included when a profile exists.
        Analytics.trackEvent("Wake", buildUserParams(screenName));
    }

    public static void trackMenuEvent() {
        String ID = "menu_event";
        Bundle bundle = new Bundle();
        // As in most Bundle events here, the only parameter is keyed by the event name itself,
        // with a fixed label as its value.
        bundle.putString(ID, "event9");
        WinItApplication.getAnalytics().logEvent(ID, bundle);
    }

    public static void trackSpinReady() {
        String ID = "spin_ready_event";
        Bundle bundle = new Bundle();
        bundle.putString(ID, "event21");
        WinItApplication.getAnalytics().logEvent(ID, bundle);
        // The same Bundle goes to both the application logger and AnalyticsTracker, so both
        // receive identical parameters.
        AnalyticsTracker.getInstance().logEventWithParams(ID, bundle);
    }

    /**
     * Requires a non-null product; its id, name and price go into the Bundle, the price turned
     * into text by String.valueOf. Every share and bonus event below adds the same three product
     * keys.
     */
    public static void trackTwitterShareAvailable(Product product) {
        String ID = "twitter_share_available";
        Bundle bundle = new Bundle();
        bundle.putString(ID, "Twitter Share Available");
        bundle.putString("product_id", product.getId());
        bundle.putString("product_name", product.getName());
        bundle.putString("product_price", String.valueOf(product.getPrice()));
        WinItApplication.getAnalytics().logEvent(ID, bundle);
        AnalyticsTracker.getInstance().logEventWithParams(ID, bundle);
    }

    public static void trackBonusGameTabSelect() {
        String ID = "bonus_game_tab_select";
        Bundle bundle = new Bundle();
        bundle.putString(ID, "Bonus Game Tab Selected");
        WinItApplication.getAnalytics().logEvent(ID, bundle);
    }

    public static void trackTwitterShareSuccessful(Product product) {
        String ID = "twitter_share_successful";
        Bundle bundle = new Bundle();
        bundle.putString(ID, "Twitter Share Successful");
        bundle.putString("product_id", product.getId());
        bundle.putString("product_name", product.getName());
        bundle.putString("product_price", String.valueOf(product.getPrice()));
        WinItApplication.getAnalytics().logEvent(ID, bundle);
        AnalyticsTracker.getInstance().logEventWithParams(ID, bundle);
    }

    public static void trackFacebookShareLink() {
        // Link events carry no parameters: the logger gets null and AnalyticsTracker gets the bare
        // event name.
        String ID = "mcard_link_facebookshare";
        WinItApplication.getAnalytics().logEvent(ID, null);
        AnalyticsTracker.getInstance().logEvent(ID);
    }

    public static void trackStartLogin() {
        String ID = "start_login";
        WinItApplication.getAnalytics().logEvent(ID, null);
        AnalyticsTracker.getInstance().logEvent(ID);
    }

    /*
    $Event_name: mcard_link_nativead
     */
    public static void trackNativeAdLink() {
        String ID = "mcard_link_nativead";
        WinItApplication.getAnalytics().logEvent(ID, null);
        AnalyticsTracker.getInstance().logEvent(ID);
    }

    public static void trackProdToLoveTabSelect() {
        String ID = "prod_to_love_tab_select";
        Bundle bundle = new Bundle();
        bundle.putString(ID, "Prod To Love Selected");
        WinItApplication.getAnalytics().logEvent(ID, bundle);
    }

    public static void trackRateAppTriggered() {
        String ID = "rate_the_app_triggered";
        Bundle bundle = new Bundle();
        bundle.putString(ID, "Rate the app just triggered");
        WinItApplication.getAnalytics().logEvent(ID, bundle);
    }

    public static void trackSeeMyPoints() {
        WinItApplication.getAnalytics().logEvent("see_my_points", null);
    }

    /*
   $Event_name: sharewin_points_click
   */
    public static void trackSharewinPointsClick() {
        String ID = "sharewin_points_click";
        WinItApplication.getAnalytics().logEvent(ID, null);
        AnalyticsTracker.getInstance().logEvent(ID);
    }

    public static void trackSharewinPrizeClick() {
        String ID = "sharewin_prize_click";
        WinItApplication.getAnalytics().logEvent(ID, null);
        AnalyticsTracker.getInstance().logEvent(ID);
    }

    public static void trackSpinSkip() {
        String ID = "spin_skip_event";
        Bundle bundle = new Bundle();
        bundle.putString(ID, "Skip was pressed");
        WinItApplication.getAnalytics().logEvent(ID, bundle);
        AnalyticsTracker.getInstance().logEventWithParams(ID, bundle);
    }

    public static void trackSpinStop() {
        String ID = "spin_stop_event";
        Bundle bundle = new Bundle();
        bundle.putString(ID, "Stop was pressed");
        WinItApplication.getAnalytics().logEvent(ID, bundle);
        AnalyticsTracker.getInstance().logEventWithParams(ID, bundle);
    }

    public static void trackTotalDaysUsed10() {
        String ID = "total_days_used_10";
        Bundle bundle = new Bundle();
        bundle.putString(ID, "Total Days Used 10");
        WinItApplication.getAnalytics().logEvent(ID, bundle);
    }

    public static void trackTwitterShareLink() {
        String ID = "mcard_link_twittershare";
        WinItApplication.getAnalytics().logEvent(ID, null);
        AnalyticsTracker.getInstance().logEvent(ID);
    }

    public static void trackRateAppSelected() {
        String ID = "rate_the_app_selected";
        Bundle bundle = new Bundle();
        bundle.putString(ID, "User Selected Yes to Rate the app");
        WinItApplication.getAnalytics().logEvent(ID, bundle);
    }

    public static void trackXtraLink() {
        String ID = "mcard_link_xtra";
        WinItApplication.getAnalytics().logEvent(ID, null);
        AnalyticsTracker.getInstance().logEvent(ID);
    }

    public static void trackContactSupport() {
        // Goes to the application logger only, not to AnalyticsTracker.
        String ID = "settings_contactsupport";
        WinItApplication.getAnalytics().logEvent(ID, null);
    }

    public static void trackLogout() {
        // Logs the settings event to the application logger; trackLogOut below sends a separate
        // map event through Analytics.
        WinItApplication.getAnalytics().logEvent("settings_logout", null);
    }

    public static void trackRateWinit() {
        String ID = "settings_ratewinit";
        WinItApplication.getAnalytics().logEvent(ID, null);
    }

    public static void trackFinishLogin() {
        String ID = "finish_login";
        // The Bundle reaches only the application logger; AnalyticsTracker receives the event name
        // alone.
        Bundle bundle = new Bundle();
        bundle.putString(ID, "event14");
        WinItApplication.getAnalytics().logEvent(ID, bundle);
        AnalyticsTracker.getInstance().logEvent(ID);
    }

    public static void trackLogOut(String screenName) {
        // Uses the screen params only, so no user ids are sent with this event.
        Analytics.trackEvent("Log out", buildScreenParams(screenName));
    }

    public static void trackTwitterShareClicked(Product product) {
        String ID = "twitter_share_clicked";
        Bundle bundle = new Bundle();
        bundle.putString(ID, "Twitter Share Clicked");
        bundle.putString("product_id", product.getId());
        bundle.putString("product_name", product.getName());
        bundle.putString("product_price", String.valueOf(product.getPrice()));
        WinItApplication.getAnalytics().logEvent(ID, bundle);
        AnalyticsTracker.getInstance().logEventWithParams(ID, bundle);
    }

    /**
     * Maps the login flag to one of the two labels used in every map event: logged in gives
     * "Registered", otherwise "Anonymous".
     */
    private static String currentLoginState() {
        LoginStateManager loginManager2 = LoginStateManager.getInstance();
        return loginManager2.isLoggedIn() ? "Registered" : "Anonymous";
    }

    /*
     * $Event_name:  first_winlist_product
      */
    public static void trackFirstWinlistProduct(Product product) {
        // Only product fields are sent, with no label entry keyed by the event name, and only to
        // the application logger.
        Bundle bundle = new Bundle();
        bundle.putString("product_id", product.getId());
        bundle.putString("product_name", product.getName());
        bundle.putString("product_price", String.valueOf(product.getPrice()));
        WinItApplication.getAnalytics().logEvent("first_winlist_product", bundle);
    }

    public static void trackTwitterBonusPlayed(Product product) {
        String ID = "twitter_bonus_played";
        Bundle bundle = new Bundle();
        bundle.putString(ID, "Twitter Bonus Played");
        bundle.putString("product_id", product.getId());
        bundle.putString("product_name", product.getName());
        bundle.putString("product_price", String.valueOf(product.getPrice()));
        WinItApplication.getAnalytics().logEvent(ID, bundle);
        AnalyticsTracker.getInstance().logEventWithParams(ID, bundle);
    }

    /*
     The loading time is passed in milliseconds and reported in whole seconds.
     */
    public static void trackLongSpinLoading(long milliseconds) {
        // toSeconds truncates toward zero, so 2999 ms is sent as "2" and 999 ms as "0".
        String seconds = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(milliseconds));
        String ID = "longSpin_loading_success";
        Bundle bundle = new Bundle();
        bundle.putString(ID, "event18");
        // The seconds sit under their own key, next to the fixed label entry keyed by the event
        // name.
        bundle.putString("long_spin_loading_event", seconds);
        WinItApplication.getAnalytics().logEvent(ID, bundle);
    }

    public static void trackFacebookShareSuccessful(Product product) {
        String ID = "fb_share_successful";
        Bundle bundle = new Bundle();
        bundle.putString(ID, "Facebook Share Successful");
        bundle.putString("product_id", product.getId());
        bundle.putString("product_name", product.getName());
        bundle.putString("product_price", String.valueOf(product.getPrice()));
        // Unlike the other share-successful event, this one goes to the application logger only.
        WinItApplication.getAnalytics().logEvent(ID, bundle);
    }

    /*
     $Event_name: done_click_event
    */
    public static void trackDoneClick() {
        String ID = "done_click_event";
        Bundle bundle = new Bundle();
        bundle.putString(ID, "event6");
        WinItApplication.getAnalytics().logEvent(ID, bundle);
        AnalyticsTracker.getInstance().logEventWithParams(ID, bundle);
    }
    
    public static void trackFaqClick() {
        String ID = "faq_click_event";
        Bundle bundle = new Bundle();
        bundle.putString(ID, "event4");
        WinItApplication.getAnalytics().logEvent(ID, bundle);
    }
    
    public static void trackBonusGameLink() {
        String ID = "mcard_link_bonusgame";
        WinItApplication.getAnalytics().logEvent(ID, null);
        AnalyticsTracker.getInstance().logEvent(ID);
    }

    public static void trackExpiringPointsLink() {
        String ID = "mcard_link_expiringpoints";
        WinItApplication.getAnalytics().logEvent(ID, null);
        AnalyticsTracker.getInstance().logEvent(ID);
    }

    public static void trackFacebookShareClicked(Product product) {
        String ID = "facebook_share_clicked";
        Bundle bundle = new Bundle();
        bundle.putString(ID, "Facebook Share Clicked");
        bundle.putString("product_id", product.getId());
        bundle.putString("product_name", product.getName());
        bundle.putString("product_price", String.valueOf(product.getPrice()));
        WinItApplication.getAnalytics().logEvent(ID, bundle);
        AnalyticsTracker.getInstance().logEventWithParams(ID, bundle);
    }

    /*
    Value set to winit_spin.
     */
    public static void trackSpin(boolean regularSkip, WinListItem winListItem) {
        // Bonus spins are reported under the screen name "Bonus" and all others under
        // "Gamification"; the same map then receives the spin-specific keys.
        HashMap<String, String> params = buildScreenParams(regularSkip ? "Bonus" : "Gamification");
        // A bonus spin sends only spin_type with no product fields, so winListItem is not read on
        // this path.
        if (regularSkip) {
            params.put("spin_type", "Bonus");
        } else {
            String type;
            // The first bonus type takes precedence: when both are set the type is "Share_fb",
            // when only the second is set it is "Share_twitter", and with neither it is "Regular".
            if (winListItem.getFirstBonusType() != null) {
                type = "Share_fb";
            } else if (winListItem.getSecondBonusType() != null) {
                type = "Share_twitter";
            } else {
                type = "Regular";
            }

            // This path requires winListItem, its product and the product's offer to be non-null;
            // seller_name takes the offer's id.
            Product product = winListItem.getProduct();
            params.put("product_id", product.getId());
            params.put("product_name", product.getName());
            params.put("seller_name", product.getOffer().realmGet$id());
            params.put("product_price", String.valueOf(product.getPrice()));
            params.put("spin_type", type);
        }

        // Added after both branches, so every spin event carries winit_spin with the value "1"
        // whatever its type.
        params.put("winit_spin", "1");
        Analytics.trackEvent("Spin to Win", params);
    }

    public static void trackFacebookShareAvailable(Product product) {
        String ID = "facebook_share_available";
        Bundle bundle = new Bundle();
        bundle.putString(ID, "Facebook Share Available");
        bundle.putString("product_id", product.getId());
        bundle.putString("product_name", product.getName());
        bundle.putString("product_price", String.valueOf(product.getPrice()));
        WinItApplication.getAnalytics().logEvent(ID, bundle);
        AnalyticsTracker.getInstance().logEventWithParams(ID, bundle);
    }

    public static void trackFacebookBonusPlayed(Product product) {
        String ID = "facebook_bonus_played";
        Bundle bundle = new Bundle();
        bundle.putString(ID, "Facebook Bonus Played");
        bundle.putString("product_id", product.getId());
        bundle.putString("product_name", product.getName());
        bundle.putString("product_price", String.valueOf(product.getPrice()));
        WinItApplication.getAnalytics().logEvent(ID, bundle);
        AnalyticsTracker.getInstance().logEventWithParams(ID, bundle);
    }

    /*
        The event name is user_spin_ followed by the given spin number, for example user_spin_1.
         */
    public static void trackUserSpin(int spinNumber) {
        String ID = "user_spin_" + String.valueOf(spinNumber);
        WinItApplication.getAnalytics().logEvent(ID, null);
        AnalyticsTracker.getInstance().logEvent(ID);
    }

}
