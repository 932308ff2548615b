// Stand-in for Realm's RealmList (same class as g1).
package io.realm;

public class RealmList<E> extends g1<E> {
}
