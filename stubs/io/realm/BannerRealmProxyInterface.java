// Stand-in for the accessor interface Realm generates for model Banner.
package io.realm;

public interface BannerRealmProxyInterface {
    int realmGet$id();
    void realmSet$id(int value);
    void realmSet$type(String value);
    String realmGet$type();
    void realmSet$picture(String value);
    String realmGet$picture();
    void realmSet$clickThru(String value);
    String realmGet$clickThru();
}
