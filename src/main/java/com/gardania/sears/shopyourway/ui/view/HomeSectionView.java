/*
 * HomeView extended with a deal section: bonus theme, deal item, title, subtitle, visibility and
 * empty state.
 */
package com.gardania.sears.shopyourway.ui.view;

import com.gardania.sears.shopyourway.model.Product;

public interface HomeSectionView extends HomeView {

    void applyBonusTheme();

    void showDealItem(String s, Product product);

    void showDealTitle(String s);

    void showDealSubtitle(String subtitle);

    void setDealsVisible(boolean isVisible);

    void showDealEmpty();

}
