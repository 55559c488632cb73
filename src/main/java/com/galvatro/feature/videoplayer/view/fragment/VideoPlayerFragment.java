/*
 * Plays a single video inside a fragment through a MediaController attached to an ExoPlayer
 * PlayerView, and manages full-screen mode and the screen-on flag. onCreate reads the video URL,
 * id, user and organization from the host activity, and sets FLAG_KEEP_SCREEN_ON on its window.
 * onCreateView binds the views, creates the controller and wires the full-screen button.
 * onActivityCreated watches the download status so that loadMedia can choose between the remote
 * URL and a downloaded file. onMediaStateChanged then switches the spinner and the screen-on flag,
 * and onDestroyView releases the controller before the views are unbound.
 */
package com.galvatro.feature.videoplayer.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseFragment;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.media.controller.Media;
import com.media.controller.MediaController;
import com.media.controller.MediaPlayerEventListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import static android.view.View.SYSTEM_UI_FLAG_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
import static android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
import static android.view.View.SYSTEM_UI_FLAG_VISIBLE;

public class VideoPlayerFragment extends BaseFragment implements MediaPlayerEventListener {

    /**
     * Created in onCreateView and set to null in onDestroyView, so it is null whenever no view
     * exists; onPause and releasePlayer check for null for that reason.
     */
    private MediaController mediaController;

    @BindView(R.id.video_player_container_view)
    PlayerView mPlayerView;

    @BindView(R.id.pb_videoPlayer)
    ProgressBar mProgressBar;

    /**
     * Holds the host activity captured in onCreate; the later casts to Activity and the null
     * guards depend on it.
     */
    private Context context;

    private boolean isReady;

    private User user;

    private Organization organization;

    private String videoUrl;

    private String videoId;


    /**
     * Non-null only when the host activity implements VideoPlayerListner; otherwise the video
     * fields stay null.
     */
    private VideoPlayerFragment.VideoPlayerListner listener;

    private Unbinder unbinder;

    /**
     * variable to manage full screen video player
     */
    private boolean isFullScreen;

    @BindDrawable(R.drawable.ic_controller_full_screen)
    Drawable mFullScreenIcon;

    @BindDrawable(R.drawable.ic_controller_full_screen_exit)
    Drawable mFullScreenExitIcon;

    /**
     * Taken from inside the player's control view in setupFullScreenButton, so it exists only
     * after onCreateView has run; onConfigurationChanged swaps its icon.
     */
    private ImageView fullScreenButton;

    /**
     * The host activity's window, whose FLAG_KEEP_SCREEN_ON is set and cleared across onCreate,
     * onMediaStateChanged and onDestroy.
     */
    private Window window;

    @BindString(R.string.video_resource_error_message)
    String mVideoResourceErrorMessage;

    public VideoPlayerFragment() {
    }

    /**
     * Contract the host activity implements to supply the video; onCreate reads the URL, id, user
     * and organization once, so later changes in the host are not picked up.
     */
    public interface VideoPlayerListner {
        String getVideoUrl();

        String getVideoId();

        User getUser();

        Organization getOrganization();

        String getVideoTitle();
    }


    /**
     * @return a new VideoPlayerFragment
     */
    public static VideoPlayerFragment newInstance() {
        return new VideoPlayerFragment();
    }

    /**
     * Reads the video data from the host activity and keeps the screen on.
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        // The instanceof check leaves listener null rather than throwing when the host does not
        // implement the interface.
        if (context instanceof VideoPlayerListner) {
            listener = (VideoPlayerListner) context;
        }
        if (listener != null) {
            this.videoUrl = listener.getVideoUrl();
            this.videoId = listener.getVideoId();
            this.user = listener.getUser();
            this.organization = listener.getOrganization();
        }

        if (context != null) {
            window = ((Activity) context).getWindow();
        }
        if (window != null) {
            // Keeps the screen awake from creation on; onMediaStateChanged clears the flag on
            // PAUSED or ENDED and onDestroy clears it for good.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.videoplayerfeature_fragment_player, container, false);

        // Must run before anything touches mProgressBar or mPlayerView, since those fields are
        // null until binding.
        unbinder = ButterKnife.bind(this, view);
        mediaController = new MediaController(this.context);
        // Makes this fragment receive player callbacks until releasePlayer clears the listener.
        mediaController.setEventListener(this);
        // Tints the spinner with the stored primary color for the user's organization, using 0
        // when no user is known. The stored string must be a form Color.parseColor accepts, such
        // as "#1E88E5", or it throws IllegalArgumentException.
        mProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)), PorterDuff.Mode.SRC_ATOP);

        // Depends on mPlayerView being bound, because the button is looked up inside its
        // controller.
        setupFullScreenButton();
        return view;
    }

    private void setupFullScreenButton() {
        // Requires the player layout to contain a PlayerControlView with id exo_controller and,
        // inside it, a view with id exo_full_screen; otherwise this line throws a
        // NullPointerException.
        fullScreenButton = ((PlayerControlView) mPlayerView.findViewById(R.id.exo_controller)).findViewById(R.id.exo_full_screen);
        fullScreenButton.setOnClickListener(this::onFullScreenClick);
    }

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the fragment.
     */
    private Handler handler = new Handler();

    private void onFullScreenClick(View view) {
        // Toggles between the two modes based on isFullScreen, which only enterFullScreen and
        // exitFullScreen update.
        if (isFullScreen) {
            exitFullScreen();
        } else {
            enterFullScreen();
        }

        // Release the orientation lock after a delay.
        handler.postDelayed(this::resetOrientation, 5000);
    }

    private void resetOrientation() {
        // Guarded because five seconds later the fragment may already be detached. UNSPECIFIED
        // lets the device rotate freely again after the landscape or portrait lock.
        if (getActivity() != null)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no user there is no download status to observe, so no media is loaded.
        if (this.user != null) {
            OfflineAccessHelper helper = new OfflineAccessHelper(context, this.user.uid);
            helper.observeDownloadStatus(videoId, new OfflineAccessHelper.OfflineAccessStatusListener() {
                @Override
                public void onStatusChanged(int status) {
                    // Starts from the remote URL with url type 0 and switches only for status 3.
                    int contentUrlType = 0;
                    String contentUrl = videoUrl;
                    // 3: the video has been downloaded, play the local file
                    if (status == 3) {
                        contentUrlType = 1;
                        // The path is the card directory for this video plus "card_video.mp4"; for
                        // example, a directory /d/cards/v7 gives /d/cards/v7/card_video.mp4.
                        contentUrl = helper.getCardDir(videoId).getAbsolutePath() + File.separator + "card_video.mp4";
                    }
                    // Runs on every status callback, so each status change rebuilds and reloads
                    // the playlist.
                    loadMedia(contentUrl, contentUrlType);
                }

                @Override
                public void onError(String errorMessage) {
                    // When the status lookup fails, playback falls back to the remote URL.
                    loadMedia(videoUrl, 0);
                }
            });
        }
    }

    private void loadMedia(String url, int urlType) {
        Media media = new Media();
        media.setId(videoId);
        media.setType(1);
        media.setUrl(url);
        media.setUrlType(urlType);
        List<Media> mediaList = new ArrayList<>();
        mediaList.add(media);
        // The playlist always holds just this one media item.
        mediaController.loadPlaylist(mediaList, true);
        mediaController.setPlayerView(mPlayerView);
        // Shows the spinner until onMediaStateChanged reports STARTED.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (EdDataConstant.enableLog) {
            Timber.d("called onStart !");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (EdDataConstant.enableLog) {
            Timber.d("called onResume !");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EdDataConstant.enableLog) {
            Timber.d("called onPause !");
        }
        if (mediaController != null) {
            // Playback pauses whenever the fragment leaves the foreground and resumes only through
            // the player controls.
            mediaController.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EdDataConstant.enableLog) {
            Timber.d("called onDestroy !");
        }
        if (window != null) {
            // Undoes the flag set in onCreate so the activity's window stops holding the screen on
            // after this fragment is gone.
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EdDataConstant.enableLog) {
            Timber.d("called onDestroyView !");
        }
        // Stops player callbacks and releases the player before unbind nulls mProgressBar,
        // because onMediaStateChanged touches that view.
        releasePlayer();
        // Dropped so that a later onCreateView, for example after a return from the back stack,
        // builds a fresh controller.
        mediaController = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Of the listener callbacks, only onMediaStateChanged has a body; playlist, speed, position,
     * error, media-change and loading events are ignored.
     */
    @Override
    public void onPlaylistLoaded(@NonNull List<Media> playlist, int playingIndex) {
    }

    @Override
    public void onMediaStateChanged(@NonNull Media.MediaState state, @Nullable Media media) {
        if (context != null) {
            if (window != null) {
                // STARTED and PLAYING both keep the screen on; only STARTED also hides the spinner
                // shown by loadMedia.
                if (state == Media.MediaState.STARTED || state == Media.MediaState.PLAYING) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    if (state == Media.MediaState.STARTED) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                } else if (state == Media.MediaState.PAUSED || state == Media.MediaState.ENDED) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        }
    }

    /**
     * Full screen entering
     */
    private void enterFullScreen() {
        if (getActivity() != null) {
            // IMMERSIVE_STICKY hides the status and navigation bars and lets them reappear only
            // briefly after a swipe.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | SYSTEM_UI_FLAG_FULLSCREEN
                    | SYSTEM_UI_FLAG_HIDE_NAVIGATION);

            // Casts the host to AppCompatActivity, so this fragment must be hosted by one or the
            // cast throws ClassCastException.
            if (((AppCompatActivity) getActivity()).getSupportActionBar() != null)
                ((AppCompatActivity) getActivity()).getSupportActionBar().hide();

            // Locks the screen to landscape until resetOrientation runs five seconds after the
            // click.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isFullScreen = true;
        }
    }

    public void exitFullScreen() {
        if (getActivity() != null) {
            // SYSTEM_UI_FLAG_VISIBLE clears the immersive flags set by enterFullScreen.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
            if (((AppCompatActivity) getActivity()).getSupportActionBar() != null)
                ((AppCompatActivity) getActivity()).getSupportActionBar().show();

            // Locks the screen to portrait until the delayed resetOrientation unlocks it.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isFullScreen = false;
        }
    }

    public void releasePlayer() {
        if (mediaController != null) {
            // The listener is cleared before release so that state changes fired during release do
            // not reach this fragment.
            mediaController.clearEventListener();
            mediaController.release();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int currentOrientation = newConfig.orientation;
        // The icon follows the new orientation rather than isFullScreen, so it still matches when
        // the device is rotated without the button.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullScreenButton.setImageDrawable(mFullScreenExitIcon);
        } else {
            fullScreenButton.setImageDrawable(mFullScreenIcon);
        }
    }

    @Override
    public void onPlaybackSpeedChanged(@NonNull Media.PlayBackSpeed speed) {
    }

    @Override
    public void onMaxPositionReset(long maxPosition) {
    }

    @Override
    public void onErrorMessage(String errorMessage) {

    }

    @Override
    public void onPositionUpdated(long position) {
    }

    @Override
    public void onMediaChanged(String mediaId, Media newMedia, int newMediaIndex) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }
}
