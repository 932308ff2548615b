/*
 * Holds a product name for a SpinWheelView and, on attach or on updateText, shows it shortened to
 * at most 38 characters or hides it when empty.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import android.text.TextUtils;

import com.gardania.sears.shopyourway.ui.fragments.spin.SpinWheelView;

public class TextPresenter extends BasePresenter<SpinWheelView> {

    /**
     * Starts empty, so attaching before setText hides the product name.
     */
    private String text = "";

    public TextPresenter() {

    }

    /**
     * A string over 40 characters keeps its first 37 plus an ellipsis; for example, 50 characters
     * become 38. A null string becomes "".
     */
    public String truncate(String text) {
        if (null == text) {
            return "";
        }
        int length = text.length();
        if (length > 40) {
            text = String.format("%s%s", text.substring(0, 37), "\u2026");
        }
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected void onViewAttached() {
        updateText();
    }

    public void updateText() {
        // The stored text is replaced by its truncated form. Empty text hides the product name.
        text = truncate(text);
        if (!TextUtils.isEmpty(text)) {
            getView().showProductName(text);
        } else {
            getView().hideProductName();
        }
    }
}
