/*
 * Runnable that assigns transition names across two pairs of parallel lists, matching each view to
 * the name at the same index.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

public class TransitionNameSetter implements Runnable
{
    public final ArrayList sharedViews;
    public final ArrayList views;
    public final ArrayList sharedNames;
    public final ArrayList names;
    public final int count;

    /**
     * The owner is not stored. All four lists must hold at least i elements.
     */
    public TransitionNameSetter(TransitionController owner, int i, ArrayList arrayList, ArrayList arrayList1, ArrayList arrayList2, ArrayList arrayList3)
    {
        count = i;
        views = arrayList;
        names = arrayList1;
        sharedViews = arrayList2;
        sharedNames = arrayList3;
    }

    @Override
    public void run()
    {
        // At index i, views[i] gets names[i] and sharedViews[i] gets sharedNames[i].
        for(int i = 0; i < count; i++)
        {
            View view1 = (View)views.get(i);
            String s = (String)names.get(i);
            view1.setTransitionName(s);
            view1 = (View)sharedViews.get(i);
            s = (String)sharedNames.get(i);
            view1.setTransitionName(s);
        }

    }



}
