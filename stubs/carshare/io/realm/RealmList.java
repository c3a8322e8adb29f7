// Stand-in for Realm's native-backed io.realm.RealmList (realm-android-library, whose native core
// cannot run on the JVM): a list field of a stored class. It is always a plain list here; the
// in-memory Realm stores a copy of it (with stored copies of its objects) and clears the elements
// whose objects are deleted.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {
    private final List<E> unmanagedList;

    public RealmList() {
        this.unmanagedList = new ArrayList<>();
    }

    @Override
    public void add(int location, E element) {
        unmanagedList.add(location, element);
        modCount++;
    }

    @Override
    public E set(int location, E element) {
        return unmanagedList.set(location, element);
    }

    @Override
    public E remove(int location) {
        E removed = unmanagedList.remove(location);
        modCount++;
        return removed;
    }

    @Override
    public E get(int location) {
        return unmanagedList.get(location);
    }

    @Override
    public int size() {
        return unmanagedList.size();
    }
}
