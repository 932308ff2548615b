/*
 * getItemId supplies the item_id that EventManager puts into share links; a null id leaves that
 * entry out.
 */
package com.gardania.sears.shopyourway.ui.adapters.bonus;

/**
 * An item that can be shown and shared as a bonus card: a Bonus or a Product.
 */
public interface BonusAdapterItem {

    String getItemId();
}
