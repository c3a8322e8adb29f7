/*
 * Fills a horizontal strip with one inflated item per location from the location data provider and
 * keeps a single selected location highlighted. The list is rebuilt after inflation and again on
 * every location update from the event bus, which the view joins while it is attached to a window.
 * Selection has three routes, all through select: a tap, a settled user scroll, and
 * selectClosestLocation called from the map. Items are matched to locations by index, so the child
 * views and the list must stay in the same order.
 */
package app.map;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;
import app.dto.LocationDTO;
import app.global.LocationDataProvider;
import app.injection.ApplicationModule;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A horizontal strip of the business locations (cities) shown on the map when zoomed out. Tapping
 * a location, or scrolling one into the middle, selects it; the map can also select the location
 * closest to its centre. The listener hears of every selection and how it came about.
 */
public class MapWidgetLocationCarousel extends HorizontalScrollView {

    /**
     * Below this many locations the strip is not worth showing.
     */
    private static final int MIN_LOCATIONS_TO_SHOW = 2;

    /**
     * A scroll is taken as settled this long after its last movement.
     */
    private static final long SCROLL_SETTLE_MS = 200;

    /**
     * Tells the listener what caused a selection. BY_MAP_POSITION also changes when the listener
     * is called; see select.
     */
    public enum SelectionType {
        BY_USER_INPUT_CLICK,
        BY_USER_INPUT_SCROLL,
        BY_MAP_POSITION,
    }

    public interface Listener {
        void onLocationSelected(LocationDTO location, SelectionType type);
    }

    @Inject protected LocationDataProvider locationDataProvider;
    @Inject protected EventBus bus;

    /**
     * Created in onFinishInflate. Its children line up by index with locations.
     */
    private LinearLayout itemContainer;
    private final List<LocationDTO> locations = new ArrayList<>();
    private Listener listener;
    /**
     * Compared by reference, so a location counts as selected only if it is the very object held
     * in locations.
     */
    private LocationDTO selected;
    /**
     * Set when a touch begins or when the scroll view takes over a gesture, and cleared when the
     * scroll settles. Only scroll changes seen while it is set schedule a selection.
     */
    private boolean userScrolling = false;

    /**
     * Runs SCROLL_SETTLE_MS after the last scroll change and selects the item under the middle
     * without scrolling again, so the strip stays where the user left it. If the middle falls in a
     * gap (index -1), nothing is selected.
     */
    private final Runnable scrollSettled = () -> {
        userScrolling = false;
        int index = getCenteredIndex();
        if (index >= 0) {
            select(locations.get(index), SelectionType.BY_USER_INPUT_SCROLL, false);
        }
    };

    public MapWidgetLocationCarousel(Context context) {
        this(context, null);
    }

    public MapWidgetLocationCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Skipped in the layout editor, as are the bus and data calls in the lifecycle methods
        // below.
        if (!isInEditMode()) {
            ApplicationModule.getComponent().inject(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The container is added in code rather than from the layout. It must exist before
        // updateLocations fills it.
        itemContainer = new LinearLayout(getContext());
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(itemContainer);
        if (!isInEditMode()) {
            updateLocations();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isRegistered prevents a second registration when the view is attached again; EventBus
        // throws if the same subscriber registers twice.
        if (!isInEditMode() && !bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode() && bus.isRegistered(this)) {
            bus.unregister(this);
        }
        // Drops any pending settle task so it cannot select after the view has left the window.
        removeCallbacks(scrollSettled);
        super.onDetachedFromWindow();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * With a minimum of 2, a strip holding one location or none is not shown.
     */
    public boolean isContainingEnoughContentToShow() {
        return locations.size() >= MIN_LOCATIONS_TO_SHOW;
    }

    /**
     * Selects the location nearest to the given point (the map's centre).
     */
    public void selectClosestLocation(LatLng position) {
        // A linear search by distance in metres from Location.distanceBetween. On a tie the
        // earlier location wins, because only a strictly smaller distance replaces the best.
        LocationDTO closest = null;
        float closestDistance = Float.MAX_VALUE;
        float[] result = new float[1];
        for (LocationDTO location : locations) {
            LatLng p = location.getPosition();
            Location.distanceBetween(position.latitude, position.longitude, p.latitude, p.longitude, result);
            if (result[0] < closestDistance) {
                closestDistance = result[0];
                closest = location;
            }
        }
        // An empty list leaves closest null, so the selection stays unchanged.
        if (closest != null) {
            select(closest, SelectionType.BY_MAP_POSITION, true);
        }
    }

    /**
     * Delivered on the main thread, because the handler rebuilds views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationUpdate(LocationDataProvider.EventLocationUpdate event) {
        updateLocations();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the start of a touch is needed; the flag stays set until the settle task clears it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            userScrolling = true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When the scroll view takes over a drag that began on an item, the item received the
        // ACTION_DOWN, so the flag is set here instead.
        boolean intercept = super.onInterceptTouchEvent(event);
        if (intercept) {
            userScrolling = true;
        }
        return intercept;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (userScrolling) {
            // Each movement pushes the settle task back, so it runs once, 200 ms after the last
            // movement. A fling keeps postponing it until it stops.
            removeCallbacks(scrollSettled);
            postDelayed(scrollSettled, SCROLL_SETTLE_MS);
        }
    }

    private void updateLocations() {
        // Every item is rebuilt from scratch, so per-item view state is reset. The highlight is
        // restored afterwards by updateItemStates.
        locations.clear();
        locations.addAll(locationDataProvider.getLocationsPickerList());
        itemContainer.removeAllViews();
        for (LocationDTO location : locations) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.map_widget_location_item, itemContainer, false);
            ((TextView) item.findViewById(R.id.label_caption)).setText(location.getCity());
            item.setOnClickListener(v -> select(location, SelectionType.BY_USER_INPUT_CLICK, true));
            itemContainer.addView(item);
        }
        // A selection that the new list no longer holds is dropped, so nothing stays selected for
        // it.
        if (selected != null && !locations.contains(selected)) {
            selected = null;
        }
        updateItemStates();
    }

    private void select(LocationDTO location, SelectionType type, boolean scroll) {
        // changed compares references. Under the rule below, the map reselecting the location that
        // is already selected is not reported, while a tap on that same location is.
        boolean changed = location != selected;
        selected = location;
        updateItemStates();
        if (scroll) {
            View item = itemContainer.getChildAt(locations.indexOf(location));
            if (item != null) {
                // Centres the item: with left 300, width 200 and strip width 400, the scroll
                // target is 300 + 100 - 200 = 200.
                smoothScrollTo(item.getLeft() + item.getWidth() / 2 - getWidth() / 2, 0);
            }
        }
        // The map moves itself; it hears only of a new selection made from its own position.
        if (listener != null && (changed || type != SelectionType.BY_MAP_POSITION)) {
            listener.onLocationSelected(location, type);
        }
    }

    private void updateItemStates() {
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            // Relies on the children and locations having the same length and order, as
            // updateLocations builds them.
            itemContainer.getChildAt(i).setSelected(locations.get(i) == selected);
        }
    }

    /**
     * The item under the strip's middle, or -1 when there is none.
     */
    private int getCenteredIndex() {
        // The probe is the scroll offset plus half the width; with scrollX 200 and width 400 it
        // sits at x 400 in the container. Right edges are exclusive, so a point on a border
        // belongs to the next item.
        int center = getScrollX() + getWidth() / 2;
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            View item = itemContainer.getChildAt(i);
            if (center >= item.getLeft() && center < item.getRight()) {
                return i;
            }
        }
        return -1;
    }
}
