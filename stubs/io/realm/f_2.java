// Stand-in for the accessor interface Realm generates for model AdCard.
package io.realm;

import com.gardania.sears.shopyourway.model.Banner;

public interface f_2 {
    Banner y1();
    void a(Banner exchangeAd);
    String D0();
    void U(String adCardType);
}
