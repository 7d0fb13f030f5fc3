// Stand-in for Realm Java's io.realm.RealmList: a plain list; once it belongs to a stored object,
// adding an unstored bean stores a copy of it, as a link in the store would.
package io.realm;

import java.util.ArrayList;
import java.util.IdentityHashMap;

public class RealmList<E> extends ArrayList<E> {

    transient boolean managed;

    public RealmList() {
    }

    @Override
    public boolean add(E object) {
        return super.add(stored(object));
    }

    @Override
    public void add(int location, E object) {
        super.add(location, stored(object));
    }

    /**
     * addAll and set on a stored list skip this copy; Realm's copy there too.
     */
    private E stored(E object) {
        return managed && object instanceof RealmObject ? Realm.copy(object, new IdentityHashMap<>()) : object;
    }
}
