/*
 * Fills a reused live-stream mini-card holder from one Card, with binding run by the constructor.
 * It delegates to the shared header and footer binders and the skill-coin strip, then loads the
 * stream image, its blurred backdrop and the title. The play or schedule icon, the completion
 * check, the date line and the click handler then follow the card's videoStream status. The lock
 * overlay is applied last, so it can hide the completion check and the footer. A null card binds
 * nothing.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardLiveStreamHolder;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;

public class ConfigureMiniCardLiveStream {

    Context context;
    User user;
    Organization organization;
    MiniCardLiveStreamHolder viewHolder;
    Card card;
    int position;
    MiniCardListener listener;
    String screen;
    int colorValue;
    /**
     * Passed only to the header binder.
     */
    boolean expanded;


    public ConfigureMiniCardLiveStream(Context context, User user, MiniCardLiveStreamHolder viewHolder, Card card, int position, MiniCardListener listener, String screen, int colorValue, boolean expanded, Organization organization) {
        this.context = context;
        this.user = user;
        this.organization = organization;
        this.viewHolder = viewHolder;
        this.card = card;
        this.position = position;
        this.listener = listener;
        this.screen = screen;
        this.colorValue = colorValue;
        this.expanded = expanded;

        bind();
    }

    private void bind() {
        if (card != null) {
            bindHeader();
            bindFooter();
            bindSkillCoinsView();

            String imageUrl = ImageUtil.getCardProfileImageUrl(card);
            // Uses the live-stream image loader for the main image, while the backdrop uses the
            // same blurred loader as the other mini-cards.
            ImageUtil.getInstance().loadLiveStreamImage(context, imageUrl, viewHolder.mImageViewImage);
            ImageUtil.getInstance().loadBlurredImage(context, imageUrl, viewHolder.mImageViewBlurImage, user);

            CommonAdapterMethods.setMiniCardTitle(context, card, viewHolder.mTextViewTitle, listener, organization != null ? organization.id : 0);

            // Status, completion state and date line are bound only when videoStream is present.
            // Without it, those views keep what the reused holder last showed, and the click
            // listener is cleared.
            if (card.videoStream != null) {
                // Stays empty unless the status is "upcoming" or "past". An empty value hides the
                // date line below, so "live" and any unlisted status show no date.
                String dateTime = "";
                // An unlisted status leaves the play icon as the recycled holder last showed it.
                switch (card.videoStream.status) {
                    case "upcoming":
                        viewHolder.mImageViewPlayIcon.setVisibility(View.VISIBLE);
                        viewHolder.mImageViewPlayIcon.setImageDrawable(viewHolder.mScheduleStreamDrawable);
                        // startTime is parsed with a pattern of date, 'T', time with milliseconds
                        // and a literal 'Z', then formatted for display.
                        dateTime = DateTimeUtil.formatDateTimeDisplay(card.videoStream.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        break;

                    case "live":
                        viewHolder.mImageViewPlayIcon.setVisibility(View.VISIBLE);
                        viewHolder.mImageViewPlayIcon.setImageDrawable(viewHolder.mPlayButtonDrawable);
                        break;

                    // "past" makes the icon visible and shows the play drawable.
                    case "past":
                        viewHolder.mImageViewPlayIcon.setVisibility(View.VISIBLE);
                        viewHolder.mImageViewPlayIcon.setImageDrawable(viewHolder.mPlayButtonDrawable);
                        dateTime = DateTimeUtil.formatDateTimeDisplay(card.videoStream.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        break;
                }

                boolean isCompletedCard = "completed".equalsIgnoreCase(card.completionState) && UserPermissionUtil.canMarkAsComplete(user);
                viewHolder.mClCardCompletionContainer.setVisibility(isCompletedCard ? View.VISIBLE : View.GONE);
                // setElevation exists only from API 21 (Lollipop). The holder's Dimen10Dp is
                // converted from dp to pixels before use, so the raised check keeps the same
                // physical height on any screen density.
                if (isCompletedCard && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    viewHolder.mClCardCompletionContainer.setElevation(PresentationUtility.dpToPx(context, (float) viewHolder.Dimen10Dp));
                }
                if (PresentationUtility.hasText(dateTime)) {
                    viewHolder.mTextViewStreamDateTime.setVisibility(View.VISIBLE);
                    viewHolder.mTextViewStreamDateTime.setText(dateTime);
                } else {
                    viewHolder.mTextViewStreamDateTime.setVisibility(View.GONE);
                }

                viewHolder.mConstraintLayoutContent.setOnClickListener(view -> onCardClick(view));
            } else {
                viewHolder.mConstraintLayoutContent.setOnClickListener(null);
            }
            bindPrivateContainer();

        }
    }

    private void onCardClick(View view) {
        if(listener == null)
            return;
        listener.onCardClicked(card);
    }

    private void bindSkillCoinsView() {
        if (PresentationUtility.needsPurchase(card, organization, user)) {
            CommonAdapterMethods.setupSkillCoinPayment(context, user, viewHolder.mBuySkillCoinsCardTitle,
                    viewHolder.mPriceInSkillCoins, viewHolder.mBuyWithSkillsButton, viewHolder.mPaymentProgressBar,
                    viewHolder.mMiniCardBuySkillCoinsViewContainer, card, listener, null, organization);

        } else {
            viewHolder.mMiniCardBuySkillCoinsViewContainer.setVisibility(View.GONE);
        }
    }

    private void bindHeader() {
        new ConfigureMiniCardHeader(context, user, organization, card, listener, viewHolder, screen, expanded).bind();
    }

    private void bindFooter() {
        new ConfigureMiniCardFooter(context, card, user, position, listener, viewHolder, colorValue, screen).bind();
    }

    /**
     * Acts only on "detailed_journey_screen". Any one of three conditions shows the overlay and
     * hides the footer and completion check: the card is locked and neither completed nor
     * attempted, it is scheduled for the future, or it is progressively locked under the
     * listener's current card.
     */
    private void bindPrivateContainer(){
        if(card != null && "detailed_journey_screen".equalsIgnoreCase(screen)){
            boolean isCardNotCompleted = !(Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState)) && !card.hasAttempted;
            // Without a listener, the parent card is null for both lock checks.
            final Card parentCard = listener != null ? listener.getCurrentCard() : null;
            boolean isScheduledByOtherAuthor = CommonAdapterMethods.isScheduledForFuture(parentCard, user, card.startDate);
            boolean isProgressivelyLocked = CommonAdapterMethods.isCardLocked(parentCard, card);
            if ((card.locked && isCardNotCompleted) || isScheduledByOtherAuthor || isProgressivelyLocked) {
                viewHolder.mPrivateContainerView.setVisibility(View.VISIBLE);
                viewHolder.mClCardCompletionContainer.setVisibility(View.GONE);
                viewHolder.mMiniCardFooterLayoutContainer.setVisibility(View.GONE);
                // Only the future-schedule case sets and shows the time-restricted text.
                // Progressive locking hides the description, and a plainly locked card leaves its
                // visibility and text untouched.
                if (isScheduledByOtherAuthor) {
                    viewHolder.mPrivateViewDescriptionMessage.setVisibility(View.VISIBLE);
                    viewHolder.mPrivateViewDescriptionMessage.setText(viewHolder.mTimeRestrictedMessage);
                } else if (isProgressivelyLocked) {
                    viewHolder.mPrivateViewDescriptionMessage.setVisibility(View.GONE);
                }
                viewHolder.mPrivateContainerView.setClickable(true);
                viewHolder.mPrivateContainerView.setFocusable(true);
            }else{
                // Unlocked cards show the footer again in case a recycled holder had it hidden.
                viewHolder.mPrivateContainerView.setVisibility(View.GONE);
                viewHolder.mMiniCardFooterLayoutContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
