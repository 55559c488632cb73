/*
 * Records video with the legacy Camera and MediaRecorder onto a SurfaceHolder that it registers
 * itself with. When the surface is created, a recorder is prepared, which opens the camera and
 * starts the preview. startRecording starts that recorder. stopRecording or surface destruction
 * releases the recorder and then the camera. The prepared and recording flags carry state between
 * these callbacks. If the surface is created again while recording is still true, the camera is
 * released and a dialog offers two choices. Retry prepares a new file and tells the listener
 * onRecordingResumed; the other choice finishes the Activity. switchCamera flips the facing and
 * reopens only the preview.
 */
package com.galvatro.feature.perfectPitch.view.camera;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.util.DialogBuilderUtil;

import java.util.List;

import timber.log.Timber;

public class CameraView implements SurfaceHolder.Callback {

    private Camera camera;
    private Context context;
    private SurfaceHolder surfaceHolder;
    private MediaRecorder mediaRecorder;
    private String outputPath;
    /**
     * True only after a recorder was prepared successfully. releaseMediaRecorder resets it.
     */
    private boolean prepared;
    /**
     * Set by startRecording and cleared only by a successful stopRecording. surfaceCreated reads
     * it to detect a recording that was cut off.
     */
    private boolean recording;
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private CameraViewListener viewListener;
    private int dialogStyle;

    public interface CameraViewListener {
        void onRecordingInterrupted();

        void onRecordingResumed();
    }

    public CameraView(Context context, SurfaceHolder surfaceHolder, int dialogStyle) {
        this.context = context;
        this.surfaceHolder = surfaceHolder;
        // setType matters only on old platform versions; later ones set the surface type
        // automatically.
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.surfaceHolder.addCallback(this);
        this.dialogStyle = dialogStyle;
    }

    public void setCameraViewListener(CameraViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public boolean startRecording() {
        try {
            if (!prepared) {
                // If preparation fails, the recorder has already been released and is null, so
                // start is skipped. The method then returns whatever recording already held.
                prepared = prepareVideoRecorder();
            }
            if (null != mediaRecorder) {
                mediaRecorder.start();
                recording = true;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("startRecording failed ==>> " + e.getMessage());
            }
        }
        return recording;
    }

    public boolean stopRecording() {
        boolean flag = false;
        try {
            // The recorder goes first because releasing it relocks the camera before the camera
            // itself is released.
            releaseMediaRecorder();
            releaseCamera();
            flag = true;
            recording = false;
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside stopRecording()  ==>> " + e.getMessage());
            }
        }
        return flag;
    }

    public void switchCamera() {
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        } else if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        // Releasing the recorder resets prepared, so the next startRecording prepares a recorder
        // on the newly opened camera.
        releaseMediaRecorder();
        releaseCamera();
        initCamera();
    }

    public void initCamera() {
        try {
            // A camera that is already open is reused; only a missing one is opened with the
            // current facing.
            if (null == camera) {
                if (CameraUtil.hasCamera(context)) {
                    camera = CameraUtil.openCamera(cameraFacing);
                }
            }
            if (camera != null) {
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    // The target is the screen size in pixels, long side first to match the
                    // landscape preview sizes. For example, 1080x1920 gives 1920x1080. A null size
                    // throws, and the inner catch handles it.
                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    Camera.Size size = chooseOptimalPreviewSize(parameters.getSupportedPreviewSizes(), Math.max(metrics.widthPixels, metrics.heightPixels), Math.min(metrics.widthPixels, metrics.heightPixels));
                    parameters.setPreviewSize(size.width, size.height);
                    List<String> arr = parameters.getSupportedFocusModes();
                    // Continuous video focus is set only when the device lists it as supported.
                    if (arr.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    }
                    camera.setParameters(parameters);
                    // If binding the preview throws, the exception is printed and the camera stays
                    // open without a preview.
                    camera.setPreviewDisplay(surfaceHolder);
                    camera.startPreview();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in initCamera ==>> " + e.getMessage());
            }
        }
    }

    private boolean prepareVideoRecorder() {
        try {
            initCamera();
            mediaRecorder = new MediaRecorder();
            // The camera is unlocked so MediaRecorder can use it. releaseMediaRecorder locks it
            // again. If no camera could be opened, this throws and the catch returns false.
            camera.unlock();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setOrientationHint(270);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // setProfile has to follow the audio and video source calls and come before the output
            // file and prepare.
            mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
            // Each preparation makes a new timestamped file, so a retry writes elsewhere and
            // outputPath moves to it.
            outputPath = CameraUtil.createMediaFile(CameraUtil.MEDIA_TYPE_VIDEO).getPath();
            mediaRecorder.setOutputFile(outputPath);
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            mediaRecorder.prepare();
            return true;
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside prepareVideoRecorder : " + e.getMessage());
            }
            releaseMediaRecorder();
        }
        return false;
    }

    /**
     * Sizes within 0.05 of the target ratio are preferred, and among them the one with height
     * closest to the target. For example, against 1920x1080, 1280x720 (1.78) qualifies. If none
     * qualify, the closest height wins regardless of ratio. A null list gives null.
     */
    private Camera.Size chooseOptimalPreviewSize(List<Camera.Size> choices, int width, int height) {
        double ASPECT_TOLERANCE = 0.05;
        double targetRatio = (double) width / height;
        if (choices == null) return null;

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        // Try to find size closest to screen aspect ratio
        for (Camera.Size size : choices) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            // The strict comparison keeps the first of equally close sizes. For a target height of
            // 1080, 1920x1080 (difference 0) beats 1280x720 (difference 360).
            if (Math.abs(size.height - height) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - height);
            }
        }

        // Fallback
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : choices) {
                if (Math.abs(size.height - height) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - height);
                }
            }
        }
        return optimalSize;
    }

    private void releaseMediaRecorder() {
        if (null != mediaRecorder) {
            mediaRecorder.release();
            mediaRecorder = null;
            if (null != camera) {
                // Relocking returns the camera to this process so it can be released or used for
                // preview again.
                camera.lock();
            }
            prepared = false;
        }
    }

    private void releaseCamera() {
        if (null != camera) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            prepared = prepareVideoRecorder();
            // recording still being true here means the surface was destroyed during a recording.
            if (recording) {
                showInterruptDialog();
                if (null != viewListener) {
                    viewListener.onRecordingInterrupted();
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught inside surfaceCreated ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            // Both are released while the surface is gone; surfaceCreated prepares them again.
            releaseMediaRecorder();
            releaseCamera();
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside surfaceDestroyed==>> " + e.getMessage());
            }
        }
    }



    private void showInterruptDialog() {
        // Everything is released first, so a retry starts from a fresh camera and recorder.
        releaseMediaRecorder();
        releaseCamera();
        DialogInterface.OnClickListener listener = (dialog, which) -> onInterruptDialogClick(dialog, which);
        if (null != context) {
            DialogBuilderUtil.createAlertDialog(context, null,
                    context.getString(R.string.recording_interrupt_message),
                    context.getString(R.string.retry_label),
                    context.getString(R.string.close_it_message),
                    listener, listener, false, dialogStyle);
        }
    }

    private void onInterruptDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (DialogInterface.BUTTON_POSITIVE == which) {
            //Retry
            if (prepareVideoRecorder() && null != mediaRecorder) {
                mediaRecorder.start();
                if (null != viewListener) {
                    viewListener.onRecordingResumed();
                }
            }
        } else {
            if (null != context) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Path of the most recently prepared file, or null before the first preparation.
     */
    public String getOutputPath() {
        return outputPath;
    }
}
