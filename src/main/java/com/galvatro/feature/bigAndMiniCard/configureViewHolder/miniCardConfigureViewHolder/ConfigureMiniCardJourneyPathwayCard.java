/*
 * Fills a reused journey or pathway mini-card view holder from one Card, with all binding done by
 * the constructor, so each new instance binds once. The shared header and footer binders and the
 * lock overlay run first. After them come the images, the badge and count pill, the title, the
 * price and duration line, the completion check and the click handler. Fields only carry
 * constructor arguments into those steps. A null card leaves every view as the holder last showed
 * it.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardJourneyPathwayItemViewHolder;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;

public class ConfigureMiniCardJourneyPathwayCard {

    private Context context;
    private User user;
    private Organization organization;
    private MiniCardJourneyPathwayItemViewHolder viewHolder;
    private Card card;
    private int position;
    private MiniCardListener listener;
    private String screen;
    private int colorValue;
    /**
     * Passed only to the header binder.
     */
    boolean expanded;


    public ConfigureMiniCardJourneyPathwayCard(Context context, User user, MiniCardJourneyPathwayItemViewHolder viewHolder, Card card, int position, MiniCardListener listener, String screen, int colorValue, boolean expanded, Organization organization) {
        this.context = context;
        this.card = card;
        this.user = user;
        this.organization = organization;
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.position = position;
        this.screen = screen;
        this.colorValue = colorValue;
        this.expanded = expanded;

        bind();
    }

    /**
     * The header, footer and lock overlay are bound before the rest, so the completion container
     * visibility set further down is the value the view ends with.
     */
    private void bind() {
        if (card != null) {
            bindHeader();
            bindFooter();
            bindPrivateContainer();

            String imageUrl = ImageUtil.getCardProfileImageUrl(card);
            // The same URL feeds the sharp image and its blurred backdrop. It is also reused below
            // to choose the check icon shown when there is no image.
            ImageUtil.getInstance().loadImage(context, imageUrl, viewHolder.mAppCompatContentImageViewContentImage, false);
            ImageUtil.getInstance().loadBlurredImage(context, imageUrl, viewHolder.mAppCompatImageViewBlurImage, user);

            viewHolder.mAppCompatTextViewLabel.setBackground(viewHolder.mRightSideRoundDrawable);

            // The count pill is restyled in both branches, because a recycled holder may still
            // carry the badge styling from an earlier card.
            if (card.badging != null) {
                // The badge URL goes through addHttpsScheme before it is loaded as a compound
                // drawable on the count view.
                String badgeImageUrl = PresentationUtility.addHttpsScheme(card.badging.imageUrl);
                ImageUtil.getInstance().loadCompoundDrawable(context, badgeImageUrl, viewHolder.mAppCompatTextViewPathwayCardCount, false, true, false, false, false);

                int padding = viewHolder.mDimen4Dp;
                int paddingRight = viewHolder.mDimen8Dp;
                viewHolder.mAppCompatTextViewPathwayCardCount.setPadding(padding, 0, paddingRight, 0);
                viewHolder.mAppCompatTextViewPathwayCardCount.setCompoundDrawablePadding(padding);
                viewHolder.mAppCompatTextViewPathwayCardCount.setGravity(Gravity.CENTER_VERTICAL);
                viewHolder.mAppCompatTextViewPathwayCardCount.setBackgroundDrawable(viewHolder.mCircularSidesDrawable);
            } else {
                viewHolder.mAppCompatTextViewPathwayCardCount.setGravity(Gravity.CENTER);
                viewHolder.mAppCompatTextViewPathwayCardCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                viewHolder.mAppCompatTextViewPathwayCardCount.setPadding(0, 0, 0, 0);
                viewHolder.mAppCompatTextViewPathwayCardCount.setCompoundDrawablePadding(0);
                viewHolder.mAppCompatTextViewPathwayCardCount.setBackgroundDrawable(viewHolder.mBlackCircularDrawable);
            }

            CommonAdapterMethods.setMiniCardTitle(context, card, viewHolder.mAppCompatTextViewTitle, listener, organization != null ? organization.id : 0);
            // Only "pack" and "journey" cards touch the count view. Other types keep whatever
            // visibility and text the holder had.
            if ("pack".equalsIgnoreCase(card.cardType)) {
                if (card.packCount > 0) {
                    viewHolder.mAppCompatTextViewPathwayCardCount.setVisibility(View.VISIBLE);
                    // The count is formatted with the holder's mIntegerValue pattern. For example,
                    // a packCount of 7 renders as that pattern applied to 7.
                    viewHolder.mAppCompatTextViewPathwayCardCount.setText(String.format(viewHolder.mIntegerValue, card.packCount));
                } else {
                    viewHolder.mAppCompatTextViewPathwayCardCount.setVisibility(View.GONE);
                }
            } else if ("journey".equalsIgnoreCase(card.cardType)) {
                // The pill shows when there is a non-empty journeySection or a positive
                // journeyPacksCount. When journeySection is null, journeyPacksCount is shown
                // instead, so null sections with 3 packs display 3.
                if ((card.journeySection != null && card.journeySection.size() > 0) || card.journeyPacksCount > 0) {
                    viewHolder.mAppCompatTextViewPathwayCardCount.setVisibility(View.VISIBLE);
                    viewHolder.mAppCompatTextViewPathwayCardCount.setText(String.format(viewHolder.mIntegerValue, card.journeySection != null ? card.journeySection.size() : card.journeyPacksCount));
                } else {
                    viewHolder.mAppCompatTextViewPathwayCardCount.setVisibility(View.GONE);
                }
            }

            CommonAdapterMethods.setPriceAndDurationViews(context, user, viewHolder.mTextViewDuration, viewHolder.mAppCompatTextViewLabel, card, organization);

            // The completion check needs both a "completed" state (case-insensitive) and
            // permission to mark as complete.
            boolean showCheck = "completed".equalsIgnoreCase(card.completionState) && UserPermissionUtil.canMarkAsComplete(user);
            viewHolder.mClCardCompletionContainer.setVisibility(showCheck ? View.VISIBLE : View.GONE);
            // The separate text-style check icon appears only for completed cards that have no
            // profile image URL.
            viewHolder.mIvCardCompletionCheckForText.setVisibility(showCheck && !PresentationUtility.hasText(imageUrl) ? View.VISIBLE : View.GONE);

            viewHolder.mConstraintLayoutContent.setOnClickListener(view -> onCardClick(view));
        }
    }

    private void onCardClick(View view) {
        if(listener == null)
            return;
        listener.onCardClicked(card);
    }

    private void bindHeader() {
        new ConfigureMiniCardHeader(context, user, organization, card, listener, viewHolder, screen, expanded).bind();
    }

    private void bindFooter() {
        new ConfigureMiniCardFooter(context, card, user, position, listener, viewHolder, colorValue, screen).bind();
    }

    /**
     * Acts only on "detailed_journey_screen". On other screens the overlay keeps its previous
     * state.
     */
    private void bindPrivateContainer(){
        if(card != null && "detailed_journey_screen".equalsIgnoreCase(screen)){
            // A card still needs completing when its state is not TYPE_COMPLETED and it has not
            // been attempted.
            boolean needToComplete = !(Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState)) && !card.hasAttempted;
            viewHolder.mPrivateContainerView.setVisibility(card.locked && needToComplete ? View.VISIBLE : View.GONE);
            if(card.locked && needToComplete) {
                // In this branch locked is true, so the overlay ends up clickable but disabled,
                // and the completion check is hidden beneath it.
                viewHolder.mPrivateContainerView.setClickable(card.locked && needToComplete);
                viewHolder.mPrivateContainerView.setEnabled(!card.locked);
                viewHolder.mClCardCompletionContainer.setVisibility(View.GONE);
            }
        }
    }

}
