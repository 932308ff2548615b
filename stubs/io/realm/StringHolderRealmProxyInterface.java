// Stand-in for the accessor interface Realm generates for model StringHolder.
package io.realm;

public interface StringHolderRealmProxyInterface {
    String realmGet$value();
    void realmSet$value(String value);
}
