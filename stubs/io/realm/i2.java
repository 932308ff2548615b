// Stand-in for the accessor interface Realm generates for model Setting.
package io.realm;

public interface i2 {
    void g(boolean enabled);
    boolean i1();
}
