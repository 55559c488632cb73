/*
 * Fills a big-card view holder for a card that carries trainingDetails, showing its media, session
 * start and end, registration status and skill-coin purchase section. The constructor only stores
 * the adapter, holder, card, user, organization, position, source and listener. bind does all the
 * work and does nothing when the card is null. It runs the shared big-card setup and the
 * rating/completion setup from CommonAdapterMethods first, then this card's media and dates, then
 * the purchase section.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView;

import android.content.Context;
import android.view.View;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardVILTViewHolder;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

public class ConfigureVILTTypeCard {


    /**
     * All state is fixed at construction and there are no setters, so each card and holder pair is
     * bound through its own instance.
     */
    private BigCardAdapter adapter;
    private Context context;
    private BigCardVILTViewHolder viewHolder;
    private User user;
    private Organization organization;
    private Card card;
    private int position;
    private BigCardListener listener;
    private String source;

    public ConfigureVILTTypeCard(
            BigCardAdapter adapter,
            Context context,
            User user,
            BigCardVILTViewHolder viewHolder,
            Card card,
            int position,
            BigCardListener listener,
            String source,
            Organization organization
    ) {
        this.context = context;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.user = user;
        this.organization = organization;
        this.card = card;
        this.position = position;
        this.listener = listener;
        this.source = source;
    }

    public void bind() {
        if (card != null) {
            CommonAdapterMethods.configureBigCard(context, adapter, card, viewHolder, listener, user, source, position, organization);
            CommonAdapterMethods.setupRatingAndMarkAsComplete(context, viewHolder, card, listener, adapter, user, source, organization);
            bindMediaAndDates();
            bindBuySkillCoins();
        }
    }

    private void bindBuySkillCoins() {
        // The purchase section is configured only when PresentationUtility.needsPurchase is true.
        // Otherwise it is hidden explicitly, which also clears any visibility left on a reused
        // holder.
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
    private void onCardClick(
            View v
    ) {
        // Reached only through the main container's click listener, which bindMediaAndDates sets
        // only when the card has a profile image.
        listener.onCardClicked(card);
    }

    private void bindMediaAndDates() {
        String imageUrl = ImageUtil.getCardProfileImageUrl(card);
        // With an image, the sharp thumbnail and a blurred copy fill the media area, the play icon
        // stays hidden and the whole card becomes tappable. Without one, the media area is hidden
        // and no click listener is set here.
        if (PresentationUtility.hasText(imageUrl)) {
            ImageUtil.getInstance().loadImage(context, imageUrl, viewHolder.mVideoViewThumbnailIV, false);
            ImageUtil.getInstance().loadBlurredImage(context, imageUrl, viewHolder.mBlurThumbnailIV, user);
            viewHolder.mVideoViewContainer.setVisibility(View.VISIBLE);
            viewHolder.mPlayVideoIV.setVisibility(View.GONE);
            viewHolder.mMainContainerLayout.setOnClickListener(this::onCardClick);
        } else {
            viewHolder.mVideoViewContainer.setVisibility(View.GONE);
        }

        // Price and duration views are always hidden for this card type.
        viewHolder.mPriceAndDurationTextView.setVisibility(View.GONE);
        viewHolder.mClPriceDurationContainer.setVisibility(View.GONE);

        if (card.trainingDetails != null) {
            // The date and time rows need both ends. If either date is missing or empty, the whole
            // container is hidden.
            if(PresentationUtility.hasText(card.trainingDetails.startDate) && PresentationUtility.hasText(card.trainingDetails.endDate)) {
                viewHolder.mDateTimeContainer.setVisibility(View.VISIBLE);
                // mDateTimeBinderFormat takes two values, start then end. It is used once for the
                // dates and once for the times.
                viewHolder.mStartEndDateLabel.setText(String.format(viewHolder.mDateTimeBinderFormat,formatDate(card.trainingDetails.startDate),formatDate(card.trainingDetails.endDate)));
                // The short time-zone name from DateTimeUtil is appended to the end time only, so
                // it appears once after the time range.
                viewHolder.mStartEndTimeLabel.setText(String.format(viewHolder.mDateTimeBinderFormat,formatTime(card.trainingDetails.startDate),formatTime(card.trainingDetails.endDate)+" "+DateTimeUtil.getTimeZoneShortName()));
            }else{
                viewHolder.mDateTimeContainer.setVisibility(View.GONE);
            }

            // Registration status is set whenever trainingDetails exists, even when the date rows
            // are hidden.
            CommonAdapterMethods.setRegistrationStatus(context, card, user, viewHolder.mVILTRegStatusLabel);
        }
    }
    /**
     * Returns only the date part. It is used for both the start and the end value.
     */
    private String formatDate(String date) {
        // Input is read as year-month-day, a literal T, hours:minutes:seconds.milliseconds and a
        // literal Z. What an unparsable value yields is up to DateTimeUtil.
        return DateTimeUtil.formatDateOnly(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }
    /**
     * Returns only the time part. It is used for both the start and the end value.
     */
    private String formatTime(String date) {
        return DateTimeUtil.formatTimeOnly(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }
}
