// Stand-in for the accessor interface Realm generates for model SpinConfig.
package io.realm;

public interface b_2 {
    void b(int spinnable);
    int h1();
}
