/*
 * Realm model holding a title and a subtitle. The public setters write through the realm
 * accessors, and the values are read back only through realmGet$title and realmGet$subtitle.
 */
package com.gardania.sears.shopyourway.model;

import io.realm.RealmObject;
import io.realm.LabelRealmProxyInterface;

public class Label extends RealmObject implements LabelRealmProxyInterface {
    private String title;
    private String subtitle;

    /**
     * Leaves both strings null, and Realm needs a public no-argument constructor.
     */
    public Label() {
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setSubtitle(String subtitle) {
        realmSet$subtitle(subtitle);
    }

    @Override
    public String realmGet$subtitle() {
        return subtitle;
    }

    @Override
    public void realmSet$subtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
