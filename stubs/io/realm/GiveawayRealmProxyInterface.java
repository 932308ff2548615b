// Stand-in for the accessor interface Realm generates for model Giveaway.
package io.realm;

public interface GiveawayRealmProxyInterface {
    String realmGet$alias();
    void realmSet$name(String value);
    String realmGet$name();
    void realmSet$enabled(boolean value);
    boolean realmGet$enabled();
    void realmSet$alias(String value);
    void realmSet$startDate(String value);
    String realmGet$startDate();
    void realmSet$endDate(String value);
    String realmGet$endDate();
}
