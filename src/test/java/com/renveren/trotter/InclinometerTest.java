/*
 * Drives Inclinometer through Robolectric's emulated sensor manager. It registers gravity and
 * magnetic sensors, feeds readings to every registered listener, and records which callbacks fire
 * and the last pitch. The helpers are static so MainActivityTest can reuse them to tilt the device
 * under the camera overlay.
 */
package com.renveren.trotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class InclinometerTest {

    /**
     * Level callbacks in order of arrival, so one string comparison checks both which events fired
     * and how often.
     */
    private final StringBuilder mCalls = new StringBuilder();
    /**
     * Stays NaN until onValues first runs, which shows whether any values have been delivered.
     */
    private float mPitch = Float.NaN;

    private final InclinometerListener mListener = new InclinometerListener() {
        @Override
        public void onLevelled() {
            mCalls.append("levelled ");
        }

        @Override
        public void onOutOfLevel() {
            mCalls.append("out ");
        }

        @Override
        public void onValues(float[] values) {
            // values[1] is read as pitch in radians and kept in degrees to compare with the tilt
            // angles.
            mPitch = (float) Math.toDegrees(values[1]);
        }
    };

    private static SensorManager manager() {
        return RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
    }

    /** Gives the emulated device a gravity and a magnetic sensor. */
    static void addSensors() {
        shadowOf(manager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GRAVITY));
        shadowOf(manager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
    }

    static void send(int type, float... values) {
        shadowOf(manager()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(manager().getDefaultSensor(type), values).build());
    }

    /** Gravity of a device pitched by the given degrees, with no roll. */
    static void tilt(double pitch) {
        // Gravity along y is -9.81·sin(pitch) and along z is 9.81·cos(pitch), with x at 0 for no
        // roll. For a pitch of -21 that gives about 3.52 and 9.16.
        send(Sensor.TYPE_GRAVITY, 0, (float) (-9.81 * Math.sin(Math.toRadians(pitch))),
                (float) (9.81 * Math.cos(Math.toRadians(pitch))));
    }

    @Test
    public void reportsPitchAndFiresOnlyOnLevelChangeUntilStopped() {
        addSensors();
        Inclinometer inclinometer = new Inclinometer(RuntimeEnvironment.getApplication(), mListener);

        // no values until both sensors have given a reading
        tilt(-21);
        assertTrue(Float.isNaN(mPitch));
        // The first magnetic reading completes the pair, so the pitch of the earlier gravity
        // reading now arrives as -21 and fires levelled.
        send(Sensor.TYPE_MAGNETIC_FIELD, 0, 20, -40);
        assertEquals(-21, mPitch, 0.01);
        tilt(-21);
        // The repeated -21 fires nothing, the first 0 fires out, and the repeated 0 fires nothing.
        // The result is exactly one levelled and one out, so callbacks fire only on a change of
        // level state.
        tilt(0);
        tilt(0);
        assertEquals(0, mPitch, 0.01);
        assertEquals("levelled out ", mCalls.toString());

        ShadowSensorManager sensors = shadowOf(manager());
        // While running, the inclinometer listens to the magnetic sensor; after stop it has no
        // listener left on any sensor.
        assertTrue(sensors.hasListener(inclinometer, manager().getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)));
        inclinometer.stop();
        assertFalse(sensors.hasListener(inclinometer));
    }
}
