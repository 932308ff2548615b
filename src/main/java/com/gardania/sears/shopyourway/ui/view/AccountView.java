/*
 * View contract for the account screen, extending BonusView with the user header, points display,
 * bonus mode, tab and page selection, and drawer control.
 */
package com.gardania.sears.shopyourway.ui.view;

public interface AccountView extends BonusView {

    void selectWinListTab();

    void showPointsPopup();

    void showLoggedOutHeader();

    void enterBonusMode();

    void showPointsLoading();

    void openPointsPage();

    void openSpinnerScreen();

    void showDailySpinDialog();

    void showUserName(String firstName, String lastName);

    void showPoints(int points);

    void setLoggedIn(boolean loggedIn);

    void openRedeemPage(String url);

    void setGiveawayVisible(boolean visible);

    void showProfileImage(String url);

    void setPointsVisible(boolean visible);

    void setSpinsCountVisible(boolean visible);

    void exitBonusMode();

    void selectXtraPage();

    void hideKeyboard();

    void hidePoints();

    void closeDrawer();

    @Override
    void onRedeem();

    void selectSecondPage();
    void hidePointsLoading();
}
