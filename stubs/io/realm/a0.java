// Stand-in for the accessor interface Realm generates for model Category.
package io.realm;

public interface a0 {
    int a();
    void a(int id);
    String c();
    void a(String name);
}
