package com.gardania.sears.shopyourway.ui.view;

/**
 * Extends BonusView, so implementers also take on the AdRequester and
 * PromotionItem.ItemClickListener methods.
 */
public interface AccountView extends BonusView {

    void showLogin();

    void showRegister();

    void showOtp();

    void showReset();

    void showTerms();

    void showPrivacy();

    void showHelp();

    void showContact();

    void showCredentials(String email, String password);

    void showCountBadge(int progressTotal);

    void setLoggedIn(boolean loggedIn);

    void showEmailError(String error);

    void setEmailValid(boolean isValid);

    void showPasswordError(String error);

    void setPasswordValid(boolean isValid);

    void setSubmitEnabled(boolean isValid);

    void showCancelled();

    void selectXtraPage();

    void onFailed();

    void onSuccess();

    void onCancel();

    @Override
    void onRedeem();

    void selectSecondPage();
    void hideLoadingView();
}
