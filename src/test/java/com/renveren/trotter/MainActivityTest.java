/*
 * Starts MainActivity under Robolectric with native graphics and checks the drawn overlay pixel by
 * pixel. It covers where the cross sits from the calibration, how it follows antenna height, touch
 * and level readings, and that the camera and sensors are opened and let go with the lifecycle.
 * Private fields are read by reflection to check the wiring. The expected cross positions restate
 * Calibration's default coefficients, so they must change along with them.
 */
package com.renveren.trotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.renveren.incl_logger.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Renders the view into a bitmap of its laid-out size, so getPixel can sample what it painted.
     */
    private static Bitmap draw(CamTargetView target) {
        Bitmap bitmap = Bitmap.createBitmap(target.getWidth(), target.getHeight(),
                Bitmap.Config.ARGB_8888);
        target.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * setup takes the activity through create, start and resume and makes it visible, so layout is
     * done and the preview has been started before the view is returned.
     */
    private static CamTargetView start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.cam_target);
    }

    /** Where the cross stands with Calibration's default coefficients, for antenna height h. */
    private static float defaultX(CamTargetView target, float h) {
        // Cross x is bx + ax/h², scaled from a 3120-wide frame to the view width. With h = 1.2, h²
        // = 1.44, and 1490 − 13.5245/1.44 ≈ 1480.61, about 0.4746 of the width.
        return target.getWidth() * (float) (1490 - 13.5245 / (h * h)) / 3120;
    }

    /**
     * Cross y is scaled the same way over a 4160-high frame: 3203 − 230.52/1.44 ≈ 3042.92, about
     * 0.7315 of the height.
     */
    private static float defaultY(CamTargetView target, float h) {
        return target.getHeight() * (float) (3203 - 230.52 / (h * h)) / 4160;
    }

    /** The circle's right edge and the upper arm of the cross, radius 100 around (x, y). */
    private static void assertCross(Bitmap shot, float x, float y, int color) {
        // The point 100 right of the centre lies on the radius-100 circle, and the point 60 above
        // lies on the cross's vertical arm inside it.
        assertEquals(color, shot.getPixel(Math.round(x + 100), Math.round(y)));
        assertEquals(color, shot.getPixel(Math.round(x), Math.round(y - 60)));
    }

    @Test
    public void startShowsPreviewUnderCrossAtCalibratedPlace() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CamPreview preview = activity.findViewById(R.id.cam_preview);
        CamTargetView target = activity.findViewById(R.id.cam_target);
        ViewGroup frame = (ViewGroup) target.getParent();
        // The preview comes earlier among the frame's children, so it is drawn first and the cross
        // over it.
        assertTrue(frame.indexOfChild(preview) < frame.indexOfChild(target));
        assertSame(preview, ReflectionHelpers.getField(target, "mCamPreview"));
        assertNotNull("startPreview opens the camera", ReflectionHelpers.getField(preview, "mCamera"));

        assertCross(draw(target), defaultX(target, 1.2f), defaultY(target, 1.2f), Color.RED);
        // With h = 2, h² = 4, so x uses 1490 − 3.38 and y uses 3203 − 57.63, moving the cross
        // right and down from its h = 1.2 place.
        target.setAntHeight(2f);
        assertCross(draw(target), defaultX(target, 2f), defaultY(target, 2f), Color.RED);
    }

    @Test
    public void calibrationFileWinsOverAssetOnlyWhenCalibrated() throws Exception {
        // Written before start, so the activity can read it when it is created.
        File file = new File(Environment.getExternalStorageDirectory(), "CamCal/calibration.xml");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), CalibrationTest.file(
                CalibrationTest.entry(true, "SimpleUserCalibration", "1560", "1040")).getBytes());
        CamTargetView target = start();
        // bx 1560 of 3120 and by 1040 of 4160 put the cross at half the width and a quarter of the
        // height, and ax and ay of 0 cancel the height term.
        assertCross(draw(target), target.getWidth() * 0.5f, target.getHeight() * 0.25f, Color.RED);

        Files.write(file.toPath(), CalibrationTest.file(
                CalibrationTest.entry(false, "SimpleUserCalibration", "1560", "1040")).getBytes());
        // With the only entry inactive, the file gives no calibration and the cross returns to its
        // default-coefficient place.
        target = start();
        assertCross(draw(target), defaultX(target, 1.2f), defaultY(target, 1.2f), Color.RED);
    }

    @Test
    public void levelledReadingsMoveBubbleOntoCrossAndTurnBothGreen() {
        // The sensors must exist before start, so the target view's inclinometer can register for
        // them.
        InclinometerTest.addSensors();
        CamTargetView target = start();
        // A pitch of -20 counts as levelled, and the magnetic reading that follows completes the
        // pair so a value is delivered.
        InclinometerTest.tilt(-20);
        InclinometerTest.send(Sensor.TYPE_MAGNETIC_FIELD, 0, 20, -40);

        Bitmap shot = draw(target);
        float x = defaultX(target, 1.2f);
        float y = defaultY(target, 1.2f);
        // The cross turns green, and so does the bubble's ring sampled next at 80/√2 ≈ 56.57 along
        // each axis, which is radius 80 at 45 degrees below-right of the cross.
        assertCross(shot, x, y, Color.GREEN);
        // the bubble's ring, radius 80 around the cross
        assertEquals(Color.GREEN, shot.getPixel(Math.round(x + 56.57f), Math.round(y + 56.57f)));
    }

    @Test
    public void destroyUnregistersTheBubblesSensors() {
        InclinometerTest.addSensors();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Taken from the view by reflection, so the test checks that exact listener object.
        Inclinometer inclinometer = ReflectionHelpers.getField(
                controller.get().findViewById(R.id.cam_target), "mInclinometer");
        ShadowSensorManager sensors = shadowOf(
                RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));
        assertTrue(sensors.hasListener(inclinometer));

        // The listener is expected gone only after the full teardown through pause, stop and
        // destroy.
        controller.pause().stop().destroy();
        assertFalse(sensors.hasListener(inclinometer));
    }

    @Test
    public void touchMovesCrossAndStoresIt() {
        CamTargetView target = start();
        // ACTION_DOWN at (100, 150) must be consumed, and it moves the cross to that point.
        assertTrue(target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 150, 0)));

        assertCross(draw(target), 100, 150, Color.RED);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(target.getContext());
        // The touch is stored both as pixels and as fractions of the view size. The fractions are
        // stored as the long bit pattern of a double, so they are read back with longBitsToDouble.
        assertEquals(100f, prefs.getFloat("X", 0), 0);
        assertEquals(150f, prefs.getFloat("Y", 0), 0);
        assertEquals(100f / target.getWidth(), Double.longBitsToDouble(prefs.getLong("x_ratio", 0)), 1e-6);
        assertEquals(150f / target.getHeight(), Double.longBitsToDouble(prefs.getLong("y_ratio", 0)), 1e-6);
        // The unchanged default antenna height of 1.2 is stored alongside the position.
        assertEquals(1.2f, prefs.getFloat("ant_height", 0), 0);
    }

    @Test
    public void surfaceOpensFirstBackCameraTurnedForScreenAndDestroyReleasesIt() {
        Camera.CameraInfo first = new Camera.CameraInfo();
        first.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Only the first back camera has an orientation set and the second keeps 0, so id 0 and
        // the 90 in the result show that the first one was chosen.
        first.orientation = 90;
        Camera.CameraInfo second = new Camera.CameraInfo();
        second.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, first);
        ShadowCamera.addCameraInfo(1, second);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WindowManager.class)
                .getDefaultDisplay()).setRotation(Surface.ROTATION_270);
        CamPreview preview = new CamPreview(RuntimeEnvironment.getApplication());
        SurfaceHolder holder = preview.getHolder();

        // No real surface exists, so each registered holder callback is called by hand, as the
        // system would do on surface creation.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = ReflectionHelpers.getField(preview, "mCamera");
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // Sensor orientation minus display rotation, kept in 0..359: (90 − 270 + 360) % 360 = 180.
        assertEquals((90 - 270 + 360) % 360, shadowOf(camera).getDisplayOrientation());

        // Destroying the surface must release the camera that creating it opened.
        preview.surfaceDestroyed(holder);
        assertTrue(shadowOf(camera).isReleased());
    }
}
