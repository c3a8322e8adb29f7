/*
 * Presenter that lists each model class of the shared cached Realm configuration with its object
 * count. The list is filtered by a name query and sorted before it is handed to the view.
 * loadClassInfo does all of this on the calling thread and returns without touching the view when
 * no configuration was cached.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;

public class RealmClassViewModel extends Presenter<RealmClassView> {

    public String query;
    public int sortOrder = 0;
    /**
     * Read once when the presenter is created; a configuration cached afterwards is not seen by
     * this instance.
     */
    public io.realm.RealmConfiguration realmConfig = (io.realm.RealmConfiguration) Caches.shared.get("config");

    public RealmClassViewModel(RealmClassView view) {
        super(view);
    }

    public void loadClassInfo() {
        if (realmConfig == null)
            return;

        final RealmClassView view = this.view;
        ArrayList<RealmClassInfo> result = null;

        // Counts are taken while the Realm is open, and the Realm is closed before filtering and
        // sorting.
        final io.realm.Realm realm = io.realm.Realm.getInstance(realmConfig);
        final ArrayList<Class> klsses = new ArrayList<>(realm.getConfiguration().getRealmObjectClasses());

        ArrayList<RealmClassInfo> details = new ArrayList<>();
        for (Class kls : klsses)
            details.add(new RealmClassInfo(kls, realm.where(kls).findAll().size()));
        realm.close();

        // The filter is a case-insensitive substring match on the simple class name; a null or
        // empty query keeps every class.
        if (query != null && !query.isEmpty()) {
            result = new ArrayList<>();
            for (final RealmClassInfo detail : details) {
                if (detail.workerClass.getSimpleName().toLowerCase().contains(query.toLowerCase()))
                    result.add(detail);
            }
        }

        if (result != null)
            details = result;

        final int order = this.sortOrder;
        Collections.sort(details, new RealmClassInfoComparator());
        // A sortOrder of 0 reverses the comparator's order, and any other value keeps it.
        if (order == 0) Collections.reverse(details);
        view.showClasses(details, sortOrder);
    }
}
