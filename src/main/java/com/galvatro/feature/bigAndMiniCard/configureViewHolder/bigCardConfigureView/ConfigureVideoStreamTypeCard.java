/*
 * Fills a big-card view holder for a card whose type is "video_stream" and reacts to taps on it.
 * bind runs the shared big-card setup, then the stream media and status, then rating/completion
 * and the skill-coin purchase section, and it skips all of these for a null card. The stream's
 * status picks the play icon and whether a live indicator blinks. bindStreamStatus runs first, and
 * the status switch then overrides some of its label and background choices. The blinking
 * animation belongs to this instance, and every tap handler cancels it through stopBlinking.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardVideoStreamViewHolder;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

public class ConfigureVideoStreamTypeCard {

    private BigCardAdapter adapter;
    private Context context;
    private BigCardVideoStreamViewHolder viewHolder;
    private User user;
    private Organization organization;
    private Card card;
    private int position;
    private BigCardListener listener;
    private String source;
    /**
     * Loaded once per instance in the constructor, started only for live streams and cancelled
     * through stopBlinking.
     */
    private Animation blinkingAnimation;

    public ConfigureVideoStreamTypeCard(BigCardAdapter adapter, Context context, User user, BigCardVideoStreamViewHolder viewHolder, Card card, int absoluteAdapterPosition, BigCardListener listener, String source, Organization organization) {
        this.context = context;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.user = user;
        this.organization = organization;
        this.card = card;
        // Stored as given and passed to configureBigCard and to moveCard. It is not refreshed if
        // the item later moves.
        this.position = absoluteAdapterPosition;
        this.listener = listener;
        this.source = source;
        blinkingAnimation = AnimationUtils.loadAnimation(this.context, R.anim.blinking_animatation);

    }

    public void bind() {
        if (card != null) {
            CommonAdapterMethods.configureBigCard(context, adapter, card, viewHolder, listener, user, source, position, organization);
            bindVideoStream();
            CommonAdapterMethods.setupRatingAndMarkAsComplete(context, viewHolder, card, listener, adapter, user, source, organization);
            bindBuySkillCoins();
        }
    }

    private void bindBuySkillCoins() {
        // The purchase section is configured only when PresentationUtility.needsPurchase is true.
        // Otherwise it is hidden explicitly, clearing any state left on a reused holder.
        boolean needsPurchase = PresentationUtility.needsPurchase(card, organization, user);

        if (needsPurchase) {
            CommonAdapterMethods.setupSkillCoinPayment(context,
                    user,
                    viewHolder.mBuySkillCoinsCardTitle,
                    viewHolder.mPriceInSkillCoins,
                    viewHolder.mBuyWithSkillsButton,
                    viewHolder.mPaymentProgressBar,
                    viewHolder.mMiniCardBuySkillCoinsViewContainer,
                    card,
                    null,
                    listener,
                    organization);
        } else {
            viewHolder.mMiniCardBuySkillCoinsViewContainer.setVisibility(View.GONE);
        }
    }

    private void bindVideoStream() {
        String imageUrl = ImageUtil.getCardProfileImageUrl(card);
        // The type check ignores case. Any other type hides the media area and attaches no click
        // handlers here.
        if ("video_stream".equalsIgnoreCase(card.cardType)) {
            ImageUtil.getInstance().loadLiveStreamImage(context, imageUrl, viewHolder.mVideoViewThumbnailIV);
            ImageUtil.getInstance().loadBlurredImage(context, imageUrl, viewHolder.mBlurThumbnailIV, user);
            viewHolder.mVideoViewContainer.setVisibility(View.VISIBLE);
            if (card.videoStream != null) {
                // Must run before the switch. The live case then hides the schedule label, and the
                // past and default cases clear the play-icon background that bindStreamStatus may
                // have set.
                bindStreamStatus();
                // Matched case-sensitively. Any value other than these three only clears the
                // play-icon background.
                switch (card.videoStream.status) {
                    case "live":
                        viewHolder.mPlayIconViewHolder.setBackground(null);
                        viewHolder.mPlayVideoIV.setVisibility(View.VISIBLE);
                        viewHolder.mPlayVideoIV.setImageResource(R.drawable.ic_live_stream_play_icon_v2);
                        viewHolder.blinkerIconIV.setVisibility(View.VISIBLE);
                        viewHolder.authorSubTitleTV.setText(getString(R.string.streaming_status_live));
                        viewHolder.mScheduleTimeLabel.setVisibility(View.GONE);
                        // Only the live state starts the blinking indicator; upcoming and past
                        // hide it.
                        viewHolder.blinkerIconIV.startAnimation(blinkingAnimation);
                        break;
                    case "upcoming":
                        // Upcoming keeps the background from bindStreamStatus and shows the
                        // schedule icon in place of the play icon.
                        viewHolder.mPlayVideoIV.setVisibility(View.VISIBLE);
                        viewHolder.mPlayVideoIV.setImageResource(R.drawable.ic_schedule_stream_icon_v2);
                        viewHolder.blinkerIconIV.setVisibility(View.GONE);
                        break;
                    case "past":
                        viewHolder.mPlayIconViewHolder.setBackground(null);
                        viewHolder.mPlayVideoIV.setVisibility(View.VISIBLE);
                        viewHolder.mPlayVideoIV.setImageResource(R.drawable.ic_live_stream_play_icon_v2);
                        viewHolder.blinkerIconIV.setVisibility(View.GONE);
                        break;
                    default:
                        viewHolder.mPlayIconViewHolder.setBackground(null);
                        break;
                }
            }
            // Price, duration and the click handlers are set for every video_stream card, whether
            // or not videoStream is present.
            CommonAdapterMethods.setDurationWithPrice(context, user, viewHolder.mPriceAndDurationTextView, card, organization);
            // The play icon and the media area both call moveCard with the stored position, while
            // the rest of the card calls onCardClicked. Each of these taps also stops the blink.
            viewHolder.mPlayVideoIV.setOnClickListener(this::onPlayClick);
            viewHolder.mVideoViewContainer.setOnClickListener(this::onVideoContainerClick);
            viewHolder.mMainContainerLayout.setOnClickListener(this::onCardClick);
        } else {
            viewHolder.mVideoViewContainer.setVisibility(View.GONE);
        }
    }

    private void onPlayClick(
            View v
    ) {
        listener.moveCard(card, position);
        stopBlinking();
    }

    private void onVideoContainerClick(
            View v
    ) {
        listener.moveCard(card, position);
        stopBlinking();
    }

    private void onCardClick(
            View v
    ) {
        listener.onCardClicked(card);
        stopBlinking();
    }


    private void bindStreamStatus() {
        // startTime is read as year-month-day, a literal T, a time with milliseconds and a literal
        // Z. A null result hides both schedule labels.
        String dateTime = DateTimeUtil.formatDateTimeDisplay(card.videoStream.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        if (dateTime != null) {
            // Upcoming streams show the scheduled-date text built from the scheduled_stream_label
            // format and put mPlayIconBG behind the play icon. Any other status instead puts the
            // formatted time in the schedule label, shown only when it has text.
            if (card.videoStream != null && "upcoming".equalsIgnoreCase(card.videoStream.status)) {
                viewHolder.mTextViewLiveStreamScheduledDate.setVisibility(View.VISIBLE);
                viewHolder.mPlayIconViewHolder.setBackground(viewHolder.mPlayIconBG);
                viewHolder.mScheduleTimeLabel.setVisibility(View.GONE);
                viewHolder.mTextViewLiveStreamScheduledDate.setText(String.format(context.getString(R.string.scheduled_stream_label), dateTime));
            } else {
                viewHolder.mPlayIconViewHolder.setBackground(null);
                viewHolder.mScheduleTimeLabel.setText(dateTime);
                viewHolder.mScheduleTimeLabel.setVisibility(PresentationUtility.hasText(dateTime) ? View.VISIBLE : View.GONE);
                viewHolder.mTextViewLiveStreamScheduledDate.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mScheduleTimeLabel.setVisibility(View.GONE);
            viewHolder.mTextViewLiveStreamScheduledDate.setVisibility(View.GONE);
        }

    }

    /**
     * Public, so code outside this class can also stop the live indicator. Each tap handler calls
     * it after notifying the listener.
     */
    public void stopBlinking() {
        if (blinkingAnimation != null)
            blinkingAnimation.cancel();
    }

    /**
     * Shorthand for context.getString, used by the live branch for its subtitle.
     */
    private String getString(int idRes){
        return context.getString(idRes);
    }
}
