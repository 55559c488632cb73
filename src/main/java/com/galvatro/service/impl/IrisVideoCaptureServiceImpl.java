/*
 * Wraps one Broadcaster from the broadcaster library behind IrisVideoCaptureService for camera
 * preview, capture and live broadcasting. init must run first: it builds the Broadcaster for an
 * activity, application id and observer, and any Throwable it raises, including a native library
 * load error, is logged. Every other method checks the field and forwards its arguments unchanged,
 * so calls before a successful init have no effect. The three onActivity methods pass the owning
 * activity's lifecycle on to the Broadcaster.
 */
package com.galvatro.service.impl;

import android.app.Activity;
import android.view.SurfaceView;

import com.galdalio.broadcaster.Broadcaster;
import com.galdalio.broadcaster.Resolution;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.service.IrisVideoCaptureService;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implementation for {@link IrisVideoCaptureService} class.
 */

public class IrisVideoCaptureServiceImpl implements IrisVideoCaptureService {

  /**
   * Stays null until init succeeds. Methods below then do nothing, or return false,
   * null, 0 or 1.
   */
  private Broadcaster broadcaster;

  @Inject public IrisVideoCaptureServiceImpl() {

  }

  /**
   * A second call replaces the current Broadcaster. If the constructor throws, the assignment is
   * skipped and any earlier instance stays.
   */
  @Override
  public void init(Activity activity, String applicationId, Broadcaster.Observer observer) {
    try {
      broadcaster = new Broadcaster(activity, applicationId, observer);
    } catch (Throwable throwable) {
      if (EdDataConstant.enableLog) Timber.e(" Got error in IrisVideoCaptureServiceImpl while loading library " + throwable.getMessage());
    }
  }

  @Override public boolean isInitialized() {
    return broadcaster != null;
  }

  @Override public void onActivityResume() {
    if (broadcaster != null) {
      broadcaster.onActivityResume();
    }
  }

  @Override public void onActivityPause() {
    // Only the pause hook catches exceptions; resume and destroy let them propagate to the caller.
    try {
      if (broadcaster != null) {
        broadcaster.onActivityPause();
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) Timber.d("Exception Caught in  ==> " + e.getMessage());
    }
  }

  @Override public void onActivityDestroy() {
    if (broadcaster != null) {
      broadcaster.onActivityDestroy();
    }
  }

  @Override public void setCameraSurface(SurfaceView surfaceView) {
    if (broadcaster != null) {
      broadcaster.setCameraSurface(surfaceView);
    }
  }

  @Override public void setRotation(int rotation) {
    if (broadcaster != null) {
      broadcaster.setRotation(rotation);
    }
  }

  /**
   * The three setRotation overloads each call the Broadcaster overload with the same arguments.
   */
  @Override public void setRotation(int previewRotation, int captureRotation) {
    if (broadcaster != null) {
      broadcaster.setRotation(previewRotation, captureRotation);
    }
  }

  @Override public void setRotation(int previewRotation, int captureRotation, int minWidth, int minHeight) {
    if (broadcaster != null) {
      broadcaster.setRotation(previewRotation, captureRotation, minWidth, minHeight);
    }
  }

  @Override public void startBroadcast() {
    if (broadcaster != null) {
      broadcaster.startBroadcast();
    }
  }

  @Override public void stopBroadcast() {
    if (broadcaster != null) {
      broadcaster.stopBroadcast();
    }
  }

  @Override public void focus() {
    if (broadcaster != null) {
      broadcaster.focus();
    }
  }

  @Override public void toggleTorch() {
    if (broadcaster != null) {
      broadcaster.toggleTorch();
    }
  }

  @Override public void switchCamera() {
    if (broadcaster != null) {
      broadcaster.switchCamera();
    }
  }

  /**
   * Without a Broadcaster this returns false, so a caller checking it before startBroadcast never
   * reaches the no-op.
   */
  @Override public boolean canStartBroadcasting() {
    return broadcaster != null && broadcaster.canStartBroadcasting();
  }

  @Override public void setTalkbackObserver(Broadcaster.TalkbackObserver observer) {
    if (broadcaster != null) {
      broadcaster.setTalkbackObserver(observer);
    }
  }

  /**
   * A fallback of 1 rather than 0 means callers see a single camera before init.
   */
  @Override public int getCameraCount() {
    if (broadcaster != null) {
      return broadcaster.getCameraCount();
    }
    return 1;
  }

  @Override public void stopTalkback() {
    if (broadcaster != null) {
      broadcaster.stopTalkback();
    }
  }

  @Override public void acceptTalkback(int caller) {
    if (broadcaster != null) {
      broadcaster.acceptTalkback(caller);
    }
  }

  /**
   * Returns null rather than an empty list before init, so callers must check for null.
   */
  @Override public List<Resolution> getSupportedPictureResolutions() {
    return broadcaster != null ? broadcaster.getSupportedPictureResolutions() : null;
  }

  @Override
  public void takePicture(File file, Resolution resolution, Broadcaster.PictureObserver observer) {
    if (broadcaster != null) {
      broadcaster.takePicture(file, resolution, observer);
    }
  }

  @Override public boolean hasLocalMediaCapability() {
    return broadcaster != null && broadcaster.hasLocalMediaCapability();
  }

  @Override public boolean storeLocalMedia(File file, Broadcaster.LocalMediaObserver observer) {
    // Returns false both when there is no Broadcaster and when the Broadcaster refuses to store.
    return broadcaster != null && broadcaster.storeLocalMedia(file, observer);
  }

  @Override public void useAutomaticResolutionSwitching() {
    if (broadcaster != null) {
      // Passes 0 for width and height to the same Broadcaster setResolution that setResolutionSize
      // and setResolution use.
      broadcaster.setResolution(0, 0);
    }
  }

  @Override public void setTitle(String title) {
    if (broadcaster != null) {
      broadcaster.setTitle(title);
    }
  }

  @Override public List<Resolution> getSupportedResolutions() {
    return broadcaster != null ? broadcaster.getSupportedResolutions() : null;
  }

  /**
   * setResolutionSize and setResolution forward the same call.
   */
  @Override public void setResolutionSize(int width, int height) {
    if (broadcaster != null) {
      broadcaster.setResolution(width, height);
    }
  }

  @Override public void setResolution(int width, int height) {
    if (broadcaster != null) {
      broadcaster.setResolution(width, height);
    }
  }

  /**
   * Returns 0 before init, the same default getCaptureRotation uses.
   */
  @Override public int getPreviewRotation() {
    if (broadcaster != null) {
      return broadcaster.getPreviewRotation();
    }
    return 0;
  }

  @Override public int getCaptureRotation() {
    if (broadcaster != null) {
      return broadcaster.getCaptureRotation();
    }
    return 0;
  }

  /**
   * The list getter and getCameraId return null before init; setCameraId is then ignored.
   */
  @Override public List<Broadcaster.Camera> getSupportedCameras() {
    return broadcaster != null ? broadcaster.getSupportedCameras() : null;
  }

  @Override public String getCameraId() {
    return broadcaster != null ? broadcaster.getCameraId() : null;
  }

  @Override public void setCameraId(String cameraId) {
    if (broadcaster != null) {
      broadcaster.setCameraId(cameraId);
    }
  }

  /**
   * Both overloads return false before init; the second checks a specific camera id.
   */
  @Override public boolean canSwitchCameraWithoutResolutionChange() {
    return broadcaster != null && broadcaster.canSwitchCameraWithoutResolutionChange();
  }

  @Override public boolean canSwitchCameraWithoutResolutionChange(String cameraId) {
    return broadcaster != null && broadcaster.canSwitchCameraWithoutResolutionChange(cameraId);
  }

  @Override public void setAudioQuality(Broadcaster.AudioSetting audioSettings) {
    if (broadcaster != null) {
      broadcaster.setAudioQuality(audioSettings);
    }
  }

  @Override public boolean hasFocus() {
    return broadcaster != null && broadcaster.hasFocus();
  }

  @Override public boolean hasTorch() {
    return broadcaster != null && broadcaster.hasTorch();
  }

  @Override public boolean hasZoom() {
    return broadcaster != null && broadcaster.hasZoom();
  }

  /**
   * Returns 0 before init, and getZoomRatios returns null.
   */
  @Override public int getZoom() {
    return broadcaster != null ? broadcaster.getZoom() : 0;
  }

  @Override public List<Integer> getZoomRatios() {
    return broadcaster != null ? broadcaster.getZoomRatios() : null;
  }

  @Override public void setZoom(int zoom) {
    if (broadcaster != null) {
      broadcaster.setZoom(zoom);
    }
  }

  @Override public void startUplinkTest() {
    if (broadcaster != null) {
      broadcaster.startUplinkTest();
    }
  }

  /**
   * Before init there is no recommendation, so this returns false, and getUplinkSpeed returns 0.
   */
  @Override public boolean getUplinkRecommendation() {
    return broadcaster != null && broadcaster.getUplinkRecommendation();
  }

  @Override public long getUplinkSpeed() {
    return broadcaster != null ? broadcaster.getUplinkSpeed() : 0;
  }

  /**
   * An observer set before init is dropped and not passed on later.
   */
  @Override public void setUplinkSpeedObserver(Broadcaster.UplinkSpeedObserver observer) {
    if (broadcaster != null) {
      broadcaster.setUplinkSpeedObserver(observer);
    }
  }
}
