/*
 * Callbacks Inclinometer uses to report orientation readings and level changes.
 */
package com.renveren.trotter;

public interface InclinometerListener {
    void onLevelled();
    void onOutOfLevel();
    void onValues(float[] values);
}
