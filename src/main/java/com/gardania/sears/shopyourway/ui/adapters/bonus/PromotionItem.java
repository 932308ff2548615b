package com.gardania.sears.shopyourway.ui.adapters.bonus;

import androidx.annotation.NonNull;

/**
 * Data behind one promotion card. PromotionViewHolder treats type 2 as a giveaway for the image
 * and prize text, but treats every type except 1 as a giveaway for the button.
 */
public interface PromotionItem {
    /**
     * Gets the ID
     *
     * @return the ID
     */
    @NonNull
    String getId();

    /**
     * Gets the Title
     *
     * @return the Title
     */
    @NonNull
    String getTitle();

    /**
     * Gets the Image url
     *
     * @return the Image url
     */
    @NonNull
    String getImageUrl();

    /**
     * Gets the RulesUrl
     *
     * @return the Rules Url
     */
    @NonNull
    String getRulesUrl();

    /**
     * Gets the prize name
     *
     * @return the prize name
     */
    @NonNull
    String getPrizeName();

    /**
     * Indicates whether this promotion item can still be clicked.
     *
     * @return true if enabled, false otherwise.
     */
    boolean isEnabled();

    /**
     * Set the enabled status for this item.
     *
     * @param enabled item status
     */
    void setEnabled(final boolean enabled);

    /**
     * Gets the promotion type: 1 for a bonus game, 2 for a giveaway.
     *
     * @return the promotion type
     */
    int getType();

    /**
     * The bonus item click listener
     */
    interface ItemClickListener {

        void onItemClick(int position);
    }
}
