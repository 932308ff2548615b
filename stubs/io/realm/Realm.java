// Stand-in for the Realm object database: one in-memory store of model objects per process.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Realm implements Closeable {

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static Store file;
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "realm-async");
        thread.setDaemon(true);
        return thread;
    });

    final Store store;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
        store.open++;
    }

    /** The first call sets a default configuration. */
    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        if (applicationContext != null) return;
        applicationContext = context.getApplicationContext();
        setDefaultConfiguration(new RealmConfiguration.Builder().build());
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static synchronized void removeDefaultConfiguration() {
        defaultConfiguration = null;
    }

    public static synchronized boolean deleteRealm(RealmConfiguration configuration) {
        if (file != null && file.open > 0) throw new IllegalStateException("It's not allowed to delete the file while instances are open");
        // The configuration is ignored and the one in-memory store is dropped; Realm deletes the
        // files named by the given configuration.
        file = null;
        return true;
    }

    public static synchronized Realm getDefaultInstance() {
        RealmConfiguration config = defaultConfiguration;
        if (config == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        if (file != null && file.version > config.schemaVersion) {
            throw new IllegalArgumentException("Provided schema version " + config.schemaVersion + " is less than last set version " + file.version);
        }
        if (file != null && file.version < config.schemaVersion) {
            if (config.deleteIfMigrationNeeded) {
                file = null;
            } else if (config.migration == null) {
                // Realm throws RealmMigrationNeededException here; this stub throws
                // IllegalStateException.
                throw new IllegalStateException("Migration is required from version " + file.version + " to " + config.schemaVersion);
            } else {
                config.migration.migrate(new DynamicRealm(file), file.version, config.schemaVersion);
                file.version = config.schemaVersion;
            }
        }
        if (file == null) file = new Store(config.schemaVersion);
        return new Realm(file);
    }

    @Override
    public void close() {
        if (closed) return;
        closed = true;
        store.open--;
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed");
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Rows added or deleted by a failing transaction are put back. */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        synchronized (store) {
            Map<Class<?>, List<RealmObject>> before = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> e : store.tables.entrySet()) before.put(e.getKey(), new ArrayList<>(e.getValue()));
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                // Only which rows exist is put back; field values changed on existing rows during
                // the failed transaction stay changed, whereas Realm cancels the whole write.
                store.tables.clear();
                store.tables.putAll(before);
                for (List<RealmObject> rows : before.values()) for (RealmObject row : rows) row.store = store;
                throw e;
            }
        }
        store.changed();
    }

    /** Runs on a worker, answers on this thread's looper. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkOpen();
        Looper looper = Looper.myLooper();
        Handler handler = looper == null ? null : new Handler(looper);
        ASYNC.execute(() -> {
            Throwable failure = null;
            Realm realm = new Realm(store);
            try {
                realm.executeTransaction(transaction);
            } catch (Throwable e) {
                failure = e;
            } finally {
                realm.close();
            }
            Throwable error = failure;
            Runnable answer = () -> {
                if (error == null && onSuccess != null) onSuccess.onSuccess();
                if (error != null && onError != null) onError.onError(error);
            };
            // Without a looper the answer runs on the worker thread; Realm throws
            // IllegalStateException at the call when callbacks are given on a thread that cannot
            // receive them, and returns a RealmAsyncTask.
            if (handler == null) answer.run();
            else handler.post(answer);
        });
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        // A duplicate @PrimaryKey value is stored as a second row here; Realm's copyToRealm and
        // insert throw RealmPrimaryKeyConstraintException.
        return store(object);
    }

    public <E extends RealmObject> void insert(E object) {
        store(object);
    }

    public <E extends RealmObject> void insertOrUpdate(E object) {
        update(object);
    }

    public <E extends RealmObject> void insert(Collection<E> objects) {
        for (E object : objects) store(object);
    }

    public <E extends RealmObject> void insertOrUpdate(Collection<E> objects) {
        for (E object : objects) update(object);
    }

    public <E extends RealmObject> E copyFromRealm(E object) {
        if (object.store == null) throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        return copy(object, null, new IdentityHashMap<>());
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            if (object.store == null) throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            copies.add(copy(object, null, done));
        }
        return copies;
    }

    public void deleteAll() {
        checkOpen();
        synchronized (store) {
            for (List<RealmObject> rows : store.tables.values()) for (RealmObject row : rows) row.store = null;
            store.tables.clear();
        }
    }

    private <E extends RealmObject> E store(E object) {
        // No write-transaction check: Realm throws IllegalStateException when copyToRealm, insert
        // or deleteAll runs outside a transaction, while this stub stores anyway.
        checkOpen();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        synchronized (store) {
            return copy(object, store, new IdentityHashMap<>());
        }
    }

    /** A stored row with the same @PrimaryKey value is replaced; without a primary key this inserts. */
    private <E extends RealmObject> void update(E object) {
        synchronized (store) {
            try {
                for (Field field : fields(object.getClass())) {
                    if (!field.isAnnotationPresent(PrimaryKey.class)) continue;
                    for (RealmObject row : store.rows(object.getClass())) if (Objects.equals(field.get(object), field.get(row))) store.remove(row);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            store(object);
        }
    }

    /** Deep copy; with a target store every copied object becomes a row of it. */
    @SuppressWarnings("unchecked")
    static <T> T copy(T value, Store target, Map<Object, Object> done) {
        if (value == null) return null;
        if (done.containsKey(value)) return (T) done.get(value);
        try {
            if (value instanceof RealmObject) {
                if (target != null && ((RealmObject) value).store == target) return value;
                Constructor<?> constructor = value.getClass().getDeclaredConstructor();
                constructor.setAccessible(true);
                RealmObject copy = (RealmObject) constructor.newInstance();
                done.put(value, copy);
                for (Field field : fields(value.getClass())) field.set(copy, copy(field.get(value), target, done));
                if (target != null) target.add(copy);
                return (T) copy;
            }
            if (value instanceof Collection) {
                Collection<Object> copy = value instanceof RealmList
                        ? (Collection<Object>) value.getClass().getDeclaredConstructor().newInstance() : new ArrayList<>();
                done.put(value, copy);
                for (Object item : (Collection<?>) value) copy.add(copy(item, target, done));
                return (T) copy;
            }
            return value;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + value.getClass().getName(), e);
        }
    }

    /** The persisted fields of a model class: every instance field declared below RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || field.isSynthetic()) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public interface Transaction {

        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /** The stored rows by class, the schema version and the change listeners of the one file. */
    static final class Store {

        long version;
        int open;
        final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
        final List<Runnable> listeners = new CopyOnWriteArrayList<>();
        private Map<String, RealmObjectSchema> schema;

        Store(long version) {
            this.version = version;
        }

        synchronized List<RealmObject> rows(Class<?> clazz) {
            List<RealmObject> rows = tables.get(clazz);
            return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
        }

        synchronized void add(RealmObject row) {
            List<RealmObject> rows = tables.get(row.getClass());
            if (rows == null) tables.put(row.getClass(), rows = new ArrayList<>());
            rows.add(row);
            row.store = this;
        }

        synchronized void remove(RealmObject row) {
            List<RealmObject> rows = tables.get(row.getClass());
            if (rows != null) rows.removeIf(r -> r == row);
            row.store = null;
        }

        synchronized Map<String, RealmObjectSchema> schema() {
            if (schema == null) {
                schema = new LinkedHashMap<>();
                for (Class<?> clazz : tables.keySet()) {
                    RealmObjectSchema objectSchema = new RealmObjectSchema();
                    for (Field field : fields(clazz)) objectSchema.fields.put(field.getName(), field.getType());
                    schema.put(clazz.getSimpleName(), objectSchema);
                }
            }
            return schema;
        }

        void changed() {
            for (Runnable listener : listeners) listener.run();
        }
    }
}
