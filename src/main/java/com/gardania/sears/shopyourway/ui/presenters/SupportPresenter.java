/*
 * Shows support options. Attaching reads the app settings from SpinRepository and the support
 * number from a string resource, then shows the number. callSupport dials that number. The privacy
 * policy and terms of use open the settings' links when they are non-empty, otherwise fixed
 * fallback addresses.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import android.text.TextUtils;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.WinItApplication;
import com.gardania.sears.shopyourway.model.AppSettings;
import com.gardania.sears.shopyourway.ui.view.MessageView;
import com.gardania.sears.shopyourway.storage.SpinRepository;

public final class SupportPresenter extends BasePresenter<MessageView> {
    private String supportNumber;
    /**
     * May be null when no settings are stored; the link methods check for that.
     */
    private AppSettings profile;

    public static SupportPresenter create() {
        return new SupportPresenter();
    }

    private void showSupportNumber() {
        MessageView view = getView();
        if (view == null) {
            return;
        }
        view.showSupportNumber(supportNumber);
    }

    @Override
    protected void onViewAttached() {
        profile = SpinRepository.getInstance().getAppSettings();
        // Read again on every attach.
        supportNumber = WinItApplication.getAppContext().getString(R.string.syw_support_number);

        showSupportNumber();
    }

    public void callSupport() {
        MessageView view = getView();
        if (view == null) {
            return;
        }
        view.dialPhone(supportNumber);
    }

    public void openPrivacyPolicy() {
        MessageView view = getView();
        if (view == null) {
            return;
        }
        String url;
        // The fallback is used when there are no settings or when the link is null or empty.
        if (profile != null && !TextUtils.isEmpty(profile.getPrivacyPolicy())) {
            url = profile.getPrivacyPolicy();
        } else {
            url = "https://m.shop.example/en_us/customer-service/policies/privacy-policy";
        }
        view.showPrivacyPolicy(url);
    }

    public void openTermsOfUse() {
        MessageView view = getView();
        if (view == null) {
            return;
        }
        String url;
        // Same fallback rule as openPrivacyPolicy, for the terms link.
        if (profile != null && !TextUtils.isEmpty(profile.getTermsAndConditions())) {
            url = profile.getTermsAndConditions();
        } else {
            url = "https://m.shop.example/en_us/customer-service/policies/terms-of-use";
        }
        view.showTermsOfUse(url);
    }
}
