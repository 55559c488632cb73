package com.galvatro.service;

import android.content.Context;
import android.view.SurfaceView;

import com.galdalio.broadcaster.BroadcastPlayer;
import com.galdalio.broadcaster.PlayerState;

/**
 * Playback of a media URL into a SurfaceView through the Galdalio BroadcastPlayer. getPlayer
 * exposes that player directly.
 */
public interface IrisMediaPlayerService {

    /**
     * The observer receives the player's state changes for this playback.
     */
    void startPlayback(Context context, String mediaUrl, String appId, SurfaceView surfaceView, BroadcastPlayer.Observer observer);

    void load();

    void pause();

    void close();

    boolean isPlaying();

    boolean isTypeLive();

    int getDuration();

    boolean canSeekBackward();

    boolean canSeekForward();

    int getAudioSessionId();

    int getBufferPercentage();

    int getCurrentPosition();

    PlayerState getState();

    boolean isPrepared();

    boolean canPause();

    void seekTo(int position);

    BroadcastPlayer getPlayer();

}
