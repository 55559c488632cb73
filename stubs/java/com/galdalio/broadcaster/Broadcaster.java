// Stand-in for the broadcaster SDK's Broadcaster: reports broadcast states to its observer; captures and sends nothing.
package com.galdalio.broadcaster;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * There is no camera and no server behind this stand-in. startBroadcast reports STARTING then
 * CAPTURING, then the broadcast published under its title, stopBroadcast FINISHING then IDLE, each posted to the main thread. The uplink test
 * reports 0 bit/s, not recommended. The camera reports none: no cameras, resolutions, zoom,
 * torch or focus, and pictures and local recordings are not made.
 */
public class Broadcaster {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Observer observer;
    private BroadcastStatus status = BroadcastStatus.IDLE;
    private UplinkSpeedObserver uplinkSpeedObserver;
    private TalkbackObserver talkbackObserver;
    private SurfaceView cameraSurface;
    private AudioSetting audioSetting;
    private String cameraId;
    private String title;
    private int previewRotation, captureRotation;

    public interface Observer {
        void onConnectionStatusChange(BroadcastStatus status);

        void onStreamHealthUpdate(int health);

        void onConnectionError(ConnectionError error, String message);

        void onCameraError(CameraError error);

        void onChatMessage(String message);

        void onResolutionsScanned();

        void onCameraPreviewStateChanged();

        void onBroadcastInfoAvailable(String videoId, String url);

        void onBroadcastIdAvailable(String broadcastId);
    }

    public interface LocalMediaObserver {
        void onLocalMediaClosed(String filePath);

        void onLocalMediaError();
    }

    /** Nothing reports to it here: no picture is taken. */
    public interface PictureObserver {
    }

    /** Nothing reports to it here: no talkback request arrives. */
    public interface TalkbackObserver {
    }

    public interface UplinkSpeedObserver {
        void onUplinkTestComplete(long bitrate, boolean recommendation);
    }

    /** A camera of the device; none is listed here. */
    public static final class Camera {
        private Camera() {
        }
    }

    public enum AudioSetting {
    }

    public Broadcaster(Activity activity, String applicationId, Observer observer) {
        this.observer = observer;
    }

    private void report(BroadcastStatus next) {
        status = next;
        if (observer != null) main.post(() -> observer.onConnectionStatusChange(next));
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
        stopBroadcast();
    }

    public void onActivityDestroy() {
        stopBroadcast();
        main.removeCallbacksAndMessages(null);
    }

    public void setCameraSurface(SurfaceView surfaceView) {
        cameraSurface = surfaceView;
    }

    public void setRotation(int rotation) {
        setRotation(rotation, rotation);
    }

    public void setRotation(int previewRotation, int captureRotation) {
        this.previewRotation = previewRotation;
        this.captureRotation = captureRotation;
    }

    /** Only the first two values (preview and capture rotation) are kept. */
    public void setRotation(int previewRotation, int captureRotation, int minWidth, int minHeight) {
        setRotation(previewRotation, captureRotation);
    }

    public int getPreviewRotation() {
        return previewRotation;
    }

    public int getCaptureRotation() {
        return captureRotation;
    }

    public boolean canStartBroadcasting() {
        return status == BroadcastStatus.IDLE;
    }

    public void startBroadcast() {
        if (status != BroadcastStatus.IDLE) return;
        report(BroadcastStatus.STARTING);
        report(BroadcastStatus.CAPTURING);
        // the streaming server takes the broadcast and publishes it under its title (there is no watch address)
        if (observer != null) main.post(() -> observer.onBroadcastInfoAvailable(title, null));
    }

    public void stopBroadcast() {
        if (status == BroadcastStatus.IDLE || status == BroadcastStatus.FINISHING) return;
        report(BroadcastStatus.FINISHING);
        report(BroadcastStatus.IDLE);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setResolution(int width, int height) {
    }

    public List<Resolution> getSupportedResolutions() {
        return new ArrayList<>();
    }

    public List<Resolution> getSupportedPictureResolutions() {
        return new ArrayList<>();
    }

    public void setAudioQuality(AudioSetting audioSetting) {
        this.audioSetting = audioSetting;
    }

    public int getCameraCount() {
        return 0;
    }

    public List<Camera> getSupportedCameras() {
        return new ArrayList<>();
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getCameraId() {
        return cameraId;
    }

    public boolean canSwitchCameraWithoutResolutionChange() {
        return false;
    }

    public boolean canSwitchCameraWithoutResolutionChange(String cameraId) {
        return false;
    }

    public void switchCamera() {
    }

    public void focus() {
    }

    public void toggleTorch() {
    }

    public boolean hasFocus() {
        return false;
    }

    public boolean hasTorch() {
        return false;
    }

    public boolean hasZoom() {
        return false;
    }

    public int getZoom() {
        return 0;
    }

    public List<Integer> getZoomRatios() {
        return new ArrayList<>();
    }

    public void setZoom(int zoom) {
    }

    public void takePicture(File file, Resolution resolution, PictureObserver observer) {
    }

    public boolean hasLocalMediaCapability() {
        return false;
    }

    /** Returns false: nothing is recorded. */
    public boolean storeLocalMedia(File file, LocalMediaObserver observer) {
        return false;
    }

    public void setTalkbackObserver(TalkbackObserver observer) {
        talkbackObserver = observer;
    }

    public void stopTalkback() {
    }

    public void acceptTalkback(int caller) {
    }

    public void setUplinkSpeedObserver(UplinkSpeedObserver observer) {
        uplinkSpeedObserver = observer;
    }

    public void startUplinkTest() {
        main.post(() -> {
            if (uplinkSpeedObserver != null) uplinkSpeedObserver.onUplinkTestComplete(getUplinkSpeed(), getUplinkRecommendation());
        });
    }

    public long getUplinkSpeed() {
        return 0;
    }

    public boolean getUplinkRecommendation() {
        return false;
    }
}
