/*
 * A global layout listener for the damage report screen. It waits until the vehicle image has a
 * real size, then unregisters itself. It removes the previous area markers and adds one round,
 * tinted, half-transparent marker per template area, placed by the area's fractional coordinates.
 * Finally it clicks the first marker if the report items are already loaded.
 */
package app.core;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blueduck.app.R;
import com.melrivio.carshare.damage.DamageReportFragment;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItemArea;

/**
 * Once the vehicle drawing is laid out, puts one tappable marker per area of the report template
 * over it (posX/posY are fractions of the drawing's width and height), tagged with the area id.
 */
public class VehicleAreasLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The marker diameter in dp. It is converted to pixels on every placement pass.
     */
    public static final float MARKER_SIZE_DP = 36f;

    public final DamageReportFragment fragment;

    public VehicleAreasLayoutListener(DamageReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        View carImg = fragment.carImg;
        // Early layout passes can report zero size. Returning here leaves the listener registered,
        // so a later pass places the markers.
        if (!fragment.isAdded() || carImg.getWidth() == 0 || carImg.getHeight() == 0) {
            return;
        }
        // The listener is removed only once a usable size exists, so markers are placed once per
        // registration.
        carImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        ConstraintLayout areasLayout = fragment.damageReportVehicleAreasLayout;
        // Old markers are removed from both the layout and the list, so repeated runs do not stack
        // duplicates.
        for (ImageView old : fragment.areaImageViews) {
            areasLayout.removeView(old);
        }
        fragment.areaImageViews.clear();

        int size = fragment.dpToPx(fragment.getContext(), MARKER_SIZE_DP);
        int tint = fragment.getResources().getColor(R.color.tint);
        for (VlgReportItemArea area : fragment.reportTemplate.getAreas()) {
            // Areas without an id get no marker, since the id becomes the view's tag.
            if (area.getId() == null) continue;
            // A missing coordinate puts the marker at the middle of the image on that axis.
            double x = area.getPosX() == null ? 0.5 : area.getPosX();
            double y = area.getPosY() == null ? 0.5 : area.getPosY();

            GradientDrawable marker = new GradientDrawable();
            marker.setShape(GradientDrawable.OVAL);
            marker.setColor(tint);
            // An alpha of 180 out of 255 leaves the drawing partly visible under each marker.
            marker.setAlpha(180);

            ImageView areaView = new ImageView(fragment.getContext());
            areaView.setImageDrawable(marker);
            areaView.setTag(area.getId());
            areaView.setContentDescription(area.getName());
            areaView.setOnClickListener(fragment.areaClickListener);

            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(size, size);
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            // The margins centre the marker on its point. With the image at left 40, width 600,
            // posX 0.25 and size 96, the left margin is 40 + 150 - 48 = 142.
            params.leftMargin = carImg.getLeft() + (int) Math.round(x * carImg.getWidth()) - size / 2;
            params.topMargin = carImg.getTop() + (int) Math.round(y * carImg.getHeight()) - size / 2;
            areasLayout.addView(areaView, params);
            fragment.areaImageViews.add(areaView);
        }

        // The report items may have come first: then select the first area now.
        if (fragment.combinedReportItems != null && !fragment.areaImageViews.isEmpty()) {
            fragment.areaImageViews.get(0).performClick();
        }
    }
}
