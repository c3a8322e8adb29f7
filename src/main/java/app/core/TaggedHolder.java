/*
 * General holder whose meaning depends on kind: each constructor sets kind and fills first and
 * second with the objects one group of methods expects. Kind 12 holds a Galois field and a cache
 * of generator polynomials, used by generatorPoly and correctErrors to compute Reed-Solomon
 * remainder symbols. Kind 4 loads events with their metadata from SQLite in apply. The int
 * constructor's default case holds a fragment list and a map used by the fragment methods. Kinds
 * 5, 9, 10 and 11 back getString, k, onDestroyView and a. Each method casts first and second, so
 * calling it on a holder of another kind throws ClassCastException.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import com.blueduck.app.R;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public class TaggedHolder implements EventStore.EventListener, com.google.android.gms.common.api.internal.g, com.google.android.gms.tasks.a {
    public final int kind;
    public Object first;
    public Object second;

    public TaggedHolder(DataSource dataSource, DataStore dataStore) {
        this.kind = 0;
        this.first = dataSource;
        this.second = dataStore;
    }

    public TaggedHolder(String str, String str2) {
        this.kind = 3;
        this.first = str;
        this.second = str2;
    }

    public TaggedHolder(Context context) {
        this.kind = 5;
        Objects.requireNonNull(context, "null reference");
        Resources resources = context.getResources();
        this.first = resources;
        // Stores the package that owns a known string, so getString looks names up in that
        // package.
        this.second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    public TaggedHolder(GenericField genericField) {
        this.kind = 12;
        this.first = genericField;
        ArrayList arrayList = new ArrayList();
        this.second = arrayList;
        // Index d of the cache holds the degree-d generator; it starts with the constant
        // polynomial 1.
        arrayList.add(new GenericPoly(genericField, new int[]{1}));
    }

    @Override // com.google.android.gms.tasks.a
    public Object a(com.google.android.gms.tasks.c task) {
        SessionStore sessionStore = (SessionStore) this.first;
        Pair pair = (Pair) this.second;
        synchronized (sessionStore) {
            sessionStore.requests.remove(pair);
            return task;
        }
    }

    @Override // com.google.android.gms.common.api.internal.g
    public void k(Object obj, Object obj2) throws RemoteException {
        RecaptchaCaller recaptchaCaller = (RecaptchaCaller) this.first;
        RecaptchaRequest recaptchaRequest = (RecaptchaRequest) this.second;
        com.google.android.gms.common.internal.b client = (RecaptchaClient) obj;
        TaskSource taskSource = (TaskSource) obj2;
        // Wraps the task source in a callback and passes it, with the stored request, to V on the
        // object returned by the client's u().
        RecaptchaCallback recaptchaCallback = new RecaptchaCallback(taskSource);
        ((com.google.android.gms.internal.recaptcha.x) client.u()).V(recaptchaCallback, recaptchaRequest);
    }

    @Override // app.core.EventStore.EventListener
    public Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.first;
        Uri2 uri2 = (Uri2) this.second;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        Tag2 tag2 = EventStore.TAG;
        Objects.requireNonNull(eventStore);
        ArrayList arrayList = new ArrayList();
        Long findContextId = eventStore.findContextId(sQLiteDatabase, uri2);
        if (findContextId != null) {
            EventStore.consumeCursor(sQLiteDatabase.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code"}, "context_id = ?", new String[]{findContextId.toString()}, null, null, null, String.valueOf(eventStore.config.getLimit())), new BasePainter(arrayList, uri2));
        }
        HashMap hashMap = new HashMap();
        // Builds the clause as a comma list, for example "event_id IN (4,7,9)".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < arrayList.size(); i++) {
            sb.append(((AnimationSnapshot) arrayList.get(i)).getTimestamp());
            if (i < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        EventStore.consumeCursor(sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new BitmapCache(hashMap));
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            AnimationSnapshot animationSnapshot = (AnimationSnapshot) listIterator.next();
            if (hashMap.containsKey(animationSnapshot.getTimestamp())) {
                EventBuilder.Builder builder = animationSnapshot.getSource().toBuilder();
                for (EventStore.EventMetadata eventMetadata : (Set<EventStore.EventMetadata>) hashMap.get(animationSnapshot.getTimestamp())) {
                    builder.addMetadata(eventMetadata.name, eventMetadata.value);
                }
                // Replacing through the list iterator keeps each entry in its query position.
                listIterator.set(new EventEntry(animationSnapshot.getTimestamp(), animationSnapshot.getState(), builder.build()));
            }
        }
        return arrayList;
    }

    /**
     * The duplicate check runs before the lock is taken; only the add and the copy in getFragments
     * synchronize on the list.
     */
    public void addFragment(Fragment fragment) {
        if (((ArrayList) this.first).contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        synchronized (((ArrayList) this.first)) {
            ((ArrayList) this.first).add(fragment);
        }
        fragment.mAdded = true;
    }

    /**
     * Extends the cache up to degree i by multiplying the last generator by (x + alpha^(size - 1 +
     * generatorBase)) for each missing degree, so each generator is built once. With only [1]
     * cached, i = 2 multiplies by [1, exp[base]] and then by [1, exp[1 + base]].
     */
    public GenericPoly generatorPoly(int i) {
        if (i >= ((List) this.second).size()) {
            GenericPoly genericPoly = (GenericPoly) ((List) this.second).get(((List) this.second).size() - 1);
            for (int size = ((List) this.second).size(); size <= i; size++) {
                Object obj = this.first;
                GenericField genericField = (GenericField) obj;
                GenericPoly factor = new GenericPoly((GenericField) obj, new int[]{1, ((GenericField) obj).expTable[(size - 1) + ((GenericField) obj).generatorBase]});
                if (!genericPoly.field.equals(genericField)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                if (!genericPoly.isZero() && !factor.isZero()) {
                    // multiply the running generator by (x + alpha^(size - 1 + base))
                    int[] coefficients = genericPoly.coefficients;
                    int length = coefficients.length;
                    int[] factorCoefficients = factor.coefficients;
                    int factorLength = factorCoefficients.length;
                    int[] product = new int[length + factorLength - 1];
                    for (int i2 = 0; i2 < length; i2++) {
                        int coefficient = coefficients[i2];
                        for (int i3 = 0; i3 < factorLength; i3++) {
                            int index = i2 + i3;
                            int previous = product[index];
                            // Field addition is XOR, so each product coefficient is the XOR of the
                            // products of the coefficient pairs whose indices sum to it.
                            product[index] = genericPoly.field.multiply(coefficient, factorCoefficients[i3]) ^ previous;
                        }
                    }
                    genericPoly = new GenericPoly(genericPoly.field, product);
                } else {
                    genericPoly = genericPoly.field.zero;
                }
                ((List) this.second).add(genericPoly);
            }
        }
        return (GenericPoly) ((List) this.second).get(i);
    }

    public Fragment findFragment(String who) {
        // Returns the b_3 of the entry stored under the fragment's who, or null when there is
        // none.
        androidx.fragment.app.k kVar = (androidx.fragment.app.k) ((HashMap) this.second).get(who);
        if (kVar != null) {
            return kVar.b_3;
        }
        return null;
    }

    public List<Fragment> getActiveFragments() {
        ArrayList arrayList = new ArrayList();
        // Null map values are kept as null entries, so the list has one slot per map entry.
        for (androidx.fragment.app.k kVar : (Collection<androidx.fragment.app.k>) ((HashMap) this.second).values()) {
            if (kVar != null) {
                arrayList.add(kVar.b_3);
            } else {
                arrayList.add(null);
            }
        }
        return arrayList;
    }

    public List<Fragment> getFragments() {
        // An empty list returns the shared immutable empty list; otherwise a copy taken under the
        // lock.
        if (((ArrayList) this.first).isEmpty()) {
            return Collections.emptyList();
        }
        synchronized (((ArrayList) this.first)) {
            return new ArrayList((ArrayList) this.first);
        }
    }

    public void removeNullValues() {
        ((HashMap) this.second).values().removeAll(Collections.singleton(null));
    }

    public boolean hasKey(String str) {
        return ((HashMap) this.second).containsKey(str);
    }

    public String getString(String name) {
        // getIdentifier returns 0 when the name is missing, which is reported as null.
        int identifier = ((Resources) this.first).getIdentifier(name, "string", (String) this.second);
        if (identifier == 0) {
            return null;
        }
        return ((Resources) this.first).getString(identifier);
    }

    public void removeFragment(Fragment fragment) {
        synchronized (((ArrayList) this.first)) {
            ((ArrayList) this.first).remove(fragment);
        }
        fragment.mAdded = false;
    }

    public void onDestroyView() {
        ((MainThreadDispatcher) this.second).prepare();
        DelayedTask delayedTask = (DelayedTask) this.first;
        if (delayedTask != null) {
            ((MainThreadDispatcher) this.second).mainHandler.removeCallbacks(delayedTask);
        }
        if (((MainThreadDispatcher) this.second).getConfig().isEnabled(Defaults.FEATURE_FLAG)) {
            ((MainThreadDispatcher) this.second).getStorage().pendingFlag.set(false);
        }
    }

    public void setState(int i) {
        // Entries for added fragments are updated first, then every non-null entry in the map, so
        // added ones are written twice.
        Iterator it = ((ArrayList) this.first).iterator();
        while (it.hasNext()) {
            androidx.fragment.app.k kVar = (androidx.fragment.app.k) ((HashMap) this.second).get(((Fragment) it.next()).mWho);
            if (kVar != null) {
                kVar.c_3 = i;
            }
        }
        for (androidx.fragment.app.k kVar2 : (Collection<androidx.fragment.app.k>) ((HashMap) this.second).values()) {
            if (kVar2 != null) {
                kVar2.c_3 = i;
            }
        }
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.kind) {
            case 3:
                // Only kind 3 has a custom form: ("a", "b") gives "a/b".
                return this.first + "/" + this.second;
            default:
                return super.toString();
        }
    }

    /**
     * Treats the last i values of iArr as room for remainder symbols: the first iArr.length - i
     * values are data, shifted up by x^i and divided by the degree-i generator. The remainder is
     * written back right-aligned into the last i slots. For length 10 and i = 4, data is
     * iArr[0..5]; a 3-coefficient remainder sets iArr[6] to 0 and fills iArr[7..9].
     */
    public void correctErrors(int[] iArr, int i) {
        if (i == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int length = iArr.length - i;
        if (length > 0) {
            GenericPoly generatorPoly = generatorPoly(i);
            int[] iArr2 = new int[length];
            System.arraycopy(iArr, 0, iArr2, 0, length);
            GenericPoly info = new GenericPoly((GenericField) this.first, iArr2).multiplyByMonomial(i, 1);
            if (!info.field.equals(generatorPoly.field)) {
                throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
            }
            if (generatorPoly.isZero()) {
                throw new IllegalArgumentException("Divide by 0");
            }
            // polynomial long division of info by the generator; the remainder holds the EC bytes
            GenericPoly quotient = info.field.zero;
            int leadingTerm = generatorPoly.getCoefficient(generatorPoly.getDegree());
            GenericField field = info.field;
            Objects.requireNonNull(field);
            if (leadingTerm == 0) {
                throw new ArithmeticException();
            }
            // With a = exp[log a] and exponents repeating every size - 1, exp[size - 1 - log a] is
            // the multiplicative inverse of a.
            int inverseLeadingTerm = field.expTable[field.size - field.logTable[leadingTerm] - 1];
            GenericPoly remainder;
            GenericPoly term;
            // Each step cancels the remainder's leading term by subtracting the generator scaled
            // by leadingCoefficient / leadingTerm and shifted by the degree difference, until the
            // degree drops below the generator's.
            for (remainder = info; remainder.getDegree() >= generatorPoly.getDegree() && !remainder.isZero(); remainder = remainder.addOrSubtract(term)) {
                int degreeDifference = remainder.getDegree() - generatorPoly.getDegree();
                int scale = info.field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseLeadingTerm);
                term = generatorPoly.multiplyByMonomial(degreeDifference, scale);
                GenericField termField = info.field;
                Objects.requireNonNull(termField);
                if (degreeDifference < 0) {
                    throw new IllegalArgumentException();
                }
                GenericPoly monomial;
                if (scale == 0) {
                    monomial = termField.zero;
                } else {
                    int[] monomialCoefficients = new int[degreeDifference + 1];
                    monomialCoefficients[0] = scale;
                    monomial = new GenericPoly(termField, monomialCoefficients);
                }
                quotient = quotient.addOrSubtract(monomial);
            }
            GenericPoly[] divide = new GenericPoly[]{quotient, remainder};
            int[] coefficients = divide[1].coefficients;
            // The remainder can have fewer than i coefficients when its leading ones are zero, so
            // the gap is filled with zeros first.
            int length2 = i - coefficients.length;
            for (int i2 = 0; i2 < length2; i2++) {
                iArr[length + i2] = 0;
            }
            System.arraycopy(coefficients, 0, iArr, length + length2, coefficients.length);
            return;
        }
        throw new IllegalArgumentException("No data bytes provided");
    }

    public TaggedHolder(EventStore eventStore, Uri2 uri2) {
        this.kind = 4;
        this.first = eventStore;
        this.second = uri2;
    }

    public TaggedHolder(MainThreadDispatcher mainThreadDispatcher) {
        this.kind = 10;
        this.second = mainThreadDispatcher;
    }

    public TaggedHolder(RecaptchaCaller recaptchaCaller, RecaptchaRequest recaptchaRequest) {
        this.kind = 9;
        this.first = recaptchaCaller;
        this.second = recaptchaRequest;
    }

    public TaggedHolder(SessionStore sessionStore, Pair pair) {
        this.kind = 11;
        this.first = sessionStore;
        this.second = pair;
    }

    public TaggedHolder(int i) {
        this.kind = i;
        if (i != 2) {
            if (i != 6) {
                this.first = new ArrayList();
                this.second = new HashMap();
                return;
            }
            // Kind 6 pairs a concurrent map with a ReferenceQueue, and kind 2 an AtomicReference
            // with a LinkedArrayMap; every other value gets the fragment list and map.
            this.first = new ConcurrentHashMap(16, 0.75f, 10);
            this.second = new ReferenceQueue();
            return;
        }
        this.first = new AtomicReference();
        this.second = new LinkedArrayMap();
    }
}
