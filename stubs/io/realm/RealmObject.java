// Stand-in for Realm's RealmObject (same class as j1).
package io.realm;

public abstract class RealmObject extends j1 {
}
