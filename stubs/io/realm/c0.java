// Stand-in for the accessor interface Realm generates for model Profile.
package io.realm;

public interface c0 {
    void h0(String firstName);
    String z1();
    void O(String lastName);
    String r1();
    void c(long memberId);
    long f1();
    void f(boolean verified);
    boolean u0();
    void a0(String imageUrl);
    String p0();
    void T(String token);
    String f0();
    void j(int points);
    int g0();
    int a();
    void a(int id);
}
