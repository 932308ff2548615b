// Stand-in for the accessor interface Realm generates for model Label.
package io.realm;

public interface s0 {
    String E();
    void P(String subtitle);
    String q();
    void t(String title);
}
