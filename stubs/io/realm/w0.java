// Stand-in for the accessor interface Realm generates for model SpinWheelTheme.
package io.realm;

public interface w0 {
    void g(String s);
    String B();
    void m(String s);
    String p();
    void n(String s);
    String K();
    void E(String s);
    String n();
    void f(String s);
    String y();
    void x(String s);
    String z();
    void p(String s);
    String t();
    void q(String s);
    String G();
    void v(String s);
    String N();
    void w(String s);
    String Q();
    void s(String s);
    String R();
    void G(String s);
    String S();
    void H(String s);
    String X();
    void e0(String s);
    long a();
    void a(long l);
    String D();
    String P();
    void z(String s);
    String m();
    void B(String s);
    String s();
    void F(String s);
    String I();
    void u(String s);
    String F();
    void A(String s);
    String O();
    void C(String s);
    String C();
    void y(String s);
}
