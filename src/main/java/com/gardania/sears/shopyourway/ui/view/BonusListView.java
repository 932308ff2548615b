/*
 * Bonus list screen contract: it renders PromotionItem lists and a countdown, and is itself the
 * BonusItemCallback that receives the list's link and item clicks.
 */
package com.gardania.sears.shopyourway.ui.view;

import com.gardania.sears.shopyourway.ui.adapters.bonus.PromotionItem;
import com.gardania.sears.shopyourway.ui.callbacks.BonusItemCallback;

import java.util.List;

public interface BonusListView extends BaseView, BonusItemCallback {

    void showBonuses(List<PromotionItem> items);

    void showCountdown(String time);

    void setCountdownVisible(boolean visible);

    void setCountdownEnded(boolean ended);

}
