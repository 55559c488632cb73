/*
 * Static helpers around the legacy android.hardware.Camera API and media files. They check for a
 * camera, open the front or back camera with a portrait preview rotation, create timestamped video
 * or image files in a public Pictures subdirectory, delete a recording by path, and build an
 * image-capture intent whose output Uri comes from a FileProvider. Failures are caught and logged,
 * with most logging gated on EdDataConstant.enableLog. Callers get null back or nothing happens;
 * no exception reaches them.
 */
package com.galvatro.feature.perfectPitch.view.camera;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.galvatro.data.constant.EdDataConstant;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class CameraUtil {

    /**
     * Type codes for createMediaFile; any other value produces no file.
     */
    public static final int MEDIA_TYPE_IMAGE = 0x1;
    public static final int MEDIA_TYPE_VIDEO = 0x2;
    /**
     * Names are stamped to the second, so two files of the same type made within one second get
     * the same name.
     */
    public static final String DATE_FORMAT = "yyyyMMdd_HHmmss";
    public static final String IMAGE_PREFIX = "IMG_";
    public static final String VIDEO_PREFIX= "VID_";
    public static final String IMAGE_EXTENSION = ".jpg";
    public static final String VIDEO_EXTENSION = ".mp4";
    public static final String AUDIO_EXTENSION = ".wav";

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * A facing other than front or back, or a failed open, returns null.
     */
    public static Camera openCamera(int facing) {
        Camera camera = null;
        try {
            if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // The front and back camera previews are both rotated 90 degrees.
                camera = Camera.open(findFrontCameraId());
                if (null != camera)
                    camera.setDisplayOrientation(90);
            } else if (facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                camera = Camera.open(findBackCameraId());
                if (null != camera)
                    camera.setDisplayOrientation(90);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Open camera failed ==>> " + e.getMessage());
            }
        }
        return camera;
    }

    private static int findFrontCameraId() {
        // Stays -1 if no front camera exists. The loop keeps the last match, so front cameras at
        // ids 1 and 3 give 3.
        int cameraId = -1;
        // Search for the front facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
            }
        }
        return cameraId;
    }

    private static int findBackCameraId() {
        // Stays -1 if no back camera exists, and keeps the last matching id.
        int cameraId = -1;
        // Search for the back facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
            }
        }
        return cameraId;
    }

    public static File createMediaFile(int type) {
        File mediaFile = null;
        try {
            // The mkdirs result is only logged, so a failure here shows up later when the file is
            // created.
            File mediaDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ExampleApp");
            if (!mediaDir.exists()) {
                boolean flag = mediaDir.mkdirs();
                if (EdDataConstant.enableLog) {
                    Timber.d("Directory Created ==>> " + flag);
                }
            }
            // The name becomes the prefix, then the timestamp, then the extension, for example
            // VID_ plus the yyyyMMdd_HHmmss stamp plus .mp4.
            String fileName = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(new Date());
            if (type == MEDIA_TYPE_IMAGE) {
                mediaFile = new File(mediaDir.getPath() + File.separator + IMAGE_PREFIX + fileName + IMAGE_EXTENSION);
            } else if (type == MEDIA_TYPE_VIDEO) {
                mediaFile = new File(mediaDir.getPath() + File.separator + VIDEO_PREFIX + fileName + VIDEO_EXTENSION);
            }
            boolean flag = false;
            if (mediaFile != null) {
                // createNewFile returns false if the file already exists. The File object is
                // returned either way.
                flag = mediaFile.createNewFile();
            }
            if (EdDataConstant.enableLog) {
                Timber.d("File Created ==>> " + flag);
            }
        }catch (Exception e){
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught ==>> " + e.getMessage());
            }
            e.printStackTrace();
        }
        // Null for an unknown type. After an exception it may be null or a File that was never
        // created on disk.
        return mediaFile;
    }

    public static void deleteLocalRecording(String path){
        try {
            File file = new File(path);
            // A missing path only logs a message. The result of delete is not checked.
            if(file.exists()){
                file.delete();
                if(EdDataConstant.enableLog){
                    Timber.d("Successfully deleted local recording ==>> ");
                }
            }else{
                if(EdDataConstant.enableLog){
                    Timber.d("Fail to delete local recording ==>> ");
                }
            }
        }catch (Exception e){
            Timber.e("Exception Caught in deleteLocalRecording ==>> "+e.getMessage());
        }
    }


    public static Intent createImageCaptureIntent(Context context) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT may be null when no external cache directory is available.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getOutputUri(context, cameraIntent));
        return cameraIntent;
    }

    public static Uri getOutputUri(Context context, Intent cameraIntent) {
        File imagePath = context.getExternalCacheDir();
        Uri uri = null;
        if (null != imagePath) {
            // The authority is the package name plus ".provider" and has to match a FileProvider
            // declared for the app. The fixed file name means each capture overwrites the last
            // one.
            uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(imagePath.getPath(), "pickImageResult.jpeg"));
        }
        if (null == uri) return null;
        // Read and write access is granted to every activity that can handle the capture intent,
        // so whichever camera app runs can write to the Uri.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return uri;
    }
}
