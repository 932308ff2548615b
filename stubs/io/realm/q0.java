// Stand-in for the accessor interface Realm generates for model Picture.
package io.realm;

public interface q0 {
    String d();
    void e(String url);
}
