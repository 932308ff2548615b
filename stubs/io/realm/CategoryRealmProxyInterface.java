// Stand-in for the accessor interface Realm generates for model Category.
package io.realm;

public interface CategoryRealmProxyInterface {
    int realmGet$id();
    void realmSet$id(int value);
    String realmGet$name();
    void realmSet$name(String value);
}
