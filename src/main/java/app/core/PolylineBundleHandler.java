/*
 * Overlay item whose type is set to the polyline value on construction; toBundle first lets the
 * base class fill the bundle.
 */
package app.core;

import android.os.Bundle;

public final class PolylineBundleHandler extends OverlayItem {
    public PolylineBundleHandler() {
        itemType = com.baidu.mapsdkplatform.comapi.map.b.polyline;
    }

    @Override
    public Bundle toBundle(Bundle bundle) {
        super.toBundle(bundle);
        throw null;
    }
}
