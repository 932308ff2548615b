package com.gardania.sears.shopyourway.model;

import io.realm.RealmObject;
import io.realm.s0;

/**
 * Realm model. The public setters write through the accessors t and P instead of setting the
 * fields directly.
 */
public class Label extends RealmObject implements s0 {
    private String title;
    private String subtitle;

    public Label() {
    }

    public void setTitle(String title) {
        t(title);
    }

    public void setSubtitle(String subtitle) {
        P(subtitle);
    }

    @Override
    public String E() {
        return subtitle;
    }

    @Override
    public void P(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String q() {
        return title;
    }

    @Override
    public void t(String title) {
        this.title = title;
    }
}
