package com.gardania.sears.shopyourway.ui.callbacks;

import com.gardania.sears.shopyourway.model.WinListItem;

/**
 * Credentials arrive as two plain strings.
 */
public interface SignInCallback extends ProductCallback {

    void onSignInSuccess();

    void onCredentialsSubmitted(String email, String password);

    void onProductAdded(WinListItem product);

    void onCouponApplied(String code);
}
