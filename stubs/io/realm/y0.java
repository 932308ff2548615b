// Stand-in for the accessor interface Realm generates for model Bonus.
package io.realm;

import com.gardania.sears.shopyourway.model.SpinConfig2;

public interface y0 {
    long a();
    void a(long id);
    String c();
    void a(String name);
    String k();
    void r(String status);
    RealmList C0();
    void a(RealmList assets);
    RealmList k1();
    void d(RealmList bonusSpinTypes);
    Integer I0();
    void a(Integer productLimit);
    String t1();
    void f0(String prizeName);
    String J0();
    void W(String code);
    String T0();
    void p0(String horizontalImage);
    String w();
    void D(String rulesUrl);
    boolean f();
    void a(boolean spinnable);
    String o();
    void l(String startDate);
    String J();
    void h(String endDate);
    boolean l();
    void c(boolean enabled);
    SpinConfig2 c1();
    void a(SpinConfig2 assets);
}
