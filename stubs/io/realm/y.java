// Stand-in for the accessor interface Realm generates for model Giveaway.
package io.realm;

public interface y {
    String P0();
    void a(String name);
    String c();
    void c(boolean enabled);
    boolean l();
    void m0(String alias);
    void l(String startDate);
    String o();
    void h(String endDate);
    String J();
}
