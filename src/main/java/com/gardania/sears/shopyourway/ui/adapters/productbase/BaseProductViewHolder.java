/*
 * Base card holder that shows a product's first picture and name and wires a tap on the card to
 * the listener. ButterKnife.bind in the constructor fills productImage and productName through the
 * matching _ViewBinding class. A card is filled from a bare Product through setProduct or from a
 * list row through setWinlistItem, and both end in bindContent. Subclasses extend setProduct to
 * add their own fields.
 */
package com.gardania.sears.shopyourway.ui.adapters.productbase;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sears.winit.R;
import com.squareup.picasso.Picasso;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.ui.adapters.winlist.ListItem;
import com.gardania.sears.shopyourway.ui.callbacks.CartCallback;
import com.gardania.sears.shopyourway.ui.callbacks.ProductCallback;
import com.gardania.sears.shopyourway.ui.callbacks.SignInCallback;

public class BaseProductViewHolder extends RecyclerView.ViewHolder {

    public ImageView productImage;

    public TextView productName;

    public Product product;

    protected ProductCallback listener;

    public WinListItem winlistItem;

    public BaseProductViewHolder(View itemView, ProductCallback listener) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.listener = listener;
    }

    private void bindContent(Product product) {
        if (product.getPictures().size() > 0) {
            String url = product.getPictures().get(0).getUrl();
            url = url != null ? url.trim() : "";
            // Load plain http images over https
            String httpsUrl = url.toLowerCase().startsWith("http://") ?
                    "https://" + url.substring(7) : url;

            Picasso.with(itemView.getContext()).load(httpsUrl).config(Bitmap.Config.RGB_565)
                    .fit().centerInside().placeholder(R.drawable.ic_menu_camera)
                    .error(R.drawable.unavailable_img).into(productImage);
        }

        if (!TextUtils.isEmpty(product.getName())) {
            productName.setText(product.getName());
        }

        // Taps are wired only when the product has an id. A CartCallback listener gets the whole
        // product, and any other listener is cast to SignInCallback and gets just the id.
        if (!TextUtils.isEmpty(product.getId())) {
            if (listener instanceof CartCallback) {
                itemView.setOnClickListener(v -> ((CartCallback)listener).onListingSelected(product));
            } else {
                itemView.setOnClickListener(v -> ((SignInCallback)listener).onProductClicked(product.getId()));
            }
        }
    }

    public void setProduct(Product product) {
        this.product = product;
        // A wrapper made for the product this card showed before is dropped with it.
        winlistItem = null;
        if (this.product == null) {
            return;
        }

        bindContent(this.product);
    }

    /**
     * The row must be a WinListItem because it is cast without a check. Unlike setProduct, this
     * keeps the wrapper, so AddableViewHolder can reuse it on a later click.
     */
    public void setWinlistItem(ListItem listItem) {
        winlistItem = (WinListItem)listItem;
        product = winlistItem.getProduct();
        if (product == null) {
            return;
        }

        bindContent(product);
    }
}
