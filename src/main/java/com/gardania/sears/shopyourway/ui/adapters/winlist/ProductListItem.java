/*
 * List row of the product kind, type 1, carrying one integer value set by the caller.
 */
package com.gardania.sears.shopyourway.ui.adapters.winlist;

public class ProductListItem implements ListItem {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int getType() {
        return 1;
    }
}
