/*
 * Detects shakes from accelerometer events. Each sample is marked accelerating when its magnitude
 * exceeds threshold, and samples go into a sliding half-second window of pooled linked nodes. The
 * listener fires when the window spans at least 250 ms with three quarters or more of its samples
 * accelerating, and the window is then cleared so the next shake needs fresh samples.
 */
package com.lanviza.feedback2;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShakeDetector implements SensorEventListener {
    public static final int THRESHOLD_LOW = 11;
    public static final int THRESHOLD_MEDIUM = 13;
    public static final int THRESHOLD_HIGH = 15;
    private static final int DEFAULT_THRESHOLD = THRESHOLD_MEDIUM;
    private final SampleWindow window = new SampleWindow();
    private ShakeListener listener;
    // acceleration magnitude threshold in m/s^2
    private int threshold = DEFAULT_THRESHOLD;

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        boolean accelerating = isShake(event);

        window.add(event.timestamp, accelerating, x, y, z);

        if (window.isShaking()) {
            toJson(window.snapshot());
            // Clearing recycles every node, so one shake reports once and the next must build up
            // again.
            window.clear();
            if (null != listener) {
                listener.onShake();
            }
        }
    }

    private boolean isShake(SensorEvent event) {
        final float x = event.values[0];
        final float y = event.values[1];
        final float z = event.values[2];
        // Compares squared magnitude with the squared threshold to avoid a square root; at the
        // default 13 a sample counts when x²+y²+z² > 169, while gravity alone at rest gives about
        // 9.8 m/s², below every preset.
        final double accel = x * x + y * y + z * z;
        return accel > threshold * threshold;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private static String toJson(Collection<AccelSample> values) {
        JSONArray jsonArray = new JSONArray();
        for (AccelSample sample : values) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ax", sample.x);
                jsonObject.put("ay", sample.y);
                jsonObject.put("az", sample.z);
                jsonObject.put("isAccelerating", sample.accelerating);
                jsonArray.put(jsonObject);

            } catch (Throwable ignored) {
                // do nothing
            }
        }
        return jsonArray.toString();
    }

    public interface ShakeListener {
        public void onShake();
    }

    /**
     * LIFO free list threaded through each sample's next field; obtain allocates only when the
     * list is empty.
     */
    public static class SamplePool {
        private AccelSample head;

        public AccelSample obtain() {
            // Return an available object in the pool.
            // Return a new one if pool empty.
            if (head == null) {
                return new AccelSample();
            }
            AccelSample temp = head;
            head = head.next;
            return temp;
        }

        public void recycle(AccelSample p) {
            // Push a recycled object to the head of the pool
            p.next = head;
            head = p;
        }
    }

    public static class AccelSample {
        public long timestamp;
        public boolean accelerating;
        public float x;
        public float y;
        public float z;
        /**
         * Links a sample either to the next newer one in the window or to the next free one in the
         * pool.
         */
        public AccelSample next;
    }

    public static class SampleWindow {
        /**
         * Samples older than 500 ms are trimmed on each add; a span of at least 250 ms is needed
         * to report a shake.
         */
        private static final long WINDOW_NANOS = 500 * 1000L * 1000L;
        private static final long MIN_SPAN_NANOS = 250 * 1000L * 1000L;
        private static final int MIN_SAMPLES = 4;
        private final SamplePool pool = new SamplePool();
        private AccelSample first;
        private AccelSample last;
        private int count, accelCount;

        public void add(long time, boolean accelerating, float x, float y, float z) {
            // Trims against the new sample's timestamp before linking it.
            trim(time - WINDOW_NANOS);
            AccelSample sample = pool.obtain();
            sample.timestamp = time;
            sample.accelerating = accelerating;
            sample.x = x;
            sample.y = y;
            sample.z = z;
            sample.next = null;
            if (null != last) {
                last.next = sample;
            }
            last = sample;
            if (null == first) {
                first = last;
            }
            count += 1;
            if (accelerating) {
                accelCount += 1;
            }
        }

        public void clear() {
            while (null != first) {
                AccelSample p = first;
                first = p.next;
                pool.recycle(p);
            }
            last = null;
            count = 0;
            accelCount = 0;
        }

        public boolean isShaking() {
            return null != last
                    && null != first
                    && last.timestamp - first.timestamp >= MIN_SPAN_NANOS
                    && accelCount >= ((count >> 1) + (count >> 2));
        }

        public void trim(long tooOld) {
            // Removes from the head only while at least four samples remain, so up to three stale
            // ones are kept; the subtraction form of the age test also holds across wraparound of
            // nanosecond values.
            while (count >= MIN_SAMPLES && null != first && tooOld - first.timestamp > 0) {
                AccelSample p = first;
                if (p.accelerating) {
                    accelCount -= 1;
                }
                count -= 1;
                first = first.next;
                if (null == first) {
                    last = null;
                }
                pool.recycle(p);
            }
        }

        /**
         * Returns the live nodes, not copies; clear hands them back to the pool, where later adds
         * overwrite them.
         */
        public List<AccelSample> snapshot() {
            List<AccelSample> result = new ArrayList<>();
            AccelSample p = first;
            while (null != p) {
                result.add(p);
                p = p.next;
            }
            return result;
        }
    }
}
