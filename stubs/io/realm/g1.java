// Stand-in for Realm's RealmList (obfuscated name g1): a plain list of rows.
package io.realm;

import java.util.ArrayList;

public class g1<E> extends ArrayList<E> {
}
