// Stand-in for the accessor interface Realm generates for model Notification2.
package io.realm;

public interface Notification2RealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$title();
    void realmSet$title(String value);
    String realmGet$message();
    void realmSet$message(String value);
}
