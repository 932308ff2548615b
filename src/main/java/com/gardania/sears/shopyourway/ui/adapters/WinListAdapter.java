/*
 * Shows win-list ListItem entries in a RecyclerView, mapping each entry's type to a view holder
 * and binding the entry through a matching cast. Types 0 and 1 both use PlaceholderCardViewHolder,
 * carrying a HeaderListItem or a ProductListItem value. Type 6 uses a plain BaseProductViewHolder
 * with a bonus-spin layout. The SignInCallback is handed to every holder.
 */
package com.gardania.sears.shopyourway.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.ui.adapters.productbase.BaseProductViewHolder;
import com.gardania.sears.shopyourway.ui.adapters.winlist.HeaderListItem;
import com.gardania.sears.shopyourway.ui.adapters.winlist.ListItem;
import com.gardania.sears.shopyourway.ui.adapters.winlist.ProductListItem;
import com.gardania.sears.shopyourway.ui.callbacks.SignInCallback;

import java.util.ArrayList;
import java.util.List;

public class WinListAdapter extends RecyclerView.Adapter<BaseProductViewHolder> {
    private List<ListItem> items = new ArrayList<>();
    private SignInCallback callback;

    public WinListAdapter(SignInCallback callback) {
        this.callback = callback;
    }

    public void setItems(List<ListItem> items) {
        this.items.clear();
        // Only the element references are copied into the adapter's own list, so later changes to
        // the caller's list do not reach it.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public BaseProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                // The last argument passes the view type on to the holder.
                return PlaceholderCardViewHolder.create(parent, callback, 0);
            case 1:
                return PlaceholderCardViewHolder.create(parent, callback, 1);
            case 3:
                return SpinToWinViewHolder.create(parent, callback);
            case 4:
            case 5:
                return SpunWinListViewHolder.create(parent, callback);
            case 6:
                // Type 6 gets the base holder class directly and is bound later through its own
                // setWinlistItem.
                return new BaseProductViewHolder(inflater.inflate(R.layout.wishlist_item_card_bonus_spin, parent, false), callback);
        }
        // Any type other than 0, 1, 3, 4, 5 or 6 throws, for example 2.
        throw new IllegalStateException("No View Type found for view type: " + viewType);
    }

    @Override
    public void onBindViewHolder(BaseProductViewHolder holder, int position) {
        ListItem item = items.get(position);
        // The casts below require a type-0 entry to be a HeaderListItem and a type-1 entry to be a
        // ProductListItem, or a ClassCastException follows.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0: {
                ((PlaceholderCardViewHolder)holder).bind(((HeaderListItem)item).getValue());
                break;
            }
            case 1: {
                ((PlaceholderCardViewHolder)holder).bind(((ProductListItem)item).getValue());
                break;
            }
            case 3: {
                ((SpinToWinViewHolder)holder).setWinlistItem(item);
                break;
            }
            case 4: {
                ((SpunWinListViewHolder)holder).bindItem(4, item);
                break;
            }
            case 5: {
                ((SpunWinListViewHolder)holder).bindItem(5, item);
                break;
            }
            case 6: {
                holder.setWinlistItem(item);
                break;
            }
        }
    }
}
