// Stand-in for Realm's native-backed io.realm.Realm (realm-android-library, whose native core cannot
// run on the JVM). It keeps the objects in memory, one store per Realm path for the life of the
// process: copyToRealm/insertOrUpdate store a copy of the object and of the objects it links to (each
// in its own class), queries read the stored objects' fields, delete removes a class's objects and
// clears the links to them, write transactions are serialised per store and rolled back on cancel or
// on an exception. As in Realm, an instance belongs to the thread that opened it, getDefaultInstance
// on one thread hands out the same reference-counted instance, and a closed instance is unusable.
// Unlike Realm there is one version of the data for all threads (no per-thread snapshots).
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.Ignore;

public class Realm implements Closeable {

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    /** The stored objects of each Realm path; they stay until deleteRealm, as a file would. */
    private static final Map<String, Store> stores = new HashMap<>();
    /** The open instances of each Realm path, one per thread. */
    private static final Map<String, Map<Thread, Realm>> openInstances = new HashMap<>();
    private static final Map<Class<?>, List<Field>> persistedFields = new ConcurrentHashMap<>();

    private final RealmConfiguration configuration;
    final Store store;
    private final Thread thread;
    private int referenceCount;
    private boolean closed;
    /** The stored state at beginTransaction, put back by cancelTransaction; null outside a transaction. */
    private Map<RealmModel, Object[]> transactionSnapshot;
    private Map<Class<?>, List<RealmModel>> tablesSnapshot;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
        this.thread = Thread.currentThread();
    }

    /**
     * Done once per process: keeps the application context (Realms go in its files folder) and sets
     * the default configuration ("default.realm").
     */
    public static synchronized void init(Context context) {
        if (applicationContext == null) {
            if (context == null) {
                throw new IllegalArgumentException("Non-null context required.");
            }
            setDefaultConfiguration(new RealmConfiguration.Builder(context).build());
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (Realm.class) {
            defaultConfiguration = configuration;
        }
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            if (applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            throw new IllegalStateException("Set default configuration by using `RealmConfiguration.setDefaultConfiguration(RealmConfiguration)`.");
        }
        return open(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return open(configuration);
    }

    private static synchronized Realm open(RealmConfiguration configuration) {
        String path = configuration.getPath();
        Map<Thread, Realm> instances = openInstances.get(path);
        if (instances == null) {
            instances = new HashMap<>();
            openInstances.put(path, instances);
        }
        if (!instances.isEmpty()) {
            RealmConfiguration openConfiguration = instances.values().iterator().next().configuration;
            if (!openConfiguration.equals(configuration)) {
                throw new IllegalArgumentException("Configurations cannot be different if used to open the same file. "
                        + "\nCached configuration: \n" + openConfiguration + "\n\nNew configuration: \n" + configuration);
            }
        }
        Realm realm = instances.get(Thread.currentThread());
        if (realm == null) {
            Store store = stores.get(path);
            if (store == null) {
                store = new Store();
                stores.put(path, store);
            }
            // No schema check or migration is run when an instance is made, unlike Realm, which
            // checks the stored schema against the configuration and migrates or throws.
            realm = new Realm(configuration, store);
            instances.put(realm.thread, realm);
        }
        realm.referenceCount++;
        return realm;
    }

    /**
     * Forgets the Realm's stored objects. No instance of it may be open.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        String path = configuration.getPath();
        synchronized (Realm.class) {
            Map<Thread, Realm> instances = openInstances.get(path);
            if (instances != null && !instances.isEmpty()) {
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. "
                        + "Remember to close() all the instances of the Realm before deleting its file: " + path);
            }
            stores.remove(path);
        }
        // Always true; in Realm false means a Realm file could not be deleted.
        return true;
    }

    /**
     * Each getDefaultInstance needs one close on the same thread; the last one closes the instance
     * (an open write transaction is cancelled).
     */
    @Override
    public void close() {
        if (thread != Thread.currentThread()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm instance can only be closed on the thread it was created.");
        }
        synchronized (Realm.class) {
            if (closed) {
                return;
            }
            referenceCount--;
            if (referenceCount > 0) {
                return;
            }
            if (isInTransaction()) {
                cancelTransaction();
            }
            closed = true;
            openInstances.get(configuration.getPath()).remove(thread);
        }
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (thread != Thread.currentThread()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    boolean isClosed() {
        if (thread != Thread.currentThread()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
        return closed;
    }

    private boolean isInTransaction() {
        return transactionSnapshot != null;
    }

    private void checkIfInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // Transactions

    /**
     * Waits while another thread writes to the same Realm, then notes the stored state so that
     * cancelTransaction can put it back.
     */
    public void beginTransaction() {
        checkIfValid();
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getPath()
                    + ". Nested transactions are not allowed. Use commitTransaction() after each beginTransaction().");
        }
        store.writeLock.lock();
        synchronized (store) {
            Map<RealmModel, Object[]> snapshot = new IdentityHashMap<>();
            for (RealmModel object : store.objects) {
                List<Field> fields = fields(object.getClass());
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    Object value = read(fields.get(i), object);
                    values[i] = value instanceof RealmList ? new ListState((RealmList<?>) value) : value;
                }
                snapshot.put(object, values);
            }
            Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> table : store.tables.entrySet()) {
                tables.put(table.getKey(), new ArrayList<>(table.getValue()));
            }
            transactionSnapshot = snapshot;
            tablesSnapshot = tables;
        }
    }

    public void commitTransaction() {
        checkIfValid();
        if (!isInTransaction()) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
        // Commit only drops the snapshot and releases the lock; unlike Realm, no change listeners
        // are notified.
        transactionSnapshot = null;
        tablesSnapshot = null;
        store.writeLock.unlock();
    }

    public void cancelTransaction() {
        checkIfValid();
        if (!isInTransaction()) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction");
        }
        synchronized (store) {
            // Objects stored during the transaction just drop out of the store and stay usable
            // Java objects, where Realm makes them invalid.
            store.tables.clear();
            store.objects.clear();
            for (Map.Entry<Class<?>, List<RealmModel>> table : tablesSnapshot.entrySet()) {
                store.tables.put(table.getKey(), table.getValue());
                store.objects.addAll(table.getValue());
            }
            for (Map.Entry<RealmModel, Object[]> entry : transactionSnapshot.entrySet()) {
                List<Field> fields = fields(entry.getKey().getClass());
                Object[] values = entry.getValue();
                for (int i = 0; i < values.length; i++) {
                    Object value = values[i];
                    if (value instanceof ListState) {
                        value = ((ListState) value).restore();
                    }
                    write(fields.get(i), entry.getKey(), value);
                }
            }
        }
        transactionSnapshot = null;
        tablesSnapshot = null;
        store.writeLock.unlock();
    }

    /**
     * Runs the transaction between beginTransaction and commitTransaction; if it throws, the
     * transaction is cancelled and the exception passed on.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    // Writes

    /**
     * Stores a copy of the object, and of the objects it links to, and returns the stored copy.
     * Later changes to the given object do not reach the Realm.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        // Unlike Realm, a duplicate primary key does not throw here; a second object with the same
        // key is stored.
        checkIfInTransaction();
        synchronized (store) {
            // The stored copy is a plain object of the class: setting its fields changes the store
            // at once, even outside a write transaction, where Realm throws.
            return (E) copy(object, new IdentityHashMap<>(), true);
        }
    }

    /**
     * Stores a copy of the object, as copyToRealm does; an object already stored here is left as it is.
     */
    public void insertOrUpdate(RealmModel object) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null object cannot be inserted into Realm.");
        }
        checkIfInTransaction();
        synchronized (store) {
            // Primary keys are not looked at: an object with the key of a stored one is stored
            // again, where Realm would update the stored one.
            copy(object, new IdentityHashMap<>(), true);
        }
    }

    /**
     * Removes every stored object of the class; links to them from other objects are cleared.
     */
    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        checkIfInTransaction();
        synchronized (store) {
            List<RealmModel> table = store.tables.get(clazz);
            if (table != null) {
                deleteObjects(new ArrayList<>(table));
            }
        }
    }

    void deleteObjects(Collection<? extends RealmModel> objects) {
        checkIfInTransaction();
        synchronized (store) {
            Set<RealmModel> deleted = Collections.newSetFromMap(new IdentityHashMap<>());
            deleted.addAll(objects);
            for (RealmModel object : deleted) {
                List<RealmModel> table = store.tables.get(object.getClass());
                if (table != null) {
                    for (int i = table.size() - 1; i >= 0; i--) {
                        if (table.get(i) == object) {
                            table.remove(i);
                        }
                    }
                }
                store.objects.remove(object);
            }
            for (RealmModel object : store.objects) {
                for (Field field : fields(object.getClass())) {
                    Object value = read(field, object);
                    if (value instanceof RealmModel && deleted.contains(value)) {
                        write(field, object, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(deleted::contains);
                    }
                }
            }
        }
    }

    // Reads

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * An unmanaged copy of a stored object (with copies of the objects it links to).
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIfValid();
        synchronized (store) {
            checkValidObjectForDetach(realmObject);
            return (E) copy(realmObject, new IdentityHashMap<>(), false);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        if (realmObjects == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        checkIfValid();
        ArrayList<E> unmanagedObjects = new ArrayList<>();
        Map<RealmModel, RealmModel> copies = new IdentityHashMap<>();
        synchronized (store) {
            for (E object : realmObjects) {
                checkValidObjectForDetach(object);
                unmanagedObjects.add((E) copy(object, copies, false));
            }
        }
        return unmanagedObjects;
    }

    private void checkValidObjectForDetach(RealmModel realmObject) {
        if (realmObject == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (!store.objects.contains(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    /** A stored list and its elements at beginTransaction. */
    private static final class ListState {
        final RealmList<Object> list;
        final List<Object> elements;

        @SuppressWarnings("unchecked")
        ListState(RealmList<?> list) {
            this.list = (RealmList<Object>) list;
            this.elements = new ArrayList<>(list);
        }

        RealmList<Object> restore() {
            list.clear();
            list.addAll(elements);
            return list;
        }
    }

    // In-memory storage

    static final class Store {
        /** The stored objects of each class, in the order they were stored. */
        final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
        final Set<RealmModel> objects = Collections.newSetFromMap(new IdentityHashMap<>());
        final ReentrantLock writeLock = new ReentrantLock();
    }

    List<RealmModel> table(Class<?> clazz) {
        List<RealmModel> table = store.tables.get(clazz);
        return table == null ? Collections.<RealmModel>emptyList() : table;
    }

    /**
     * Copies the object's persisted fields into a new instance of its class. Linked objects are
     * copied the same way (once each); into the store, objects already stored here are linked as
     * they are.
     */
    private RealmModel copy(RealmModel object, Map<RealmModel, RealmModel> copies, boolean intoStore) {
        if (intoStore && store.objects.contains(object)) {
            return object;
        }
        RealmModel copy = copies.get(object);
        if (copy != null) {
            return copy;
        }
        copy = newInstance(object.getClass());
        copies.put(object, copy);
        for (Field field : fields(object.getClass())) {
            write(field, copy, copyValue(read(field, object), copies, intoStore));
        }
        if (intoStore) {
            List<RealmModel> table = store.tables.get(object.getClass());
            if (table == null) {
                table = new ArrayList<>();
                store.tables.put(object.getClass(), table);
            }
            table.add(copy);
            store.objects.add(copy);
        }
        return copy;
    }

    private Object copyValue(Object value, Map<RealmModel, RealmModel> copies, boolean intoStore) {
        if (value instanceof RealmModel) {
            return copy((RealmModel) value, copies, intoStore);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(copyValue(element, copies, intoStore));
            }
            return list;
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    private static RealmModel newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmModel) constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("Class \"" + clazz.getSimpleName() + "\" must declare a public constructor with no arguments.", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an object of " + clazz.getName(), e);
        }
    }

    /**
     * The fields Realm stores: those declared by the class and its superclasses below RealmObject,
     * less static, transient and @Ignore fields.
     */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = persistedFields.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            persistedFields.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String fieldName) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException(String.format("Invalid query: field '%s' not found in class '%s'.", fieldName, clazz.getSimpleName()));
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
