// Stand-in for the accessor interface Realm generates for model Bonus.
package io.realm;

import com.gardania.sears.shopyourway.model.BonusSpinType;
import com.gardania.sears.shopyourway.model.ConfigEntry;
import com.gardania.sears.shopyourway.model.SpinConfig2;

public interface BonusRealmProxyInterface {
    long realmGet$id();
    void realmSet$id(long value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$status();
    void realmSet$status(String value);
    RealmList<ConfigEntry> realmGet$assets();
    void realmSet$assets(RealmList<ConfigEntry> value);
    RealmList<BonusSpinType> realmGet$bonusSpinTypes();
    void realmSet$bonusSpinTypes(RealmList<BonusSpinType> value);
    Integer realmGet$productLimit();
    void realmSet$productLimit(Integer value);
    String realmGet$prizeName();
    void realmSet$prizeName(String value);
    String realmGet$code();
    void realmSet$code(String value);
    String realmGet$horizontalImage();
    void realmSet$horizontalImage(String value);
    String realmGet$rulesUrl();
    void realmSet$rulesUrl(String value);
    boolean realmGet$spinnable();
    void realmSet$spinnable(boolean value);
    String realmGet$startDate();
    void realmSet$startDate(String value);
    String realmGet$endDate();
    void realmSet$endDate(String value);
    boolean realmGet$enabled();
    void realmSet$enabled(boolean value);
    SpinConfig2 realmGet$winItAssets();
    void realmSet$winItAssets(SpinConfig2 value);
}
