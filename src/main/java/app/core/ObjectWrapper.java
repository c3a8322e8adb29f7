/*
 * Wraps one target object for several callback interfaces; each constructor stores the target and
 * a type code. The methods pair with constructors: produce with DatabaseHelper, load with
 * ConfigSource, execute with PendingWorkScheduler, onTaskComplete with the listener, logErrorEvent
 * with MeasurementService, and k with the location api. drain and size go with the int
 * constructor's queue, the apply methods with PaintParams, and the JSON putters with the Calendar
 * constructor's JSONObject. Methods cast target without checking, so each must be called on a
 * wrapper built by its matching constructor.
 */
package app.core;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.tasks.c;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class ObjectWrapper implements
        TaskCompletionHandler,
        SyncGuard.Block,
        DatabaseStore.Producer,
        ConfigLoader,
        com.google.android.gms.common.api.internal.g,
        ErrorEventLogger {
    /**
     * Fixed by the constructor; among these methods only size reads it, taking the b0 path for 5.
     */
    public final int type;
    public Object target;

    /**
     * Builds a crash record as a JSONObject with type 12: a fixed event value plus created,
     * formatted from crashDate with milliseconds and a numeric zone offset under Locale.US.
     */
    public ObjectWrapper(Calendar crashDate) {
        this.type = 12;
        this.target = new JSONObject();
        SimpleDateFormat dateFormat = null;

        putJsonValue("event", "mobile.crash");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        putJsonValue("created", dateFormat.format(crashDate.getTimeInMillis()));
    }

    /**
     * Only code 13 creates a target here, an empty ConcurrentLinkedQueue for drain and size; every
     * other code leaves target null.
     */
    public ObjectWrapper(int type) {
        this.type = type;
        switch (type) {
            default:
                break;
            case 13:
                this.target = new ConcurrentLinkedQueue<>();
                break;
        }
    }

    public ObjectWrapper(DatabaseHelper helper) {
        this.type = 2;
        target = helper;
    }

    public ObjectWrapper(ConfigSource source) {
        this.type = 3;
        target = source;
    }

    public ObjectWrapper(com.google.android.gms.internal.measurement.p1 measurement) {
        this.type = 4;
        target = measurement;
    }

    public ObjectWrapper(com.google.android.gms.internal.vision.b0 list) {
        this.type = 5;
        target = list;
    }

    public ObjectWrapper(com.google.android.gms.location.a api) {
        this.type = 6;
        target = api;
    }

    public ObjectWrapper(DataSource dataSource) {
        this.type = 7;
        target = dataSource;
    }

    public ObjectWrapper(StatsCollector collector) {
        this.type = 8;
        target = collector;
    }

    public ObjectWrapper(MeasurementService service) {
        this.type = 9;
        target = service;
    }

    public ObjectWrapper(PendingWorkScheduler scheduler) {
        this.type = 1;
        target = scheduler;
    }

    public ObjectWrapper(TaskResultRelay.Listener listener) {
        this.type = 11;
        target = listener;
    }

    public ObjectWrapper(PaintParams paintParams) {
        this.type = 14;
        target = paintParams;
    }

    @Override
    public Object produce() {
        return ((DatabaseHelper) this.target).getWritableDatabase();
    }

    /**
     * Reloads every stored WorkContext and schedules each one with the argument 1; an empty store
     * schedules nothing, and the result is always null.
     */
    @Override
    public Object execute() {
        PendingWorkScheduler pending = (PendingWorkScheduler) target;
        for (WorkContext work : pending.store.loadAll()) {
            pending.scheduler.schedule(work, 1);
        }
        return null;
    }

    /**
     * Resolves the cached config for the source's content URI through the static
     * ConfigSource.appContext, which must already be set.
     */
    @Override
    public Object load() {
        ConfigSource source = (ConfigSource) this.target;
        return ContentConfigCache.forUri(ConfigSource.appContext.getContentResolver(), source.contentUri);
    }

    // Moves everything queued so far into a new list and empties the queue
    public List drain() {
        // Items are removed one at a time, so items added while draining are kept.
        ArrayList arrayList = new ArrayList(((Queue) this.target).size());
        // Any exception ends the loop without rethrowing, and the items gathered so far are still
        // returned.
        try {
            Object item;
            // A ConcurrentLinkedQueue cannot hold null, so a null from poll reliably means the
            // queue is empty.
            while ((item = ((Queue) this.target).poll()) != null) {
                arrayList.add(item);
            }
        } catch (Exception ignored) {
        }
        return arrayList;
    }

    @Override
    public void logErrorEvent(final String name, final Bundle params) {
        // A null or empty name is only logged and nothing is posted; otherwise an ErrorEventTask
        // with this wrapper, name and params goes to the service's scheduler.
        if (TextUtils.isEmpty(name)) {
            ((MeasurementService) this.target).host.getLogger().error.log("AppId not known when logging error event");
            return;
        }
        ((MeasurementService) this.target).getScheduler().post(new ErrorEventTask(this, name, params));
    }

    /**
     * Never reads the task, so every completion, successful or not, just calls onDone on the
     * listener.
     */
    @Override
    public void onTaskComplete(c task) {
        TaskResultRelay.Listener listener = (TaskResultRelay.Listener) this.target;
        int status = TaskResults.status;
        listener.onDone();
    }

    /**
     * Gets the last known location and sets it as the result of the task held by the TaskSource
     * argument.
     */
    @Override
    public final void k(Object doSomethingObject, Object targetSource) throws RemoteException {
        com.google.android.gms.location.a api = (com.google.android.gms.location.a) this.target;
        LocationClientHost contextObject = (LocationClientHost) doSomethingObject;
        TaskSource taskSource = (TaskSource) targetSource;

        String name = api.b_3;
        Location location;
        ConnectionInfo connectionInfo = contextObject.connectionInfo;
        // If the connection's feature equals LocationFeatures.required, the lookup uses the name
        // from the api's b_3; otherwise the general last location is taken. A null connectionInfo
        // counts as a null feature.
        if (Equality.areEqual(connectionInfo == null ? null : connectionInfo.feature, LocationFeatures.required)) {
            contextObject.connector.serviceHelper.checkConnected();
            location = ((LocationService) contextObject.connector.serviceHelper.getService()).getLastLocationFor(name);
        }
        else {
            contextObject.connector.serviceHelper.checkConnected();
            location = ((LocationService) contextObject.connector.serviceHelper.getService()).getLastLocation();
        }
        taskSource.task.setResult(location);
    }

    public int size() {
        // Code 5 counts the b0 target; any other code reads target as a Queue.
        switch (this.type) {
            case 5:
                return ((com.google.android.gms.internal.vision.b0) this.target).size();
            default:
                return ((Queue) this.target).size();
        }
    }

    /**
     * Maps 0 to 9 onto NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP and SCALE_DOWN
     * in that order; any other value stays NONE, so 3 gives WORM and 12 gives NONE.
     */
    public IndicatorAnimationType getDataBoxLine(int number) {
        IndicatorAnimationType code = IndicatorAnimationType.NONE;

        switch (number) {
            case 0:
                code = IndicatorAnimationType.NONE;
                break;
            case 1:
                code = IndicatorAnimationType.COLOR;
                break;
            case 2:
                code = IndicatorAnimationType.SCALE;
                break;
            case 3:
                code = IndicatorAnimationType.WORM;
                break;
            case 4:
                code = IndicatorAnimationType.SLIDE;
                break;
            case 5:
                code = IndicatorAnimationType.FILL;
                break;
            default:
                break;
            case 6:
                code = IndicatorAnimationType.THIN_WORM;
                break;
            case 7:
                code = IndicatorAnimationType.DROP;
                break;
            case 8:
                code = IndicatorAnimationType.SWAP;
                break;
            case 9:
                code = IndicatorAnimationType.SCALE_DOWN;
                break;
        }

        return code;
    }

    /**
     * 0 gives On, 1 gives Off, anything else Auto; applyAnimationAttributes passes 1 when
     * attribute 11 is missing, so its default is Off.
     */
    public ToggleMode getDataBoxDrawable(int number) {
        ToggleMode drawable = ToggleMode.Auto;

        switch (number) {
            case 0:
                drawable = ToggleMode.On;
                break;
            case 1:
                drawable = ToggleMode.Off;
                break;
            default:
                break;
        }

        return drawable;
    }

    /**
     * Copies animation settings from fixed attribute indices into the PaintParams target. Auto
     * visibility is index 7 and interactive duration index 0, default 350, with negatives raised
     * to 0. Animation type is index 1, default NONE. Toggle mode is index 11, the animation flag
     * index 5, and idle duration index 6, default 3000.
     */
    public void applyAnimationAttributes(TypedArray attribs) {
        boolean autoVisibility = attribs.getBoolean(7, false);
        long interactiveDuration = attribs.getInt(0, 350);
        if (interactiveDuration < 0) {
            interactiveDuration = 0L;
        }

        int indicatorAnimation = attribs.getInt(1, 0);
        IndicatorAnimationType dataBoxVisibility = getDataBoxLine(indicatorAnimation);
        int auto = attribs.getInt(11, 1);
        ToggleMode moveAnimation = getDataBoxDrawable(auto);
        boolean animation = attribs.getBoolean(5, false);

        long duration = attribs.getInt(6, 3000);

        PaintParams p = (PaintParams) target;
        p.interactiveDuration = interactiveDuration;
        p.autoVisibility = autoVisibility;
        p.animationType = dataBoxVisibility;
        p.toggleMode = moveAnimation;
        p.animationEnabled = animation;
        p.idleDuration = duration;
    }

    /**
     * Unselected defaults to #33ffffff, white at alpha 0x33 (about 20 percent opaque); selected
     * defaults to opaque white.
     */
    public void applyColorAttributes(TypedArray attribs) {
        int indicatorColorUnselected = attribs.getColor(16, Color.parseColor("#33ffffff"));
        int indicatorColorSelected = attribs.getColor(14, Color.parseColor("#ffffff"));

        PaintParams p = (PaintParams) target;
        p.unselectedColor = indicatorColorUnselected;
        p.selectedColor = indicatorColorSelected;
    }

    /**
     * Reads the drawable id (17, default -1), two flags and the item count (3), where a missing or
     * -1 count becomes 3. The start step (13) is clamped into 0..count-1 and copied into scanStep,
     * currentStep and lastStep so all three agree.
     */
    public void applyPagerAttributes(TypedArray attribs) {
        int dataBoxDrawable = attribs.getResourceId(17, -1);
        boolean countEnabled = attribs.getBoolean(2, true);
        boolean dataBoxColor = attribs.getBoolean(4, false);
        int dataBoxLayout = attribs.getInt(3, -1);
        if (dataBoxLayout == -1) {
            dataBoxLayout = 3;
        }
        int scanStep = attribs.getInt(13, 0);
        // Count 5 with step 9 gives 4 and step -2 gives 0; a count of 0 or below skips the upper
        // bound, so count 0 with step 2 keeps 2.
        if (scanStep < 0) {
            scanStep = 0;
        } else if (dataBoxLayout > 0 && scanStep > dataBoxLayout - 1) {
            scanStep = dataBoxLayout - 1;
        }

        PaintParams p = (PaintParams) target;
        p.dataBoxDrawable = dataBoxDrawable;
        p.countEnabled = countEnabled;
        p.dataBoxColor = dataBoxColor;
        p.dataBoxLayout = dataBoxLayout;
        p.scanStep = scanStep;
        p.currentStep = scanStep;
        p.lastStep = scanStep;
    }

    /**
     * Any nonzero attribute 8 selects VERTICAL; radius and padding default to dpToPx(6) and
     * dpToPx(8), are truncated to int and are floored at 0.
     */
    public void applyOrientationAttributes(TypedArray attribs) {
        int dataBoxLayoutOrientation = attribs.getInt(8, 0);
        Orientation orientation = Orientation.HORIZONTAL;
        if (dataBoxLayoutOrientation != 0) {
            orientation = Orientation.VERTICAL;
        }

        int radius = (int) attribs.getDimension(10, DimensionUtils.dpToPx(6));
        if (radius < 0) {
            radius = 0;
        }

        int padding = (int) attribs.getDimension(9, DimensionUtils.dpToPx(8));
        if (padding < 0) {
            padding = 0;
        }

        // Clamped into 0.3..1.0, default 0.7, so 0.1 becomes 0.3 and 1.5 becomes 1.0.
        float scaleFactor = attribs.getFloat(12, 0.7F);
        if (scaleFactor < 0.3F) {
            scaleFactor = 0.3F;
        } else if (scaleFactor > 1.0F) {
            scaleFactor = 1.0F;
        }

        // Capped at the radius, so radius 4 with stroke 10 gives 4. It is then zeroed unless
        // getAnimationType already reports FILL, so the result depends on the animation type held
        // when this runs.
        int strokeWidth = (int) attribs.getDimension(15, DimensionUtils.dpToPx(1));
        if (strokeWidth > radius) {
            strokeWidth = radius;
        }

        if (((PaintParams) target).getAnimationType() != IndicatorAnimationType.FILL) {
            strokeWidth = 0;
        }

        PaintParams params = (PaintParams) target;
        params.radius = radius;
        params.orientation = orientation;
        params.padding = padding;
        params.scaleFactor = scaleFactor;
        params.strokeWidth = strokeWidth;
    }

    /**
     * Synchronized so concurrent writers don't interleave on the shared JSONObject; null goes to
     * putNullValue because org.json's put with a null value removes the key.
     */
    public synchronized void putJsonValue(String key, String object) {
        if (object == null) {
            putNullValue(key);
        } else {
            try {
                ((JSONObject) this.target).put(key, object);
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Stores the text null as a string, not JSONObject.NULL, so it serialises in quotes; any
     * JSONException is swallowed.
     */
    public void putNullValue(String key) {
        try {
            ((JSONObject) this.target).put(key, "null");
        } catch (JSONException ignored) {
        }
    }
}
