/*
 * Shows the about screen: taps on the call row, the terms link and the privacy link go to
 * SupportPresenter, which answers through the MessageView callbacks to fill the contact text, open
 * a web view titled from a string resource, or dial. The host activity must implement
 * ToolbarCallback. onAttach caches it, onViewCreated uses it to set the toolbar title to the about
 * string, and onDetach drops it. contactNumberView is filled in by AboutFragment_ViewBinding, not
 * by this class.
 */
package com.gardania.sears.shopyourway.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.ui.AppNavigator;
import com.gardania.sears.shopyourway.ui.callbacks.ToolbarCallback;
import com.gardania.sears.shopyourway.ui.presenters.SupportPresenter;
import com.gardania.sears.shopyourway.ui.view.MessageView;

/**
 * MessageView callbacks: showSupportNumber writes into the contact field, showPrivacyPolicy and
 * showTermsOfUse open those pages and dialPhone dials.
 */
public final class AboutFragment extends BaseFragment<SupportPresenter> implements MessageView {
    /**
     * Package-private so AboutFragment_ViewBinding can assign it; it is null until binding and
     * again after unbind, so showSupportNumber needs a bound view.
     */
    TextView contactNumberView;
    /**
     * Holds the host activity only between onAttach and onDetach, which is why onViewCreated
     * checks it for null.
     */
    private ToolbarCallback settingsCallback;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Opts the fragment into the options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public void showSupportNumber(String message) {
        contactNumberView.setText(message);
    }

    @Override
    public void showPrivacyPolicy(String url) {
        String header = getString(R.string.privacy);
        AppNavigator.getInstance().openWebView(url, header, false);
    }

    @Override
    public void showTermsOfUse(String url) {
        String header = getString(R.string.terms_and_conditions);
        AppNavigator.getInstance().openWebView(url, header, false);
    }

    @Override
    public void dialPhone(String phoneNumber) {
        AppNavigator.getInstance().dialPhone(phoneNumber);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a ToolbarCallback fails here at attach, with a message naming the
        // interface, instead of at first use.
        try {
            settingsCallback = (ToolbarCallback) context;
        } catch (final ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement ToolbarCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        settingsCallback = null;
    }

    public void onPrivacyPolicyClicked() {
        getPresenter().openPrivacyPolicy();
    }

    public void onSupportPhoneNumberClicked() {
        getPresenter().callSupport();
    }

    public void onTermsAndConditionsClicked() {
        getPresenter().openTermsOfUse();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (settingsCallback != null) {
            settingsCallback.setTitle(getTitleResId());
        }
    }

    @Override
    protected SupportPresenter createPresenter() {
        return SupportPresenter.create();
    }

    @Override
    public int getLayoutId() {
        return R.layout.about_view;
    }

    public int getTitleResId() {
        return R.string.about;
    }
}
