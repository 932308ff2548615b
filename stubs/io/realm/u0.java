// Stand-in for the accessor interface Realm generates for model Product.
package io.realm;

import com.gardania.sears.shopyourway.model.Offer;
import com.gardania.sears.shopyourway.model.Picture;

public interface u0 {
    void b(String id);
    boolean f();
    String o1();
    void i0(String source);
    double h();
    void a(double price);
    Offer A1();
    void a(Offer offer);
    String H();
    void o(String created);
    String G0();
    void N(String officialRules);
    String a();
    RealmList<Picture> h0();
    void b(RealmList<Picture> realmList);
    String R0();
    void J(String description);
    int c0();
    void c(int category);
    String c();
    void a(String name);
    void a(boolean spinnable);
}
