// Stand-in for the accessor interface Realm generates for model ExtraContainer.
package io.realm;

import com.gardania.sears.shopyourway.model.Setting;
import com.gardania.sears.shopyourway.model.SpinConfig;

public interface ExtraContainerRealmProxyInterface {
    void realmSet$additional(SpinConfig value);
    void realmSet$extra(Setting value);
    Setting realmGet$extra();
    SpinConfig realmGet$additional();
}
