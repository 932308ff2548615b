// Stand-in for the accessor interface Realm generates for model Picture.
package io.realm;

public interface PictureRealmProxyInterface {
    String realmGet$url();
    void realmSet$url(String value);
}
