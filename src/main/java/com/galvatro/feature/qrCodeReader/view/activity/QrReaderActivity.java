/*
 * Scans QR codes from the camera preview. The camera starts only once the surface exists and
 * camera permission is granted; onResume, surfaceCreated and the permission result each call
 * startCamera, which returns early until every condition holds. Each preview frame goes to a
 * single worker thread for ZXing decoding, while a volatile flag drops the frames that arrive
 * meanwhile. Decoded text comes back to the main thread: a link opens and finishes the screen, and
 * any other text reopens decoding after a pause. The camera is released on pause and when the
 * surface goes, and the worker is shut down on destroy.
 */
package com.galvatro.feature.qrCodeReader.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.User;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Reads a QR code with the back camera, such as the card codes QrCodeGeneratorActivity shows. A
 * code holding a link opens it the way in-app links are opened; any other code is shown as a
 * message and scanning goes on.
 */
public class QrReaderActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Matched in onRequestPermissionsResult; results with any other code only reach super.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 4;
    /**
     * A code without a link keeps decoding blocked this long, so the next frames do not raise the
     * message again.
     */
    private static final long RESCAN_DELAY_MS = 2000L;

    private Toolbar mToolbar;
    private SurfaceView mSurfaceView;
    private AppCompatTextView mHintView;

    private Camera camera;
    private boolean surfaceReady;
    /**
     * Written on the worker thread and read in onPreviewFrame, hence volatile. It is true from a
     * frame's hand-off until that decode fails or the rescan delay ends.
     */
    private volatile boolean decoding;
    /**
     * Set once a link has been opened; from then on startCamera and onPreviewFrame do nothing.
     */
    private boolean codeRead;
    private User user;
    private final Handler handler = new Handler();
    /**
     * One thread means at most one decode runs at a time, which also keeps the single qrCodeReader
     * from being used by two threads.
     */
    private final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();
    private final QRCodeReader qrCodeReader = new QRCodeReader();
    private final Map<DecodeHintType, Object> decodeHints = new EnumMap<>(DecodeHintType.class);

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, QrReaderActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_reader);
        mToolbar = findViewById(R.id.toolbar);
        mSurfaceView = findViewById(R.id.qr_reader_surface_view);
        mHintView = findViewById(R.id.qr_reader_hint_view);
        mSurfaceView.getHolder().addCallback(this);
        // TRY_HARDER makes ZXing spend more time per frame looking for a code.
        decodeHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // Organization id 0 until loadUser succeeds and sets the bar up again with the user's id.
        ActionBarUtil.setupActionBar(this, mToolbar, getString(R.string.qr_reader_title), true, true, null, 0);
        loadUser();
    }

    private void loadUser() {
        // Without a session service, user stays null and opened links get user id 0.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User value) {
                    user = value;
                    ActionBarUtil.setupActionBar(QrReaderActivity.this, mToolbar, getString(R.string.qr_reader_title), true, true, null, user != null ? user.organizationId : 0);
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity may resume again when the permission dialog closes; the camera != null
        // check in startCamera keeps that from opening the camera twice.
        if (hasCameraPermission()) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Released on every pause so the camera is free while the screen is in the background;
        // onResume reopens it.
        stopCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending rescan post. shutdownNow interrupts a running decode, and if one still
        // finishes, the onQrCodeRead it posts returns early through isFinishing.
        handler.removeCallbacksAndMessages(null);
        decodeExecutor.shutdownNow();
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // An empty result array, as when the request is cancelled, counts as a denial and
            // closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                showToast(getString(R.string.camera_permission_denied));
                closeScreen();
            }
        }
    }

    /**
     * Starts the preview once both the surface and the permission are there; whichever comes last
     * calls this.
     */
    private void startCamera() {
        // Example: if the permission is granted before the surface exists, the call from
        // onRequestPermissionsResult returns here, and surfaceCreated later opens the camera.
        if (camera != null || !surfaceReady || codeRead || !hasCameraPermission()) {
            return;
        }
        try {
            camera = Camera.open(findBackCameraId());
            // Rotates only what is shown, for portrait; the bytes handed to onPreviewFrame keep
            // the sensor orientation.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only where supported; other cameras keep their default focus
            // mode.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(mSurfaceView.getHolder());
            // A repeating callback: every frame reaches onPreviewFrame, which does its own
            // skipping.
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Unable to start the QR reader camera ==>> " + e.getMessage());
            }
            stopCamera();
            showMessage(getString(R.string.qr_reader_camera_error));
        }
    }

    private void stopCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Returns the first back-facing camera. With none, for example on a device with only a front
     * camera, it falls back to id 0.
     */
    private static int findBackCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Frames are decoded one at a time on a worker thread; frames arriving meanwhile are skipped.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera previewCamera) {
        // Skips the frame while a decode is running, after a link was opened, or when the buffer
        // is null.
        if (decoding || codeRead || data == null) {
            return;
        }
        final Camera.Size size;
        // If reading the parameters throws, the frame is dropped with decoding still false, so the
        // next frame is tried.
        try {
            size = previewCamera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        // Set before the hand-off so frames arriving during this decode return at the top.
        decoding = true;
        final int width = size.width;
        final int height = size.height;
        decodeExecutor.execute(() -> {
            String text = decode(data, width, height);
            // On success decoding stays true: onQrCodeRead either finishes the screen or clears
            // the flag after the rescan delay.
            if (text != null) {
                runOnUiThread(() -> onQrCodeRead(text));
            } else {
                decoding = false;
            }
        });
    }

    private String decode(byte[] data, int width, int height) {
        try {
            // Only the luminance plane is read, with the whole frame as the crop. That is the
            // first width × height bytes, for example 921,600 bytes for a 1280 × 720 preview.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = qrCodeReader.decode(new BinaryBitmap(new HybridBinarizer(source)), decodeHints);
            return result != null ? result.getText() : null;
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            // Reset in finally so no state from this frame carries into the next decode.
            qrCodeReader.reset();
        }
    }

    private void onQrCodeRead(String text) {
        // Ignores posts that arrive after finish or after a link was already handled.
        if (isFinishing() || codeRead) {
            return;
        }
        // The text is trimmed both for the check and for opening, so a link with surrounding
        // spaces still counts.
        if (PresentationUtility.hasText(text) && PresentationUtility.isWebUrl(text.trim())) {
            codeRead = true;
            stopCamera();
            PresentationUtility.openLink(this, text.trim(), null, user != null ? user.id : 0);
            finish();
        } else {
            mHintView.setText(text);
            showMessage(getString(R.string.qr_reader_no_link_message));
            // The preview keeps running meanwhile, but frames are skipped until this runs on the
            // main thread.
            handler.postDelayed(() -> decoding = false, RESCAN_DELAY_MS);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // startCamera also needs the permission, so this call opens the camera only if it is
        // already granted.
        surfaceReady = true;
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared before release so a later startCamera call does not reopen onto a surface that
        // is gone.
        surfaceReady = false;
        stopCamera();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closeScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same exit animation as closeScreen.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    private void closeScreen() {
        finish();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }
}
