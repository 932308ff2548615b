// Stand-in for the accessor interface Realm generates for model Label.
package io.realm;

public interface LabelRealmProxyInterface {
    String realmGet$subtitle();
    void realmSet$subtitle(String value);
    String realmGet$title();
    void realmSet$title(String value);
}
