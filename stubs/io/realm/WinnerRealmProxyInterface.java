// Stand-in for the accessor interface Realm generates for model Winner.
package io.realm;

public interface WinnerRealmProxyInterface {
    String realmGet$winner();
    void realmSet$winner(String value);
    String realmGet$picture();
    void realmSet$picture(String value);
    String realmGet$clickThru();
    void realmSet$clickThru(String value);
    double realmGet$price();
    void realmSet$price(double value);
    String realmGet$product();
    void realmSet$product(String value);
}
