/*
 * Parcelable list of media actions: it is restored from a parcel, filtered down to MediaAction
 * entries, and written back after the base content in the same order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ActionList extends ActionContent<ActionList, Object> {
    public static final Parcelable.Creator<ActionList> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel from) {
            return new ActionList(from);
        }

        @Override
        public Object[] newArray(int size) {
            return new ActionList[size];
        }
    };
    public final List<MediaAction> actions;

    public ActionList(Parcel in) {
        super(in);
        // Entries are read with BaseAction's class loader and each is cast to BaseAction, so any
        // other Parcelable type in the array throws ClassCastException.
        Parcelable[] readParcelableArray = in.readParcelableArray(BaseAction.class.getClassLoader());
        ArrayList arrayList = new ArrayList(readParcelableArray.length);
        for (Parcelable parcelable : readParcelableArray) {
            arrayList.add((BaseAction) parcelable);
        }
        // Only MediaAction entries are kept and other BaseAction kinds are dropped, so a parcel
        // holding three actions, one of them a MediaAction, yields a one-element list.
        ArrayList arrayList2 = new ArrayList();
        for (BaseAction action : (ArrayList<BaseAction>) arrayList) {
            if (action instanceof MediaAction) {
                arrayList2.add((MediaAction) action);
            }
        }
        this.actions = Collections.unmodifiableList(arrayList2);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The base fields go first to match the constructor, which calls super(in) before it reads
        // the array.
        super.writeToParcel(out, flags);
        BaseAction[] items = new BaseAction[this.actions.size()];
        for (int i = 0; i < this.actions.size(); i++) {
            items[i] = this.actions.get(i);
        }
        out.writeParcelableArray(items, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
