package com.gardania.sears.shopyourway.ui.view;

import com.gardania.sears.shopyourway.ui.adapters.bonus.PromotionItem;
import com.gardania.sears.shopyourway.ui.callbacks.BonusItemCallback;

import java.util.List;

/**
 * Also extends BonusItemCallback, so every implementer must handle onLinkClicked and
 * onBonusClicked.
 */
public interface BonusListView extends BaseView, BonusItemCallback {

    void showBonuses(List<PromotionItem> items);

    void showCouponCode(String code);

    void setRefreshing(boolean loading);

    void setEmptyVisible(boolean isVisible);

}
