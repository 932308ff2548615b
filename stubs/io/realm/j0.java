// Stand-in for the accessor interface Realm generates for model Offer.
package io.realm;

public interface j0 {
    String a();
    void b(String id);
    String u1();
    void n0(String seller);
    double h();
    void a(double price);
    String d();
    void e(String url);
}
