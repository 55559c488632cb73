package com.media.controller;

import java.util.List;

/** Interface that respond to MediaController events */
public interface MediaPlayerEventListener {

  /** Emitted on position change */
  void onPositionUpdated(long currentPosition);

  /**
   * @param state the new state of the media
   * @param media the current media
   */
  void onMediaStateChanged(Media.MediaState state, Media media);

  /**
   * Called with the value recorded on the current media.
   */
  void onPlaybackSpeedChanged(Media.PlayBackSpeed speed);

  void onErrorMessage(String errorMessage);

  /** Emitted on media changed */
  void onMediaChanged(
      String previousMediaId,
      Media media,
      int mediaIndex); // index -- position in queue

  /** Emitted when a playlist has been loaded */
  void onPlaylistLoaded(List<Media> mediaList, int startIndex);

  /** Set to true when the asset is being loaded */
  void onLoadingChanged(boolean isLoading);

  /** Emitted when the length of the current media becomes known */
  void onMaxPositionReset(long maxPosition);
}
