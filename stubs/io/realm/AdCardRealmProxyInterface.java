// Stand-in for the accessor interface Realm generates for model AdCard.
package io.realm;

import com.gardania.sears.shopyourway.model.Banner;

public interface AdCardRealmProxyInterface {
    Banner realmGet$exchangeAd();
    void realmSet$exchangeAd(Banner value);
    String realmGet$adCardType();
    void realmSet$adCardType(String value);
}
