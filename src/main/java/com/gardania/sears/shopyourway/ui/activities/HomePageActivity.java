/*
 * Runs the main screen: a toolbar with the spin count, a navigation drawer with a profile and
 * points header, and a TabsFragment found in onCreate that most tab methods use directly.
 * HomePresenter drives it through the AccountView callbacks, which toggle header and toolbar views
 * with the shared visibility actions and open pages through the navigator; user actions go back to
 * the presenter. The remaining-spins stream feeds showSpinCount through a subscription held in the
 * inherited subscriptions. On each start a Branch deep-link listener is registered, and each
 * resume may show the rating dialog and updates the days-used counter before onAfterResume handles
 * a pending intent action once.
 */
package com.gardania.sears.shopyourway.ui.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Action;
import butterknife.ViewCollections;

import com.google.android.material.navigation.NavigationView;
import com.sears.winit.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.gardania.sears.shopyourway.WinItApplication;
import com.gardania.sears.shopyourway.manager.ActivityResultDelegate;
import com.gardania.sears.shopyourway.manager.EventManager;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.ui.AppNavigator;
import com.gardania.sears.shopyourway.ui.DrawerHeaderViewHolder;
import com.gardania.sears.shopyourway.ui.adapters.bonus.PromotionItem;
import com.gardania.sears.shopyourway.ui.callbacks.BonusItemCallback;
import com.gardania.sears.shopyourway.ui.fragments.SpinnableActivity;
import com.gardania.sears.shopyourway.ui.fragments.tabs.HomeStackFragment;
import com.gardania.sears.shopyourway.ui.fragments.tabs.TabsFragment;
import com.gardania.sears.shopyourway.ui.fragments.tabs.XtraFragment;
import com.gardania.sears.shopyourway.ui.presenters.HomePresenter;
import com.gardania.sears.shopyourway.ui.view.AccountView;
import com.gardania.sears.shopyourway.util.AnalyticsTracker;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.gardania.sears.shopyourway.util.DialogFactory;
import com.gardania.sears.shopyourway.util.UiUtils;
import com.gardania.sears.shopyourway.analytics.AnalyticsEvents;
import com.gardania.sears.shopyourway.storage.SpinRepository;

import io.branch.referral.Branch;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import rx.Subscription;

public final class HomePageActivity extends SpinnableActivity<HomePresenter> implements AccountView, HomeStackFragment.OnHomeStackActionListener, XtraFragment.XtraHost, BonusItemCallback {


    private static final String TAG = HomePageActivity.class.getName();
    /**
     * ButterKnife actions that ViewCollections.run applies to every view in a collection; the
     * index argument is ignored. INVISIBLE keeps a view's space in the layout, while GONE removes
     * it.
     */
    static final Action<View> SET_VISIBLE = (view, index) -> view.setVisibility(View.VISIBLE);
    static final Action<View> SET_INVISIBLE = (view, index) -> view.setVisibility(View.INVISIBLE);
    static final Action<View> SET_GONE = (view, index) -> view.setVisibility(View.GONE);


    DrawerLayout drawer;
    NavigationView navigationView;
    /**
     * Created in setupHeader from the drawer's first header view; the header callbacks use it and
     * rely on onCreate having run.
     */
    private DrawerHeaderViewHolder headerViewHolder;
    private Button headerLoginButton;

    private TabsFragment tabsFragment;
    /**
     * Set by the presenter through setActivityResultDelegate; until then onActivityResult forwards
     * nothing.
     */
    private ActivityResultDelegate activityResultDelegate;
    /**
     * Registered with EventManager on every start; on success the link data goes to
     * handleDeepLink, and a failure is only logged at info level.
     */
    private final Branch.BranchReferralInitListener deepLinkListener = (object, error) -> {
        if (error == null) {
            handleDeepLink(object);
        } else {
            Log.i(TAG, error.getMessage());
        }
    };

    Toolbar toolbar;
    List<View> spinsCountView;

    TextView spinsLeft;

    TextView spinsCount;

    View loginButton;
    private androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;


    private boolean isAppUpdated() {
        // True when the rate manager reports a rating is due; onResume checks it on every resume.
        return WinItApplication.rateManager.isRatingDue();
    }

    // Counts the days the app was used and reports once the tenth day is reached
    private void countDaysUsed() {
        // The flag goes false once the tenth day is reported, and from then on this method does
        // nothing.
        if (AppSettings.shouldSendAppUsedAnalytics()) {
            String previousUsedDate = AppSettings.getAppPreviousUsedDate();
            // No stored date: today counts as day 1 and is saved at midnight as MM/dd/yyyy.
            if (previousUsedDate == null) {
                AppSettings.setAppUsedCounter(1);
                AppSettings.setAppPreviousUsedDate(org.joda.time.format.DateTimeFormat.forPattern("MM/dd/yyyy").print(org.joda.time.DateTime.now().withTimeAtStartOfDay()));
                return;
            }
            org.joda.time.DateTime sharedDate = org.joda.time.format.DateTimeFormat.forPattern("MM/dd/yyyy").withLocale(Locale.US).parseDateTime(previousUsedDate);
            org.joda.time.base.AbstractInstant currentDate = org.joda.time.DateTime.now().withTimeAtStartOfDay();
            // Only a later calendar day counts, so repeated resumes on one day add nothing.
            // Example: a stored counter of 9 with yesterday's stored date gives 10, which tracks
            // the ten-day event and clears the flag without saving the counter or the date.
            if (currentDate.isAfter(sharedDate)) {
                int counter = AppSettings.getAppUsedCounter() + 1;
                if (counter == 10) {
                    AnalyticsEvents.trackTotalDaysUsed10();
                    AppSettings.setShouldSendAppUsedAnalytics(false);
                } else {
                    AppSettings.setAppUsedCounter(counter);
                    // The date is saved only when a day is counted, so the next comparison is
                    // against the last counted day.
                    AppSettings.setAppPreviousUsedDate(org.joda.time.format.DateTimeFormat.forPattern("MM/dd/yyyy").print(currentDate));
                }
            }
        }

    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void subscribeToSpinCount() {
        // Each remaining-spins value emitted by SpinRepository updates the toolbar; the
        // subscription is kept in the inherited subscriptions collection.
        final Subscription subscription = SpinRepository.getInstance().observeRemainingSpins().subscribe((rx.functions.Action1<Integer>) this::showSpinCount);
        subscriptions.add(subscription);
    }

    private void setupDrawer() {
        // A null tint list shows the menu icons in their own colors instead of a uniform tint.
        navigationView.setItemIconTintList(null);
        drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
                getPresenter().onDrawerOpened();
            }

            @Override
            public void onDrawerSlide(View view, float v) {
                super.onDrawerSlide(view, v);
                // v is the drawer's slide offset, from 0 when closed to 1 when fully open.
                getPresenter().onDrawerSlide(v);
            }
        };
        drawer.addDrawerListener(drawerToggle);
        drawer.setStatusBarBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setupHeader(navigationView);
        setupNavigationListener(navigationView);
        // Called after the listener is added so the hamburger icon matches the drawer's current
        // open state.
        drawerToggle.syncState();
    }

    private void showRatingDialog() {
        DialogFactory.create(this).showRatingDialog();
    }

    @Override
    public void selectXtraPage() {
        tabsFragment.selectXtraPage();
    }

    public void searchClick() {
        openSearch();
    }


    public void openSearch() {
        navigator.openSearch();
    }

    @Override
    public String getScreenName() {
        // Taken from the tab currently shown, so the name changes as the user switches tabs.
        return tabsFragment.getCurrentTabTitle();
    }


    @Override
    protected HomePresenter createPresenter() {
        return HomePresenter.newInstance();
    }

    @Override
    public void selectWinListTab() {
        tabsFragment.selectWinlistTab();
    }

    @Override
    public void showPointsPopup() {
        DialogFactory.create(this).showPointsPopup(getPresenter());
    }

    @Override
    public void showLoggedOutHeader() {
        // profileViews and defaultViews are swapped as a pair here and in showProfileImage, so
        // only one set is visible at a time.
        ViewCollections.run(headerViewHolder.profileViews, SET_GONE);
        ViewCollections.run(headerViewHolder.defaultViews, SET_VISIBLE);
        headerLoginButton.setText(R.string.log_in);
        // Replaces the redeem listener that showProfileImage may have set on the same button.
        headerLoginButton.setOnClickListener(view -> getPresenter().onLogoutClicked());

    }

    @Override
    public void enterBonusMode() {
        tabsFragment.enterBonusMode();
    }

    @Override
    public void showPointsLoading() {
        ViewCollections.run(headerViewHolder.loadingView, SET_VISIBLE);
    }

    @Override
    public void openPointsPage() {
        AnalyticsEvents.trackSeeMyPoints();
        navigator.openUrl("https://www.storefront.example");
    }

    @Override
    public void hidePointsLoading() {
        ViewCollections.run(headerViewHolder.loadingView, SET_GONE);
    }

    @Override
    public void showDailySpinDialog() {
        DialogFactory.create(this)
                .showDialog(getString(R.string.daily_spin_title), getString(R.string.daily_spin_message));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        final Intent intent = getIntent();
        if (intent != null) {
            // Clearing the intent before handling it makes its action run once; a later resume
            // finds null and skips until onNewIntent stores a new one.
            setIntent(null);
            getPresenter().handleAction(intent.getAction());
        }
    }

    @Override
    public void showProfileImage(String url) {
        ViewCollections.run(headerViewHolder.profileViews, SET_VISIBLE);
        ViewCollections.run(headerViewHolder.defaultViews, SET_GONE);


        // TextUtils.isEmpty covers both null and empty, and both fall back to the default profile
        // drawable.
        RequestCreator create = TextUtils.isEmpty(url) ? Picasso.with(this).load(R.drawable.icon_drawer_profile_default) : Picasso.with(this).load(url);
        // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha; fit scales the image to
        // the image view's measured size.
        create
                .config(Bitmap.Config.RGB_565)
                .fit()
                .centerInside()
                .placeholder(R.drawable.icon_drawer_profile_default)
                .error(R.drawable.icon_drawer_profile_default)
                .into(headerViewHolder.drawerHeaderProfileImageView);
        headerViewHolder.drawerHeaderProfileImageView.setOnClickListener(view -> getPresenter().onRedeemClicked());
        headerLoginButton.setText(R.string.redeem);
        headerLoginButton.setOnClickListener(view1 -> getPresenter().onRedeemClicked());
    }

    @Override
    public void setSpinsCountVisible(boolean loggedIn) {
        tabsFragment.refreshHomeTab();
        // The home tab is refreshed first; then exactly one of the spins count and the login
        // button is visible.
        if (loggedIn) {
            ViewCollections.run(spinsCountView, SET_VISIBLE);
            ViewCollections.run(loginButton, SET_INVISIBLE);
        } else {
            ViewCollections.run(spinsCountView, SET_INVISIBLE);
            ViewCollections.run(loginButton, SET_VISIBLE);
        }
    }

    public void selectTab(int position) {
        // Does nothing if called before onCreate has found tabsFragment.
        if (tabsFragment != null) tabsFragment.selectPage(position);
    }

    @Override
    public void onLinkClicked(String url) {
        navigator.openUrl(url);
    }

    @Override
    public void openSpinnerScreen() {
        AppNavigator.getInstance().openSpinner();
    }

    public void showSpinCount(int count) {
        spinsCount.setText(String.valueOf(count));
        // The count both picks the plural form and fills its placeholder; in English, 1 picks the
        // singular form and 3 the plural form showing 3.
        spinsLeft.setText(getResources().getQuantityString(R.plurals.spins, count, count));
    }

    public void onSpinIconClicked() {
        getPresenter().openSpinner();
    }

    public void onLoggedInClicked() {
        getPresenter().onAccountTap();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null until the presenter supplies a delegate; until then only the superclass handles
        // results.
        if (activityResultDelegate != null) {
            activityResultDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press and is closed; otherwise normal back handling runs.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come first: the setup below and the many tab methods use tabsFragment directly.
        tabsFragment = (TabsFragment) fragmentManager.findFragmentById(R.id.fragment_container);
        setupToolbar();
        setupDrawer();
        subscribeToSpinCount();
    }

    @Override
    public void onDestroy() {
        // Checked for null before removing the listener added in setupDrawer.
        if (drawer != null) {
            drawer.removeDrawerListener(drawerToggle);
        }
        super.onDestroy();
    }


    public void onHamburgerFbIconClicked() {
        navigator.openFacebook();
    }

    public void onHamburgerTwitterIconClicked() {
        navigator.openTwitter();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so onAfterResume handles its action on the following resume.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        handlePause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isAppUpdated()) {
            AnalyticsEvents.trackRateAppTriggered();
            showRatingDialog();
        }
        // Runs on every resume, after the rating check; countDaysUsed itself limits counting to
        // once per day.
        countDaysUsed();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Passes the current intent, which onAfterResume clears once it has been handled.
        EventManager.getInstance().registerListener(deepLinkListener, getIntent());
    }

    @Override
    public void exitBonusMode() {
        tabsFragment.exitBonusMode();
    }

    public void showLoggedOut() {
        exitBonusMode();
        selectXtraPage();
    }

    @Override
    public void hideKeyboard() {
        UiUtils.hideKeyboard(this, getCurrentFocus());
    }

    @Override
    public void hidePoints() {
        ViewCollections.run(headerViewHolder.drawerHeaderPointsView, SET_GONE);
        ViewCollections.run(headerViewHolder.drawerHeaderPointsTextView, SET_GONE);
    }


    @Override
    public void selectSecondPage() {
        // Page index 1, the second tab in TabsFragment's order.
        tabsFragment.selectPage(1);
    }

    @Override
    public void closeDrawer() {
        // The same edge onBackPressed checks.
        drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        if (loggedIn) {
            // The promotions tab exists only while logged in.
            tabsFragment.addPromotionsTab();
        } else {
            tabsFragment.removePromotionsTab();
        }
    }

    @Override
    public void setGiveawayVisible(boolean giveawayVisible) {
        if (navigationView == null) return;
        // Expects the drawer menu to have a giveaway item; the item is marked checked whether it
        // is shown or hidden.
        final MenuItem giveawayItem = navigationView.getMenu().findItem(R.id.giveaway);
        giveawayItem.setVisible(giveawayVisible);
        giveawayItem.setChecked(true);
    }

    @Override
    public void setItemFavorite(boolean favorite) {
        getPresenter().updateBonusMode(favorite);
    }

    /**
     * The win list could not load; WinListPresenter shows the error itself.
     */
    @Override
    public void onEmptyState() {
    }

    @Override
    public void openPageUrl(String url) {
        navigator.openUrl(url);
    }

    private void handleDeepLink(JSONObject branchDeepLink) {
        // optString gives no match for a missing key, so nothing opens; any URL containing the
        // Xtra deep-link marker opens the Xtra screen.
        final String deeplinkUrl = branchDeepLink.optString("deeplink");
        if (deeplinkUrl.contains("sampleapp://xtra")) {
            AppNavigator.getInstance().openXtra();
        }

    }

    private void setupHeader(final NavigationView navView) {
        // Index 0 is the drawer's first header view; the holder and the login button are looked up
        // inside it.
        View header = navView.getHeaderView(0);
        headerViewHolder = new DrawerHeaderViewHolder(header);
        headerLoginButton = header.findViewById(R.id.drawer_header_login_button);
        // Initial listener; showProfileImage and showLoggedOutHeader later replace it as the login
        // state changes.
        headerLoginButton.setOnClickListener(view -> getPresenter().onLogoutClicked());
    }

    @Override
    public void openRedeemPage(String url) {
        navigator.openUrl(url);
    }

    @Override
    public void showUserName(String firstName, String lastName) {
        // The full_name resource sets the order and separator of the first and last name.
        final String fullName = getResources().getString(R.string.full_name, firstName, lastName);
        headerViewHolder.drawerHeaderUserNameView.setText(fullName);
    }

    @Override
    public void showPoints(int count) {
        ViewCollections.run(headerViewHolder.drawerHeaderPointsView, SET_VISIBLE);
        // points_format is applied with the count, while the plural label uses count only to pick
        // its form and gets no format arguments.
        headerViewHolder.drawerHeaderPointsView.setText(String.format(getString(R.string.points_format), count));
        ViewCollections.run(headerViewHolder.drawerHeaderPointsTextView, SET_VISIBLE);
        headerViewHolder.drawerHeaderPointsTextView.setText(getResources().getQuantityString(R.plurals.points_no_caps, count));

    }

    private void setupNavigationListener(final NavigationView navView) {
        navView.setNavigationItemSelectedListener(item -> {
            // Unchecking the item and returning false keep any drawer item from staying
            // highlighted; the drawer closes before any page opens.
            item.setChecked(false);
            closeDrawer();
            final com.gardania.sears.shopyourway.model.AppSettings appConfig = SpinRepository.getInstance().getAppSettings();
            // Without config nothing opens; the settings are fetched and the user has to tap again.
            if (appConfig == null) {
                getPresenter().loadSettings();
                return false;
            }
            // An id without a case only closes the drawer.
            switch (item.getItemId()) {
                case R.id.faq:
                    AnalyticsEvents.trackFaqClick();
                    navigator.openWebView(appConfig.getFaq(), getString(R.string.faq), true);
                    break;
                case R.id.giveaway:
                    AnalyticsTracker.getInstance().logGiveawayDetailsView();
                    navigator.openGiveaway();
                    break;
                case R.id.settings:
                    navigator.openSettings();
                    break;
                case R.id.view_tutorial:
                    navigator.openTutorial();
                    break;
                case R.id.winner_list:
                    navigator.openWinnerList();
                    break;

            }
            return false;
        });
    }

    @Override
    public void setPointsVisible(boolean valid) {
        // The click listener is attached whether the container is shown or gone.
        ViewCollections.run(headerViewHolder.pointsContainerView, (valid) ? SET_VISIBLE : SET_GONE);
        headerViewHolder.pointsContainerView.setOnClickListener(view -> getPresenter().openPoints());
    }

    @Override
    public void setActivityResultDelegate(ActivityResultDelegate delegate) {
        activityResultDelegate = delegate;
    }

    @Override
    public void registerConnectivityReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Lets the presenter register its receiver against this activity's context; it is removed
        // through the method below.
        registerReceiver(receiver, filter);
    }

    @Override
    public void unregisterConnectivityReceiver(BroadcastReceiver receiver) {
        // Throws IllegalArgumentException if the receiver was not registered through
        // registerConnectivityReceiver first.
        unregisterReceiver(receiver);
    }

    @Override
    public void onProductSelected(WinListItem item) {
        // The chosen win-list item becomes the presenter's spin item.
        getPresenter().setSpinItem(item);
    }

    @Override
    public void onBonusClicked(PromotionItem item, int position) {
        getPresenter().onItemSelected(item, position);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
