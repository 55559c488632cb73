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

    boolean recordLocalMedia(File file, Broadcaster.LocalMediaObserver observer);

    void takePicture(File file, Resolution resolution, Broadcaster.PictureObserver pictureObserver);

    boolean isRecording();

    boolean hasZoom();

    int getZoom();

    void setUplinkSpeedObserver(Broadcaster.UplinkSpeedObserver observer);

    void setPreviewSize(int width, int height);

    void setCropRegion(int previewRotation, int captureRotation, int minWidth, int minHeight);

    boolean isInitialized();

    void onActivityDestroy();

    void onActivityResume();

    void releaseCamera();

    List<Broadcaster.Camera> getCameras();

    int getCameraIndex();

    void onActivityPause();

    boolean isFrontCamera();

    boolean hasFeature(String cameraId);

    void setZoomLevel(int rotation);

    List<Resolution> getSupportedResolutions();

    void setVideoSize(int previewRotation, int captureRotation);

    List<Integer> getZoomRatios();

    void setFpsRange(int width, int height);

    int getFrameRate();

    void setPreviewView(SurfaceView previewView);

    void setTalkbackObserver(Broadcaster.TalkbackObserver talkbackObserver);

    boolean hasTorch();

    void setAudioSetting(Broadcaster.AudioSetting audioSetting);

    void setBitrate(int caller);

    void startBroadcast();

    /**
     * Broadcasting needs an Activity and reports its progress through the given observer.
     */
    void init(Activity activity, String applicationId, Broadcaster.Observer observer);

    boolean hasFocus();

    void focus();

    void setTitle(String title);

    void setLabel(String cameraId);

    void toggleMute();

    String getStreamName();

    void startUplinkTest();

    long getUplinkSpeed();

    int getBitrate();

    List<Resolution> getPreviewResolutions();

    boolean getUplinkRecommendation();

}
