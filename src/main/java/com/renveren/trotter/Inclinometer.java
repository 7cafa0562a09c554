/*
 * Combines gravity and magnetic-field readings into device orientation and reports it to one
 * listener. The constructor registers for both sensors at once, and each event refreshes the
 * matching latest reading. When a rotation matrix can be built, the angles go to onValues, and
 * onLevelled or onOutOfLevel fires only when the level state flips. stop() must be called to
 * unregister.
 */
package com.renveren.trotter;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class Inclinometer implements SensorEventListener {

    private SensorManager mManager;
    private Sensor mGravity;
    private Sensor mMagnetic;
    private float[] mMags = new float[3];
    private float[] mGravs = new float[3];
    private float[] mRotation = new float[9];
    private float[] mOrientation = new float[9];
    private float[] mInclination = new float[9];
    private InclinometerListener mConsumer;
    private boolean mIsLevelled = false;

    public Inclinometer(Context context, InclinometerListener consumer) {
        mManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mGravity = mManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        mMagnetic = mManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        mManager.registerListener(this, mGravity, SensorManager.SENSOR_DELAY_NORMAL);
        mManager.registerListener(this, mMagnetic, SensorManager.SENSOR_DELAY_NORMAL);
        mConsumer = consumer;
    }

    /**
     * Copies the first three axes so the latest reading outlives the event object.
     */
    private void store(float[] values, SensorEvent event) {
        for (int idx = 0; idx < 3; idx++) {
            values[idx] = event.values[idx];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch(event.sensor.getType()) {
            case Sensor.TYPE_MAGNETIC_FIELD:
                store(mMags, event);
                break;
            case Sensor.TYPE_GRAVITY:
                store(mGravs, event);
                break;
        }

        boolean levelled = false;

        // Until both sensors have reported, one array is still all zero and the call fails, so
        // nothing is reported.
        if (SensorManager.getRotationMatrix(mRotation, mInclination, mGravs, mMags)) {
            SensorManager.getOrientation(mRotation, mOrientation);
            double pitch = mOrientation[1] * 180 / Math.PI;
            double roll = mOrientation[2] * 180 / Math.PI;
            // Level means pitch within 2° of -20 and roll within 2° of 0, matching Bubble's
            // tolerances.
            levelled =
                Math.abs(pitch - (-20)) <= 2 &&
                Math.abs(roll - 0) <= 2;

            if (mConsumer != null) {
                // The same orientation array is passed each time and overwritten by the next
                // event. Index 0 is azimuth, 1 is pitch and 2 is roll, all in radians.
                mConsumer.onValues(mOrientation);
                // mIsLevelled starts false, so a first levelled reading fires onLevelled, while a
                // first unlevelled one fires nothing.
                if (mIsLevelled != levelled) {
                    if (levelled) {
                        mConsumer.onLevelled();
                    } else {
                        mConsumer.onOutOfLevel();
                    }
                }
            }

            mIsLevelled = levelled;
        }
    }

    public void stop() {
        mManager.unregisterListener(this, mGravity);
        mManager.unregisterListener(this, mMagnetic);
    }
}
