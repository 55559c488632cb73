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

    void release();

    void pause();

    void resume();

    boolean isPlaying();

    boolean isLive();

    int getDuration();

    boolean isSeekable();

    boolean isMuted();

    int getPosition();

    int getBufferedPercent();

    int getVolume();

    PlayerState getState();

    boolean isPrepared();

    boolean isPaused();

    void seekTo(int position);

    BroadcastPlayer getPlayer();

}
