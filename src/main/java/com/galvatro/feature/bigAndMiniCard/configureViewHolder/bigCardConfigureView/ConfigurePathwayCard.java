/*
 * Binds a pack or journey card. It runs the shared big-card setup, shows a thumbnail, fills a
 * horizontal strip of sub-cards and sets the tap handler, plus tighter margins on the search
 * screen. The constructor converts the organization's stored primary color into cardColor, which
 * goes to the journey adapter. bind then asks the listener for the full pathway by card id, and
 * the callback replaces the pack adapter's list. The rating and mark-as-complete setup runs last,
 * even when the card is null.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.bigAndMiniCard.view.adapter.JourneyCardListAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.PathwayCardListAdapter;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardPathwayItemViewHolder;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ConfigurePathwayCard {

    private BigCardPathwayItemViewHolder viewHolder;
    private Context context;
    private int position;
    private Card card;
    private User user;
    private BigCardAdapter adapter;
    private BigCardListener listener;
    private String screenType;
    private PathwayCardListAdapter pathwayAdapter;
    private JourneyCardListAdapter journeyAdapter;
    /**
     * Color.parseColor throws IllegalArgumentException when the stored string is not a color it
     * can parse, so an unreadable stored value makes the constructor fail.
     */
    public int cardColor;
    private Organization organization;

    public ConfigurePathwayCard(BigCardAdapter adapter, Context context, User user, BigCardPathwayItemViewHolder viewHolder,
                                Card item, int position, BigCardListener listener, String screenType, Organization organization) {
        this.context = context;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.user = user;
        this.card = item;
        this.position = position;
        this.listener = listener;
        this.screenType = screenType;
        // With no organization, the stored color is looked up under id 0.
        this.cardColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organization != null ? organization.id : 0));
        this.organization = organization;
    }

    /**
     * The fetch starts after bindPackOrJourney because its callback writes into pathwayAdapter,
     * which only the pack branch creates. For journey cards, or packs with neither data nor
     * badging, the adapter stays null and the loaded data is ignored.
     */
    public void bind() {
        if (card != null) {
            CommonAdapterMethods.configureBigCard(context, adapter, card, viewHolder, listener,
                    user, screenType, position, organization);
            bindThumbnail();
            bindPackOrJourney();
            bindMainContainer();
            // request the pathway data and refresh the sub card list with it
            loadPathwayData(card.id);
        }
        // This call sits outside the null check, so it also runs when card is null.
        CommonAdapterMethods.setupRatingAndMarkAsComplete(context, viewHolder, card, listener, adapter, user, screenType, organization);
    }

    private void onCardClick(View view){
        listener.onCardClicked(card);
    }

    private void bindMainContainer(){
        viewHolder.mMainContainerLayout.setOnClickListener(view -> onCardClick(view));
        // Only on the search screen are the card's margins set to 8dp on the left, top and right
        // and 0 at the bottom. requestLayout makes the new params take effect.
        if("search_screen_type".equals(screenType)){
            final ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) viewHolder.mCardView.getLayoutParams();
            mLayoutParams.setMargins(PresentationUtility.dpToPxXdpi(context, 8), PresentationUtility.dpToPxXdpi(context, 8),
                    PresentationUtility.dpToPxXdpi(context, 8), 0);
            viewHolder.mCardView.requestLayout();
        }
    }

    /**
     * Whenever the thumbnail is shown, the play icon is hidden, so the pathway image acts only as
     * a preview.
     */
    private void bindThumbnail() {
        String urlOfImage = ImageUtil.getCardProfileImageUrl(card);
        if (urlOfImage != null) {
            // if card has any image
            ImageUtil.getInstance().loadImage(context, urlOfImage, viewHolder.mVideoViewThumbnailIV,false);
            ImageUtil.getInstance().loadBlurredImage(context, urlOfImage, viewHolder.mBlurThumbnailIV, user);
            viewHolder.mVideoViewContainer.setVisibility(View.VISIBLE);
            viewHolder.mPlayVideoIV.setVisibility(View.GONE);
        } else {
            viewHolder.mVideoViewContainer.setVisibility(View.GONE);
        }

        CommonAdapterMethods.setDurationWithPrice(context, user, viewHolder.mPriceAndDurationTextView, card, organization);
    }

    private void bindPackOrJourney() {
        // Packs with sub-cards get an adapter over packData and a count label. Packs without
        // sub-cards but with badging get an empty adapter for the fetch to fill, with an empty
        // count text. Packs with neither hide the strip. Card types other than pack and journey
        // leave the strip views untouched.
        if ("pack".equalsIgnoreCase(card.cardType)) {
            if (card.packData != null && card.packData.size() > 0) {
                viewHolder.mPathwaySubCardContainer.setVisibility(View.VISIBLE);
                List<Card> packCards = card.packData;
                pathwayAdapter = new PathwayCardListAdapter(packCards, card, context, listener, user, screenType);
                viewHolder.mPathwayCardOptionRV.setVisibility(View.VISIBLE);
                viewHolder.mPathwayCardOptionRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                viewHolder.mPathwayCardOptionRV.setHasFixedSize(true);
                viewHolder.mPathwayCardOptionRV.setAdapter(pathwayAdapter);
                // In this branch packData is non-null, so the size comes from the list. For
                // example, 5 pack cards give pluralize(mSmartCardLabel, 5).
                int packSize = card.packData != null ? card.packData.size() : card.packCount;
                if (packSize > 0) {
                    viewHolder.mPathwayCardCountTV.setVisibility(View.VISIBLE);
                    viewHolder.mPathwayCardCountTV.setText(PresentationUtility.pluralize(viewHolder.mSmartCardLabel, packSize));
                } else {
                    viewHolder.mPathwayCardCountTV.setVisibility(View.GONE);
                    viewHolder.mPathwayCardIndicatorLayout.setVisibility(View.GONE);
                }
            } else {
                viewHolder.mPathwayCardCountTV.setText("");
                if (card.badging != null) {
                    viewHolder.mPathwaySubCardContainer.setVisibility(View.VISIBLE);
                    List<Card> pathwayCardList = new ArrayList<>();
                    pathwayAdapter = new PathwayCardListAdapter(pathwayCardList, card, context, listener, user, screenType);
                    viewHolder.mPathwayCardOptionRV.setVisibility(View.VISIBLE);
                    viewHolder.mPathwayCardOptionRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    viewHolder.mPathwayCardOptionRV.setHasFixedSize(true);
                    viewHolder.mPathwayCardOptionRV.setAdapter(pathwayAdapter);
                } else {
                    viewHolder.mPathwaySubCardContainer.setVisibility(View.GONE);
                }
            }
        } else if ("journey".equalsIgnoreCase(card.cardType)) {
            // The journey adapter receives the sections, the badging and the brand color. It
            // replaces whatever adapter the strip held before.
            journeyAdapter = new JourneyCardListAdapter(context, card, card.journeySection, card.badging, listener, cardColor, user);
            viewHolder.mPathwaySubCardContainer.setVisibility(View.VISIBLE);
            viewHolder.mPathwayCardOptionRV.setVisibility(View.VISIBLE);
            viewHolder.mPathwayCardOptionRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            viewHolder.mPathwayCardOptionRV.setHasFixedSize(true);
            viewHolder.mPathwayCardOptionRV.setAdapter(journeyAdapter);
            int journeySize;
            if (card != null) {
                // The size comes from the section list when present, else from journeyPacksCount.
                // For example, null sections with journeyPacksCount 3 give
                // pluralize(mPathwayLabel, 3). A zero count with badging still shows the label,
                // but empty. A zero count without badging hides both the label and the indicator.
                journeySize = card.journeySection != null ? card.journeySection.size() : card.journeyPacksCount;
                if (journeySize > 0) {
                    viewHolder.mPathwayCardCountTV.setVisibility(View.VISIBLE);
                    viewHolder.mPathwayCardCountTV.setText(PresentationUtility.pluralize(viewHolder.mPathwayLabel, journeySize));
                } else if (card.badging != null) {
                    viewHolder.mPathwayCardCountTV.setVisibility(View.VISIBLE);
                    viewHolder.mPathwayCardCountTV.setText("");
                } else {
                    viewHolder.mPathwayCardCountTV.setVisibility(View.GONE);
                    viewHolder.mPathwayCardIndicatorLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs only with a non-empty id and a listener. On success with non-empty packData, each
     * sub-card goes through listener.resolveCardMedia before replacing the adapter's list; null or
     * empty data leaves the strip as bound.
     */
    private void loadPathwayData(String cardId) {
        if (PresentationUtility.hasText(cardId) && listener != null) {
            listener.fetchPathwayInfo(cardId, new PathwayCardInfoViewCallback() {
                @Override
                public void onCardInfoLoaded(@Nullable Card data) {
                    // The list is rebuilt rather than reusing data.packData, so each sub-card is
                    // swapped for the result of resolveCardMedia, keeping the order.
                    if (pathwayAdapter != null && data != null && data.packData != null
                            && data.packData.size() > 0) {
                        List<Card> mCards = new ArrayList<>();
                        for (int i = 0; i < data.packData.size(); i++) {
                            Card newCard = listener.resolveCardMedia(data.packData.get(i));
                            mCards.add(newCard);
                        }
                        pathwayAdapter.setCards(mCards);
                    }
                }

                @Override
                public void onCardInfoFailed(@NonNull Throwable throwable) {
                    // A failure is only logged, and only when enableLog is set. The strip keeps
                    // what bindPackOrJourney showed.
                    if (EdDataConstant.enableLog) {
                        Timber.e("Exception caught in getPathwayData: " + throwable.getMessage());
                    }
                }
            });
        }
    }
}
