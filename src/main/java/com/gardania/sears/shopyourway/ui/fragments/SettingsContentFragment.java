/*
 * Fragment that draws the settings screen and acts as a passive view for SettingsPresenter. Clicks
 * on the rows go to the presenter. The presenter answers through the ProfileView methods below,
 * which fill in the name, push switch, connection labels and version, or start a login, dialog,
 * e-mail, store page or URL through navigator. The host activity, when it implements
 * ToolbarCallback, is held from onAttach to onDetach; it gets the title and the Facebook and
 * Twitter login requests. Views are looked up once in initViews, so every view method assumes
 * initViews has already run.
 */
package com.gardania.sears.shopyourway.ui.fragments;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.ui.callbacks.ToolbarCallback;
import com.gardania.sears.shopyourway.ui.presenters.SettingsPresenter;
import com.gardania.sears.shopyourway.ui.view.ProfileView;
import com.gardania.sears.shopyourway.util.DialogFactory;

/**
 * Body of the settings screen. The host (a ToolbarCallback) runs the Facebook login
 * (onFacebookLoginRequested) and the Twitter authorization (onTwitterLoginRequested).
 */
public final class SettingsContentFragment extends BaseFragment<SettingsPresenter> implements ProfileView {

    /**
     * Non-null only while the fragment is attached to a host that implements ToolbarCallback.
     * Every use is null-checked, so a host without it gets no title and no social login, and
     * nothing fails.
     */
    private ToolbarCallback settingsCallback;
    private TextView nameView;
    private CompoundButton pushSwitch;
    private View facebookRow;
    private TextView facebookStatusView;
    private View twitterRow;
    private TextView twitterStatusView;
    private TextView versionView;
    private View logoutButton;

    public static SettingsContentFragment newInstance() {
        return new SettingsContentFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves the field null instead of failing
        // the attach.
        if (context instanceof ToolbarCallback) settingsCallback = (ToolbarCallback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a detached fragment no longer holds its activity; presenter calls that
        // arrive after this point reach only the null checks.
        settingsCallback = null;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Each id must exist in fragment_settings_content. findViewById would otherwise return
        // null, and the listener set on that view below would throw.
        nameView = rootView.findViewById(R.id.settings_name);
        pushSwitch = rootView.findViewById(R.id.settings_push_switch);
        facebookRow = rootView.findViewById(R.id.settings_facebook);
        facebookStatusView = rootView.findViewById(R.id.settings_facebook_status);
        twitterRow = rootView.findViewById(R.id.settings_twitter);
        twitterStatusView = rootView.findViewById(R.id.settings_twitter_status);
        versionView = rootView.findViewById(R.id.settings_version);
        logoutButton = rootView.findViewById(R.id.settings_logout);

        // A click, unlike a checked-state listener, is not triggered by setVisible.
        pushSwitch.setOnClickListener(v -> getPresenter().setPushEnabled(pushSwitch.isChecked()));
        // A row click never changes its own label. The status text changes only when the presenter
        // calls setNotificationsEnabled or setPromoEnabled.
        facebookRow.setOnClickListener(v -> getPresenter().onFacebookToggle());
        twitterRow.setOnClickListener(v -> getPresenter().onTwitterToggle());
        rootView.findViewById(R.id.settings_feedback).setOnClickListener(v -> getPresenter().onTermsClicked());
        rootView.findViewById(R.id.settings_rate).setOnClickListener(v -> getPresenter().onPrivacyClicked());
        rootView.findViewById(R.id.settings_website).setOnClickListener(v -> getPresenter().openWebsite());
        // About and Notices go straight to navigator without involving the presenter.
        rootView.findViewById(R.id.settings_about).setOnClickListener(v -> navigator.showAbout());
        rootView.findViewById(R.id.settings_notices).setOnClickListener(v -> navigator.openNotices());
        logoutButton.setOnClickListener(v -> getPresenter().confirmLogout());

        // onAttach has run before the view is built, so settingsCallback is already set here when
        // the host supports it.
        if (settingsCallback != null) settingsCallback.setTitle(R.string.lbl_settings);
    }

    /**
     * Logged in: the user's name, the social accounts and logout are shown.
     */
    @Override
    public void showNotice(String name) {
        nameView.setText(name);
        setAccountViewsVisible(true);
    }

    /**
     * Logged out: the plain settings.
     */
    @Override
    public void showSettings() {
        setAccountViewsVisible(false);
    }

    /**
     * GONE rather than INVISIBLE, so hidden rows take no space. The push switch, version and other
     * rows stay visible in both states.
     */
    private void setAccountViewsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        nameView.setVisibility(visibility);
        facebookRow.setVisibility(visibility);
        twitterRow.setVisibility(visibility);
        logoutButton.setVisibility(visibility);
    }

    /**
     * The push switch.
     */
    @Override
    public void setVisible(boolean visible) {
        // Reflects the state held by the presenter; the switch is only set here, never read.
        pushSwitch.setChecked(visible);
    }

    /**
     * Push was asked for while the system blocks notifications.
     */
    @Override
    public void showAccountMenu() {
        // Sends the user to the system notification settings instead of turning push on here. The
        // switch changes only through setVisible.
        navigator.openNotificationSettings();
    }

    /**
     * Facebook connected state.
     */
    @Override
    public void setNotificationsEnabled(boolean isChecked) {
        // The Facebook and Twitter rows share one pair of strings: true shows settings_connected,
        // false shows settings_connect.
        facebookStatusView.setText(isChecked ? R.string.settings_connected : R.string.settings_connect);
    }

    /**
     * Twitter connected state.
     */
    @Override
    public void setPromoEnabled(boolean isChecked) {
        twitterStatusView.setText(isChecked ? R.string.settings_connected : R.string.settings_connect);
    }

    /**
     * Facebook not connected: log in.
     */
    @Override
    public void showOrders() {
        // When the host lacks ToolbarCallback, the request is dropped.
        if (settingsCallback != null) settingsCallback.onFacebookLoginRequested();
    }

    /**
     * Facebook connected: offer to disconnect.
     */
    @Override
    public void showAddresses() {
        // Disconnecting happens only on the dialog's confirm handler. The label is updated later,
        // when the presenter calls setNotificationsEnabled.
        DialogFactory.create(getActivity()).showDisconnectDialog((dialog, which) -> getPresenter().logOutFacebook());
    }

    /**
     * Twitter not connected: authorize.
     */
    @Override
    public void showPoints() {
        // Same null rule as the Facebook login: without a callback, nothing happens.
        if (settingsCallback != null) settingsCallback.onTwitterLoginRequested();
    }

    /**
     * Twitter connected: offer to disconnect.
     */
    @Override
    public void hideAccountMenu() {
        DialogFactory.create(getActivity()).showDisconnectDialog((dialog, which) -> getPresenter().refreshTwitterState());
    }

    /**
     * Give feedback was tracked: the feedback e-mail follows.
     */
    @Override
    public void showReturns() {
        // Both this and showPaymentMethods send the feedback request to the presenter. The mail
        // itself arrives later through showAddressForm.
        getPresenter().sendFeedback();
    }

    @Override
    public void showPaymentMethods() {
        getPresenter().sendFeedback();
    }

    @Override
    public void showAddressForm(String email, String subject, String body) {
        // Address, subject and body come from the presenter unchanged; navigator builds and sends
        // the mail intent.
        navigator.sendEmail(email, subject, body);
    }

    /**
     * Rate the app.
     */
    @Override
    public void showHelpCenter() {
        navigator.openPlayStore();
    }

    @Override
    public void showCity(String url) {
        // Opens whatever URL the presenter supplies, for example after openWebsite.
        navigator.openUrl(url);
    }

    @Override
    public void showStatus(String version) {
        // The version text is shown exactly as the presenter formats it.
        versionView.setText(version);
    }

    @Override
    public void logout() {
        // Only navigation happens here; the fragment holds no session state to clear.
        navigator.returnToHome();
    }

    @Override
    protected SettingsPresenter createPresenter() {
        // Each fragment instance gets its own presenter through this hook.
        return SettingsPresenter.newInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings_content;
    }
}
