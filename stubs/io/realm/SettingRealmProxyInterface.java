// Stand-in for the accessor interface Realm generates for model Setting.
package io.realm;

public interface SettingRealmProxyInterface {
    void realmSet$enabled(boolean value);
    boolean realmGet$enabled();
}
