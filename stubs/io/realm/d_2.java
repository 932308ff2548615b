// Stand-in for the accessor interface Realm generates for model ExtraContainer.
package io.realm;

import com.gardania.sears.shopyourway.model.Setting;
import com.gardania.sears.shopyourway.model.SpinConfig;

public interface d_2 {
    void a(SpinConfig additional);
    void a(Setting extra);
    Setting e0();
    SpinConfig l1();
}
