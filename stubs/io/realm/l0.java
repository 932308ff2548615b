// Stand-in for the accessor interface Realm generates for model Note.
package io.realm;

public interface l0 {
    int a();
    void a(int id);
    String E0();
    void k0(String text);
}
