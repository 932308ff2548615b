// Stand-in for the accessor interface Realm generates for model Banner.
package io.realm;

public interface v {
    int a();
    void a(int id);
    void c(String type);
    String g();
    void i(String picture);
    String r();
    void j(String clickThru);
    String A();
}
