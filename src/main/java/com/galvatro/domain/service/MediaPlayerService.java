/*
 * Interface for controlling playback on a BrightcoveVideoView. Callers hand over the view first,
 * then set a path, start, pause, seek, stop and pass touches through it.
 */
package com.galvatro.domain.service;

import android.view.MotionEvent;
import android.widget.MediaController;

import com.brightcove.player.view.BrightcoveVideoView;

public interface MediaPlayerService {
    void setVideoView(BrightcoveVideoView brightcoveVideoView);

    void setVideoPath(String path);

    boolean isPlaying();

    void start();

    void pause();

    void stopPlayback();

    void seekTo(int msec);

    void onTouchEvent(MotionEvent event);

    void setMediaController(MediaController mediaController);
}
