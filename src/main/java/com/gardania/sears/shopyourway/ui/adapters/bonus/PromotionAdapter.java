/*
 * Shows promotion cards in a RecyclerView. ListAdapter diffs each submitted list with
 * PromotionDiffCallback, every holder created here shares the one BonusItemCallback, and each bind
 * hands the holder its item.
 */
package com.gardania.sears.shopyourway.ui.adapters.bonus;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;

import com.gardania.sears.shopyourway.ui.callbacks.BonusItemCallback;

public final class PromotionAdapter<P extends PromotionItem> extends ListAdapter<P, PromotionViewHolder> {

    private BonusItemCallback listener;

    public PromotionAdapter(BonusItemCallback listener) {
        // ListAdapter diffs each list passed to submitList against the current one off the main
        // thread, then applies only the inserts, removals, moves and changes it found.
        super(new PromotionDiffCallback<>());
        this.listener = listener;
    }

    @NonNull
    @Override
    public PromotionViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return PromotionViewHolder.create(parent, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull final PromotionViewHolder holder, final int position) {
        // Spin clicks report the holder's current adapter position, not this bind-time one.
        holder.bind(getItem(position), position);
    }
}
