/*
 * A single navigation object for the app's UI, built on FragmentNavigator: screens inside the
 * current activity are swapped through the inherited replaceFragment and addFragment calls, and
 * other screens, external apps and system settings are reached by building an Intent and starting
 * it. Every method that starts an Intent first reads the inherited contextRef and does nothing
 * when it returns null. Most calls to outside apps check UiUtils.canHandleIntent before starting
 * and show a dialog or toast when nothing can handle the Intent. Callers reach the object through
 * getInstance; the class adds no state of its own beyond that single instance.
 */
package com.gardania.sears.shopyourway.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.nav.FragmentNavigator;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.ui.activities.GiveawayActivity;
import com.gardania.sears.shopyourway.ui.activities.GiveawayGameActivity;
import com.gardania.sears.shopyourway.ui.activities.HomePageActivity;
import com.gardania.sears.shopyourway.ui.activities.LoginActivity;
import com.gardania.sears.shopyourway.ui.activities.NoticeActivity;
import com.gardania.sears.shopyourway.ui.activities.ProductDetailActivity;
import com.gardania.sears.shopyourway.ui.activities.SearchActivity;
import com.gardania.sears.shopyourway.ui.activities.SettingsActivity;
import com.gardania.sears.shopyourway.ui.activities.SpinnerActivity;
import com.gardania.sears.shopyourway.ui.activities.TutorialActivity;
import com.gardania.sears.shopyourway.ui.activities.WebViewActivity;
import com.gardania.sears.shopyourway.ui.activities.WinnerListActivity;
import com.gardania.sears.shopyourway.ui.fragments.AboutFragment;
import com.gardania.sears.shopyourway.ui.fragments.GiveawayGameContentFragment;
import com.gardania.sears.shopyourway.ui.fragments.ProductDetailsFragment;
import com.gardania.sears.shopyourway.ui.fragments.SettingsContentFragment;
import com.gardania.sears.shopyourway.ui.fragments.spin.GiftWonRevealFragment;
import com.gardania.sears.shopyourway.util.DialogFactory;
import com.gardania.sears.shopyourway.util.UiUtils;

public final class AppNavigator extends FragmentNavigator {

    /**
     * Stays null until the first getInstance call creates it, then holds that one object for every
     * later call.
     */
    private static AppNavigator instance;

    /**
     * Private so getInstance is the only way to obtain the navigator.
     */
    private AppNavigator() {

    }

    public static AppNavigator getInstance() {
        if (instance == null) instance = new AppNavigator();
        return instance;
    }

    /**
     * The fragment factory receives variantId before productId, which is the reverse of this
     * method's parameter order, so keep both orders in step when changing either signature.
     */
    public void showProductDetails(String productId, String variantId, boolean isImage, boolean replace) {
        Fragment fragment = ProductDetailsFragment.newInstance(variantId, productId, isImage, replace);
        replaceFragment(fragment, false);
    }

    /**
     * This method attempts to launch the URL provided in an application that
     * has registered a filter with a scheme and host name that is equivalent to the
     * parts of the passed in URL.
     */
    public void openUrl(String url) {
        Context context = contextRef.get();
        // contextRef can yield null, and every method that needs a context returns here without
        // doing anything in that case.
        if (context == null) return;
        UiUtils.checkUrl(url);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an Intent that no installed activity accepts throws ActivityNotFoundException,
        // so the check picks the dialog path instead.
        if (UiUtils.canHandleIntent(context, intent)) {
            context.startActivity(intent);
        } else {
            DialogFactory.create(context).showBrowserNotFoundDialog(url);
        }
    }

    public void openTwitter() {
        Context context = contextRef.get();
        if (context == null) return;
        String url;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getPackageInfo throws when the package is not installed, so reaching the next line means
        // the app exists and its own URI scheme can be used.
        try {
            // get the Twitter app if possible
            context.getPackageManager().getPackageInfo("com.twitter.android", 0);
            url = "twitter://user?user_id=1234567890";
            intent.setData(Uri.parse(url));
            // Only the in-app path adds FLAG_ACTIVITY_NEW_TASK; the web fallback in the catch
            // block is started without it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            // no Twitter app, revert to browser
            intent.setData(Uri.parse("https://mobile.twitter.com/example_account"));
        }
        // Either URI can still have no handler, for example a device with no browser, and then
        // only a toast is shown.
        if (UiUtils.canHandleIntent(context, intent)) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "No browser found", Toast.LENGTH_SHORT).show();
        }
    }

    public void openPlayStore() {
        Context context = contextRef.get();
        if (context == null) return;
        final String packageName = "com.example.app";
        try {
            // No canHandleIntent check is made here; the fallback relies on the market: scheme
            // throwing ActivityNotFoundException when no store app handles it.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public void openEmailClient() {
        Context context = contextRef.get();
        if (context == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        // No recipient or text is set, so the user starts from an empty message in whichever app
        // they pick from the chooser.
        intent.setType("plain/text");

        if (UiUtils.canHandleIntent(context, intent)) {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.email_dot)));
        } else {
            Toast.makeText(context, R.string.error_email_application_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressWarnings("deprecation")
    public void openNotificationSettings() {
        Context context = contextRef.get();
        if (context == null) return;
        // Links to this app's notification settings.
        Intent intent = new Intent();
        // Above N_MR1 (API 26 and up) the public EXTRA_APP_PACKAGE extra is used, API 21 to 25 get
        // the "app_package" and "app_uid" extras instead, and anything older opens the app details
        // screen through a package: URI; for example, API 24 takes the middle branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        }
        // Each branch sets an action before this point, so one start call serves all three.
        context.startActivity(intent);
    }

    public void showAbout() {
        replaceFragment(AboutFragment.newInstance());
    }

    public void openNotices() {
        Context context = contextRef.get();
        if (context == null) return;
        Intent intent = new Intent(context, NoticeActivity.class);
        context.startActivity(intent);
    }

    public void openBonus() {
        Context context = contextRef.get();
        if (context == null) return;
        Intent intent = new Intent(context, HomePageActivity.class);
        // Same target activity as openHome, but the action string tells HomePageActivity which
        // section to show; openXtra and returnToHome use the same pattern with other actions.
        intent.setAction("com.gardania.sears.ACTION_SHOW_BONUS");
        context.startActivity(intent);
    }

    public void openGiveaway() {
        Context context = contextRef.get();
        if (context == null) return;
        Intent intent = new Intent(context, GiveawayActivity.class);
        context.startActivity(intent);
    }

    public void showGiveawayGame() {
        // Adds the fragment into R.id.fragment_container rather than replacing, so whatever is
        // already in the container stays under it.
        addFragment(GiveawayGameContentFragment.newInstance(), R.id.fragment_container, false);
    }

    public void openHome() {
        Context context = contextRef.get();
        if (context == null) return;
        Intent intent = new Intent(context, HomePageActivity.class);
        context.startActivity(intent);
    }

    public void returnToHome() {
        Context context = contextRef.get();
        if (context == null) return;
        Intent intent = new Intent(context, HomePageActivity.class);
        // CLEAR_TOP reuses a HomePageActivity already in the task and drops the activities above
        // it instead of stacking a new copy, and NEW_TASK lets the start succeed from a context
        // that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("com.gardania.sears.ACTION_SHOW_HOME");
        context.startActivity(intent);
    }

    public void openLogin() {
        Context context = contextRef.get();
        if (context == null) return;
        context.startActivity(LoginActivity.createIntent(context));
    }

    public void openSearch() {
        Context context = contextRef.get();
        if (context == null) return;
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    public void openSettings() {
        Context context = contextRef.get();
        if (context == null) return;
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    public void showSettingsContent() {
        replaceFragment(SettingsContentFragment.newInstance(), false);
    }

    public void openSpinner() {
        Context context = contextRef.get();
        if (context == null) return;
        Intent intent = new Intent(context, SpinnerActivity.class);
        context.startActivity(intent);
    }

    public void openWinnerList() {
        Context context = contextRef.get();
        if (context == null) return;
        Intent intent = new Intent(context, WinnerListActivity.class);
        context.startActivity(intent);
    }

    public void openXtra() {
        Context context = contextRef.get();
        if (context == null) return;
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.setAction("com.gardania.sears.ACTION_SHOW_XTRA");
        context.startActivity(intent);
    }

    /**
     * Leaving the tutorial ends where its Start button does: on the home screen.
     */
    public void finishTutorial() {
        openHome();
    }

    public void openTutorial() {
        Context context = contextRef.get();
        if (context == null) return;
        Intent intent = new Intent(context, TutorialActivity.class);
        context.startActivity(intent);
    }

    public void openProductDetail(String productId, String source) {
        // Plain entry point; it always passes false for isPairDisabled.
        openProductDetailWithFlag(productId, false, source);
    }

    public void openProductDetailWithFlag(String productId, boolean isPairDisabled, String source) {
        Context context = contextRef.get();
        if (context == null) return;
        Intent intent = ProductDetailActivity.createIntent(context, productId, isPairDisabled, source);
        context.startActivity(intent);
    }

    public void openGiveawayGame(long confirmationId, int points) {
        Context context = contextRef.get();
        if (context == null) return;
        Intent intent = new Intent(context, GiveawayGameActivity.class);
        // These extra keys must match the ones GiveawayGameActivity reads, since the confirmation
        // id and points travel only through them.
        intent.putExtra("KEY_CONFIRMATION_ID", confirmationId);
        intent.putExtra("KEY_POINTS_AMOUNT", points);
        context.startActivity(intent);
    }

    public void openFacebook() {
        Context context = contextRef.get();
        if (context == null) return;
        String url;
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws when the app is absent, which sends control to the web URL in
            // the catch block; when the app is present its installed versionCode selects which
            // app-specific URI form is used.
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { // newer versions of fb app
                url = "fb://facewebmodal/f?href=https://www.facebook.com/examplepage";
            } else {
                url = "fb://page/examplepage";
            }
        } catch (Exception e) {
            e.printStackTrace();
            url = "https://www.facebook.com/examplepage";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (UiUtils.canHandleIntent(context, intent)) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "No browser found", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareText(String text) {
        Context context = contextRef.get();
        if (context == null) return;
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        // ACTION_SEND with text/plain and EXTRA_TEXT lets any app that accepts shared text appear
        // as a target.
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (UiUtils.canHandleIntent(context, intent)) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "No Application found for sharing text", Toast.LENGTH_SHORT).show();
        }
    }

    public void openWebView(String url, String title, boolean isJSNeeded) {
        Context context = contextRef.get();
        if (context == null) return;
        // An empty or null url ends the call before checkUrl or the WebView screen is reached.
        if (TextUtils.isEmpty(url)) return;
        UiUtils.checkUrl(url);
        Intent intent = WebViewActivity.createIntent(context, url, title, isJSNeeded);
        context.startActivity(intent);
    }

    public void showSpin(long confirmationId, int pointsAmount) {
        Fragment fragment = GiftWonRevealFragment.newInstance(confirmationId, pointsAmount);
        // Unlike showProductDetails, this names R.id.fragment_container as the container to
        // replace into.
        replaceFragment(fragment, R.id.fragment_container, false);
    }

    public void sendEmail(String email, String subject, String body) {
        Context context = contextRef.get();
        if (context == null) return;
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        // EXTRA_EMAIL takes a String array, so the single address is wrapped in a one-element
        // array.
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, body);
        intent.setType("plain/text");
        if (UiUtils.canHandleIntent(context, intent)) {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.email_dot)));
        } else {
            Toast.makeText(context, R.string.error_email_application_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    public void dialPhone(String phoneNumber) {
        Context context = contextRef.get();
        if (context == null) return;
        // For example, "5551234" becomes tel:5551234; ACTION_DIAL only fills in the dialer, and
        // the user must still place the call.
        Uri number = Uri.parse(String.format("tel:%s", phoneNumber));
        context.startActivity(new Intent(Intent.ACTION_DIAL, number));
    }

    /**
     * Starts a caller-built Intent unchanged, with no handler check, so the caller must ensure
     * something can receive it.
     */
    public void launchIntent(Intent intent) {
        Context context = contextRef.get();
        if (context == null) return;
        context.startActivity(intent);
    }
}
