/*
 * Plays one card's recorded video in a small panel and keeps the companion details fragment in
 * step. The card comes in through newInstance as a serialized argument and is read in onCreate. In
 * onActivityCreated it is pushed to any bottom fragment and then turned into a one-item playlist
 * for a MediaController. The controller pauses and resumes with the fragment, and stopPlayback
 * releases it when the view is destroyed or the card is opened. Its event listener drives the
 * loader and the error toast.
 */
package com.galvatro.feature.floatingVideo.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.util.PresentationUtility;
import com.google.android.exoplayer2.ui.PlayerView;
import com.media.controller.Media;
import com.media.controller.MediaController;
import com.media.controller.MediaPlayerEventListener;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The video half of the floating player: plays the recording of a past video stream card in a
 * small panel above the home screen. The card comes in the "card" argument.
 */
public class FloatingVideoTopFragment extends Fragment {

    public static final String CARD_KEY = "card";

    @BindView(R.id.floating_video_player_view)
    PlayerView mPlayerView;

    @BindView(R.id.floating_video_loader)
    ProgressBar mLoader;

    @BindView(R.id.floating_video_open_card)
    AppCompatImageView mOpenCardButton;

    @BindString(R.string.floating_video_not_available_message)
    String mVideoNotAvailableMessage;

    private Context context;
    private Unbinder unbinder;
    private Card card;
    private MediaController mediaController;
    /**
     * Set only when the host context implements the listener interface; otherwise tapping the open
     * button does nothing.
     */
    private FloatingVideoTopFragmentListener listener;

    public static FloatingVideoTopFragment newInstance(Card card) {
        FloatingVideoTopFragment fragment = new FloatingVideoTopFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CARD_KEY, card);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof FloatingVideoTopFragmentListener) {
            listener = (FloatingVideoTopFragmentListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the card stays null, so no details are pushed and playback shows
            // the not-available toast.
            card = (Card) getArguments().getSerializable(CARD_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_floating_video_top, container, false);
        unbinder = ButterKnife.bind(this, view);
        mOpenCardButton.setOnClickListener(v -> openCard());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Details are pushed before playback starts, so the bottom fragment shows the card even
        // when no video URL is found.
        showCardDetails();
        startPlayback();
    }

    public Card getCard() {
        return card;
    }

    private void showCardDetails() {
        if (getFragmentManager() != null && card != null) {
            for (Fragment fragment : getFragmentManager().getFragments()) {
                // Every bottom fragment found gets the card; one whose view is not yet bound keeps
                // the card and shows it later.
                if (fragment instanceof FloatingVideoBottomFragment) {
                    ((FloatingVideoBottomFragment) fragment).showCard(card);
                }
            }
        }
    }

    /**
     * Picks the first non-empty source in this order: the recording's HLS location, its MP4
     * location, then the stream's playback URL. It returns null if none has text or there is no
     * video stream. For a recording with an empty HLS location and MP4 "a.mp4", the result is
     * "a.mp4".
     */
    private String getRecordingUrl() {
        if (card == null || card.videoStream == null) {
            return null;
        }
        if (card.videoStream.recording != null) {
            if (PresentationUtility.hasText(card.videoStream.recording.hlsLocation)) {
                return card.videoStream.recording.hlsLocation;
            }
            if (PresentationUtility.hasText(card.videoStream.recording.mp4Location)) {
                return card.videoStream.recording.mp4Location;
            }
        }
        return PresentationUtility.hasText(card.videoStream.playbackUrl) ? card.videoStream.playbackUrl : null;
    }

    private void startPlayback() {
        String url = getRecordingUrl();
        // With a null URL no controller is created, so onPause, onResume and stopPlayback then
        // skip all controller calls.
        if (url == null) {
            Toast.makeText(context, mVideoNotAvailableMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        // The card becomes a single-item playlist whose id is the card id and whose name uses the
        // same title-then-message fallback as the details fragment.
        Media media = new Media();
        media.setId(card.id);
        media.setName(PresentationUtility.hasText(card.title) ? card.title : card.message);
        media.setType(1);
        media.setUrlType(0);
        media.setUrl(url);
        List<Media> playlist = new ArrayList<>();
        playlist.add(media);

        // The listener is attached before the playlist loads, so callbacks fired during loading
        // already reach the loader.
        mediaController = new MediaController(context);
        mediaController.setEventListener(playerListener);
        mediaController.loadPlaylist(playlist, true);
        mediaController.setPlayerView(mPlayerView);
        mLoader.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the video and detaches the player, for when the panel is closed.
     */
    public void stopPlayback() {
        // Setting the controller to null after stopping makes a second call skip this block, and
        // clearing its listener keeps later callbacks away from this fragment.
        if (mediaController != null) {
            mediaController.stop();
            mediaController.clearEventListener();
            mediaController = null;
        }
        if (mLoader != null) {
            mLoader.setVisibility(View.GONE);
        }
    }

    private void openCard() {
        if (listener != null && card != null) {
            // Playback stops before the host is told, so the panel's video is not still playing
            // when the card opens.
            stopPlayback();
            listener.onFloatingVideoClick(card);
        }
    }

    private MediaPlayerEventListener playerListener = new MediaPlayerEventListener() {
        @Override
        public void onPositionUpdated(long currentPosition) {
        }

        @Override
        public void onMediaStateChanged(Media.MediaState state, Media media) {
            // Only the started, playing and ended states hide the loader; any other state leaves
            // it as it is.
            if (mLoader != null && (Media.MediaState.STARTED == state || Media.MediaState.PLAYING == state
                    || Media.MediaState.ENDED == state)) {
                mLoader.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPlaybackSpeedChanged(Media.PlayBackSpeed speed) {
        }

        @Override
        public void onErrorMessage(String errorMessage) {
            // The error is logged only when the app's log flag is on, and the toast appears
            // whenever a context is held.
            if (EdDataConstant.enableLog) Timber.e("Floating video error ==>> " + errorMessage);
            if (mLoader != null) {
                mLoader.setVisibility(View.GONE);
            }
            if (context != null) {
                Toast.makeText(context, mVideoNotAvailableMessage, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onMediaChanged(String previousMediaId, Media media, int mediaIndex) {
        }

        @Override
        public void onPlaylistLoaded(List<Media> mediaList, int startIndex) {
        }

        // Unlike state changes, this callback can also show the loader again, so the loader
        // follows each loading start and end.
        @Override
        public void onLoadingChanged(boolean isLoading) {
            if (mLoader != null) {
                mLoader.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void onMaxPositionReset(long maxPosition) {
        }
    };

    /**
     * Pause and resume act only on a live controller, so once stopPlayback has run, the panel
     * stays stopped across later lifecycle calls.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaController != null) {
            mediaController.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mediaController != null) {
            mediaController.play();
        }
    }

    @Override
    public void onDestroyView() {
        // Playback is stopped while mLoader is still bound, before super and the unbind clear the
        // views.
        stopPlayback();
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener keeps openCard from reaching a host the fragment has left.
        listener = null;
    }

    /**
     * Implemented by the screen hosting the floating panel.
     */
    public interface FloatingVideoTopFragmentListener {
        /**
         * The user asked to leave the floating player and open the card itself.
         */
        void onFloatingVideoClick(Card card);
    }
}
