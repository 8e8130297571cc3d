// Stand-in for Realm: one realm instance's handle on the in-memory object store shared by every instance of a file name.
package io.realm.internal;

import android.os.Handler;
import android.os.Looper;

import io.realm.RealmList;
import io.realm.RealmModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import realmsupport.LooperCapabilities;

public final class OsSharedRealm {
    private static final Map<String, Store> STORES = new HashMap<>();

    public final Store store;
    public final LooperCapabilities capabilities = new LooperCapabilities();
    private boolean inTransaction;

    public OsSharedRealm(String fileName) {
        synchronized (STORES) {
            Store existing = STORES.get(fileName);
            if (existing == null) {
                existing = new Store();
                STORES.put(fileName, existing);
            }
            store = existing;
        }
    }

    /** Drops every object kept under the file name. */
    public static void delete(String fileName) {
        new OsSharedRealm(fileName).store.clear();
    }

    /** Takes the write lock; one write transaction runs at a time. */
    public void beginTransaction() {
        // A nested begin on the same thread goes through because the lock is reentrant, unlike
        // Realm, which throws IllegalStateException when a write transaction is already open.
        store.writeLock.lock();
        store.backup();
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
        store.commit();
        store.writeLock.unlock();
        store.notifyListeners();
    }

    /** Puts back the objects kept before the transaction began. */
    public void cancelTransaction() {
        if (inTransaction && store.writeLock.isHeldByCurrentThread()) {
            inTransaction = false;
            store.rollback();
            store.writeLock.unlock();
        }
    }

    public static final class Store {
        private final Map<Class<?>, List<Object>> tables = new HashMap<>();
        private Map<Class<?>, List<Object>> saved;
        final ReentrantLock writeLock = new ReentrantLock();
        private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
        public volatile long version;

        private List<Object> table(Class<?> clazz) {
            List<Object> table = tables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(clazz, table);
            }
            return table;
        }

        public synchronized List<Object> rows(Class<?> clazz) {
            return new ArrayList<>(table(clazz));
        }

        /** Keeps the object, or copies its fields onto the kept object with the same primary key; returns the kept one. */
        public synchronized Object put(Object object) {
            List<Object> table = table(object.getClass());
            for (Object row : table) {
                if (row == object) {
                    return object;
                }
            }
            Object kept = object;
            Field key = Util.primaryKeyField(object.getClass());
            if (key != null) {
                for (Object row : table) {
                    if (Util.same(Util.get(row, key), Util.get(object, key))) {
                        for (Field field : Util.fields(object.getClass())) {
                            Util.set(row, field, Util.get(object, field));
                        }
                        kept = row;
                        break;
                    }
                }
            }
            if (kept == object) {
                table.add(object);
            }
            version++;
            adopt(kept);
            return kept;
        }

        /** Keeps the models that a kept object holds in its fields and lists. */
        private void adopt(Object kept) {
            for (Field field : Util.fields(kept.getClass())) {
                Object value = Util.get(kept, field);
                if (value instanceof RealmModel) {
                    Util.set(kept, field, put(value));
                } else if (value instanceof RealmList) {
                    RealmList<Object> list = (RealmList<Object>) value;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) instanceof RealmModel) {
                            list.set(i, put(list.get(i)));
                        }
                    }
                }
            }
        }

        public synchronized void remove(Object object) {
            table(object.getClass()).removeIf(row -> row == object);
            version++;
        }

        public synchronized void removeAll(Class<?> clazz) {
            table(clazz).clear();
            version++;
        }

        synchronized void clear() {
            tables.clear();
            version++;
        }

        private synchronized void backup() {
            saved = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
                saved.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }

        /** Keeps the models added to kept objects during the transaction. */
        private synchronized void commit() {
            for (List<Object> table : new ArrayList<>(tables.values())) {
                for (Object row : new ArrayList<>(table)) {
                    adopt(row);
                }
            }
            saved = null;
            version++;
        }

        private synchronized void rollback() {
            tables.clear();
            tables.putAll(saved);
            saved = null;
            version++;
        }

        public void addListener(Runnable listener) {
            listeners.add(listener);
        }

        public void removeListener(Runnable listener) {
            listeners.remove(listener);
        }

        /** Runs the change listeners on the main thread. */
        private void notifyListeners() {
            // Every listener is posted to the main looper, or run at once when there is none,
            // unlike Realm, which delivers change notifications on the looper thread of the
            // instance that registered them.
            Looper looper = Looper.getMainLooper();
            for (Runnable listener : listeners) {
                if (looper == null) {
                    listener.run();
                } else {
                    new Handler(looper).post(listener);
                }
            }
        }
    }
}
