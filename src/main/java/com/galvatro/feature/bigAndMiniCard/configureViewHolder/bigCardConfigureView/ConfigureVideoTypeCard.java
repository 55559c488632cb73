/*
 * Fills a big-card video view holder from a Card. The constructor only stores its inputs, and
 * bindView must be called afterwards to do the work. bindView runs the shared big-card setup, then
 * the video thumbnail section, then the shared rating and mark-as-complete setup, then the
 * skill-coin purchase area, using CommonAdapterMethods for the shared parts. A tap on the play
 * icon or the video area calls the listener's moveCard, and a tap on the main container calls
 * onCardClicked.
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
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardVideoViewHolder;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

public class ConfigureVideoTypeCard {
    private BigCardVideoViewHolder viewHolder;
    private Card card;
    private Context context;
    private String screenName;
    private User user;
    private Organization organization;
    private int position;
    private BigCardAdapter adapter;
    private BigCardListener listener;

    public ConfigureVideoTypeCard(BigCardAdapter adapter, Context context, User user, BigCardVideoViewHolder viewHolder, Card card, int position, BigCardListener listener, String screenName,
                                  Organization organization) {
        this.context = context;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.user = user;
        this.organization = organization;
        this.card = card;
        this.position = position;
        this.listener = listener;
        this.screenName = screenName;
    }

    /**
     * With a null card nothing is bound, so the holder keeps whatever views its last bind set.
     */
    public void bindView() {
        if (card != null) {
            CommonAdapterMethods.configureBigCard(context, adapter, card, viewHolder, listener, user, screenName, position, organization);
            bindVideoView();
            CommonAdapterMethods.setupRatingAndMarkAsComplete(context, viewHolder, card, listener, adapter, user, screenName, organization);
            bindSkillCoinsButton();
        }
    }

    /**
     * Purchase controls appear when needsPurchase says the card must be bought. The big-card
     * listener goes in the slot where the mini-card binders pass null. Otherwise the container is
     * hidden, so a holder reused from an earlier card does not keep that card's purchase controls.
     */
    private void bindSkillCoinsButton() {
        if (PresentationUtility.needsPurchase(card, organization, user)) {
            CommonAdapterMethods.setupSkillCoinPayment(context, user, viewHolder.mBuySkillCoinsCardTitle, viewHolder.mPriceInSkillCoins, viewHolder.mBuyWithSkillsButton, viewHolder.mPaymentProgressBar,
                    viewHolder.mMiniCardBuySkillCoinsViewContainer, card, null, listener, organization);
        } else {
            viewHolder.mMiniCardBuySkillCoinsViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only a card whose templateType equals "video", ignoring case, gets the sharp and blurred
     * thumbnails, the play icon and the three click handlers. Any other type just hides the video
     * container. The price and duration line is set in both cases.
     */
    private void bindVideoView() {
        String imageUrl = ImageUtil.getCardImageUrl(card);
        if ("video".equalsIgnoreCase(card.templateType)) {
            ImageUtil.getInstance().loadImage(context, imageUrl, viewHolder.mVideoViewThumbnailIV, false);
            ImageUtil.getInstance().loadBlurredImage(context, imageUrl, viewHolder.mBlurThumbnailIV, user);
            viewHolder.mVideoViewContainer.setVisibility(View.VISIBLE);
            viewHolder.mPlayVideoIV.setVisibility(View.VISIBLE);
            viewHolder.mPlayVideoIV.setOnClickListener(view -> onPlayClick(view));
            viewHolder.mVideoViewContainer.setOnClickListener(view -> onVideoClick(view));
            viewHolder.mMainContainerLayout.setOnClickListener(view -> onContainerClick(view));
        } else {
            viewHolder.mVideoViewContainer.setVisibility(View.GONE);
        }
        CommonAdapterMethods.setDurationWithPrice(context, user, viewHolder.mPriceAndDurationTextView, card, organization);
    }

    /**
     * The play icon and the video area both pass the card to moveCard with the same second
     * argument 0, so the two taps behave the same.
     */
    private void onPlayClick(View view) {
        listener.moveCard(card, 0);
    }

    private void onVideoClick(View view) {
        listener.moveCard(card, 0);
    }

    private void onContainerClick(View view) {
        listener.onCardClicked(card);
    }
}
