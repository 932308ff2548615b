/*
 * Wraps the Branch deep-link library in a lazily created singleton. registerListener starts a
 * session and records the opening link's "deeplink" value in currentAction, which getCurrentAction
 * prefers over the stored settings. Link requests are built by params, which puts the feature, an
 * optional item id and the user id in insertion order. createLink turns a failed link into an
 * empty string, so every callback still fires. loadShareTexts chains three such requests so that
 * its callback gets all three links together.
 */
package com.gardania.sears.shopyourway.manager;

import android.content.Intent;

import com.gardania.sears.shopyourway.analytics.AnalyticsEvents;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.rest.responses.ObjectWithMetaResponse;
import com.gardania.sears.shopyourway.storage.SpinRepository;
import com.gardania.sears.shopyourway.ui.adapters.bonus.BonusAdapterItem;
import com.gardania.sears.shopyourway.util.AppSettings;

import java.util.LinkedHashMap;
import java.util.Map;

import io.branch.referral.Branch;

/**
 * App-wide hub for the deep-link library: starts link sessions, builds share links and texts for
 * products and bonus items, and keeps the action of the link the app was opened with.
 */
public final class EventManager {

    public interface Callback<T> {
        void onResult(T result);
    }

    public interface ShareTextsCallback {
        void onTexts(String genericText, String facebookText, String twitterText);
    }

    /**
     * Created on the first getInstance call; the synchronized getter keeps two threads from each
     * creating one.
     */
    private static EventManager instance;
    /**
     * Assigned only by a successful session whose parameters carry "deeplink", and never cleared,
     * so it lasts as long as this instance.
     */
    private String currentAction;

    private EventManager() {
    }

    public static synchronized EventManager getInstance() {
        if (instance == null) instance = new EventManager();
        return instance;
    }

    /**
     * The "deeplink" of the link that opened the app; without one, the stored settings' Xtra page,
     * where the points are redeemed.
     */
    public String getCurrentAction() {
        if (currentAction != null) return currentAction;
        com.gardania.sears.shopyourway.model.AppSettings settings = SpinRepository.getInstance().getAppSettings();
        // Before the settings are stored there is no fallback, and null is returned.
        return settings == null ? null : settings.getMwebXtraUrl();
    }

    public void logLogin(ObjectWithMetaResponse response) {
        AnalyticsEvents.trackFinishLogin();
    }

    /**
     * Starts a link session; the listener gets the parameters of the link the screen was opened with.
     */
    public void registerListener(Branch.BranchReferralInitListener listener, Intent opening) {
        // The wrapper records the action before it forwards the result, so the caller's listener
        // already sees the new value through getCurrentAction. A null intent passes null link data
        // to initSession.
        Branch.getInstance().initSession((params, error) -> {
            // On an error, or when the link has no "deeplink", the previous action is kept.
            if (error == null && params.has("deeplink")) currentAction = params.optString("deeplink");
            listener.onInitFinished(params, error);
        }, opening == null ? null : opening.getData());
    }

    /**
     * The listener gets the user's giveaway invite link.
     */
    public void fetchGiveawayLink(Branch.BranchLinkCreateListener listener) {
        // This goes to Branch directly rather than through createLink, so the listener also
        // receives the error instead of an empty string.
        Branch.getInstance().createLink(params("giveaway", null), listener);
    }

    public void shareProduct(Product product, Callback<String> callback) {
        createLink(params("product", product.getId()), callback);
    }

    /**
     * The product's link for Twitter (twitter true) or Facebook.
     */
    public void fetchShareLink(Product product, boolean twitter, Callback<String> callback) {
        // For twitter true the feature is "twitter", so a product with id 42 gets
        // {feature=twitter, item_id=42, user_id=...}.
        createLink(params(twitter ? "twitter" : "facebook", product.getId()), callback);
    }

    /**
     * The product's Twitter text: its name and link.
     */
    public void fetchTwitterText(Product product, Callback<String> callback) {
        // When the link failed it arrives as "", and the text is the product name followed by a
        // trailing space.
        fetchShareLink(product, true, link -> callback.onResult(product.getName() + " " + link));
    }

    /**
     * One link per channel for the item; won marks a win rather than a plain share.
     */
    public void loadShareTexts(BonusAdapterItem item, boolean won, ShareTextsCallback callback) {
        // A null item, or one without an id, gives links with no item_id entry.
        String id = item == null ? null : item.getItemId();
        String feature = won ? "win" : "share";
        // Each request starts from the previous callback, so the requests run one after another
        // and the callback runs exactly once, after the third link. With won false, the features
        // are share, share_facebook and share_twitter.
        createLink(params(feature, id), generic ->
                createLink(params(feature + "_facebook", id), facebook ->
                        createLink(params(feature + "_twitter", id), twitter ->
                                callback.onTexts(generic, facebook, twitter))));
    }

    /**
     * The LinkedHashMap keeps the keys in feature, item_id, user_id order. The user id is stored
     * as text, so after logout, which sets it to 0, links carry "0".
     */
    private static Map<String, String> params(String feature, String itemId) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("feature", feature);
        if (itemId != null) params.put("item_id", itemId);
        params.put("user_id", String.valueOf(AppSettings.getUser()));
        return params;
    }

    /**
     * A link that could not be built arrives as "", so the share goes on without it.
     */
    private static void createLink(Map<String, String> params, Callback<String> callback) {
        // On success the url passes through unchanged; only the error case is replaced by "".
        Branch.getInstance().createLink(params, (url, error) -> callback.onResult(error == null ? url : ""));
    }
}
