/*
 * RecyclerView adapter for the winners list. Position 0 is always drawn as the verification header
 * (view type 2) and every later position as a winner row (type 1). setItems puts the header in
 * front of a non-empty list, and addItems appends after the rows already there. Winner rows load
 * the picture with Picasso and fill in the name, product text and formatted price; the header row
 * stays as inflated.
 */
package com.gardania.sears.shopyourway.ui.adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sears.winit.R;
import com.squareup.picasso.Picasso;
import com.gardania.sears.shopyourway.model.Winner;
import com.gardania.sears.shopyourway.util.UiUtils;

import java.util.ArrayList;

public class WinnerListAdapter extends RecyclerView.Adapter<WinnerListAdapter.WinnerListViewHolder> {

    /**
     * Rows are read from this list by position. Index 0 holds the header whenever setItems
     * received a non-empty list.
     */
    public ArrayList<Winner> items = new ArrayList<>();

    // The first row of a non-empty list is the "subject to verification" header.
    private void addVerificationItem(final ArrayList<Winner> items) {
        // The header is a Winner whose product field holds a marker string. onBindViewHolder never
        // reads it, because it skips position 0.
        Winner verificationItem = new Winner();
        verificationItem.setProduct("ITEM_VERIFICATION");

        items.add(0, verificationItem);

    }
    /**
     * Appends after the existing rows and adds no header. If setItems has not run first, the first
     * appended winner sits at position 0 and is drawn as the header.
     */
    public void addItems(ArrayList<Winner> newItems) {
        if (newItems != null && items != null) {
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    public void setItems(ArrayList<Winner> newItems) {
        if (newItems != null && items != null) {
            items.clear();
            // An empty list clears the adapter and adds no header, so getItemCount is 0. Three
            // winners give 4 rows: header plus 3. The header goes into the adapter's own list, so
            // the caller's list is left as it was.
            if (!newItems.isEmpty()) {
                addVerificationItem(items);
            }
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override
    public WinnerListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        switch(viewType) {
            case 1:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.winner_list_item, parent, false);
                break;
            case 2:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.winner_list_subject_to_verification_row, parent, false);
                break;
            default:
                // Only the two types returned by getItemViewType are expected here.
                throw new IllegalStateException("Invalid view type for winner's list");
        }

        return new WinnerListViewHolder(v);
    }

    @Override public int getItemViewType(int position) {
        return position == 0 ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(WinnerListViewHolder holder, int position) {
        // The header row has no data to bind.
        if(position == 0) return;

        holder.item = items.get(position);

        // Position 1 is the first winner, directly under the header, so it shows no separator.
        if(position == 1) {
            holder.separator.setVisibility(View.GONE);
        } else {
            // A recycled row that was bound at position 1 shows its separator again.
            holder.separator.setVisibility(View.VISIBLE);
        }

        // RGB_565 uses half the memory per pixel of ARGB_8888. fit and centerCrop scale the
        // picture to the ImageView, with a camera icon while loading and a fallback image on
        // error.
        Picasso.with(holder.rootView.getContext())
                .load(holder.item.getPicture())
                .config(Bitmap.Config.RGB_565)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.ic_menu_camera)
                .error(R.drawable.unavailable_img)
                .into(holder.winnerImage);

        holder.winnerName.setText(holder.item.getWinner());
        holder.winnerDescription.setText(holder.item.getProduct());
        holder.winnerPrice.setText(UiUtils.formatPrice(holder.item.getPrice()));
    }

    /**
     * Used for both the header and the winner rows, but only winner rows get their fields filled.
     */
    static class WinnerListViewHolder extends RecyclerView.ViewHolder {
        final View rootView;
        public Winner item;
        ImageView winnerImage;
        TextView winnerName;
        TextView winnerDescription;
        TextView winnerPrice;
        View separator;

        WinnerListViewHolder(View view) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, view);
        }
    }
}
