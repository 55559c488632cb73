// Stand-in for com.brightcove.player.view.BrightcoveVideoView of the Brightcove Player SDK
// (com.brightcove.player:android-sdk), which the registry does not serve. Only the members the
// code calls; playback is done by a plain android.widget.VideoView filling this view.
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

public class BrightcoveVideoView extends FrameLayout {

    private final VideoView videoView;

    public BrightcoveVideoView(Context context) {
        this(context, null);
    }

    public BrightcoveVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrightcoveVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoPath(String path) {
        videoView.setVideoPath(path);
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void stopPlayback() {
        videoView.stopPlayback();
    }

    public void seekTo(int msec) {
        videoView.seekTo(msec);
    }

    public void setMediaController(MediaController mediaController) {
        videoView.setMediaController(mediaController);
    }
}
