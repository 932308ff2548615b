// Stand-in for Realm's RealmResults (obfuscated name n1).
package io.realm;

import java.util.AbstractList;

public abstract class n1<E> extends AbstractList<E> {
}
