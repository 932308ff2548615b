/*
 * Receives two kinds of click from a promotion list: a link string, or an item with its list
 * position.
 */
package com.gardania.sears.shopyourway.ui.callbacks;

import com.gardania.sears.shopyourway.ui.adapters.bonus.PromotionItem;

public interface BonusItemCallback {

    void onLinkClicked(String link);

    void onBonusClicked(PromotionItem item, int pos);

}
