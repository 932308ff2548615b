// Stand-in for the accessor interface Realm generates for model AdBundle.
package io.realm;

import com.gardania.sears.shopyourway.model.AdCard;
import com.gardania.sears.shopyourway.model.ExpiringCount;
import com.gardania.sears.shopyourway.model.ExtraContainer;

public interface g0 {
    void a(AdCard ads);
    AdCard L();
    void a(ExpiringCount pendingCoupons);
    ExpiringCount A0();
    void a(ExtraContainer extraContainer);
    ExtraContainer E();
}
