/*
 * Shows a list of ProductState entries in a RecyclerView, choosing a view holder class from each
 * entry's type and binding that entry's product into it. getItemViewType reads the type from the
 * entry. onCreateViewHolder maps the type to a holder class, and onBindViewHolder casts the holder
 * back to that same class before binding. setItems and clearItems replace the contents and redraw
 * the whole list.
 */
package com.gardania.sears.shopyourway.ui.adapters;

import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardania.sears.shopyourway.ui.adapters.productbase.BaseProductViewHolder;
import com.gardania.sears.shopyourway.ui.adapters.productbase.ProductState;
import com.gardania.sears.shopyourway.ui.adapters.winlist.AddableViewHolder;
import com.gardania.sears.shopyourway.ui.adapters.winlist.BonusSpinViewHolder;
import com.gardania.sears.shopyourway.ui.adapters.winlist.SpunCardViewHolder;
import com.gardania.sears.shopyourway.ui.callbacks.CartCallback;

import java.util.ArrayList;
import java.util.List;

public class ProductGridAdapter extends RecyclerView.Adapter<BaseProductViewHolder> {
    private List<ProductState> items = new ArrayList<>();
    private CartCallback callback;
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();
    private boolean showAddButton = false;

    public ProductGridAdapter(CartCallback callback, boolean showAddButton) {
        this.callback = callback;
        this.showAddButton = showAddButton;
        // Ids come from getItemId, which returns the position, so an id follows the slot rather
        // than the product in it.
        setHasStableIds(true);
    }

    public void setItems(List<ProductState> items) {
        this.items.clear();
        // Only the element references are copied into the adapter's own list, so later changes to
        // the caller's list do not reach it.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPositions.clear();
    }

    public List<ProductState> getItems() {
        // Returns the internal list itself; changing it does not notify the RecyclerView.
        return items;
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
        // Types 4, 5, 8, 9 and 10 share SpunCardViewHolder, which receives the type in bind.
        // Any type not listed, including 2, 7 and 11, gets an AddableViewHolder.
        switch (viewType) {
            case 3:
                return SpinToWinViewHolder.create(parent, callback);
            case 4:
            case 5:
            case 8:
            case 9:
            case 10:
                return SpunCardViewHolder.create(parent, callback);
            case 6:
                return BonusSpinViewHolder.create(parent, callback);
            default:
                // showAddButton reaches only this holder type.
                return AddableViewHolder.create(parent, callback, showAddButton);
        }
    }

    @Override
    public void onBindViewHolder(BaseProductViewHolder holder, int position) {
        // The product is stored before the null check. A null product leaves holder.product null
        // and skips binding, so the holder's views keep whatever they showed before.
        holder.product = items.get(position).getProduct();
        if (holder.product == null) {
            return;
        }
        // Each cast must match the class chosen in onCreateViewHolder for the same type. Types
        // with no case here, such as 0 or 1, get an AddableViewHolder but are not bound.
        switch (getItemViewType(position)) {
            case 2:
            case 7:
            case 11:
                ((AddableViewHolder)holder).setProduct(holder.product);
                break;
            case 3:
                ((SpinToWinViewHolder)holder).setProduct(holder.product);
                break;
            case 4:
                ((SpunCardViewHolder)holder).bind(4, holder.product);
                break;
            case 5:
                ((SpunCardViewHolder)holder).bind(5, holder.product);
                break;
            case 6:
                ((BonusSpinViewHolder)holder).setProduct(holder.product);
                break;
            case 8:
                ((SpunCardViewHolder)holder).bind(8, holder.product);
                break;
            case 9:
                ((SpunCardViewHolder)holder).bind(9, holder.product);
                break;
            case 10:
                ((SpunCardViewHolder)holder).bind(10, holder.product);
                break;
            default:
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }
}
