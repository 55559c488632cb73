/*
 * Binds a poll card. ConfigureHeaderLayout binds the header. The question text comes with a link
 * preview and a thumbnail, followed by the option list from PollOptionAdapter and a see-more link.
 * ConfigureFooterLayout sets up the like, comment and bookmark buttons, and the purchase block
 * comes last. The caller supplies the brand color through bind, and it tints the options, the
 * footer and the see-more text. Taps on the title, inline links and see-more go to
 * listener.onCardClicked. The play icon, the link layout and a thumbnail without a link image go
 * to listener.moveCard(card, 0).
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.bigAndMiniCard.view.adapter.PollOptionAdapter;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardPollViewHolder;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

public class ConfigurePollCard {

    private BigCardPollViewHolder viewHolder;
    private Context context;
    private BigCardAdapter adapter;
    private Card card;
    private int position;
    private User user;
    private BigCardListener listener;
    private String screenType;
    private PollOptionAdapter optionAdapter;
    private Organization organization;

    public ConfigurePollCard(BigCardAdapter adapter, Context context, User user, BigCardPollViewHolder viewHolder,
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
     * A null card binds nothing. Otherwise the header, question, footer and purchase views are
     * bound in that order.
     */
    public void bind(int cardColor) {
        if (card != null) {
            ConfigureHeaderLayout configureHeaderLayout = new ConfigureHeaderLayout(context, card, viewHolder,
                    listener, screenType, organization);
            configureHeaderLayout.bindView();
            bindQuestion(cardColor);
            bindFooter(cardColor);
            bindSkillCoinsView();
        }
    }

    private void bindSkillCoinsView() {
        // The payment controls appear only when needsPurchase says the user must pay. Otherwise
        // their container is hidden.
        if(PresentationUtility.needsPurchase(card, organization, user)) {
            CommonAdapterMethods.setupSkillCoinPayment(context, user, viewHolder.mBuySkillCoinsCardTitle,
                    viewHolder.mPriceInSkillCoins, viewHolder.mBuyWithSkillsButton,
                    viewHolder.mPaymentProgressBar, viewHolder.mMiniCardBuySkillCoinsViewContainer, card,
                    null, listener, organization);
        } else {
            viewHolder.mMiniCardBuySkillCoinsViewContainer.setVisibility(View.GONE);
        }
    }

    private void bindFooter(int cardColor) {
        ConfigureFooterLayout configureFooterLayout = new ConfigureFooterLayout(context, adapter, user,
                card, viewHolder, listener, screenType, position, cardColor);
        configureFooterLayout.setupLikeButton();
        configureFooterLayout.setupCommentButton();
        configureFooterLayout.setupBookmarkButton();
        CommonAdapterMethods.setupRatingAndMarkAsComplete(context, viewHolder, card, listener, adapter, user, screenType, organization);
        // The mark-as-complete text is hidden right after the shared setup, so poll cards do not
        // show it.
        viewHolder.cardMarkAsCompleteTextView.setVisibility(View.GONE);
    }

    private void bindQuestion(int brandColor) {
        String htmlText;
        // The message wins over the title, and the text is empty when neither has text. The chosen
        // text is also captured by the thumbnail tap as the image viewer's title.
        if (PresentationUtility.hasText(card.message)) {
            htmlText = card.message;
        } else if (PresentationUtility.hasText(card.title)) {
            htmlText = card.title;
        } else {
            htmlText = "";
        }

        viewHolder.mPollQuizCardTitle.setOnLinkClickListener(this::onLinkClick);
        viewHolder.mPollQuizCardTitle.setText(htmlText);
        bindLinkPreview();
        viewHolder.mPollQuizCardTitle.setOnClickListener(this::onTitleClick);
        viewHolder.mPlayVideoIV.setOnClickListener(this::onPlayClick);
        viewHolder.mVideoViewContainer.setOnClickListener(view -> onVideoClick(htmlText, view));
        bindThumbnail();
        bindOptions(brandColor);
        // The see-more link appears only for unattempted polls with more than three options, and
        // it counts the options beyond three. For example, 5 options give diff 2 and the plural
        // label, while 4 options give diff 1 and the singular label.
        if (card.options != null && card.options.size() > 3 &&
                !card.hasAttempted) {
            viewHolder.mSeeMoreOptions.setVisibility(View.VISIBLE);
            int diff = card.options.size() - 3;
            viewHolder.mSeeMoreOptions.setText(String.format(viewHolder.mSeeMoreOptionsLabel, diff, diff > 1 ?
                    viewHolder.mOptionsLabel : viewHolder.mOptionLabel));
            viewHolder.mSeeMoreOptions.setTextColor(brandColor);
            viewHolder.mSeeMoreOptions.setOnClickListener(view -> onSeeMoreClick(view));
        } else {
            viewHolder.mSeeMoreOptions.setVisibility(View.GONE);
        }
        CommonAdapterMethods.setHolderPriceAndDuration(context, user, viewHolder, card, organization);
    }

    private void onLinkClick(String link){
        if(listener != null){
            listener.onCardClicked(card);
        }
    }

    private void onTitleClick(View view){
        if (listener != null) {
            listener.onCardClicked(card);
        }
    }

    private void onPlayClick(View view){
        if (listener != null) {
            listener.moveCard(card, 0);
        }
    }

    private void onVideoClick(String htmlText, View view){
        // With a link image, the tap opens the viewer on the card's profile image, and does
        // nothing when that url is null. Without a link image, the tap moves the card instead.
        if (hasLinkImage()) {
            String urlOfImage = ImageUtil.getCardProfileImageUrl(card);
            if (htmlText != null && urlOfImage != null) {
                ImageUtil.getInstance().showProfileImage(context, urlOfImage, htmlText, card.author, false, false);
            }
        } else {
            if (listener != null) {
                listener.moveCard(card, 0);
            }
        }
    }

    private void onSeeMoreClick(View view){
        if (listener != null) {
            listener.onCardClicked(card);
        }
    }

    private void bindLinkPreview() {
        if (viewHolder != null) {
            // The layout is made visible first and then hidden again when title, description and
            // source name are all missing. So a link with only an image shows no preview box.
            if (hasLinkImage()) {
                // if card has a link image then show link layout
                viewHolder.mCardViewBigCardLinkLayout.setVisibility(View.VISIBLE);
                boolean hasTitle = hasTitle();
                boolean hasDescription = hasDescription();
                boolean hasOriginalUrl = hasOriginalUrl();

                viewHolder.mAppCompatTextViewBigCardLinkImageTitle.setText(hasTitle ? Html.fromHtml(card.link.title) : "");
                viewHolder.mAppCompatTextViewBigCardLinkImageTitle.setVisibility(hasTitle ? View.VISIBLE : View.GONE);

                viewHolder.mAppCompatTextViewBigCardLinkImageDescription.setText(hasDescription ? Html.fromHtml(card.link.description) : "");
                viewHolder.mAppCompatTextViewBigCardLinkImageDescription.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
                viewHolder.mAppCompatTextViewBigCardLinkSourceName.setText(hasOriginalUrl ? PresentationUtility.getUrlOrigin(card.link.originalUrl) : "");
                viewHolder.mAppCompatTextViewBigCardLinkSourceName.setVisibility(hasOriginalUrl ? View.VISIBLE : View.GONE);
                viewHolder.mCardViewBigCardLinkLayout.setVisibility(hasTitle || hasDescription || hasOriginalUrl ? View.VISIBLE : View.GONE);
                viewHolder.mCardViewBigCardLinkLayout.setOnClickListener(view -> onLinkLayoutClick(view));
            } else {
                viewHolder.mCardViewBigCardLinkLayout.setVisibility(View.GONE);
            }
        }
    }

    private void onLinkLayoutClick(View view) {
        if (listener != null) {
            listener.moveCard(card, 0);
        }
    }

    private boolean hasLinkImage() {
        // Only null is checked, so an empty imageUrl still counts as a link image.
        return card != null && card.link != null && card.link.imageUrl != null;
    }

    private boolean hasOriginalUrl() {
        return card != null && card.link != null && PresentationUtility.hasText(card.link.originalUrl);
    }

    private boolean hasDescription() {
        return card != null && card.link != null && PresentationUtility.hasText(card.link.description);

    }
    private boolean hasTitle() {
        return card != null && card.link != null && PresentationUtility.hasText(card.link.title)
                && !isTitleDefault();
    }

    private boolean isTitleDefault() {
        // Compares the link title with the card's title and description, ignoring case. It is
        // reached only from hasTitle, after the title has been checked to have text.
        return ((card.link.title != null) && (card.link.title.equalsIgnoreCase(CommonAdapterMethods.getCardTitle(card))) ||
                card.link.title.equalsIgnoreCase(CommonAdapterMethods.getCardDescription(card)));
    }

    private void bindThumbnail() {
        String urlOfImage = ImageUtil.getCardProfileImageUrl(card);

        if (urlOfImage != null) {
            // if card has any image
            ImageUtil.getInstance().loadImage(context, urlOfImage, viewHolder.mVideoViewThumbnailIV,false);
            ImageUtil.getInstance().loadBlurredImage(context, urlOfImage, viewHolder.mBlurThumbnailIV, user);
            viewHolder.mVideoViewContainer.setVisibility(View.VISIBLE);
            // The play icon depends only on the first filestack entry having a video mime type
            // according to CardTypeUtil. An image without a filestack shows no play icon.
            boolean isVideoCard = card != null && card.filestack != null && card.filestack.size() > 0 &&
                    CardTypeUtil.isVideoMimeType(card.filestack.get(0).mimetype);
            viewHolder.mPlayVideoIV.setVisibility(isVideoCard ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.mVideoViewContainer.setVisibility(View.GONE);
        }
    }

    private void bindOptions(int brandColor){
        // A new adapter is built on every bind with the current brand color, so nothing carries
        // over from an earlier card.
        optionAdapter = new PollOptionAdapter(
                card,
                context,
                brandColor,
                null,
                true,
                listener
        );

        viewHolder.mPollOptionRV.setVisibility(View.VISIBLE);
        viewHolder.mPollOptionRV.setLayoutManager(new LinearLayoutManager(context));
        viewHolder.mPollOptionRV.setHasFixedSize(true);
        // Attempted polls show all options, and unattempted ones rely on the see-more link. This
        // flag and the card are set around setAdapter so the list draws from the current card.
        optionAdapter.setShowAllOptions(card.hasAttempted);
        viewHolder.mPollOptionRV.setAdapter(optionAdapter);

        optionAdapter.updateCard(card);
    }
}
