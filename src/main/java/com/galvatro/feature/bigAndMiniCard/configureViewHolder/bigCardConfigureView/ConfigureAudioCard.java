/*
 * Fills a big audio card's view holder and handles its clicks, including starting audio playback
 * in the app's player service. Build one per bind with the adapter, holder, card list and
 * position, then call bind. bind sets the thumbnail, title, play-button state, price, rating and
 * purchase panel, then attaches click listeners. A play click either hands the card to the
 * listener or, when the podcast player setting is on, waits 200 ms and asks the listener for the
 * card's offline status. It then chooses a local file or the first filestack URL and sends a
 * matching action to AudioPlayerService. urlType and playbackUrl are fields rewritten by each
 * playback attempt.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardAudioViewHolder;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.media.controller.Artist;
import com.media.controller.AudioPlayerService;
import com.media.controller.Media;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ConfigureAudioCard {
    private Context context;
    private BigCardAdapter adapter;
    private BigCardAudioViewHolder viewHolder;
    private Card card;
    private User user;
    private int position;
    private BigCardListener listener;
    private String source, playbackUrl;
    private List<Card> cards;
    /**
     * 0 means playbackUrl is a remote URL and 1 means it is a local file path; set in onSuccess
     * before it is passed to Media.setUrlType.
     */
    private int urlType = 0;
    /**
     * Organization primary color, resolved once in the constructor and used for the play button
     * and the now-playing label.
     */
    private int color;
    private Organization organization;


    public ConfigureAudioCard(BigCardAdapter adapter, Context context, User user, BigCardAudioViewHolder viewHolder,
                              Card card, List<Card> cards, int position, BigCardListener listener, String source, Organization organization) {
        this.context = context;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.user = user;
        this.organization = organization;
        this.card = card;
        this.position = position;
        this.listener = listener;
        this.source = source;
        this.cards = cards;
        // With no user, org id 0 is passed. Color.parseColor throws IllegalArgumentException if
        // the stored string is not a parsable color.
        this.color = Color.parseColor(PresentationUtility.getStoredPrimaryColor(this.context, user != null ? user.organizationId : 0));

    }

    public void bind() {
        // A null card leaves the holder untouched, including its listeners.
        if (card != null) {
            // The shared big-card setup runs before the audio-specific binding, listeners and
            // purchase panel.
            CommonAdapterMethods.configureBigCard(context, adapter, card, viewHolder, listener, user, source, position, organization);
            bindCard(color);
            setClickListeners();
            bindBuySkillCoins();
        }
    }

    private void bindBuySkillCoins() {
        // Cards that need a purchase get the skill-coin payment views wired up (a null is passed
        // for one of its arguments); all others hide the payment container.
        if (PresentationUtility.needsPurchase(card, organization, user)) {
            CommonAdapterMethods.setupSkillCoinPayment(context, user,
                    viewHolder.mBuySkillCoinsCardTitle, viewHolder.mPriceInSkillCoins,
                    viewHolder.mBuyWithSkillsButton, viewHolder.mPaymentProgressBar,
                    viewHolder.mMiniCardBuySkillCoinsViewContainer, card, null, listener, organization);
        } else {
            viewHolder.mMiniCardBuySkillCoinsViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Method to set click listeners of children
     */
    private void setClickListeners() {
        // Listeners are set on every bind, replacing any left over from a previous card in a
        // recycled holder.
        viewHolder.mFabBigCardAudioPlay.setOnClickListener(this::onPlayClicked);
        viewHolder.mTvBigCardAudioTitle.setOnClickListener(this::onTitleClicked);
        viewHolder.mIvBigCardAudioThumbnail.setOnClickListener(this::onThumbnailClicked);
    }

    private void onPlayClicked(View v) {
        if (cards != null) {
            // The card is looked up by the holder's adapter position at click time, not by the
            // position field given at construction.
            Card cardAudio = cards.get(viewHolder.getAdapterPosition());

            // In-card playback happens only for a logged-in user whose organization enables
            // "mobilePlayerPodcast". Otherwise the play button behaves like a card click, and does
            // nothing if there is no listener.
            if (user != null &&
                    PresentationUtility.isFeatureEnabledInSettings(context, "mobilePlayerPodcast", user.organizationId)) {
                // The no-argument Handler uses the clicking thread's Looper, so playCard runs on
                // the main thread 200 ms later.
                new Handler().postDelayed(() -> playCard(cardAudio), 200);
            } else {
                if (listener != null) {
                    listener.onCardClicked(cardAudio);
                }
            }
        }
    }

    private void playCard(Card card) {
        startPlayback(card);
    }


    private void onTitleClicked(View v) {
        // Unlike onPlayClicked, cards and listener are used without null checks, so both must be
        // set whenever this listener can fire.
        Card card = cards.get(viewHolder.getAdapterPosition());
        listener.onCardClicked(card);
    }

    private void onThumbnailClicked(View v) {
        Card card = cards.get(viewHolder.getAdapterPosition());
        listener.onCardClicked(card);
    }


    /**
     * Method to bind card with view holder
     *
     * @param color color applied to the play button and the now-playing label
     */
    private void bindCard(int color) {
        String url;
        // A course card with a link image uses that URL with an https scheme added; every other
        // card, or a course without one, uses ImageUtil's card image.
        if ("course".equalsIgnoreCase(card.cardType) && card.link != null && card.link.imageUrl != null)
            url = PresentationUtility.addHttpsScheme(card.link.imageUrl);
        else
            url = ImageUtil.getCardImageUrl(card);
        if (url != null) {
            ImageUtil.getInstance().loadImage(context, url, viewHolder.mIvBigCardAudioThumbnail, false);
            CommonAdapterMethods.setCenterCrop(viewHolder.mIvBigCardAudioThumbnail);
            // Padding is cleared because a recycled holder may still have the icon padding set by
            // the else branch.
            viewHolder.mIvBigCardAudioThumbnail.setPadding(0, 0, 0, 0);
        } else {
            viewHolder.mIvBigCardAudioThumbnail.setImageResource(R.drawable.ic_headphone);
            // mDimen4Dp is converted from dp to pixels so the headphone icon sits inset within the
            // thumbnail.
            int padding = PresentationUtility.dpToPx(context, viewHolder.mDimen4Dp);
            viewHolder.mIvBigCardAudioThumbnail.setPadding(padding, padding, padding, padding);
        }


        // Falls back to the message when the title has no text.
        viewHolder.mTvBigCardAudioTitle.setText(PresentationUtility.hasText(card.title) ? card.title : card.message);
        viewHolder.mFabBigCardAudioPlay.setFabBackgroundColor(color);
        viewHolder.mTvAudioNowPlaying.setTextColor(color);

        // && binds tighter than ||, so this reads: (the player's current media is this card and is
        // PLAYING or STARTED) or the card's own state is STARTED or PLAYING. For example, a card
        // whose own state is PAUSED still shows pause if the service's current media has this id
        // and is PLAYING.
        if (AudioPlayerService.currentMedia != null && card.id.equalsIgnoreCase(AudioPlayerService.currentMedia.getId())
                && (Media.MediaState.PLAYING == AudioPlayerService.currentMedia.mediaState
                || Media.MediaState.STARTED == AudioPlayerService.currentMedia.mediaState) ||
                Media.MediaState.STARTED == card.mediaState || Media.MediaState.PLAYING == card.mediaState) {
            viewHolder.mFabBigCardAudioPlay.setFabTextVisibility(View.GONE);
            viewHolder.mFabBigCardAudioPlay.setFabIcon(R.drawable.ic_pause);
            viewHolder.mTvAudioNowPlaying.setVisibility(View.VISIBLE);
        } else {
            // Restores the play state, so a recycled holder does not keep a pause icon from
            // another card.
            if (viewHolder.mFabBigCardAudioPlay.getFabTextVisibility() != View.VISIBLE) {
                viewHolder.mFabBigCardAudioPlay.setFabTextVisibility(View.VISIBLE);
            }
            viewHolder.mFabBigCardAudioPlay.setFabIcon(R.drawable.ic_big_card_v2_audio_play);
            viewHolder.mTvAudioNowPlaying.setVisibility(View.GONE);
        }
        // Price, duration, rating and mark-as-complete are filled after the play-button state.
        CommonAdapterMethods.setHolderPriceAndDuration(context, user, viewHolder, card, organization);
        CommonAdapterMethods.setupRatingAndMarkAsComplete(context, viewHolder, card, listener, adapter, user, source, organization);
    }


    /**
     * Builds the Media before knowing the URL. The offline status is fetched on the io scheduler
     * and handled on the main thread, where the views are updated.
     */
    private void startPlayback(Card cur) {
        String thumbnailUrl = ImageUtil.getCardImageUrl(cur);
        Media media = new Media();
        media.setId(cur.id);
        media.setName(PresentationUtility.hasText(cur.title) ? cur.title : cur.message);
        media.setImage(thumbnailUrl);

        listener.fetchOfflineStatus(cur)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        // The button flips before the URL is checked. Each branch that cannot play
                        // calls resetPlayButton to return to the play state.
                        toggleNowPlaying();
                        // state 3: play from the local copy
                        if (integer == 3) {
                            urlType = 1;
                            playbackUrl = listener.getOfflineFilePath(cur);
                        } else {
                            // Any status other than 3 streams from the first filestack entry.
                            urlType = 0;
                            // With an empty filestack playbackUrl stays null.
                            playbackUrl = null;
                            if (cur.filestack != null && cur.filestack.size() > 0)
                                playbackUrl = cur.filestack.get(0).url;
                        }
                        // The network check applies only to streaming (urlType 0); a local file
                        // plays without a connection.
                        if ((urlType == 0
                                && !SystemUtil.isInternetAvailable(context))) {
                            listener.showMessage(viewHolder.mNoInternetConnectionMsg);
                            resetPlayButton();
                        } else if (playbackUrl != null) {
                            media.setType(0);
                            media.setUrlType(urlType);
                            media.setUrl(playbackUrl);
                            if (cur.author != null) {
                                Artist artist = new Artist();
                                artist.setName(cur.author.name);
                                artist.setId(cur.author.id);
                                artist.setThumbnailUrl(ImageUtil.getUserMediumImageUrl(card.author));
                                media.setArtist(artist);
                            }
                            Intent audioPlayerService = new Intent(context, AudioPlayerService.class);
                            String action;

                            // The action follows the card's own mediaState. PLAYING or STARTED
                            // sends pause, and PAUSED sends play. Any other state, including null,
                            // sends the media as a new one-item playlist.
                            if (Media.MediaState.PLAYING == cur.mediaState
                                    || Media.MediaState.STARTED == cur.mediaState) {
                                action = "action_media_pause";
                            } else if (Media.MediaState.PAUSED == cur.mediaState) {
                                action = "action_media_play";
                            } else {
                                action = "action_media_playlist_loaded";
                                List<Media> mediaList = new ArrayList<>();
                                mediaList.add(media);
                                // ArrayList is Serializable, which is what lets the list travel as
                                // an Intent extra.
                                audioPlayerService.putExtra("media_list", (Serializable) mediaList);
                            }
                            audioPlayerService.setAction(action);
                            context.startService(audioPlayerService);

                        } else {
                            resetPlayButton();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failures are only logged, and only when logging is enabled. The button
                        // keeps its state because toggleNowPlaying runs only on success.
                        if (EdDataConstant.enableLog) {
                            Timber.e("Error occurred in startAudioPlayBack ===>>>" + throwable.getMessage());
                        }
                    }
                });

    }

    /**
     * Toggles play button and views related to the currently playing card
     */
    private void toggleNowPlaying() {
        // The FAB's text visibility is used as the play/pause flag: visible text means the play
        // state is showing, so it switches to pause and the reverse.
        if (viewHolder.mFabBigCardAudioPlay.getFabTextVisibility() == View.VISIBLE) {
            viewHolder.mFabBigCardAudioPlay.setFabTextVisibility(View.GONE);
            viewHolder.mFabBigCardAudioPlay.setFabIcon(R.drawable.ic_pause);
            viewHolder.mTvAudioNowPlaying.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mFabBigCardAudioPlay.setFabTextVisibility(View.VISIBLE);
            viewHolder.mFabBigCardAudioPlay.setFabIcon(R.drawable.ic_big_card_v2_audio_play);
            viewHolder.mTvAudioNowPlaying.setVisibility(View.GONE);

        }
    }

    /**
     * Resets play button
     */
    private void resetPlayButton() {
        // Unlike toggleNowPlaying, this always ends in the play state whatever the current one.
        if (viewHolder.mFabBigCardAudioPlay.getFabTextVisibility() != View.VISIBLE) {
            viewHolder.mFabBigCardAudioPlay.setFabTextVisibility(View.VISIBLE);
        }
        viewHolder.mFabBigCardAudioPlay.setFabIcon(R.drawable.ic_big_card_v2_audio_play);
        viewHolder.mTvAudioNowPlaying.setVisibility(View.GONE);
    }
}
