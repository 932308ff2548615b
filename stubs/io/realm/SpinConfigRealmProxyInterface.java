// Stand-in for the accessor interface Realm generates for model SpinConfig.
package io.realm;

public interface SpinConfigRealmProxyInterface {
    void realmSet$spinnable(int value);
    int realmGet$spinnable();
}
