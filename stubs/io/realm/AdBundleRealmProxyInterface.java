// Stand-in for the accessor interface Realm generates for model AdBundle.
package io.realm;

import com.gardania.sears.shopyourway.model.AdCard;
import com.gardania.sears.shopyourway.model.ExpiringCount;
import com.gardania.sears.shopyourway.model.ExtraContainer;

public interface AdBundleRealmProxyInterface {
    void realmSet$ads(AdCard value);
    AdCard realmGet$ads();
    void realmSet$coupons(ExpiringCount value);
    ExpiringCount realmGet$coupons();
    void realmSet$promotions(ExtraContainer value);
    ExtraContainer realmGet$promotions();
}
