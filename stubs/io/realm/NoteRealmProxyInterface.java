// Stand-in for the accessor interface Realm generates for model Note.
package io.realm;

public interface NoteRealmProxyInterface {
    int realmGet$id();
    void realmSet$id(int value);
    String realmGet$text();
    void realmSet$text(String value);
}
