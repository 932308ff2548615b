// Stand-in for the accessor interface Realm generates for model StringHolder.
package io.realm;

public interface b1 {
    String s1();
    void j0(String value);
}
