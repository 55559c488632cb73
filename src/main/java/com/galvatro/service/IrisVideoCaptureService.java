/*
 * Declares the operations a capture component offers over the Galdalio Broadcaster: camera choice,
 * zoom, torch and focus, resolution and rotation, uplink testing, talkback, local recording,
 * pictures and broadcasting. init receives the Activity, an application ID and a
 * Broadcaster.Observer, and several other calls take Broadcaster observer types for their results.
 * Three setRotation overloads take one, two or four ints. canSwitchCameraWithoutResolutionChange
 * has a no-argument form and one that takes a camera ID.
 */
package com.galvatro.service;

import android.app.Activity;
import android.view.SurfaceView;

import com.galdalio.broadcaster.Broadcaster;
import com.galdalio.broadcaster.Resolution;

import java.io.File;
import java.util.List;

/**
 * Camera preview, local recording, still pictures and live broadcasting through the Galdalio
 * Broadcaster.
 */
public interface IrisVideoCaptureService {

    void setZoom(int zoom);

    void toggleTorch();

    void switchCamera();

    boolean canStartBroadcasting();

    void stopBroadcast();

    /**
     * Returns a boolean at once, besides taking the observer.
     */
    boolean storeLocalMedia(File file, Broadcaster.LocalMediaObserver observer);

    /**
     * Returns nothing, so any result can only come through pictureObserver.
     */
    void takePicture(File file, Resolution resolution, Broadcaster.PictureObserver pictureObserver);

    boolean canSwitchCameraWithoutResolutionChange();

    boolean hasZoom();

    int getZoom();

    void setUplinkSpeedObserver(Broadcaster.UplinkSpeedObserver observer);

    void setResolution(int width, int height);

    void setRotation(int previewRotation, int captureRotation, int minWidth, int minHeight);

    boolean isInitialized();

    void onActivityDestroy();

    void onActivityResume();

    void useAutomaticResolutionSwitching();

    List<Broadcaster.Camera> getSupportedCameras();

    int getCaptureRotation();

    void onActivityPause();

    boolean hasLocalMediaCapability();

    boolean canSwitchCameraWithoutResolutionChange(String cameraId);

    void setRotation(int rotation);

    List<Resolution> getSupportedPictureResolutions();

    void setRotation(int previewRotation, int captureRotation);

    List<Integer> getZoomRatios();

    void setResolutionSize(int width, int height);

    int getPreviewRotation();

    void setCameraSurface(SurfaceView surfaceView);

    void setTalkbackObserver(Broadcaster.TalkbackObserver talkbackObserver);

    boolean hasTorch();

    void setAudioQuality(Broadcaster.AudioSetting audioSetting);

    void acceptTalkback(int caller);

    void startBroadcast();

    void init(Activity activity, String applicationId, Broadcaster.Observer observer);

    boolean hasFocus();

    void focus();

    void setTitle(String title);

    void setCameraId(String cameraId);

    void stopTalkback();

    String getCameraId();

    void startUplinkTest();

    long getUplinkSpeed();

    int getCameraCount();

    List<Resolution> getSupportedResolutions();

    boolean getUplinkRecommendation();

}
