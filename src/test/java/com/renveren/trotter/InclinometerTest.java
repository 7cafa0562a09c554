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

    private final StringBuilder mCalls = new StringBuilder();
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
            mPitch = (float) Math.toDegrees(values[1]);
        }
    };

    @Test
    public void reportsPitchAndFiresOnlyOnLevelChangeUntilStopped() {
        SensorManager manager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        ShadowSensorManager sensors = shadowOf(manager);
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(gravity);
        sensors.addSensor(magnetic);
        Inclinometer inclinometer = new Inclinometer(RuntimeEnvironment.getApplication(), mListener);

        // no values until both sensors have given a reading
        float[] pitched = {0, 9.81f * (float) Math.sin(Math.toRadians(21)), 9.81f * (float) Math.cos(Math.toRadians(21))};
        float[] flat = {0, 0, 9.81f};
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, pitched).build());
        assertTrue(Float.isNaN(mPitch));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetic, new float[] {0, 20, -40}).build());
        assertEquals(-21, mPitch, 0.01);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, pitched).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, flat).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, flat).build());
        assertEquals(0, mPitch, 0.01);
        assertEquals("levelled out ", mCalls.toString());

        assertTrue(sensors.hasListener(inclinometer, magnetic));
        inclinometer.stop();
        assertFalse(sensors.hasListener(inclinometer, gravity));
        assertFalse(sensors.hasListener(inclinometer, magnetic));
    }
}
