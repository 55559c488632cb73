/*
 * Starts camera, video-capture, media-picker and crop activities for a result from a
 * caller-supplied Context, and asks the media scanner to index files. Video capture first builds a
 * FileProvider content Uri for a timestamped file in the app's external cache directory and hands
 * it to the camera app as the output target. The results come back to the calling activity's
 * onActivityResult under the request codes chosen here, so that activity must be the one passed
 * in.
 */
package com.galvatro.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.galvatro.R;
import com.galvatro.feature.perfectPitch.view.camera.CameraUtil;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Holds no state; every member is static, and each launcher casts the Context to Activity or
 * AppCompatActivity.
 */
public class CameraDataUtil {

    /**
     * The caller must pass an Activity, or the cast throws and is only logged. Photo capture and
     * the media picker share request code CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE.
     */
    public static void openCamera(Context activity) {

        // Without a camera, no intent is sent and only a toast is shown.
        if (CameraUtil.hasCamera(activity)) {
            try {
                Intent captureIntent = CameraUtil.createImageCaptureIntent(activity);
                ((Activity) activity).startActivityForResult(captureIntent, CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
            } catch (Exception e) {
                Timber.e("Exception caught on openCamera :" + e.getMessage());
            }

        } else {
            Toast.makeText(activity,
                    activity.getString(R.string.camera_is_not_available_error_msg),
                    Toast.LENGTH_SHORT).show();
        }
    }

    public static void openVideoCamera(Context activity) {
        if (CameraUtil.hasCamera(activity)) {
            try {
                // Any failure while building the output Uri, such as a FileProvider path error, is
                // caught below and only logged.
                Intent captureIntent = createVideoCaptureIntent(activity);
                ((Activity) activity).startActivityForResult(captureIntent, 113);
            } catch (Exception e) {
                Timber.e("Exception caught on openVideoCamera :" + e.getMessage());
            }

        } else {
            Toast.makeText(activity,
                    activity.getString(R.string.camera_is_not_available_error_msg),
                    Toast.LENGTH_SHORT).show();
        }

    }



    public static Intent createVideoCaptureIntent(Context activity) {
        Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // When getVideoOutputUri returns null, the intent still carries EXTRA_OUTPUT, with a null
        // value.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getVideoOutputUri(activity));
        return captureIntent;
    }

    public static Uri getVideoOutputUri(Context activity) {
        // Returns null when external storage is unavailable, which skips the Uri and the save
        // call.
        File dir = activity.getExternalCacheDir();
        Uri outputUri = null;
        if (dir != null) {
            Date date = new Date();
            String timestamp = new SimpleDateFormat(DateTimeUtil.fileNamePattern, Locale.getDefault()).format(date.getTime());
            // The authority is the package name plus ".provider", so a provider with that
            // authority must cover the cache directory, or getUriForFile throws.
            outputUri = FileProvider.getUriForFile(
                    activity,
                    activity.getApplicationContext().getPackageName() + ".provider",
                    new File(dir.getPath(), "VID_" + timestamp + ".mp4"));
            // Runs before the camera app starts, so it gets the planned Uri string and directory
            // path rather than a recorded file.
            PresentationUtility.saveCapturedVideo(activity, outputUri.toString(), dir.getAbsolutePath());
        }
        return outputUri;
    }

    public static void openMediaPicker(Context activity, boolean isOnlyImageType) {

        // ACTION_OPEN_DOCUMENT only exists from API 19, so older devices fall back to ACTION_PICK
        // with an open type that matches both image and video pickers.
        if (Build.VERSION.SDK_INT < 19) {
            Intent i = new Intent(Intent.ACTION_PICK);
            if (!isOnlyImageType) {
                i.setType("*/*");
            } else {
                i.setType("image/*");
            }
            ((Activity) activity).startActivityForResult(i, CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
        } else {
            Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            // The broad type is narrowed by EXTRA_MIME_TYPES below.
            i.setType("*/*");

            // For example, isOnlyImageType false offers images and videos; true offers images
            // only.
            String[] mimeTypes = !isOnlyImageType ? new String[]{"image/*", "video/*"} : new String[]{"image/*"};
            i.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

            ((Activity) activity).startActivityForResult(i, CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
        }
    }

    public static void startImageCrop(Context activity,Uri outputUri) {
        // The crop result goes to the given AppCompatActivity, not to the request codes used
        // above.
        CropImage.activity(outputUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start((AppCompatActivity) activity);

    }

    public static void scanMediaFile(Context context, String path) {
        // A null MIME-type array lets the scanner infer the type from the file extension.
        MediaScannerConnection.scanFile(context, new String[]{path},
                null, (scanPath, uri) -> onMediaScanned(scanPath, uri));
    }

    // Nothing to do once the scan has completed.
    private static void onMediaScanned(String path, Uri uri) {
    }
}
