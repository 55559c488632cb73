/*
 * Runs a short-lived screen that forwards a YouTube video id to another app and then closes.
 * onCreate reads the extras into fields, applies the requested orientation, inflates and binds the
 * layout, then calls playVideo, which starts the external player and finishes. A missing id or an
 * absent player app leads to onPlaybackError, which opens the watch page or shows a toast, and it
 * also finishes. Closing through the overridden finish applies the caller's transition animations.
 */
package com.galvatro.feature.videoplayer.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.enums.Orientation;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.VideoUtil;
import com.galvatro.view.BaseActivity;
import com.google.android.youtube.player.YouTubePlayerView;

import timber.log.Timber;

/**
 * Plays one YouTube video, started by VideoUtil with the extras "video_id", "orientation",
 * "show_audio_ui", "handle_error", "anim_enter" and "anim_exit". The video is handed to the YouTube
 * app; when that fails and handle_error is set, it opens on the YouTube site instead.
 */
public class YouTubePlayerActivity extends BaseActivity {

    @BindView(R.id.youtube_view)
    YouTubePlayerView mYoutubePlayerView;

    private String videoId;
    private Orientation orientation;
    private boolean showAudioUi;
    private boolean handleError;
    private int animEnter;
    private int animExit;
    private Unbinder unbinder;

    /**
     * Sets no extras; without them readIntentExtras falls back to auto orientation, audio UI on,
     * error handling on and no animations.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, YouTubePlayerActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before applyOrientation, whose switch on a still-null orientation would throw a
        // NullPointerException.
        readIntentExtras();
        applyOrientation();
        if (showAudioUi) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
        setContentView(R.layout.activity_youtube_player);
        // Binding needs the layout set just above in order to find the view.
        unbinder = ButterKnife.bind(this);
        playVideo();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        videoId = intent.getStringExtra("video_id");
        orientation = (Orientation) intent.getSerializableExtra("orientation");
        // An absent extra yields null, which the switch in applyOrientation cannot take.
        if (orientation == null) {
            orientation = Orientation.AUTO;
        }
        showAudioUi = intent.getBooleanExtra("show_audio_ui", true);
        handleError = intent.getBooleanExtra("handle_error", true);
        animEnter = intent.getIntExtra("anim_enter", 0);
        animExit = intent.getIntExtra("anim_exit", 0);
    }

    private void applyOrientation() {
        switch (orientation) {
            case ONLY_LANDSCAPE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            case ONLY_PORTRAIT:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            case AUTO:
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                break;
        }
    }

    private void playVideo() {
        if (!PresentationUtility.hasText(videoId)) {
            onPlaybackError();
            return;
        }
        try {
            // The package set below limits the intent to the app named by
            // EdDataConstant.youtubePackageName; if that app isn't installed, startActivity throws
            // ActivityNotFoundException.
            Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
            youtubeIntent.setPackage(EdDataConstant.youtubePackageName);
            startActivity(youtubeIntent);
            // Finishes right after the handoff, so going back from the player skips this screen.
            finish();
        } catch (ActivityNotFoundException e) {
            if (EdDataConstant.enableLog) {
                Timber.e("YouTube player not available ==>> " + e.getMessage());
            }
            onPlaybackError();
        }
    }

    private void onPlaybackError() {
        // Example: with handle_error true and video_id "abc", the browser opens
        // youtubeWatchUrlPrefix + "abc"; with handle_error false, the toast shows instead.
        if (handleError && PresentationUtility.hasText(videoId)) {
            VideoUtil.openInBrowser(this, EdDataConstant.youtubeWatchUrlPrefix + videoId, null, 0);
        } else {
            showToast(getString(R.string.youtube_player_error_message));
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish, as overridePendingTransition requires, so this pair
        // replaces the closing transition.
        if (animEnter != 0 || animExit != 0) {
            overridePendingTransition(animEnter, animExit);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
