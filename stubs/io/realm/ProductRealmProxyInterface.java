// Stand-in for the accessor interface Realm generates for model Product.
package io.realm;

import com.gardania.sears.shopyourway.model.Offer;
import com.gardania.sears.shopyourway.model.Picture;

public interface ProductRealmProxyInterface {
    void realmSet$id(String value);
    boolean realmGet$spinnable();
    String realmGet$source();
    void realmSet$source(String value);
    double realmGet$price();
    void realmSet$price(double value);
    Offer realmGet$offer();
    void realmSet$offer(Offer value);
    String realmGet$created();
    void realmSet$created(String value);
    String realmGet$officialRules();
    void realmSet$officialRules(String value);
    String realmGet$id();
    RealmList<Picture> realmGet$pictures();
    void realmSet$pictures(RealmList<Picture> value);
    String realmGet$description();
    void realmSet$description(String value);
    int realmGet$category();
    void realmSet$category(int value);
    String realmGet$name();
    void realmSet$name(String value);
    void realmSet$spinnable(boolean value);
}
