/*
 * Tells DiffUtil when an old and a new promotion are the same entry and when that entry's card
 * would look different, so unchanged cards are not rebound.
 */
package com.gardania.sears.shopyourway.ui.adapters.bonus;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public final class PromotionDiffCallback<P extends PromotionItem> extends DiffUtil.ItemCallback<P> {

    @Override
    public boolean areItemsTheSame(@NonNull final P oldItem, @NonNull final P newItem) {
        // An empty ID never matches, so two promotions that both lack an ID count as different
        // entries and are removed and inserted rather than moved.
        return (null != oldItem && !TextUtils.isEmpty(oldItem.getId())) && (null != newItem && !TextUtils.isEmpty(newItem.getId()))
                && oldItem.getId().equals(newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull final P oldItem, @NonNull final P newItem) {
        // Title and prize name are compared ignoring case, so a change of letter case alone does
        // not rebind the card.
        return oldItem.getTitle().equalsIgnoreCase(newItem.getTitle())
                && oldItem.getPrizeName().equalsIgnoreCase(newItem.getPrizeName())
                && oldItem.isEnabled() == newItem.isEnabled();
    }
}
