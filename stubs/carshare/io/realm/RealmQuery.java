// Stand-in for Realm's native-backed io.realm.RealmQuery (realm-android-library, whose native core
// cannot run on the JVM): a query over the in-memory Realm's stored objects of one class; its
// conditions read the objects' fields by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Keeps the objects whose String field holds the value (case-sensitive; null matches null).
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        realm.checkIfValid();
        final Field field = Realm.field(clazz, fieldName);
        if (field.getType() != String.class) {
            throw new IllegalArgumentException(String.format("Invalid query: field '%s' in class '%s' is of invalid type '%s'.",
                    fieldName, clazz.getSimpleName(), field.getType().getSimpleName()));
        }
        conditions.add(object -> Objects.equals(Realm.read(field, object), value));
        return this;
    }

    /**
     * The first matching object in the order they were stored, or null.
     */
    public E findFirst() {
        realm.checkIfValid();
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, this);
    }

    /**
     * The matching stored objects now.
     */
    @SuppressWarnings("unchecked")
    List<E> rows() {
        List<E> rows = new ArrayList<>();
        synchronized (realm.store) {
            for (RealmModel object : realm.table(clazz)) {
                boolean matches = true;
                for (Predicate<Object> condition : conditions) {
                    if (!condition.test(object)) {
                        matches = false;
                        break;
                    }
                }
                if (matches) {
                    rows.add((E) object);
                }
            }
        }
        return rows;
    }
}
