/*
 * A row in the winlist, whose getType tells the kinds of row apart.
 */
package com.gardania.sears.shopyourway.ui.adapters.winlist;

public interface ListItem {

    int getType();
}
