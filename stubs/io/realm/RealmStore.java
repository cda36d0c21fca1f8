// Stand-in, not part of Realm's API: the in-memory database that replaces Realm's native core,
// which cannot load on this JVM. One store per RealmConfiguration object, kept while that object
// lives. It holds the managed model objects by class, copies unmanaged objects in (by primary key,
// replacing or refusing an existing one), unlinks deleted objects, rolls a cancelled write
// transaction back and tells its listeners about every commit. See README "Stand-ins".
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<RealmConfiguration, RealmStore> STORES = new WeakHashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    // Counts the commits, so that a subscriber is told of each state once.
    volatile long version;

    // The state at the start of the open write transaction, for cancel.
    private Map<Class<?>, List<RealmModel>> savedTables;
    private IdentityHashMap<RealmModel, Object[]> savedValues;

    static RealmStore of(RealmConfiguration configuration) {
        synchronized (STORES) {
            return STORES.computeIfAbsent(configuration, key -> new RealmStore());
        }
    }

    static RealmStore storeOf(Object object) {
        return object instanceof RealmObject ? ((RealmObject) object).realmStore : null;
    }

    // ---- model reflection ----

    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, key -> {
            List<Field> result = new ArrayList<>();
            for (Class<?> c = key; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    result.add(field);
                }
            }
            return result;
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + clazz.getSimpleName());
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Class<?> elementType(Field field) {
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (argument instanceof WildcardType) {
                argument = ((WildcardType) argument).getUpperBounds()[0];
            }
            if (argument instanceof Class) {
                return (Class<?>) argument;
            }
        }
        throw new IllegalArgumentException("No element type for " + field.getName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Realm model " + clazz.getName() + " needs a no-argument constructor", e);
        }
    }

    // ---- reading ----

    synchronized List<RealmModel> rows(Class<?> clazz) {
        List<RealmModel> rows = tables.get(clazz);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    /** The objects of parentClass whose field (an object link or a list) holds child. */
    synchronized List<RealmModel> parents(Object child, Class<?> parentClass, String fieldName) {
        List<RealmModel> result = new ArrayList<>();
        for (RealmModel parent : rows(parentClass)) {
            Object value = get(field(parentClass, fieldName), parent);
            if (value == child || (value instanceof RealmList && ((RealmList<?>) value).containsSame(child))) {
                result.add(parent);
            }
        }
        return result;
    }

    /** Runs read when no other thread has a write transaction open, so that it sees committed data. */
    <T> T readCommitted(java.util.function.Supplier<T> read) {
        // Unlike Realm, where a read never waits for a write transaction on another thread, this
        // read blocks until that transaction commits or cancels. On the thread that holds the
        // transaction it runs at once, since the lock is reentrant, and sees the uncommitted
        // state.
        writeLock.lock();
        try {
            return read.get();
        } finally {
            writeLock.unlock();
        }
    }

    // ---- writing ----

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        synchronized (this) {
            savedTables = new LinkedHashMap<>();
            savedValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (RealmModel row : table.getValue()) {
                    List<Field> fields = fields(row.getClass());
                    Object[] values = new Object[fields.size() * 2];
                    for (int i = 0; i < fields.size(); i++) {
                        Object value = get(fields.get(i), row);
                        values[2 * i] = value;
                        values[2 * i + 1] = value instanceof RealmList ? ((RealmList<?>) value).snapshot() : null;
                    }
                    savedValues.put(row, values);
                }
            }
        }
    }

    void commit() {
        checkInTransaction();
        synchronized (this) {
            adoptUnmanaged();
            version++;
            savedTables = null;
            savedValues = null;
        }
        writeLock.unlock();
        // Listeners run here, on the committing thread, right after the lock is released. Realm
        // delivers change notifications later, on the looper thread of each listener.
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void cancel() {
        checkInTransaction();
        synchronized (this) {
            for (List<RealmModel> rows : tables.values()) {
                for (RealmModel row : rows) {
                    if (!savedValues.containsKey(row)) {
                        markDetached(row, true);
                    }
                }
            }
            tables.clear();
            tables.putAll(savedTables);
            for (Map.Entry<RealmModel, Object[]> saved : savedValues.entrySet()) {
                RealmModel row = saved.getKey();
                List<Field> fields = fields(row.getClass());
                for (int i = 0; i < fields.size(); i++) {
                    Object value = saved.getValue()[2 * i];
                    if (value instanceof RealmList) {
                        ((RealmList) value).restore((List) saved.getValue()[2 * i + 1]);
                    }
                    set(fields.get(i), row, value);
                }
                if (row instanceof RealmObject) {
                    ((RealmObject) row).realmStore = this;
                    ((RealmObject) row).realmDeleted = false;
                }
            }
            savedTables = null;
            savedValues = null;
        }
        writeLock.unlock();
    }

    /**
     * Copies object and the objects it links to into this store, by primary key: an existing
     * object with the same key has its fields replaced when update is set, else the copy is refused.
     * Gives the managed object; a managed object of this store is given back as it is.
     */
    @SuppressWarnings("unchecked")
    synchronized <E> E copyIn(E object, boolean update, IdentityHashMap<Object, Object> copied) {
        if (!(object instanceof RealmModel) || storeOf(object) == this) {
            return object;
        }
        if (copied.containsKey(object)) {
            return (E) copied.get(object);
        }
        Class<?> clazz = object.getClass();
        List<RealmModel> table = tables.computeIfAbsent(clazz, key -> new ArrayList<>());
        Field key = primaryKey(clazz);
        RealmModel target = null;
        if (key != null) {
            Object keyValue = get(key, object);
            for (RealmModel row : table) {
                if (Objects.equals(get(key, row), keyValue)) {
                    target = row;
                    break;
                }
            }
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + keyValue);
            }
        }
        if (target == null) {
            target = (RealmModel) newInstance(clazz);
            table.add(target);
            markDetached(target, false);
        }
        copied.put(object, target);
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(LinkingObjects.class)) {
                continue;
            }
            Object value = get(field, object);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                list.store = this;
                for (Object element : (RealmList<?>) value) {
                    list.items.add(copyIn(element, update, copied));
                }
                value = list;
            } else {
                value = copyIn(value, update, copied);
            }
            set(field, target, value);
        }
        return (E) target;
    }

    /** An unmanaged deep copy of a managed object. */
    @SuppressWarnings("unchecked")
    synchronized <E> E copyOut(E object, IdentityHashMap<Object, Object> copied) {
        if (!(object instanceof RealmModel)) {
            return object;
        }
        if (copied.containsKey(object)) {
            return (E) copied.get(object);
        }
        Object copy = newInstance(object.getClass());
        copied.put(object, copy);
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(LinkingObjects.class)) {
                continue;
            }
            Object value = get(field, object);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.items.add(copyOut(element, copied));
                }
                value = list;
            } else {
                value = copyOut(value, copied);
            }
            set(field, copy, value);
        }
        return (E) copy;
    }

    /** Removes object and every link to it: object fields become null, lists drop it. */
    synchronized void delete(Object object) {
        List<RealmModel> table = tables.get(object.getClass());
        if (table != null) {
            table.removeIf(row -> row == object);
        }
        if (object instanceof RealmModel) {
            markDetached((RealmModel) object, true);
        }
        for (List<RealmModel> rows : tables.values()) {
            for (RealmModel row : rows) {
                for (Field field : fields(row.getClass())) {
                    Object value = get(field, row);
                    if (value == object) {
                        set(field, row, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).items.removeIf(element -> element == object);
                    }
                }
            }
        }
    }

    private void markDetached(RealmModel row, boolean deleted) {
        if (row instanceof RealmObject) {
            ((RealmObject) row).realmStore = deleted ? null : this;
            ((RealmObject) row).realmDeleted = deleted;
        }
    }

    /**
     * At commit, objects that a managed object was given through a plain field (not through
     * insert or a managed list) are copied in, as Realm does when such a field is set. Linking
     * object fields are filled with the objects that link here.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void adoptUnmanaged() {
        // Realm copies an unmanaged object in as soon as a managed field is set to it. Here that
        // happens only at commit, so until then such a field gives back the unmanaged object
        // itself. A new object's linking objects field also keeps the value its no-argument
        // constructor gave it until this step fills it.
        for (Class<?> clazz : new ArrayList<>(tables.keySet())) {
            for (RealmModel row : rows(clazz)) {
                for (Field field : fields(clazz)) {
                    Object value = get(field, row);
                    LinkingObjects link = field.getAnnotation(LinkingObjects.class);
                    if (link != null) {
                        Class<?> parentClass = elementType(field);
                        String parentField = link.value();
                        set(field, row, new RealmResults<>(this, () -> (List) parents(row, parentClass, parentField)));
                    } else if (value instanceof RealmList && ((RealmList<?>) value).store != this) {
                        RealmList<Object> list = new RealmList<>();
                        list.store = this;
                        for (Object element : (RealmList<?>) value) {
                            list.items.add(copyIn(element, true, new IdentityHashMap<>()));
                        }
                        set(field, row, list);
                    } else if (value instanceof RealmModel && storeOf(value) != this) {
                        set(field, row, copyIn(value, true, new IdentityHashMap<>()));
                    }
                }
            }
        }
    }
}
