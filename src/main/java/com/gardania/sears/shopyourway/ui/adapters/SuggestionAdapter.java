/*
 * Feeds a dropdown with entries from a fixed string array that start with the typed text, ignoring
 * case. getFilter builds a Filter whose performFiltering collects matches and whose publishResults
 * swaps them into suggestions and redraws. getCount, getItem and getView read only suggestions,
 * never items. getView reuses rows through a SuggestionViewHolder kept in each row's tag.
 */
package com.gardania.sears.shopyourway.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.sears.winit.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends BaseAdapter implements Filterable {
    private LayoutInflater inflater;
    /**
     * Starts empty and is replaced only in publishResults.
     */
    private ArrayList<String> suggestions;
    private boolean singleLine;
    private String[] items;
    private Drawable icon;

    public SuggestionAdapter(Context context, String[] items, Drawable icon, boolean singleLine) {
        inflater = LayoutInflater.from(context);
        suggestions = new ArrayList<>();
        this.items = items;
        this.icon = icon;
        this.singleLine = singleLine;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // For a null or empty constraint results.values stays null, so publishResults
                // keeps the previous suggestions.
                if (!TextUtils.isEmpty(constraint)) {
                    List<String> searchResults = new ArrayList<>();
                    for (String item : items) {
                        if (item.toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            searchResults.add(item);
                            // The loop stops at the first match, so at most one suggestion is
                            // returned. For example, items {"Apple", "Apricot"} with "ap" yield
                            // only ["Apple"].
                            break;
                        }
                    }
                    results.values = searchResults;
                    results.count = searchResults.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results.values != null) {
                    // The cast holds because performFiltering stores an ArrayList in values.
                    suggestions = (ArrayList<String>) results.values;
                    notifyDataSetChanged();
                }
            }};
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position within the current suggestions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestionViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.suggest_item, parent, false);
            holder = new SuggestionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SuggestionViewHolder) convertView.getTag();
        }
        String item = (String) getItem(position);
        holder.textView.setText(item);
        // The single-line setting is applied on each bind only when singleLine is true.
        if (singleLine) {
            holder.textView.setSingleLine();
            holder.textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        return convertView;
    }

    private class SuggestionViewHolder {
        TextView textView;
        ImageView iconView;

        public SuggestionViewHolder(View itemView) {
            this.textView = itemView.findViewById(R.id.suggestion_text);
            // The icon is set once, when the holder is created. With a null icon, iconView stays
            // null and the layout's own image is left as it is.
            if (icon != null) {
                this.iconView = itemView.findViewById(R.id.suggestion_icon);
                iconView.setImageDrawable(icon);
            }
        }
    }
}
