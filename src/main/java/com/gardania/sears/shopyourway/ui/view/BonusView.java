package com.gardania.sears.shopyourway.ui.view;

import com.gardania.sears.shopyourway.manager.ads.AdRequester;
import com.gardania.sears.shopyourway.ui.adapters.bonus.PromotionItem;

public interface BonusView extends BaseView, AdRequester, PromotionItem.ItemClickListener {

    void setBonusTimer(long timeStamp, int lifeImage);

    void setBonusEnabled(boolean isEnabled);

    @Override
    void onAdShowRequested();

    void onRedeem();

    @Override
    void onAdShowing();

    void showBonusList();

    void showBonusEmpty();

    void hideBonusList();

    void showBonusError();

    void showBonusBalance();

    void showBonusHistory();
    void setSpinState(int state);
    void hideSpinner();
    void showResult();
    void onReviewAdded();
    void showSpinWin(long confirmationId, int quantity);

}
