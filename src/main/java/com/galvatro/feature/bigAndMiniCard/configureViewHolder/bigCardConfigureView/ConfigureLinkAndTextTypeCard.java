/*
 * Binds one card whose template is link, text or image into its big-card holder. The constructor
 * only stores its arguments, and bind reads them in a fixed order: the shared big-card setup from
 * CommonAdapterMethods, then the purchase block, then the article area. The article area uses
 * card.templateType and card.cardType to choose the image, the link metadata, the price and
 * duration views and the tap targets. It ends with the shared rating and mark-as-complete setup.
 * Taps go to listener.onCardClicked, except that a tap on an image-template article opens the
 * image viewer.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardLinkAndTextViewHolder;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

/**
 * All state is the set of fields filled by the constructor, which the bind helpers and the click
 * lambdas read later.
 */
public class ConfigureLinkAndTextTypeCard {

    private BigCardLinkAndTextViewHolder viewHolder;
    private Context context;
    private BigCardAdapter adapter;
    private Card card;
    private int position;
    private User user;
    private BigCardListener listener;
    private String screenType;
    private Organization organization;

    public ConfigureLinkAndTextTypeCard(BigCardAdapter adapter, Context context, User user, BigCardLinkAndTextViewHolder viewHolder,
                                        Card item, int position, BigCardListener listener, String screenType, Organization organization) {
        this.context = context;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.user = user;
        this.organization = organization;
        this.card = item;
        this.position = position;
        this.listener = listener;
        this.screenType = screenType;
    }

    /**
     * A null card leaves every view in the holder as it was. The purchase and article views are
     * set only after configureBigCard has run.
     */
    public void bind() {
        if (card != null) {
            CommonAdapterMethods.configureBigCard(context, adapter, card, viewHolder, listener,
                    user, screenType, position, organization);
            bindBuySkillCoinsView();
            bindArticleView();
        }
    }

    private void bindBuySkillCoinsView() {
        // The payment controls are set up only when needsPurchase reports that the user must pay.
        // Otherwise the whole purchase container is hidden.
        if (PresentationUtility.needsPurchase(card, organization, user)) {
            CommonAdapterMethods.setupSkillCoinPayment(context, user, viewHolder.mBuySkillCoinsCardTitle,
                    viewHolder.mPriceInSkillCoins, viewHolder.mBuyWithSkillsButton,
                    viewHolder.mPaymentProgressBar, viewHolder.mMiniCardBuySkillCoinsViewContainer, card, null, listener, organization);
        } else {
            viewHolder.mMiniCardBuySkillCoinsViewContainer.setVisibility(View.GONE);
        }
    }

    private void bindArticleView() {
        // A null url means the card has no image. The article container is hidden, and the link
        // branch below is skipped because it also needs the image.
        String urlOfImage = ImageUtil.getCardProfileImageUrl(card);

        if (urlOfImage != null) {
            // if card has any image
            ImageUtil.getInstance().loadImage(context, urlOfImage, viewHolder.mArticleThumbnailIV, false);
            ImageUtil.getInstance().loadBlurredImage(context, urlOfImage, viewHolder.mBlurThumbnailIV, user);

            viewHolder.mArticleContainer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mArticleContainer.setVisibility(View.GONE);
        }

        // Each of title, description and source name is shown only when its text exists. The info
        // layout is hidden when all three are missing. For example, a link whose title equals the
        // card's own title and whose description is empty, but which has an originalUrl, shows
        // only the source name.
        if ("link".equalsIgnoreCase(card.templateType) && urlOfImage != null) {
            // if card has link type and has any image then show link layout
            boolean hasTitle = hasTitle();
            boolean hasDescription = hasDescription();
            boolean hasOriginalUrl = hasOriginalUrl();

            viewHolder.mArticleImageTitleIV.setText(hasTitle ? Html.fromHtml(card.link.title) : "");
            viewHolder.mArticleImageTitleIV.setVisibility(hasTitle ? View.VISIBLE : View.GONE);

            viewHolder.mArticleImageDescriptionTV.setText(hasDescription ? Html.fromHtml(card.link.description) : "");
            viewHolder.mArticleImageDescriptionTV.setMaxLines(2);
            viewHolder.mArticleImageDescriptionTV.setVisibility(hasDescription ? View.VISIBLE : View.GONE);

            viewHolder.mArticleSourceNameTV.setText(hasOriginalUrl ? PresentationUtility.getUrlOrigin(card.link.originalUrl) : "");
            viewHolder.mArticleSourceNameTV.setVisibility(hasOriginalUrl ? View.VISIBLE : View.GONE);

            viewHolder.mArticleImageInfoLayout.setVisibility(hasTitle || hasDescription || hasOriginalUrl ? View.VISIBLE : View.GONE);
            viewHolder.mClPriceDurationContainer.setVisibility(View.GONE);
        } else if ("image".equalsIgnoreCase(card.templateType) || "text".equalsIgnoreCase(card.templateType)
                || "course".equalsIgnoreCase(card.cardType)) {
            viewHolder.mArticleImageInfoLayout.setVisibility(View.GONE);
            // Of the cases in this branch, only the text template shows the price and duration
            // container.
            viewHolder.mClPriceDurationContainer.setVisibility("text".equalsIgnoreCase(card.templateType) ?
                    View.VISIBLE : View.GONE);
        }

        if ("image".equalsIgnoreCase(card.templateType)) {
            viewHolder.mArticleContainer.setOnClickListener(view -> onArticleImageClick(urlOfImage, view));
        } else {
            viewHolder.mArticleContainer.setOnClickListener(view -> onArticleClick(view));
        }
        viewHolder.mMainContainerLayout.setOnClickListener(view -> onMainContainerClick(view));
        // The 16sp size applies only when densityDpi is exactly 420. The int is widened to float
        // for the comparison, so every other density keeps the layout's sizes.
        float extraLargeDensity = 420;
        if (context.getResources().getDisplayMetrics().densityDpi == extraLargeDensity) {
            viewHolder.mArticleImageTitleIV.setTextSize(16);
            viewHolder.mArticleImageDescriptionTV.setTextSize(16);
            viewHolder.mArticleSourceNameTV.setTextSize(16);
        }
        // Text templates fill the holder-wide price and duration views, and all other templates
        // fill the single combined text view.
        if("text".equalsIgnoreCase(card.templateType)){
            CommonAdapterMethods.setHolderPriceAndDuration(context, user, viewHolder, card, organization);
        } else {
            CommonAdapterMethods.setDurationWithPrice(context, user, viewHolder.mPriceDurationCombineTextView, card, organization);
        }

        CommonAdapterMethods.setupRatingAndMarkAsComplete(context, viewHolder, card, listener, adapter, user, screenType, organization);
    }

    private void onArticleImageClick(String urlOfImage, View view) {
        // The viewer title falls back to the message when the card has no title text. The gif flag
        // comes only from the first filestack entry's mimetype, compared with "image/gif" ignoring
        // case.
        String title = PresentationUtility.hasText(card.title) ? card.title : card.message;
        boolean isGif = card.filestack != null && card.filestack.size() > 0
                && card.filestack.get(0).mimetype != null && card.filestack.get(0).mimetype.equalsIgnoreCase("image/gif");
        ImageUtil.getInstance().showProfileImage(context, urlOfImage, title,
                card.author, false, isGif);
    }

    private void onArticleClick(View view) {
        listener.onCardClicked(card);
    }

    private void onMainContainerClick(View view) {
        listener.onCardClicked(card);
    }

    private boolean hasOriginalUrl() {
        return card != null && card.link != null && PresentationUtility.hasText(card.link.originalUrl);
    }

    private boolean hasDescription() {
        return card != null && card.link != null && PresentationUtility.hasText(card.link.description);
    }

    /**
     * A link title that repeats the card's title or description counts as absent, so it is not
     * shown twice.
     */
    private boolean hasTitle() {
        return card != null && card.link != null && PresentationUtility.hasText(card.link.title)
                && !isTitleDefault();
    }

    private boolean isTitleDefault() {
        // It reads card.link.title without a null check and is only reached from hasTitle, after
        // link and title have been checked.
        return card != null && (card.link.title.equalsIgnoreCase(CommonAdapterMethods.getCardTitle(card))
                || card.link.title.equalsIgnoreCase(CommonAdapterMethods.getCardDescription(card)));
    }
}
