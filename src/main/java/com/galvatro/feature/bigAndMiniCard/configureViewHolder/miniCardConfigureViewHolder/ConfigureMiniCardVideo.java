/*
 * Binds one mini video card into its recycled view holder as soon as it is constructed: the header
 * and footer binders run first, then the skill-coin purchase strip, images, title, completion
 * badge, lock cover and price or duration rows. Each step reads the fields the constructor
 * captured and writes only to views in the holder. The steps run in a set order, so a later step
 * can override a visibility an earlier one set. configurePrivateState, in particular, runs after
 * the completion badge is set, so its hiding wins on the journey screen.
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
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardVideoViewHolder;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;

public class ConfigureMiniCardVideo {
    Context context;
    User user;
    MiniCardVideoViewHolder viewHolder;
    Card card;
    Organization organization;
    int position;
    MiniCardListener listener;
    /**
     * Passed to both the header and footer binders, and also decides whether the lock cover logic
     * in configurePrivateState runs at all.
     */
    String screenName;
    /**
     * Used only by the footer binder.
     */
    int colorValue;
    /**
     * Used only by the header binder.
     */
    boolean showHeader;

    public ConfigureMiniCardVideo(Context context, User user, MiniCardVideoViewHolder viewHolder,
                                  Card card, int position, MiniCardListener listener,
                                  String screenName, int colorValue,boolean showHeader,Organization organization) {
        this.context = context;
        this.user = user;
        this.viewHolder = viewHolder;
        this.card = card;
        this.organization =organization;
        this.position = position;
        this.listener = listener;
        this.screenName = screenName;
        this.colorValue = colorValue;
        this.showHeader=showHeader;
        // Binding happens inside the constructor, so a new instance is needed for every bind of
        // the holder; there is no separate bind call.
        bindCard();
    }

    private void bindCard() {
        configureHeader();
        configureFooter();
        configureBuySkillCoins();
        // The same URL feeds both the sharp content image and the blurred background image, so the
        // two always show the same picture.
        String url = ImageUtil.getCardImageUrl(card);
        ImageUtil.getInstance().loadImage(context, url, viewHolder.mAppCompatContentImageViewContentImage, false);
        ImageUtil.getInstance().loadBlurredImage(context, url, viewHolder.mAppCompatImageViewBlurImage, user);
        // A missing organization is passed on as id 0 rather than null.
        CommonAdapterMethods.setMiniCardTitle(context,card, viewHolder.mAppCompatTextViewTitle, listener,organization!=null?organization.id:0);
        // The badge shows only for a non-null card whose state matches "completed" ignoring case,
        // and only for users allowed to mark completion; every other case hides it. On the journey
        // screen it may be hidden again further on.
        viewHolder.mClCardCompletionContainer.setVisibility(card != null && "completed".equalsIgnoreCase(card.completionState)
                && UserPermissionUtil.canMarkAsComplete(user) ? View.VISIBLE : View.GONE);
        configurePrivateState();
        // Taps go through onCardClick, which does nothing when no listener was given.
        viewHolder.mConstraintLayoutContent.setOnClickListener(v -> onCardClick(v));
        CommonAdapterMethods.setPriceAndDurationViews(context,user, viewHolder.mTextViewDuration,
                viewHolder.mAppCompatTextViewCardPrice, card,organization);
    }


    /**
     * Forwards the tap to the listener with the whole card; with a null listener the tap is
     * dropped.
     */
    private void onCardClick(View v) {
        if (listener == null)
            return;
        listener.onCardClicked(card);
    }

    /**
     * When PresentationUtility.needsPurchase says the card must be bought, the payment views are
     * wired to the card and listener; otherwise the whole purchase container is hidden, so a
     * recycled holder never keeps an earlier card's payment strip.
     */
    private void configureBuySkillCoins() {
        if (PresentationUtility.needsPurchase(card, organization, user)) {
            CommonAdapterMethods.setupSkillCoinPayment(context,user,viewHolder.mBuySkillCoinsCardTitle, viewHolder.mPriceInSkillCoins,
                    viewHolder.mBuyWithSkillsButton, viewHolder.mPaymentProgressBar,viewHolder.mMiniCardBuySkillCoinsViewContainer, card,
                    listener,null,organization);
        }else{
            viewHolder.mMiniCardBuySkillCoinsViewContainer.setVisibility(View.GONE);
        }
    }

    private void configureHeader() {
        ConfigureMiniCardHeader configureMiniCardHeader = new ConfigureMiniCardHeader(context, user, organization,card, listener, viewHolder,screenName,showHeader);
        configureMiniCardHeader.bind();
    }

    private void configureFooter() {
        ConfigureMiniCardFooter configureMiniCardFooter=new ConfigureMiniCardFooter(context,card,user,position,listener,viewHolder,colorValue,screenName);
        configureMiniCardFooter.bind();
    }

    // On the journey detail screen, covers the card when it is locked and incomplete, date-restricted or locked by its parent card.
    private void configurePrivateState() {
        // On any other screen this method changes nothing, so the cover and footer keep the
        // visibility set by earlier steps.
        if(card!=null && "detailed_journey_screen".equalsIgnoreCase(screenName)) {
            // True when the card is neither completed nor attempted; an attempted card counts as
            // done even if not marked completed.
            boolean mInCompletedCard = false;
            if (!(Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState)) && !card.hasAttempted) {
                mInCompletedCard = true;
            }
            // The listener's current card acts as the parent for the date and lock checks; without
            // a listener the parent is null.
            Card parentCard = listener !=null ? listener.getCurrentCard() : null;
            boolean mShowDateRestrictedText = CommonAdapterMethods.isScheduledForFuture(parentCard, user,card.startDate);
            boolean mShowLockIcon = CommonAdapterMethods.isCardLocked(parentCard,card);
            // Any one of three conditions shows the cover: a locked card that is not yet done, a
            // future start date, or a lock derived from the parent card.
            if ((card.locked && mInCompletedCard) || mShowDateRestrictedText
                    || mShowLockIcon) {
                viewHolder.mPrivateContainerView.setVisibility(View.VISIBLE);
                viewHolder.mClCardCompletionContainer.setVisibility(View.GONE);
                viewHolder.mMiniCardFooterLayoutContainer.setVisibility(View.GONE);
                // The date message takes priority. When only the locked-and-not-done condition
                // holds, neither branch runs and the message keeps its earlier visibility.
                if(mShowDateRestrictedText){
                    viewHolder.mPrivateViewDescriptionMessage.setVisibility(View.VISIBLE);
                    viewHolder.mPrivateViewDescriptionMessage.setText(viewHolder.mTimeRestrictedMessage);
                }else if(mShowLockIcon){
                    viewHolder.mPrivateViewDescriptionMessage.setVisibility(View.GONE);
                }
                // Making the cover clickable and focusable lets it take taps, so they do not reach
                // the content beneath it.
                viewHolder.mPrivateContainerView.setClickable(true);
                viewHolder.mPrivateContainerView.setFocusable(true);
            } else {
                // Only the cover and footer are reset here; the completion badge keeps the value
                // set in bindCard.
                viewHolder.mPrivateContainerView.setVisibility(View.GONE);
                viewHolder.mMiniCardFooterLayoutContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
