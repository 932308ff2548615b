// Stand-in for the accessor interface Realm generates for model Winner.
package io.realm;

public interface g2 {
    String j();
    void S(String winner);
    String r();
    void i(String picture);
    String A();
    void j(String clickThru);
    double h();
    void a(double price);
    String v();
    void R(String product);
}
