/*
 * Feeds ShakeDetector synthetic accelerometer events, each with its whole magnitude on the x axis,
 * and counts the shakes it reports through its listener.
 */
package com.lanviza.feedback2;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {
    private int shakes;
    /**
     * Shared across feed calls, so timestamps keep rising when a test switches magnitude.
     */
    private long clock;

    private void feed(ShakeDetector detector, float magnitude, int samples) {
        for (int i = 0; i < samples; i++) {
            // Each sample advances the clock by 50,000,000 ns, which is 50 ms, so 20 samples span
            // one second.
            SensorEvent event = SensorEventBuilder.newBuilder()
                    .setValues(new float[] {magnitude, 0f, 0f})
                    .setTimestamp(clock += 50_000_000L)
                    .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                    .build();
            detector.onSensorChanged(event);
        }
    }

    @Test
    public void shakingFiresOncePerShakeAndRestDoesNot() {
        ShakeDetector detector = new ShakeDetector();
        detector.setListener(() -> shakes++);

        // 9.8 is about gravity on a device at rest; a second of it must give no shake.
        feed(detector, 9.8f, 20);
        assertEquals(0, shakes);

        // the 500 ms window holds 11 samples: the 7th strong one makes three quarters, one shake,
        // then the window starts again and 3 more samples span too little for another
        feed(detector, 20f, 10);
        assertEquals(1, shakes);
    }

    @Test
    public void belowMediumThresholdIsNoShake() {
        ShakeDetector detector = new ShakeDetector();
        detector.setListener(() -> shakes++);
        // A steady 12 for a full second stays below the shake threshold.
        feed(detector, 12f, 20);
        assertEquals(0, shakes);
    }
}
