/*
 * Binds an audio mini-card view holder and can start playback from it. Construction runs the whole
 * bind. Header and footer are delegated to ConfigureMiniCardHeader and ConfigureMiniCardFooter,
 * then completion, lock state, purchase area, thumbnail, title, play/pause icon and price are set.
 * A tap either opens the card through the listener or, when the mobilePlayerPodcast setting is on
 * for the user's organization, asks the listener for the card's offline status. It then builds a
 * Media item and sends an intent to AudioPlayerService.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardAudioViewHolder;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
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

public class ConfigureMiniCardAudio {

    private Context context;
    private User user;
    private Organization organization;
    private MiniCardAudioViewHolder viewHolder;
    private Card card;
    private int position;
    /**
     * urlType and audioUrl are written only inside startPlayback's success callback and stay on
     * the instance. A second tap on the same object therefore starts from the previous values.
     * urlType is 0 for the filestack URL and 1 for the offline file path.
     */
    private int urlType = 0;
    private String audioUrl;
    private MiniCardListener listener;
    private String screenName;
    private boolean showHeader;
    private int colorValue;

    public ConfigureMiniCardAudio(Context context, User user, MiniCardAudioViewHolder viewHolder, Card card, int position, MiniCardListener listener,
                                  String screenName, int colorValue, boolean showHeader, Organization organization) {
        this.context = context;
        this.user = user;
        this.organization = organization;
        this.viewHolder = viewHolder;
        this.card = card;
        this.position = position;
        this.listener = listener;
        this.screenName = screenName;
        this.colorValue = colorValue;
        this.showHeader = showHeader;
        bindView();
    }

    /**
     * bindPrivateState runs after the completion container is shown, so for a locked card it hides
     * that container again.
     */
    private void bindView() {
        bindHeader();
        bindFooter();
        viewHolder.mClCardCompletionContainer.setVisibility(card != null && "completed".equalsIgnoreCase(card.completionState) && UserPermissionUtil.canMarkAsComplete(user) ? View.VISIBLE : View.GONE);
        bindPrivateState();
        bindSkillCoinsButton();

        // With an image URL, the default thumbnail is hidden, the padding is cleared and both the
        // sharp and blurred images load. Without one, the headphone drawable is shown, inset on
        // every side by mInteger16 dp converted to pixels through dpToPx.
        String imageUrl = ImageUtil.getCardImageUrl(card);
        if (imageUrl != null) {
            viewHolder.mViewAudioDefaultThumbnail.setVisibility(View.GONE);
            viewHolder.mAppCompatImageViewBlurImage.setVisibility(View.VISIBLE);
            viewHolder.mAppCompatContentImageViewContentImage.setPadding(0, 0, 0, 0);
            ImageUtil.getInstance().loadImage(context, imageUrl, viewHolder.mAppCompatContentImageViewContentImage, false);
            ImageUtil.getInstance().loadBlurredImage(context, imageUrl, viewHolder.mAppCompatImageViewBlurImage, user);
        } else {
            viewHolder.mViewAudioDefaultThumbnail.setVisibility(View.VISIBLE);
            viewHolder.mAppCompatImageViewBlurImage.setVisibility(View.GONE);
            int padding = PresentationUtility.dpToPx(context, viewHolder.mInteger16);
            viewHolder.mAppCompatContentImageViewContentImage.setPadding(padding, padding, padding, padding);
            viewHolder.mAppCompatContentImageViewContentImage.setImageDrawable(viewHolder.mHeadPhoneDrawable);
        }

        // With no organization the title helper receives id 0.
        CommonAdapterMethods.setMiniCardTitle(context, card, viewHolder.mAppCompatTextViewTitle, listener, organization != null ? organization.id : 0);

        // The pause icon shows in two cases. Either the service's current media has this card's
        // id, compared ignoring case, and is PLAYING or STARTED, or the card itself carries a
        // PLAYING or STARTED mediaState. In every other case the play icon shows.
        if ((AudioPlayerService.currentMedia != null && card.id.equalsIgnoreCase(AudioPlayerService.currentMedia.getId()) && (Media.MediaState.PLAYING == AudioPlayerService.currentMedia.mediaState || Media.MediaState.STARTED == AudioPlayerService.currentMedia.mediaState)) ||
                (Media.MediaState.STARTED == card.mediaState || Media.MediaState.PLAYING == card.mediaState)) {
            viewHolder.mIvMiniCardAudioPlay.setImageDrawable(viewHolder.mAudioPauseDrawable);
        } else {
            viewHolder.mIvMiniCardAudioPlay.setImageDrawable(viewHolder.mAudioPlayDrawable);
        }

        CommonAdapterMethods.setPriceAndDurationViews(context, user, viewHolder.mTextViewDuration, viewHolder.mTvAudioPrice, card, organization);
        viewHolder.mConstraintLayoutContent.setOnClickListener(view -> onCardClick(view));
    }

    /**
     * A null user, or a user whose organization does not have mobilePlayerPodcast enabled, falls
     * back to opening the card. Otherwise playback starts. Both paths do nothing without a
     * listener, since startPlayback also calls the listener.
     */
    private void onCardClick(View view) {
        if (user == null || !PresentationUtility.isFeatureEnabledInSettings(context, "mobilePlayerPodcast", user.organizationId)) {
            if (listener != null) {
                listener.onCardClicked(card);
            }
        } else if (listener != null) {
            startPlayback(card);
        }
    }

    /**
     * The mini-card listener goes in the first listener slot and null in the second, the reverse
     * of the big-card binder. When no purchase is needed the container is hidden.
     */
    private void bindSkillCoinsButton() {
        if (PresentationUtility.needsPurchase(card, organization, user)) {
            CommonAdapterMethods.setupSkillCoinPayment(context, user, viewHolder.mBuySkillCoinsCardTitle, viewHolder.mPriceInSkillCoins, viewHolder.mBuyWithSkillsButton, viewHolder.mPaymentProgressBar,
                    viewHolder.mMiniCardBuySkillCoinsViewContainer, card, listener, null, organization);
        } else {
            viewHolder.mMiniCardBuySkillCoinsViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Lock handling applies only to a non-null card on "detailed_journey_screen". The card counts
     * as locked in three cases: it is flagged locked and is neither completed nor attempted;
     * isScheduledForFuture holds for its start date; or isCardLocked holds against the listener's
     * current card, which is null without a listener. A locked card shows the private overlay and
     * hides the completion container and footer. A time restriction sets the restriction text, a
     * progressive lock hides the message, and a plain lock keeps it visible with whatever text it
     * already had.
     */
    private void bindPrivateState() {
        if (card != null && "detailed_journey_screen".equalsIgnoreCase(screenName)) {
            boolean isAssignmentLocked = !Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState) && !card.hasAttempted;
            Card predecessorCard = null;
            if (listener != null) {
                predecessorCard = listener.getCurrentCard();
            }
            boolean isTimeRestricted = CommonAdapterMethods.isScheduledForFuture(predecessorCard, user, card.startDate);
            boolean isProgressivelyLocked = CommonAdapterMethods.isCardLocked(predecessorCard, card);
            if ((card.locked && isAssignmentLocked) || isTimeRestricted || isProgressivelyLocked) {
                viewHolder.mPrivateContainerView.setVisibility(View.VISIBLE);
                viewHolder.mClCardCompletionContainer.setVisibility(View.GONE);
                viewHolder.mMiniCardFooterLayoutContainer.setVisibility(View.GONE);
                viewHolder.mPrivateViewDescriptionMessage.setVisibility(View.VISIBLE);
                if (isTimeRestricted) {
                    viewHolder.mPrivateViewDescriptionMessage.setText(viewHolder.mTimeRestrictedMessage);
                } else if (isProgressivelyLocked) {
                    viewHolder.mPrivateViewDescriptionMessage.setVisibility(View.GONE);
                }
                // Making the overlay clickable and focusable lets it consume taps itself.
                viewHolder.mPrivateContainerView.setClickable(true);
                viewHolder.mPrivateContainerView.setFocusable(true);
            } else {
                viewHolder.mPrivateContainerView.setVisibility(View.GONE);
                viewHolder.mMiniCardFooterLayoutContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindHeader() {
        new ConfigureMiniCardHeader(context, user, organization, card, listener, viewHolder, screenName, showHeader).bind();
    }

    private void bindFooter() {
        new ConfigureMiniCardFooter(context, card, user, position, listener, viewHolder, colorValue, screenName).bind();
    }

    /**
     * Builds the Media from the card id, the title (or the message when the title has no text) and
     * the image. It then asks the listener for the offline status on an io thread and handles the
     * answer on the main thread.
     */
    private void startPlayback(final Card card) {
        String imageUrl = ImageUtil.getCardImageUrl(card);
        final Media media = new Media();
        media.setId(card.id);
        media.setName(PresentationUtility.hasText(card.title) ? card.title : card.message);
        media.setImage(imageUrl);
        listener.fetchOfflineStatus(card)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<Integer>() {

                    @Override
                    public void onSuccess(Integer status) {
                        // A status of 3 selects urlType 1 with the URL taken from getOfflineFilePath.
                        // Any other value selects urlType 0 with the first filestack entry's URL.
                        // An empty filestack leaves audioUrl unchanged.
                        if (status == 3) {
                            urlType = 1;
                            audioUrl = listener.getOfflineFilePath(card);
                        } else {
                            urlType = 0;
                            if (card.filestack != null && card.filestack.size() > 0) {
                                audioUrl = card.filestack.get(0).url;
                            }
                        }

                        // A filestack URL needs a connection, so without internet the listener
                        // opens the no-connection message instead; the offline path plays without
                        // one. A null audioUrl starts nothing.
                        if (urlType == 0 && !SystemUtil.isInternetAvailable(context)) {
                            listener.openCardUrl(viewHolder.mNoInternetConnectionMsg);
                        } else if (audioUrl != null) {
                            media.setUrlType(urlType);
                            media.setUrl(audioUrl);
                            media.setType(0);
                            if (card.author != null) {
                                Artist artist = new Artist();
                                artist.setName(card.author.name);
                                artist.setId(card.author.id);
                                artist.setThumbnailUrl(ImageUtil.getUserAvatarUrl(ConfigureMiniCardAudio.this.card.author));
                                media.setArtist(artist);
                            }
                            Intent intent = new Intent(context, AudioPlayerService.class);
                            String actionType;
                            // The action follows the card's own mediaState. PLAYING or STARTED
                            // sends pause, PAUSED sends play, and any other state sends
                            // playlist-loaded with a one-item list holding this media as the
                            // "media_list" extra. For example, a card whose mediaState is null
                            // loads a new one-item playlist.
                            if (Media.MediaState.PLAYING == card.mediaState || Media.MediaState.STARTED == card.mediaState) {
                                actionType = "action_media_pause";
                            } else if (Media.MediaState.PAUSED == card.mediaState) {
                                actionType = "action_media_play";
                            } else {
                                actionType = "action_media_playlist_loaded";
                                List<Media> playlist = new ArrayList<>();
                                playlist.add(media);
                                intent.putExtra("media_list", (Serializable) playlist);
                            }
                            intent.setAction(actionType);
                            context.startService(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Failures are only logged, and only when enableLog is set; the views are
                        // left unchanged.
                        if (EdDataConstant.enableLog)
                            Timber.e("Error occurred in startAudioPlayBack ===>>>" + error.getMessage());
                    }
                });
    }
}
