/*
 * Mutable holder read by FacebookManager.share; the text is null until setText is called.
 */
package com.gardania.sears.shopyourway.model;

/**
 * The text to share.
 */
public class ShareRequest {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
