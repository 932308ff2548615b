/*
 * Wish list card with a spin-to-win button and a two-step delete control animated with Lottie. The
 * first tap on the delete control plays its animation and marks the card selected. A second tap,
 * when a listener is present, confirms the delete through CartCallback or SignInCallback and
 * resets the animation. Binding a new item redraws the control from the selected flag.
 */
package com.gardania.sears.shopyourway.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.sears.winit.R;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.ui.adapters.productbase.BaseProductViewHolder;
import com.gardania.sears.shopyourway.ui.adapters.winlist.ListItem;
import com.gardania.sears.shopyourway.ui.callbacks.CartCallback;
import com.gardania.sears.shopyourway.ui.callbacks.ProductCallback;
import com.gardania.sears.shopyourway.ui.callbacks.SignInCallback;

public class SpinToWinViewHolder extends BaseProductViewHolder {

    LottieAnimationView deleteButtonContainer;

    /**
     * Flipped by each delete tap. setWinlistItem does not reset it, so it carries over when the
     * card is rebound.
     */
    private boolean selected = false;

    private SpinToWinViewHolder(View itemView, ProductCallback listener) {
        super(itemView, listener);

        ButterKnife.bind(this, itemView);

        // Loads the animation from the app's assets by file name.
        deleteButtonContainer.setAnimation("remove_button_anim.json");
    }

    public static SpinToWinViewHolder create(ViewGroup parent,
                                             ProductCallback listener) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wishlist_item_card_spin_to_win, parent, false);

        return new SpinToWinViewHolder(itemView, listener);
    }


    /**
     * Jumps the animation to its end when selected and to its start otherwise, so a recycled card
     * shows the right state without replaying it.
     */
    private void updateDeleteButton() {
        if(deleteButtonContainer.isAnimating()) {
            deleteButtonContainer.cancelAnimation();
        }

        if(this.selected) {
            deleteButtonContainer.setProgress(1f);
        }else{
            deleteButtonContainer.setProgress(0f);
        }
    }

    public void onDeleteContainerClicked() {
        // With no listener, a tap only plays the animation and flips the flag.
        if(selected && listener != null) {

            if(listener instanceof CartCallback) {
                ((CartCallback) listener).onListingFavorited(product);
            }else {
                ((SignInCallback) listener).onDeleteConfirmed(winlistItem);
            }
            deleteButtonContainer.setProgress(0f);
            deleteButtonContainer.cancelAnimation();
        }else{
            deleteButtonContainer.playAnimation();
        }
        // Flipped in both branches, so after a confirm the card goes back to not selected.
        this.selected = !this.selected;
    }

    public void onSpinToWinClicked() {
        // Builds an item from the bound product when none was set, so the listener gets a non-null
        // item.
        if (winlistItem == null) {
            winlistItem = new WinListItem();
            winlistItem.setProduct(product);
        }

        if (listener != null) {
            listener.onProductSelected(winlistItem);
        }
    }

    @Override
    public void setWinlistItem(ListItem winListItem) {
        super.setWinlistItem(winListItem);

        updateDeleteButton();
    }
}
