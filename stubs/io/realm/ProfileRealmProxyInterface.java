// Stand-in for the accessor interface Realm generates for model Profile.
package io.realm;

public interface ProfileRealmProxyInterface {
    void realmSet$firstName(String value);
    String realmGet$firstName();
    void realmSet$lastName(String value);
    String realmGet$lastName();
    void realmSet$searsId(long value);
    long realmGet$searsId();
    void realmSet$verified(boolean value);
    boolean realmGet$verified();
    void realmSet$imageUrl(String value);
    String realmGet$imageUrl();
    void realmSet$token(String value);
    String realmGet$token();
    void realmSet$points(int value);
    int realmGet$points();
    int realmGet$id();
    void realmSet$id(int value);
}
