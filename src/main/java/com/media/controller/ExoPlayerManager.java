/*
 * Wraps one SimpleExoPlayer as a process-wide singleton and turns its events into Message objects
 * for a MediaController.MessageHandler. prepare builds a single concatenated source from a URL
 * list. The control methods forward to the player and do nothing once release has nulled it. While
 * the player is ready and playing, positionUpdater reports the position and re-posts itself on
 * handler every updateInterval milliseconds; pause, idle, end and release cancel it.
 * setMessageHandler must be called before the player raises events, because sendMessage uses
 * messageHandler directly.
 */
package com.media.controller;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.LruCache;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.util.List;

import timber.log.Timber;

public class ExoPlayerManager implements Player.EventListener {

    private MediaController.MessageHandler messageHandler;
    private static ExoPlayerManager instance;
    /**
     * Created in the constructor only if absent, and kept by release, so a rebuilt instance reuses
     * it. It holds at most 1024 entries, since LruCache counts each entry as size 1 by default.
     */
    public static LruCache<String, Long> playbackPositionCache;
    private SimpleExoPlayer player;
    private Context context;

    /**
     * Delays in milliseconds for postDelayed. Faster playback speeds report the position more
     * often.
     */
    private static final int updateIntervalNormal = 1000;
    private static final int updateIntervalFast125 = 600;
    private static final int updateIntervalFast150 = 300;

    private int updateInterval = updateIntervalNormal;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, so
     * positionUpdater runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable positionUpdater = new Runnable() {
        @Override
        public void run() {
            // Reports 0 once the player has been released.
            long position = player != null ? player.getCurrentPosition() : 0;
            Bundle data = new Bundle();
            data.putLong("position_changed_bundle_key", position);
            sendMessage(MediaController.messagePositionChanged, data);
            // Reschedules itself, so the loop runs until removeCallbacks stops it.
            handler.postDelayed(positionUpdater, updateInterval);
        }
    };

    private Media currentMedia;
    /**
     * Set once the first READY after a track change has sent STARTED. Cleared by onTracksChanged
     * and release.
     */
    private boolean started = false;

    private ExoPlayerManager(Context context) {
        player = new SimpleExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector(context)).build();
        player.addListener(this);
        this.context = context;
        if (playbackPositionCache == null) {
            playbackPositionCache = new LruCache<>(1024);
        }
    }

    protected void setMessageHandler(MediaController.MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    /**
     * Builds the player on first use. Later calls ignore their context until release clears
     * instance.
     */
    public static ExoPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new ExoPlayerManager(context);
        }
        return instance;
    }


    public void attachView(PlayerView view) {
        if (view != null && player != null)
            view.setPlayer(player);
    }

    public void setPlayWhenReady(boolean ready) {
        if (player != null)
            player.setPlayWhenReady(ready);
    }

    /**
     * Returns silently on a null list or a released player. For example, urls [a, b, c] with
     * startIndex 1 and startTime 30000 start in b at 30 seconds.
     */
    public void prepare(List<String> urls, int startIndex, long startTime) {

        if (urls == null || player == null) {
            return;
        }

        ConcatenatingMediaSource mediaSource = new ConcatenatingMediaSource();
        for (int i = 0; i < urls.size(); i++) {
            mediaSource.addMediaSource(createMediaSource(urls.get(i)));
        }
        player.prepare(mediaSource);
        player.seekTo(startIndex, startTime);


    }

    private MediaSource createMediaSource(String url) {
        Uri uri = Uri.parse(url);
        // Chooses HLS when the last path segment contains "m3u8", as in ".../index.m3u8";
        // ".../ep1.mp3" gets a progressive source. The query string is not part of the path
        // segment.
        if (uri != null && uri.getLastPathSegment() != null && uri.getLastPathSegment().contains("m3u8"))
            return new HlsMediaSource.Factory(new DefaultHttpDataSourceFactory("player.example")).createMediaSource(uri);
        else
            return new ProgressiveMediaSource.Factory(
                    new DefaultDataSourceFactory(context, "player.example")).
                    createMediaSource(uri);
    }

    public void play() {
        if (player != null)
            player.setPlayWhenReady(true);
    }

    public void pause() {
        if (player != null)
            player.setPlayWhenReady(false);
    }

    public boolean isPlaying() {
        // Reflects playWhenReady, so buffering while play is requested also counts as playing.
        return player != null && player.getPlayWhenReady();
    }

    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : C.TIME_UNSET;
    }

    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    public void seekTo(long position) {
        if (player != null)
            player.seekTo(position);
    }


    @Override
    public void onLoadingChanged(boolean isLoading) {
        Bundle data = new Bundle();
        data.putBoolean("is_loading_bundle_key", isLoading);
        sendMessage(MediaController.messageLoadingChanged, data);
    }

    public void setPlaybackSpeed(float playbackSpeed) {
        if (player != null) {
            PlaybackParameters playbackParameters = new PlaybackParameters(playbackSpeed);
            player.setPlaybackParameters(playbackParameters);
            // Exact float comparisons: only 1, 1.25 and 1.5 change the interval, for example 1.5
            // gives 300 ms. Other speeds change playback but keep the previous interval.
            if (playbackSpeed == 1f) {
                updateInterval = updateIntervalNormal;
            } else if (playbackSpeed == 1.25f) {
                updateInterval = updateIntervalFast125;
            } else if (playbackSpeed == 1.5f) {
                updateInterval = updateIntervalFast150;
            }
        }
    }

    public void seekToWindow(int windowIndex, long positionMs) {
        if (player != null) {
            player.seekTo(windowIndex, positionMs);
        }
    }

    public int getCurrentWindowIndex() {
        return player != null ? player.getCurrentWindowIndex() : 0;
    }


    protected void setMedia(Media media) {
        currentMedia = media;
    }

    protected Media getMedia() {
        return currentMedia;
    }

    protected boolean isAudioMedia() {
        // True only after STARTED has been reported for the current track and the media's type
        // matches.
        return player != null && (currentMedia != null && started && 0 == currentMedia.getType());
    }

    protected boolean isVideoMedia() {
        return player != null && (currentMedia != null && started && 1 == currentMedia.getType());
    }

    protected void setMuted(boolean muted) {
        if (player != null) {
            player.setVolume(muted ? 0 : 1);
        }
    }

    protected void stopPlayback() {
        if (player != null)
            player.stop();
    }

    /**
     * Clearing instance makes the next getInstance build a new player; playbackPositionCache is kept.
     */
    protected void release() {
        if (player != null) {
            player.stop();
            player.release();
            player.removeListener(this);
            // Cancelling the updater stops it from calling getCurrentPosition on a player about to
            // be nulled.
            handler.removeCallbacks(positionUpdater);
            instance = null;
            player = null;
            started = false;
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Sends a media-changed message with no data. Resetting started makes the next READY send
        // STARTED again.
        sendMessage(MediaController.messageMediaChanged, null);
        started = false;
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_READY: {
                if (!started) {
                    Bundle data = new Bundle();
                    data.putSerializable("state_changed_bundle_key", Media.MediaState.STARTED);
                    sendMessage(MediaController.messageStateChanged, data);
                    started = true;
                }
                if (playWhenReady) {
                    // Removing before run keeps a single updater chain. run sends the position at
                    // once and schedules the next report.
                    handler.removeCallbacks(positionUpdater);
                    positionUpdater.run();
                    Bundle data = new Bundle();
                    data.putSerializable("state_changed_bundle_key", Media.MediaState.PLAYING);
                    sendMessage(MediaController.messageStateChanged, data);

                } else {
                    Bundle data = new Bundle();
                    data.putSerializable("state_changed_bundle_key", Media.MediaState.PAUSED);
                    sendMessage(MediaController.messageStateChanged, data);
                    // While paused, no position reports are sent.
                    handler.removeCallbacks(positionUpdater);
                }

                break;

            }
            case Player.STATE_IDLE: {
                // Idle only stops position reports and sends no state message.
                handler.removeCallbacks(positionUpdater);
                break;
            }
            case Player.STATE_ENDED: {
                Bundle data = new Bundle();
                handler.removeCallbacks(positionUpdater);
                data.putSerializable("state_changed_bundle_key", Media.MediaState.ENDED);
                sendMessage(MediaController.messageStateChanged, data);
                break;
            }
        }

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Timber.e("inside onPlayerError : " + error.getMessage());
        Bundle data = new Bundle();
        data.putString("error_message", error.getMessage());
        // The error text goes to the handler under "error_message".
        sendMessage(MediaController.messageError, data);

    }


    private void sendMessage(int what, Bundle data) {
        // A new Message is made per event. data may be null, as in onTracksChanged.
        Message message = new Message();
        message.what = what;
        message.setData(data);
        messageHandler.sendMessage(message);
    }
}
