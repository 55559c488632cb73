// Stand-in for the broadcaster SDK's BroadcastPlayer: reports a live broadcast as loaded and playing; shows nothing.
package com.galdalio.broadcaster;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

/**
 * No stream is fetched. load() reports BUFFERING, the broadcast as loaded (live, size unknown),
 * then PLAYING, posted to the main thread; the position is the time spent playing. pause() and
 * close() report PAUSED and CLOSED. Live broadcasts cannot seek.
 */
public class BroadcastPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Observer observer;
    private SurfaceView surfaceView;
    private AcceptType acceptType = AcceptType.ANY;
    private PlayerState state = PlayerState.CONSTRUCTION;
    private long playedMillis, playingSince;

    public enum AcceptType {
        ANY
    }

    public interface Observer {
        void onStateChange(PlayerState state);

        void onBroadcastLoaded(boolean live, int width, int height);
    }

    public BroadcastPlayer(Context context, String resourceUri, String applicationId, Observer observer) {
        this.observer = observer;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setAcceptType(AcceptType acceptType) {
        this.acceptType = acceptType;
    }

    private void report(PlayerState next) {
        if (state == PlayerState.PLAYING) playedMillis += SystemClock.elapsedRealtime() - playingSince;
        if (next == PlayerState.PLAYING) playingSince = SystemClock.elapsedRealtime();
        state = next;
        if (observer != null) main.post(() -> observer.onStateChange(next));
    }

    public void load() {
        if (state != PlayerState.CONSTRUCTION && state != PlayerState.PAUSED) return;
        if (state == PlayerState.CONSTRUCTION) {
            report(PlayerState.BUFFERING);
            if (observer != null) main.post(() -> observer.onBroadcastLoaded(true, 0, 0));
        }
        report(PlayerState.PLAYING);
    }

    public void pause() {
        if (state == PlayerState.PLAYING || state == PlayerState.BUFFERING) report(PlayerState.PAUSED);
    }

    public void close() {
        if (state != PlayerState.CLOSED) report(PlayerState.CLOSED);
    }

    public PlayerState getState() {
        return state;
    }

    public boolean isPlaying() {
        return state == PlayerState.PLAYING;
    }

    public boolean canPause() {
        return state == PlayerState.PLAYING;
    }

    public boolean isTypeLive() {
        return true;
    }

    /** -1: a live broadcast has no length. */
    public int getDuration() {
        return -1;
    }

    public int getCurrentPosition() {
        long now = state == PlayerState.PLAYING ? SystemClock.elapsedRealtime() - playingSince : 0;
        return (int) (playedMillis + now);
    }

    public void seekTo(int position) {
    }

    public boolean canSeekBackward() {
        return false;
    }

    public boolean canSeekForward() {
        return false;
    }

    public int getAudioSessionId() {
        return 0;
    }

    public int getBufferPercentage() {
        return 0;
    }
}
