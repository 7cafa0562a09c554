package com.renveren.trotter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.renveren.incl_logger.R;

/**
 * Launcher activity: the camera preview with the target overlay on top of it.
 */
public class MainActivity extends Activity {

    private CamPreview mCamPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mCamPreview = findViewById(R.id.cam_preview);
        ((CamTargetView) findViewById(R.id.cam_target)).setCamPreview(mCamPreview);
        // The answer to the request resumes this activity, and onResume then opens the camera.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] { Manifest.permission.CAMERA }, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after onCreate and again whenever the activity returns, including after the
        // permission answer, so the preview is started again once access may have been granted.
        mCamPreview.startPreview();
    }
}
