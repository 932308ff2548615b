// Stand-in for Realm's RealmResults: the rows a query found, found again after every committed change.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final String[] sortFields;
    private final Sort[] sorts;
    private List<E> rows;

    RealmResults(RealmQuery<E> query, String[] sortFields, Sort[] sorts) {
        this.query = query;
        this.sortFields = sortFields;
        this.sorts = sorts;
        load();
    }

    @SuppressWarnings("unchecked")
    private synchronized void load() {
        List<E> found = query.find();
        for (int i = sortFields.length - 1; i >= 0; i--) {
            List<Field> path = query.path(sortFields[i]);
            Comparator<E> order = Comparator.comparing(row -> (Comparable<Object>) RealmQuery.value(row, path),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            found.sort(sorts[i] == Sort.DESCENDING ? order.reversed() : order);
        }
        rows = found;
    }

    @Override
    public synchronized E get(int index) {
        return rows.get(index);
    }

    @Override
    public synchronized int size() {
        return rows.size();
    }

    /**
     * Always true here; in Realm, results of an asynchronous query report false until they arrive.
     */
    public boolean isLoaded() {
        return true;
    }

    /**
     * This stub has no write-transaction check, which Realm enforces by throwing
     * IllegalStateException outside one.
     */
    public boolean deleteAllFromRealm() {
        List<E> doomed;
        synchronized (this) {
            doomed = new ArrayList<>(rows);
            rows = new ArrayList<>();
        }
        for (E row : doomed) if (row.store != null) row.store.remove(row);
        return !doomed.isEmpty();
    }

    /** Emits these results now and again, refreshed, after each committed change. */
    public Observable<RealmResults<E>> asObservable() {
        Realm.Store store = query.realm.store;
        return Observable.create(subscriber -> {
            Looper looper = Looper.myLooper();
            Runnable emit = () -> {
                if (subscriber.isUnsubscribed()) return;
                load();
                subscriber.onNext(this);
            };
            Runnable listener = () -> {
                if (looper == null || looper == Looper.myLooper()) emit.run();
                else new Handler(looper).post(emit);
            };
            store.listeners.add(listener);
            subscriber.add(Subscriptions.create(() -> store.listeners.remove(listener)));
            subscriber.onNext(this);
        });
    }
}
