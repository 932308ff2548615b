/*
 * Rating screen contract: set rating, show gift, open Xtra or storefront.
 */
package com.gardania.sears.shopyourway.ui.view;

public interface RatingView extends BaseView {

    void setRating(float rating);

    void finishAndOpenXtra();

    void showGiftWon();

    void openStorefront();

}
