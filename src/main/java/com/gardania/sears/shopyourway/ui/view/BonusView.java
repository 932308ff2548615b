/*
 * Contract for screens with bonus spins; as an AdRequester and a PromotionItem.ItemClickListener,
 * an implementer receives ad events and promotion clicks alongside spin, timer and bonus-list
 * commands.
 */
package com.gardania.sears.shopyourway.ui.view;

import com.gardania.sears.shopyourway.manager.ads.AdRequester;
import com.gardania.sears.shopyourway.ui.adapters.bonus.PromotionItem;

public interface BonusView extends BaseView, AdRequester, PromotionItem.ItemClickListener {

    void setBonusTimer(long timeStamp, int lifeImage);

    void showSpinDialog(boolean bonusSpin);

    @Override
    void onAdShowRequested();

    void onRedeem();

    @Override
    void onAdShowing();

    void showBonusList();

    void showBonusEmpty();

    void hideBonusList();

    void endSpinWait();

    void showServersHotDialog();

    void showBonusHistory();
    void setSpinState(int state);
    void hideSpinner();
    void showResult();
    void openLogin();
    void showSpinWin(long confirmationId, int quantity);

}
