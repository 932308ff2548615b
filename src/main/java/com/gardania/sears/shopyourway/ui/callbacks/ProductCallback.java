/*
 * Single hook reporting a WinListItem selection; CartCallback and SignInCallback build on it.
 */
package com.gardania.sears.shopyourway.ui.callbacks;

import com.gardania.sears.shopyourway.model.WinListItem;

public interface ProductCallback {

    void onProductSelected(WinListItem product);

}
