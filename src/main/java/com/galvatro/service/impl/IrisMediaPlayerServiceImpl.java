/*
 * Wraps one BroadcastPlayer from the broadcaster library behind IrisMediaPlayerService.
 * startPlayback creates the player for a resource URL and app id, attaches the surface view and
 * accepts any stream type. The remaining methods forward directly to that player, and isPrepared
 * reports whether one exists.
 */
package com.galvatro.service.impl;

import android.content.Context;
import android.view.SurfaceView;

import com.galdalio.broadcaster.BroadcastPlayer;
import com.galdalio.broadcaster.PlayerState;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.service.IrisMediaPlayerService;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implementation for {@link IrisMediaPlayerService} class.
 */

public class IrisMediaPlayerServiceImpl implements IrisMediaPlayerService {

  /**
   * Null until startPlayback creates a player. Every forwarding method except isPrepared and
   * getPlayer dereferences it without a check, so they need a player to exist first.
   */
  private BroadcastPlayer player = null;

  @Inject public IrisMediaPlayerServiceImpl() {
  }

  @Override public boolean isPrepared() {
    return player != null;
  }

  @Override public void startPlayback(Context context, String resourceUrl, String appId,
      SurfaceView surfaceView, BroadcastPlayer.Observer observer) {
    try {
      // Clearing the field first means that if the constructor throws, the field stays null and
      // isPrepared returns false.
      player = null;
      player = new BroadcastPlayer(context, resourceUrl, appId, observer);
      player.setSurfaceView(surfaceView);
      player.setAcceptType(BroadcastPlayer.AcceptType.ANY);
    } catch (Exception e) {
      if (EdDataConstant.enableLog) Timber.e("Exception occured while initializing IRIS Player: " + e);
    }
  }

  @Override public BroadcastPlayer getPlayer() {
    return player;
  }

  @Override public void load() {
    player.load();
  }

  @Override public void pause() {
    player.pause();
  }

  @Override public void close() {
    player.close();
  }

  @Override public boolean canPause() {
    return player.canPause();
  }

  @Override public boolean isPlaying() {
    return player.isPlaying();
  }

  @Override public boolean isTypeLive() {
    return player.isTypeLive();
  }

  @Override public int getDuration() {
    return player.getDuration();
  }

  @Override public void seekTo(int millis) {
    player.seekTo(millis);
  }

  @Override public boolean canSeekBackward() {
    return player.canSeekBackward();
  }

  @Override public boolean canSeekForward() {
    return player.canSeekForward();
  }

  @Override public int getAudioSessionId() {
    return player.getAudioSessionId();
  }

  @Override public int getBufferPercentage() {
    return player.getBufferPercentage();
  }

  @Override public int getCurrentPosition() {
    return player.getCurrentPosition();
  }

  @Override public PlayerState getState() {
    return player.getState();
  }
}
