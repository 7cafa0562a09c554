/*
 * Lets the app be seen without a device. An optional calibration file named by a system property
 * is copied into the CamCal folder of emulated storage before launch. Camera 0 is registered as a
 * back camera so the preview has one to open. The laid-out decor view is then drawn and saved as a
 * PNG.
 */
package com.renveren.trotter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

/**
 * Not a test: starts the app in Robolectric, its host here, and writes the drawn window to
 * target/start.png. Run it with: mvn test -Dtest=Start [-Dcalibration=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The calibration file is copied only when this property is given; without it nothing is
        // written to storage.
        String calibration = System.getProperty("calibration");
        if (calibration != null) {
            File dir = new File(Environment.getExternalStorageDirectory(), "CamCal");
            dir.mkdirs();
            // REPLACE_EXISTING lets the copy overwrite a calibration.xml already in the folder.
            Files.copy(new File(calibration).toPath(), new File(dir, "calibration.xml").toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
        // Matches what the preview looks for: the first camera facing back.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The decor view covers the whole window, so the image shows the preview and overlay
        // together at their laid-out size.
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory.
        File png = new File("target", "start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn window: " + png.getAbsolutePath());
    }
}
