// Stand-in for the accessor interface Realm generates for model Notification2.
package io.realm;

public interface e0 {
    String a();
    void b(String id);
    String b1();
    void L(String title);
    String e();
    void d(String message);
}
