// Stand-in for the accessor interface Realm generates for model Offer.
package io.realm;

public interface OfferRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$seller();
    void realmSet$seller(String value);
    double realmGet$price();
    void realmSet$price(double value);
    String realmGet$url();
    void realmSet$url(String value);
}
