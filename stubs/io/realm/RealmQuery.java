// Stand-in for Realm's RealmQuery: conditions on field paths ("product.id"), evaluated over the stored rows.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    final Realm realm;
    final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // The field's type is not checked against the value, so a mismatch just matches no row;
        // Realm throws IllegalArgumentException.
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return where(fieldName, v -> v != null && ((String) v).startsWith(value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return where(fieldName, v -> !Objects.equals(v, value));
    }

    public long count() {
        return find().size();
    }

    public E findFirst() {
        List<E> rows = find();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, new String[0], new Sort[0]);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sort) {
        return findAllSorted(new String[]{fieldName}, new Sort[]{sort});
    }

    public RealmResults<E> findAllSorted(String[] fieldNames, Sort[] sorts) {
        if (fieldNames.length != sorts.length) throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        for (String fieldName : fieldNames) path(fieldName);
        return new RealmResults<>(this, fieldNames, sorts);
    }

    /** This store answers at once, so the results are loaded on return. */
    public RealmResults<E> findAllSortedAsync(String fieldName, Sort sort) {
        return findAllSorted(fieldName, sort);
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        List<Field> path = path(fieldName);
        conditions.add(row -> test.test(value(row, path)));
        return this;
    }

    @SuppressWarnings("unchecked")
    List<E> find() {
        List<E> found = new ArrayList<>();
        // Rows are read without checking that the Realm is still open; Realm throws
        // IllegalStateException on a query of a closed instance.
        for (RealmObject row : realm.store.rows(clazz)) {
            boolean match = true;
            for (Predicate<Object> condition : conditions) match &= condition.test(row);
            if (match) found.add((E) row);
        }
        return found;
    }

    /** The fields along a dotted path; an unknown name is an error, as in Realm. */
    List<Field> path(String fieldName) {
        List<Field> path = new ArrayList<>();
        Class<?> type = clazz;
        for (String name : fieldName.split("\\.")) {
            Field found = null;
            for (Field field : Realm.fields(type)) if (field.getName().equals(name)) found = field;
            if (found == null) throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + type.getSimpleName() + "'.");
            path.add(found);
            type = found.getType();
        }
        return path;
    }

    static Object value(Object row, List<Field> path) {
        try {
            for (Field field : path) {
                if (row == null) return null;
                row = field.get(row);
            }
            return row;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
