/*
 * Turns a list of win items into the rows an adapter shows, filling lists shorter than ten up to
 * ten rows. build first sets each item's row type from its spin label, then, when there are fewer
 * than ten items, adds a header carrying the item count and pads with one shared placeholder row.
 * createSkeleton produces the same ten-row shape with no data. setItems must be called before
 * build.
 */
package com.gardania.sears.shopyourway.util;

import com.gardania.sears.shopyourway.model.AdBundle;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.ui.adapters.winlist.HeaderListItem;
import com.gardania.sears.shopyourway.ui.adapters.winlist.ListItem;
import com.gardania.sears.shopyourway.ui.adapters.winlist.ProductListItem;

import java.util.ArrayList;
import java.util.List;

public class WinListBuilder {

    private static final int WIN_LIST_MAX_ITEMS = 10;

    private List<WinListItem> items;
    private boolean hasHeader;

    private boolean addHeader(List<ListItem> items) {
        int size = items.size();
        // Lists of ten or more get no header and, since the padding count is then zero or
        // negative, no placeholders either.
        if (size < WIN_LIST_MAX_ITEMS) {

            HeaderListItem headerListItem = new HeaderListItem();
            headerListItem.setValue(size);
            // hasHeader true puts the header first; false appends it after the items.
            if (hasHeader)
                items.add(0, headerListItem);
            else {
                items.add(headerListItem);
            }
            return true;
        }
        return false;
    }

    private List<ListItem> toListItems(List<WinListItem> items) {
        List<ListItem> listItems = new ArrayList<>();

        for (WinListItem item : items) {
            // Mutates the caller's WinListItem objects in place; a null spin label throws
            // NullPointerException in the string switch.
            item.setType(statusToType(item.getSpinLabel()));
            listItems.add(item);
        }

        return listItems;
    }

    public WinListBuilder setItems(List<WinListItem> items) {
        this.items = items;
        return this;
    }

    public WinListBuilder setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
        return this;
    }

    public List<ListItem> build() {
        List<ListItem> listItems = toListItems(items);

        int itemsSize = listItems.size();
        // With 3 items the header is added, adjustedCount becomes 4, and 6 placeholders follow,
        // giving 10 rows.
        int adjustedCount = itemsSize;
        if (addHeader(listItems)) {
            adjustedCount++;
        }

        padWithPlaceholders(listItems, itemsSize, adjustedCount);
        return listItems;
    }

    private void padWithPlaceholders(List<ListItem> items, int currentCount, int adjustedCount) {
        adjustedCount = WIN_LIST_MAX_ITEMS - adjustedCount;
        ProductListItem productListItem;


        // One instance is added repeatedly, so every placeholder row is the same object and shares
        // its value, the real item count.
        productListItem = new ProductListItem();
        productListItem.setValue(currentCount);

        for (int i = 0; i < adjustedCount; i++) {
            items.add(productListItem);
        }
    }

    public static List<ListItem> createSkeleton() {
        List<ListItem> items = new ArrayList<>();

        HeaderListItem header = new HeaderListItem();
        items.add(header);

        ProductListItem productListItem = new ProductListItem();

        // Nine placeholders plus the header make ten rows; the header's value is left unset.
        for (int i = 0; i < WIN_LIST_MAX_ITEMS - 1; i++) {
            items.add(productListItem);

        }
        return items;
    }

    // Maps a win status to the list item type used by the adapter
    private int statusToType(String status) {
        // Unknown labels fall back to 3, the same as SPINNABLE; the three share labels all map to
        // 5.
        switch (status) {
            case "SPINNABLE":
                return 3;
            case "SPUN":
                return 4;
            case "BONUS_SPIN":
                return 6;
            case "FB_SHARE":
                return 5;
            case "TW_SHARE":
                return 5;
            case "FB_TW_SHARE":
                return 5;
            default:
                return 3;
        }

    }

    public WinListBuilder setSource(AdBundle adBundle) {
        return this;
    }
}
