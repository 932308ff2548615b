package com.gardania.sears.shopyourway.rest.requests;

import com.gardania.sears.shopyourway.model.Product;

public class RequestAddItem {

	public String product_id;
	public double price;
	public int category;

	/**
	 * Prepares the json data needs to be sent for adding item
	 */
	public RequestAddItem(Product product) {
		// With a null product, product_id stays null and price and category stay 0.
		if (product == null) {
			return;
		}
		this.product_id = product.getId();
		this.price = product.getPrice();
		this.category = product.getCategory();
	}

}
