/*
 * Runs the home and account screen. It handles login state, user name and image, the points
 * balance, bonus mode, drawer events and action strings. On attach it loads settings if none are
 * stored, then applies the login state. The user counts as logged in only when LoginStateManager
 * says so and a profile is stored. Logging in fetches the birthday and points and subscribes the
 * user's Firebase topic. Logging out unsubscribes it. Bonus mode is entered after the giveaway and
 * promotion requests. It is left on errors, without a session, on logout, and without a verified
 * profile.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.gardania.sears.shopyourway.manager.EventManager;
import com.gardania.sears.shopyourway.manager.LoginStateManager;
import com.gardania.sears.shopyourway.model.Profile;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.ui.view.AccountView;
import com.gardania.sears.shopyourway.util.DialogFactory;
import com.gardania.sears.shopyourway.analytics.AnalyticsEvents;
import com.gardania.sears.shopyourway.storage.SpinRepository;

import rx.android.schedulers.AndroidSchedulers;

public class HomePresenter extends SpinnablePresenter<AccountView> implements DialogFactory.DialogListener {

    /**
     * The birthday goes to LoginStateManager when it arrives. Errors are only printed, and the
     * subscription is not added to subscriptions.
     */
    private void syncUserData() {
        WinItApiCalls.fetchBirthday()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(birthday -> LoginStateManager.getInstance().setBirthday(birthday), Throwable::printStackTrace);
    }

    /**
     * Creates a plain instance. The view is attached through the base presenter.
     */
    public static HomePresenter newInstance() {
        return new HomePresenter();
    }

    private void showLoggedOutView() {
        AccountView view = getView();
        if (view == null) return;

        view.showLoggedOutHeader();
    }

    private void showProfileImage(Profile profile) {
        AccountView view = getView();
        if (view == null) return;

        String result = "";
        if (!TextUtils.isEmpty(profile.getImageUrl())) {
            result = profile.getImageUrl();
            if (!result.contains("http:") && !result.contains("https:")) {
                result = "https:" + profile.getImageUrl();
            }
        }

        view.showProfileImage(result);
    }

    private void showUserName(Profile profile) {
        AccountView view = getView();
        if (view == null) return;

        view.showUserName(profile.getFirstName(), profile.getLastName());
    }

    private void updateLoginState(boolean isLoggedIn) {
        AccountView view = getView();
        if (view == null) return;

        // Bonus mode is left whenever there is no session or the user is logged out,
        // before the logged-in flags are applied.
        if (!hasSession() || !isLoggedIn) {
            view.exitBonusMode();
        }

        // All four logged-in flags follow the same value, so spins, giveaway and points show or
        // hide together.
        view.setLoggedIn(isLoggedIn);
        view.setSpinsCountVisible(isLoggedIn);
        view.setGiveawayVisible(isLoggedIn);
        view.setPointsVisible(isLoggedIn);

        if (isLoggedIn) {
            // Both requests start before the profile check below, so they run even when no profile
            // is stored.
            syncUserData();
            loadPoints();

            // Without an app config this returns early. Then no topic call is made and neither
            // name nor profile image is shown.
            Profile profile = SpinRepository.getInstance().getProfile();
            if (profile == null) return;
            updateUserTopic(profile.getId());

            showUserName(profile);
            showProfileImage(profile);
        } else {
            showLoggedOutView();
        }
    }

    private boolean hasSession() {
        // A session needs both at least one stored giveaway and a stored spin session. Either one
        // missing makes updateLoginState leave bonus mode.
        return SpinRepository.getInstance().listGiveaways().size() > 0 && SpinRepository.getInstance()
                .getSpinSession() != null;
    }

    public void handleAction(String action) {
        AccountView view = getView();
        // TextUtils.isEmpty covers both null and empty. This also keeps the switch below from
        // throwing on a null string.
        if (view == null || TextUtils.isEmpty(action)) return;

        // Unknown actions are ignored. The bonus action shows the points popup before the bonus
        // screen.
        switch (action) {
            // Cases match the full action string exactly, with case.
            case "com.gardania.sears.ACTION_SHOW_HOME":
                view.selectWinListTab();
                break;
            case "com.gardania.sears.ACTION_SHOW_XTRA":
                view.selectXtraPage();
                break;
            case "com.gardania.sears.ACTION_SHOW_BONUS":
                view.showPointsPopup();
                view.enterBonusMode();
                view.selectSecondPage();
                break;
        }
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();

        if (SpinRepository.getInstance().getAppSettings() == null) {
            loadSettings();
        }
        // Settings are only requested here, and the login state is applied at once without waiting
        // for them.
        updateLoginState(LoginStateManager.getInstance().isLoggedIn() && SpinRepository.getInstance().getProfile() != null);
    }

    @Override
    public void onPositiveClick() {
        AccountView view = getView();
        if (view == null) return;

        // The dialog's positive button leads to the points page.
        view.openPointsPage();
    }

    public void loadBonusGame() {
        // flatMap drops the giveaways response. Only the additional promotion reaches the
        // callback, and only after the giveaways request has emitted.
        subscribe(WinItApiCalls.fetchActiveGiveaways().flatMap(giveaways -> WinItApiCalls.fetchAdditionalPromotion()), bonus -> {
            // Loading is hidden before the view check, so it is cleared even when the view is
            // gone.
            hideLoading();

            AccountView view = getView();
            if (view == null) return;

            // A returned bonus game is saved as the spin session. Without one, the giveaways just
            // stored still show the bonus tab.
            if (bonus != null) {
                SpinRepository.getInstance().saveSpinSession(bonus);

                view.enterBonusMode();
            } else if (!SpinRepository.getInstance().listGiveaways().isEmpty()) {
                view.enterBonusMode();
            } else {
                view.exitBonusMode();
            }
        }, e -> {
            e.printStackTrace();

            hideLoading();

            AccountView view = getView();
            if (view == null) return;

            view.exitBonusMode();
        });
    }

    public void loadPoints() {
        AccountView view = getView();
        if (view == null) return;

        view.hidePoints();
        view.showPointsLoading();

        // This call uses the points spinner shown just above, not the shared loading state.
        subscribeWithoutLoading(WinItApiCalls.fetchUser(), objectResponse -> {
            AccountView view1 = getView();
            if (view1 == null) return;

            int points = objectResponse.getData().getPoints();
            view1.hidePointsLoading();
            view1.showPoints(points);
        });
    }

    public void loadSettings() {
        // The settings response itself is not read here. The callback only ends the loading state.
        subscribe(WinItApiCalls.fetchSettings(), response -> {
            hideLoading();
        });
    }

    public void onAccountTap() {
        AccountView view = getView();
        if (view == null) return;

        // Without settings, a tap only loads them. A second tap is needed to open login.
        if (SpinRepository.getInstance().getAppSettings() != null) {
            view.openLogin();
            AnalyticsEvents.trackStartLogin();
        } else {
            loadSettings();
        }
    }

    public void onLogoutClicked() {
        AccountView view = getView();
        if (view == null) return;

        view.closeDrawer();

        if (LoginStateManager.getInstance().isLoggedIn()) {
            // logout must come before updateUserTopic, because that method picks unsubscribe by
            // reading the current login state.
            LoginStateManager.getInstance().logout();
            // Logged out now, so this drops the user's push topic.
            Profile profile = SpinRepository.getInstance().getProfile();
            if (profile != null) updateUserTopic(profile.getId());
            updateLoginState(false);
        } else {
            view.openLogin();
        }
    }

    public void onRedeemClicked() {
        AccountView view = getView();
        if (view == null) return;

        view.openRedeemPage(EventManager.getInstance().getCurrentAction());
    }

    public void onDrawerOpened() {
        AccountView view = getView();
        if (view == null) return;

        AnalyticsEvents.trackMenuEvent();

        view.hideKeyboard();
        if (LoginStateManager.getInstance().isLoggedIn()) {
            // Points are fetched again each time the drawer opens while the user is logged in.
            loadPoints();
        }
    }

    public void openSpinner() {
        AccountView view = getView();
        if (view == null) return;

        view.openSpinnerScreen();
    }

    public void openPoints() {
        AccountView view = getView();
        if (view == null) return;

        view.openPointsPage();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    public void updateBonusMode(boolean hasBonus) {
        Profile profile = SpinRepository.getInstance().getProfile();
        // The bonus request runs only for a stored, verified profile. Every other case leaves
        // bonus mode.
        if (hasBonus && profile != null && profile.isVerified()) {
            loadBonusGame();
        } else {
            AccountView view = getView();
            if (view == null) return;

            view.exitBonusMode();
        }
    }

    public void onDrawerSlide(float offset) {
        if (!hasView()) return;

        // Both bounds are exclusive, so 0.5 and 0.6 themselves do not trigger. Several slide
        // events inside the band each call hideKeyboard.
        if (offset > .500f && offset < .600f) {
            // hasView was checked above, so getView is non-null here.
            getView().hideKeyboard();
        }
    }

    private void updateUserTopic(int userId) {
        String id = "com.sears.winit";
        String role = "user";
        // The topic has the form id-role-userId. For user 42 it is com.sears.winit-user-42.
        String topic = String.format("%s-%s-%s", id, role, userId);

        // Subscribe or unsubscribe follows the login state at the moment of the call, not anything
        // the caller passes in.
        if (LoginStateManager.getInstance().isLoggedIn()) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }
    }
}
