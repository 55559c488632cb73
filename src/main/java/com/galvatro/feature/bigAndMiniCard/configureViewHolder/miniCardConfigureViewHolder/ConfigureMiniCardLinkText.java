/*
 * Fills a reused link or text mini-card holder from one Card, with binding run by the constructor.
 * It first delegates to the shared header and footer binders and the skill-coin purchase strip. It
 * then lays the card out in one of two ways depending on whether a profile image URL exists. The
 * completion styling and the lock overlay come last, so the overlay can hide the completion check
 * and the footer. Nothing is bound when the card is null.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder;

import android.content.Context;
import android.view.View;

import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardLinkTextViewHolder;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;

public class ConfigureMiniCardLinkText {

    private Context context;
    private User user;
    private Organization organization;
    private MiniCardLinkTextViewHolder viewHolder;
    private Card card;
    private int position;
    private MiniCardListener listener;
    private String screen;
    private int colorValue;
    /**
     * Passed only to the header binder.
     */
    boolean expanded;

    public ConfigureMiniCardLinkText(Context context, User user, MiniCardLinkTextViewHolder viewHolder, Card card, int position, MiniCardListener listener, String screen, int colorValue, boolean expanded, Organization organization) {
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

    /**
     * The purchase strip is set up only when needsPurchase reports that the card must be bought.
     * Otherwise it is hidden, so a recycled holder does not keep an earlier card's strip.
     */
    private void bindSkillCoinsView() {
        if (PresentationUtility.needsPurchase(card, organization, user)) {
            CommonAdapterMethods.setupSkillCoinPayment(context, user, viewHolder.mBuySkillCoinsCardTitle,
                    viewHolder.mPriceInSkillCoins, viewHolder.mBuyWithSkillsButton, viewHolder.mPaymentProgressBar,
                    viewHolder.mMiniCardBuySkillCoinsViewContainer, card, listener, null, organization);

        } else {
            viewHolder.mMiniCardBuySkillCoinsViewContainer.setVisibility(View.GONE);
        }
    }

    private void bind() {
        if (card != null) {
            bindHeader();
            bindFooter();
            bindSkillCoinsView();

            CommonAdapterMethods.setMiniCardTitle(context, card, viewHolder.mSFProMediumFontTextViewTitle, listener, organization != null ? organization.id : 0);
            // The title view is kept whenever either the title or the message has text. The
            // subtitle is always hidden for this card type.
            viewHolder.mSFProMediumFontTextViewTitle.setVisibility(PresentationUtility.hasText(card.title) || PresentationUtility.hasText(card.message) ? View.VISIBLE : View.GONE);
            viewHolder.mSFProRegularFontTextViewSubTitle.setVisibility(View.GONE);
            String imageUrl = ImageUtil.getCardProfileImageUrl(card);
            // With an image, the thumbnail is shown, the title is capped at two lines and the link
            // duration view holds the price and duration. Without one, the thumbnail is removed,
            // the title may use six lines and the text duration view is used instead. Exactly one
            // duration view is visible after this step.
            if (PresentationUtility.hasText(imageUrl)) {
                ImageUtil.getInstance().loadImage(context, imageUrl, viewHolder.mAppCompatImageViewContent, false);
                ImageUtil.getInstance().loadBlurredImage(context, imageUrl, viewHolder.mAppCompatImageViewBlur, user);
                viewHolder.mLayoutThumbnail.setVisibility(View.VISIBLE);
                viewHolder.mSFProMediumFontTextViewTitle.setMaxLines(viewHolder.MaxTwoLine);
                viewHolder.mAppCompatTextViewLinkDuration.setVisibility(View.VISIBLE);
                viewHolder.mAppCompatTextViewTextDuration.setVisibility(View.GONE);
                CommonAdapterMethods.setPriceAndDurationViews(context, user, viewHolder.mAppCompatTextViewLinkDuration, viewHolder.mAppCompatTextViewCardPrice, card, organization);

            } else {
                viewHolder.mLayoutThumbnail.setVisibility(View.GONE);
                viewHolder.mSFProMediumFontTextViewTitle.setMaxLines(viewHolder.MaxSixLine);
                viewHolder.mAppCompatTextViewLinkDuration.setVisibility(View.GONE);
                viewHolder.mAppCompatTextViewTextDuration.setVisibility(View.VISIBLE);
                CommonAdapterMethods.setPriceAndDurationViews(context, user, viewHolder.mAppCompatTextViewTextDuration, viewHolder.mAppCompatTextViewCardPrice, card, organization);
            }


            // Only text-only completed cards are dimmed: the title drops to 50% alpha when the
            // card is completed, may be marked complete and has no image URL.
            boolean isCardFullyTransparent = "completed".equalsIgnoreCase(card.completionState) && UserPermissionUtil.canMarkAsComplete(user) && !PresentationUtility.hasText(imageUrl);
            viewHolder.mSFProMediumFontTextViewTitle.setAlpha(isCardFullyTransparent ? 0.5F : 1.0F);
            boolean isCompletedCard = "completed".equalsIgnoreCase(card.completionState) && UserPermissionUtil.canMarkAsComplete(user);

            viewHolder.mClCardCompletionContainer.setVisibility(isCompletedCard ? View.VISIBLE : View.GONE);
            viewHolder.mIvCardCompletionCheckForText.setVisibility(isCompletedCard && !PresentationUtility.hasText(imageUrl) ? View.VISIBLE : View.GONE);

            // This runs after the completion container is set, so a locked card's overlay can hide
            // the completion check again.
            bindPrivateContainer();
            viewHolder.mConstraintLayoutContent.setOnClickListener(view -> onCardClick(view));
        }
    }

    private void onCardClick(View view) {
        if (listener != null) {
            listener.onCardClicked(card);
        }
    }

    /**
     * Acts only on "detailed_journey_screen", and otherwise leaves the overlay and footer as they
     * were. Any one of three conditions shows the overlay and hides the footer: the card is locked
     * and not yet completed or attempted, it is scheduled for the future, or it is progressively
     * locked under the parent card.
     */
    private void bindPrivateContainer() {
        if (card != null && "detailed_journey_screen".equalsIgnoreCase(screen)) {
            boolean isCardNotCompleted = !(Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState)) && !card.hasAttempted;
            // The parent card comes from the listener. Without a listener, null is passed to both
            // lock checks.
            final Card parentCard = listener != null ? listener.getCurrentCard() : null;
            boolean isScheduledByOtherAuthor = CommonAdapterMethods.isScheduledForFuture(parentCard, user, card.startDate);
            boolean isProgressivelyLocked = CommonAdapterMethods.isCardLocked(parentCard, card);
            if ((card.locked && isCardNotCompleted) || isScheduledByOtherAuthor || isProgressivelyLocked) {
                viewHolder.mPrivateContainerView.setVisibility(View.VISIBLE);
                viewHolder.mClCardCompletionContainer.setVisibility(View.GONE);
                viewHolder.mMiniCardFooterLayoutContainer.setVisibility(View.GONE);
                viewHolder.mPrivateViewDescriptionMessage.setVisibility(View.VISIBLE);
                // A future schedule sets the time-restricted text, and this takes precedence over
                // progressive locking, which hides the description. A plainly locked card keeps
                // the description visible with whatever text it already had.
                if (isScheduledByOtherAuthor) {
                    viewHolder.mPrivateViewDescriptionMessage.setText(viewHolder.mTimeRestrictedMessage);
                } else if (isProgressivelyLocked) {
                    viewHolder.mPrivateViewDescriptionMessage.setVisibility(View.GONE);
                }
                viewHolder.mPrivateContainerView.setClickable(true);
                viewHolder.mPrivateContainerView.setFocusable(true);
            }else {
                // Unlocked cards get the footer back, because a recycled holder may have had it
                // hidden by an earlier locked card.
                viewHolder.mPrivateContainerView.setVisibility(View.GONE);
                viewHolder.mMiniCardFooterLayoutContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindHeader() {
        new ConfigureMiniCardHeader(context, user, organization, card, listener, viewHolder, screen, expanded).bind();
    }

    private void bindFooter() {
        new ConfigureMiniCardFooter(context, card, user, position, listener, viewHolder, colorValue, screen).bind();
    }

}
