/*
 * Shows the live camera preview on a SurfaceView whose surface lifecycle drives the camera.
 * surfaceCreated opens the camera and sets its display orientation. surfaceChanged binds the
 * surface again and restarts the preview, and surfaceDestroyed stops the preview and releases the
 * camera. startPreview lets a caller do the same bind-and-start, connecting first if no camera is
 * held. All of these share the one camera handle.
 */
package com.renveren.trotter;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.IOException;

public class CamPreview extends SurfaceView implements SurfaceHolder.Callback {

    private Camera mCamera;

    public CamPreview(Context context) {
        super(context);
        init();
    }

    public CamPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getHolder().addCallback(this);
        // Older platforms need the push-buffer type on a camera preview surface; newer ones ignore
        // it.
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    private void connect() {
        WindowManager windowManager =
                (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        // Camera.open() with no id opens the first back-facing camera, and returns null when the
        // device has none.
        mCamera = Camera.open();
        if (mCamera == null) return;
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for ( int camIdx = 0; camIdx < cameraCount; camIdx++ ) {
            Camera.getCameraInfo( camIdx, cameraInfo );
            // The first non-front camera is the one Camera.open() opened, so its orientation
            // applies.
            if ( cameraInfo.facing != Camera.CameraInfo.CAMERA_FACING_FRONT ) {
                setCamPreviewOrientation(mCamera, cameraInfo, windowManager.getDefaultDisplay().getRotation());
                break;
            }
        }
    }

    /**
     * Converts the display rotation to degrees and combines it with the sensor's mounting angle so
     * the preview appears upright.
     */
    private void setCamPreviewOrientation(Camera cam, Camera.CameraInfo info, int deviceOrientation) {
        int screenOrientationDegrees = 0;
        switch(deviceOrientation) {
            case Surface.ROTATION_0:
                screenOrientationDegrees = 0;
                break;
            case Surface.ROTATION_90:
                screenOrientationDegrees = 90;
                break;
            case Surface.ROTATION_180:
                screenOrientationDegrees = 180;
                break;
            case Surface.ROTATION_270:
                screenOrientationDegrees = 270;
                break;
        }

        // For a back camera the screen angle is subtracted. A sensor at 90° gives (90 - 90 + 360)
        // % 360 = 0 at ROTATION_90 and 90 at ROTATION_0. Adding 360 keeps the value non-negative
        // before the modulo.
        int rotation = (info.orientation - screenOrientationDegrees + 360) % 360;

        if ( info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ) {
            // Front cameras are mirrored, so the angles are added and then negated: orientation
            // 270 at ROTATION_0 gives (360 - 270) % 360 = 90.
            rotation = (360 - (info.orientation + screenOrientationDegrees) % 360) % 360;
        }
        cam.setDisplayOrientation(rotation);
    }

    public void startPreview() {
        try {
            if ( mCamera == null ) {
                connect();
            }
            // The surface may not exist yet, or the camera may have failed to open; in either case
            // nothing can be shown until surfaceChanged runs.
            if ( getHolder().getSurface() == null || mCamera == null ) {
                return;
            }
            // stop preview before making changes
            mCamera.stopPreview();
            mCamera.setPreviewDisplay(getHolder());
            // start preview with new settings
            mCamera.startPreview();
        } catch ( RuntimeException re ) {
            // Camera.open() and the preview calls report failures such as a camera held by another
            // app as RuntimeException, which is logged rather than crashing.
            Log.d("CamPreview", re.toString());
        } catch ( IOException ioe ) {
            Log.d("CamPreview", ioe.toString());
        }
    }

    @Override
    public void surfaceChanged( SurfaceHolder holder, int format, int width, int height ) {
        // Skips the restart when connect() failed or the surface is gone.
        if ( getHolder().getSurface() == null || mCamera == null ) {
            return;
        }
        // stop preview before making changes
        mCamera.stopPreview();
        try {
            mCamera.setPreviewDisplay(holder);
            // start preview with new settings
            mCamera.startPreview();
        } catch ( IOException ioe ) {
            Log.d("CamPreview", ioe.toString());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            connect();
        } catch ( RuntimeException re ) {
            Log.d("CamPreview", re.toString());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing gives the camera back to the system so other apps can open it.
        if ( mCamera != null ) {
            mCamera.stopPreview();
            mCamera.release();
        }
    }
}
