/*
 * Forwards playback calls to the one BrightcoveVideoView held in a field. Until setVideoView
 * receives a non-null view, each control call does nothing and isPlaying answers false; start
 * additionally writes a debug log. After a view is set, path, start, pause, seek, stop, touch
 * events and the media controller all act on that same view.
 */
package com.galvatro.domain.service.impl;

import android.view.MotionEvent;
import android.widget.MediaController;

import com.brightcove.player.view.BrightcoveVideoView;
import com.galvatro.domain.service.MediaPlayerService;

import javax.inject.Inject;

import timber.log.Timber;

public class MediaPlayerServiceImpl implements MediaPlayerService {

    /**
     * The field is public, so it can also be assigned directly, without going through the null
     * check in setVideoView.
     */
    public BrightcoveVideoView videoView;

    @Inject
    public MediaPlayerServiceImpl() {
    }

    @Override
    public void setVideoView(BrightcoveVideoView brightcoveVideoView) {
        // Null is ignored, so once a view is set it can be swapped for another but never cleared
        // back to null.
        if (brightcoveVideoView != null) {
            this.videoView = brightcoveVideoView;
        }
    }

    @Override
    public void setVideoPath(String path) {
        if (videoView != null) {
            videoView.setVideoPath(path);
        }
    }

    @Override
    public boolean isPlaying() {
        // The short-circuit keeps the view's isPlaying from being reached when no view is set. The
        // answer is then false.
        return videoView != null && videoView.isPlaying();
    }

    @Override
    public void start() {
        if (videoView != null) {
            videoView.start();
        } else {
            // start is the only guarded call that logs when no view is set; the others return
            // silently.
            Timber.d("BrightcoveVideoView object have null object reference");
        }
    }

    @Override
    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void stopPlayback() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    public void seekTo(int msec) {
        if (videoView != null) {
            videoView.seekTo(msec);
        }
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        if (videoView != null) {
            videoView.onTouchEvent(event);
        }
    }

    @Override
    public void setMediaController(MediaController mediaController) {
        if (videoView != null) {
            videoView.setMediaController(mediaController);
        }
    }
}
