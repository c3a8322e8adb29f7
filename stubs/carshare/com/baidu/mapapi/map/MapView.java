// Stand-in for com.baidu.mapapi.map.MapView of the Baidu map SDK (not served; it renders through
// Baidu's native engine). A plain FrameLayout with the view's lifecycle calls; no map is ever
// drawn, since the engine is not there.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private boolean created;
    private boolean resumed;

    public MapView(Context context) {
        super(context);
    }

    public void onCreate(Context context, Bundle savedInstanceState) {
        created = true;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /**
     * Writes nothing to the bundle here, while Baidu's MapView saves its map state in it.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        created = false;
    }

    /** Whether onCreate ran and onDestroy has not (stand-in accessor). */
    public boolean isCreated() {
        return created;
    }

    /** Whether onResume ran more recently than onPause (stand-in accessor). */
    public boolean isResumed() {
        return resumed;
    }
}
