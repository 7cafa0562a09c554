/*
 * Draws a crosshair target over the camera preview, plus a level bubble that moves with device
 * tilt. The target position is kept as fractions of the view size. setAntHeight derives them from
 * calibrated image coordinates, a touch overrides them, and onDraw turns them back into pixels
 * each frame. The inner Bubble takes orientation angles from Inclinometer, redraws the view, and
 * decides whether the target and bubble are green or red. Calibration comes from a file on
 * external storage when that file picks a calibrated entry, and otherwise from the app's assets.
 */
package com.renveren.trotter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CamTargetView extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mNotLevelledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private CamPreview mCamPreview;
    private Calibration mCalibration;

    /**
     * Starting pixel position; onDraw overwrites both values from the ratios before they are used.
     */
    private float mTargetX = 360;
    private float mTargetY = 718;
    private float mRadius = 100;
    private float mAntHeight;

    private Rect mViewRect = new Rect();

    /**
     * Target position as fractions of the view width and height. These, not the pixel coordinates,
     * carry the position across a size change.
     */
    private double mXRatio;
    private double mYRatio;

    private Inclinometer mInclinometer;
    private Bubble mBubble;

    /**
     * Image size in pixels, used to scale calibrated image coordinates into 0..1 ratios.
     */
    private static final float MAX_IMG_X = 3120;
    private static final float MAX_IMG_Y = 4160;

    /**
     * Calibrated model: image coordinate = b + a / h². With the default coefficients and h = 1.2,
     * x = 1490 + (-13.5245 / 1.44) ≈ 1480.61.
     */
    private double getImgX(float antHeight) {
        return mCalibration.getBx() + mCalibration.getAx() / (antHeight * antHeight);
    }

    private double getImgY(float antHeight) {
        return mCalibration.getBy() + mCalibration.getAy() / (antHeight * antHeight);
    }

    /**
     * Listener that turns orientation readings into a bubble drawn around the target. It ignores
     * the level-change callbacks and judges level itself from the latest angles.
     */
    private class Bubble implements InclinometerListener {
        int targetPitch = -20;
        int targetRoll = 0;
        int pitchSteps = 30;
        int rollSteps = 30;
        int pitchTolerance = 2;
        int rollTolerance = 2;
        double pitch = 0;
        double roll = 0;
        /**
         * Degrees of sine arc per degree of tilt: 30 steps on either side of the target span 90°
         * of the sine.
         */
        double rollScale = 90d / rollSteps;
        double pitchScale = 90d / pitchSteps;

        Paint levelledFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint unlevelledFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint levelledStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint unlevelledStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Bubble() {
            levelledFillPaint.setColor(Color.argb(50, 0, 255, 0));
            unlevelledFillPaint.setColor(Color.argb(50, 255, 0, 0));
            levelledStrokePaint.setColor(Color.argb(255, 0, 255, 0));
            unlevelledStrokePaint.setColor(Color.argb(255, 255, 0, 0));
            levelledStrokePaint.setStyle(Paint.Style.STROKE);
            levelledStrokePaint.setStrokeWidth(6);
            unlevelledStrokePaint.setStyle(Paint.Style.STROKE);
            unlevelledStrokePaint.setStrokeWidth(6);
        }

        void drawBubble(Canvas canvas) {
            double angle;
            double bubbleX;
            double bubbleY;
            float x = mTargetX;
            float y = mTargetY;
            double reach;

            // Shifts roll so the target roll maps to 0° of sine. At roll 0: 0 + 30 = 30, then -90
            // + 30 × 3 = 0°, so the bubble sits on the target. At roll 30 it reaches 90° and moves
            // one full reach left. Past ±30 the sine turns back toward the centre.
            angle = roll - (targetRoll - rollSteps);
            angle = -90 + angle * rollScale;
            angle = (angle * Math.PI) / 180;
            // Reach is the distance to the nearer side, so the bubble centre never leaves the view
            // horizontally.
            reach = Math.min(x - mViewRect.left, mViewRect.right - x);
            bubbleX = x - Math.sin(angle) * reach;

            // Same mapping for pitch around -20, with the opposite sign to the x axis. Pitch -20
            // gives 30, which maps to 0°; pitch 10 gives 60, which maps to 90° and moves the
            // bubble one reach down.
            angle = pitch - (targetPitch - pitchSteps);
            angle = -90 + angle * pitchScale;
            angle = (angle * Math.PI) / 180;
            reach = Math.min(y - mViewRect.top, mViewRect.bottom - y);
            bubbleY = y + Math.sin(angle) * reach;

            Paint fillPaint = isLevelled() ? levelledFillPaint : unlevelledFillPaint;
            // The fill and stroke circles are 10 and 20 pixels smaller than the target circle, so
            // they nest inside it when the bubble sits on the target.
            canvas.drawCircle((float) bubbleX, (float) bubbleY, mRadius - 10, fillPaint);
            Paint paint = isLevelled() ? levelledStrokePaint : unlevelledStrokePaint;
            canvas.drawCircle((float) bubbleX, (float) bubbleY, mRadius - 20, paint);
        }

        public boolean isLevelled() {
            // Uses the same ±2° tolerance around pitch -20 and roll 0 that Inclinometer applies
            // for its own level events.
            return Math.abs(pitch - targetPitch) <= pitchTolerance && Math.abs(roll - targetRoll) <= rollTolerance;
        }

        @Override
        public void onOutOfLevel() {
        }

        @Override
        public void onLevelled() {
        }

        @Override
        public void onValues(float[] values) {
            // Indices 1 and 2 of the SensorManager.getOrientation output are pitch and roll in
            // radians; they are converted to degrees to match the target constants.
            pitch = values[1] * 180 / Math.PI;
            roll = values[2] * 180 / Math.PI;

            // invalidate() schedules onDraw, so each sensor reading redraws the target and the
            // bubble.
            invalidate();
        }
    }

    public CamTargetView(Context context) {
        super(context);
        init();
    }

    public CamTargetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        String calibrationName = "calibration.xml";
        File baseDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + "CamCal");
        String calFilePath = baseDir.getAbsolutePath() + File.separator + calibrationName;
        // The external file is used only if it exists and picks a calibrated entry; otherwise the
        // asset copy is tried.
        mCalibration = loadCalibration(calFilePath);
        if (mCalibration == null) {
            mCalibration = loadAssetCalibration(calibrationName);
        }
        // Must come after the calibration load, because it reads mCalibration. With the default
        // coefficients it gives ratios of about 0.4746 and 0.7315.
        setAntHeight(1.2f);
        mBubble = new Bubble();
        // Registers sensor listeners immediately; they stay registered until Inclinometer.stop()
        // is called when the view is detached.
        mInclinometer = new Inclinometer(getContext(), mBubble);

        mCenterPaint.setColor(Color.argb(255, 255, 0, 0));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6);
        mPaint.setColor(Color.argb(255, 0, 255, 0));
        mNotLevelledPaint.setStyle(Paint.Style.STROKE);
        mNotLevelledPaint.setStrokeWidth(6);
        mNotLevelledPaint.setColor(Color.argb(255, 255, 0, 0));
        mTextPaint.setTextSize(40);
        mTextPaint.setColor(Color.argb(255, 0, 255, 0));
    }

    private Calibration loadCalibration(String calibrationFilePath) {
        Calibration calibration = null;
        File calFile = new File(calibrationFilePath);
        // A missing file, a read error, or a file that picks no active entry all return null, so
        // init falls back to the asset.
        if (false == calFile.exists()) return calibration;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(calibrationFilePath);
            calibration = new Calibration(inputStream);
            if (calibration.isCalibrated()) {
                return calibration;
            }
        } catch (IOException ioe) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ioe1) {
                }
            }
        }
        return null;
    }

    private Calibration loadAssetCalibration(String calibrationFilePath) {
        Calibration calibration;
        AssetManager assetManager = getContext().getAssets();
        InputStream inputStream;
        try {
            inputStream = assetManager.open(calibrationFilePath);
            calibration = new Calibration(inputStream);
            inputStream.close();
        } catch (IOException ioe) {
            // If the asset is missing, a Calibration with no stream still carries the default
            // coefficients, so this method never returns null.
            calibration = new Calibration(null);
        }
        return calibration;
    }

    private void moveCrossTo(float x, float y) {
        // performClick is called for accessibility, because onTouchEvent consumes the touch
        // itself.
        performClick();
        mTargetX = x;
        mTargetY = y;

        Rect rect = new Rect();
        getDrawingRect(rect);
        // Converts the touch to fractions of the drawing rectangle so onDraw can reproduce it at
        // any size; x 540 in a 1080-wide rect at left 0 gives 0.5.
        mXRatio = (mTargetX - rect.left) / rect.width();
        mYRatio = (mTargetY - rect.top) / rect.height();
        invalidate();
        store();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        moveCrossTo(event.getX(), event.getY());
        return true;
    }

    public void setAntHeight(float antHeight) {
        mXRatio = getImgX(antHeight) / MAX_IMG_X;
        mYRatio = getImgY(antHeight) / MAX_IMG_Y;
        mAntHeight = antHeight;
    }

    private void store() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("X", mTargetX);
        editor.putFloat("Y", mTargetY);
        // SharedPreferences has no double type, so the ratios are saved as their raw long bits.
        editor.putLong("x_ratio", Double.doubleToRawLongBits(mXRatio));
        editor.putLong("y_ratio", Double.doubleToRawLongBits(mYRatio));
        editor.putFloat("ant_height", mAntHeight);
        editor.apply();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The target's colour follows the bubble's level state.
        Paint paint = mBubble.isLevelled() ? mPaint : mNotLevelledPaint;

        getDrawingRect(mViewRect);

        // Recomputes the pixel position from the ratios against the current drawing rect, which
        // includes the scroll offset.
        mTargetX = mViewRect.left + mViewRect.width() * (float) mXRatio;
        mTargetY = mViewRect.top + mViewRect.height() * (float) mYRatio;

        canvas.drawCircle(mTargetX, mTargetY, mRadius, paint);
        // The four arms leave a 20-pixel gap around the centre.
        canvas.drawLine(mTargetX - mRadius, mTargetY, mTargetX - 20, mTargetY, paint);
        canvas.drawLine(mTargetX + 20, mTargetY, mTargetX + mRadius, mTargetY, paint);
        canvas.drawLine(mTargetX, mTargetY - mRadius, mTargetX, mTargetY - 20, paint);
        canvas.drawLine(mTargetX, mTargetY + 20, mTargetX, mTargetY + mRadius, paint);
        mBubble.drawBubble(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        mInclinometer.stop();
        super.onDetachedFromWindow();
    }

    public void setCamPreview(CamPreview camPreview) {
        mCamPreview = camPreview;
    }
}
