/*
 * Holds a product with a display title and an integer type; the title starts empty and the type
 * starts at 2.
 */
package com.gardania.sears.shopyourway.ui.adapters.productbase;

import com.gardania.sears.shopyourway.model.Product;

public class ProductState {

    private String title = "";
    private int type = 2;
    private Product product = null;

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public ProductState() {
    }

    /**
     * The title is taken from the product's id only here, and a later setProduct does not change
     * it.
     */
    public ProductState(Product product) {
        this.product = product;
        if (this.product != null) {
            this.title = this.product.getId();
        }
    }
}
