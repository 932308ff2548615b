package com.gardania.sears.shopyourway.ui.view;

public interface CheckoutView extends BaseView {

    void showCheckout();

    /**
     * Named differently from BaseView.handleResult, so implementers must supply both methods.
     */
    void handleResponse(retrofit2.Response<?> result);

    void onPlaceOrder();

    void setPlacingOrder(boolean b);

    void showPaymentError();

}
