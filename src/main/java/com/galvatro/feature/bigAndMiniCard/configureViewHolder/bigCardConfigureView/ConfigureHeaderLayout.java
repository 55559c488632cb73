/*
 * Binds the header of a big card: the author or provider icon, the name, the card-type subtitle,
 * the suspended marker, the private lock icon and the three-dot menu. bindView chooses among a
 * provider or source logo, a tinted circle with an initial when the card has no author name, or
 * the author's avatar and name; if the organization allows neither, the author views are hidden.
 * The constructor reads the accent colour once from the organization's stored primary colour
 * (organization id 0 when there is none), and updateSubtitle uses it only for video media cards.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardCommonViewHolder;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;

public class ConfigureHeaderLayout{
    private Context context;
    private Card card;
    private BigCardCommonViewHolder viewHolder;
    private BigCardListener listener;
    private String listType;
    private Organization organization;
    private int accentColor;

    public ConfigureHeaderLayout(Context context, Card card, BigCardCommonViewHolder viewHolder, BigCardListener listener, String listType, Organization organization) {
        this.context = context;
        this.card = card;
        this.listener = listener;
        this.listType = listType;
        this.viewHolder = viewHolder;
        this.organization = organization;
        // Color.parseColor throws IllegalArgumentException if the stored string is not a parseable
        // colour, so construction fails in that case.
        this.accentColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organization != null ? organization.id : 0));
    }

    public void bindView() {

        // Only the author branch below sets new click listeners. Clearing them first keeps a
        // reused holder from keeping handlers from an earlier card.
        viewHolder.authorIconIV.setOnClickListener(null);
        viewHolder.authorNameTV.setOnClickListener(null);
        // The logo branch needs a providerImage or an eclSourceLogoUrl, plus an organization that
        // allows provider logos. providerImage is preferred and comes with the provider name and
        // subtitle. With only the source logo, the name and subtitle are hidden.
        boolean shouldShowAuthorIcon = PresentationUtility.hasText(card.providerImage) || PresentationUtility.hasText(card.eclSourceLogoUrl);
        if (shouldShowAuthorIcon && OrganizationUtil.showProviderLogo(organization)) {
            String url;
            showAuthorIcon();
            setAuthorIconLarge();
            if(PresentationUtility.hasText(card.providerImage)){
                url = card.providerImage;
                viewHolder.authorNameTV.setText(PresentationUtility.hasText(card.provider) ? card.provider : "");
                showAuthorName();
                updateSubtitle();
            }else{
                url = card.eclSourceLogoUrl;
                hideAuthorName();
            }
            ImageUtil.getInstance().loadImage(context, url, viewHolder.authorIconIV, false);
            viewHolder.mImageViewSuspended.setVisibility(View.GONE);

        }else if (card.author == null || card.author.name == null) {
            if (OrganizationUtil.showProviderLogo(organization)) {
                String name = PresentationUtility.getCardSourceName(card);
                viewHolder.authorNameTV.setText(name);
                showAuthorName();
                updateSubtitle();
                // showDrawableIcon makes the image view INVISIBLE rather than GONE. Together with
                // the 40-dp width, this keeps icon-sized space while the tinted circle and initial
                // are shown.
                showDrawableIcon();
                setAuthorIconSmall();

                viewHolder.authorDrawableIcon.setImageDrawable(viewHolder.mCircularDrawable);
                viewHolder.authorDrawableIcon.setColorFilter(CardTypeUtil.getDefaultCardTypeColor(context, card), android.graphics.PorterDuff.Mode.SRC_IN);

                // The name view already shows the possibly empty source name. Only the initial
                // falls back to the card-type label.
                if (!PresentationUtility.hasText(name)) {
                    name = CardTypeUtil.getCardTypeLabel(context, card);
                }
                viewHolder.authorIconText.setText(PresentationUtility.firstCharUpper(name));
                viewHolder.mImageViewSuspended.setVisibility(View.GONE);
            } else {
                hideAuthorViews();
            }
        } else {
            if (OrganizationUtil.showAuthor(organization)) {
                showAuthorIcon();
                String name = PresentationUtility.capitalizeWord(card.author.name);
                viewHolder.authorNameTV.setText(name);
                showAuthorName();
                setAuthorIconSmall();
                ImageUtil.getInstance().loadImage(context, ImageUtil.getUserMediumImageUrl(card.author), viewHolder.authorIconIV, true);
                viewHolder.authorIconIV.setOnClickListener(this::onAuthorIconClicked);
                viewHolder.authorNameTV.setOnClickListener(this::onAuthorNameClicked);
                updateSubtitle();
                viewHolder.mImageViewSuspended.setVisibility(card.author != null && card.author.isSuspended ? View.VISIBLE : View.GONE);
            } else {
                hideAuthorViews();
            }
        }

        // These two lines run in every branch, so the lock icon and the menu handler are always
        // refreshed.
        viewHolder.mPrivateCardLockIconIV.setVisibility(CardTypeUtil.isPrivate(card) ? View.VISIBLE : View.GONE);
        viewHolder.threeDotMenuIV.setOnClickListener(this :: onMenuClicked);
    }

    private void onAuthorIconClicked(View view) {
        listener.openUserProfile(view, context, card.author, card.id);
    }
    private void onAuthorNameClicked(View view) {
        listener.openUserProfile(view, context, card.author, card.id);
    }

    private void onMenuClicked(View view) {
        listener.navigateToCard(card, listType);
    }

    /**
     * The subtitle and menu padding uses mInteger10 directly as pixels, without dpToPx.
     * updateSubtitle can then show the card-type subtitle again even though the author views are
     * hidden.
     */
    private void hideAuthorViews() {
        viewHolder.authorIconIV.setVisibility(View.GONE);
        viewHolder.authorNameTV.setVisibility(View.GONE);
        viewHolder.blinkerIconIV.setVisibility(View.GONE);
        viewHolder.mImageViewSuspended.setVisibility(View.GONE);
        viewHolder.drawableIconViewContainerGroup.setVisibility(View.GONE);

        int mInteger10 = viewHolder.mInteger10;
        viewHolder.authorSubTitleTV.setPadding(mInteger10, mInteger10, mInteger10, 0);
        viewHolder.threeDotMenuIV.setPadding(mInteger10, mInteger10, mInteger10, 0);
        updateSubtitle();
    }
    private void showAuthorName() {
        viewHolder.authorNameTV.setVisibility(View.VISIBLE);
        viewHolder.authorSubTitleTV.setVisibility(View.VISIBLE);
    }

    private void hideAuthorName() {
        viewHolder.authorNameTV.setVisibility(View.GONE);
        viewHolder.authorSubTitleTV.setVisibility(View.GONE);
    }

    /**
     * The width wraps the logo's content but is capped at 100 dp. adjustViewBounds lets the view's
     * bounds follow the image's aspect ratio.
     */
    private void setAuthorIconLarge() {
        if (viewHolder.authorIconIV != null) {
            viewHolder.authorIconIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder.authorIconIV.setAdjustViewBounds(true);
            viewHolder.authorIconIV.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
            viewHolder.authorIconIV.setMaxWidth(PresentationUtility.dpToPx(context, viewHolder.mInteger100));
        }
    }

    /**
     * Only the width is reset to 40 dp. The scale type, adjustViewBounds and max width set by
     * setAuthorIconLarge stay as they were.
     */
    private void setAuthorIconSmall() {
        if (viewHolder.authorIconIV != null) {
            viewHolder.authorIconIV.getLayoutParams().width = PresentationUtility.dpToPx(context, viewHolder.mInteger40);
        }
    }

    /**
     * An empty card-type label hides the subtitle. Video templates of media cards are styled by
     * CommonAdapterMethods with the accent colour; other cards get the plain label.
     */
    private void updateSubtitle() {
        String label = CardTypeUtil.getCardTypeLabel(context, card);
        if (PresentationUtility.hasText(label)) {
            if (card != null && "media".equalsIgnoreCase(card.cardType) && "video".equalsIgnoreCase(card.templateType)) {
                CommonAdapterMethods.setAuthorSubTitle(card, label, viewHolder, accentColor);
            } else {
                viewHolder.authorSubTitleTV.setText(label);
            }
            viewHolder.authorSubTitleTV.setVisibility(View.VISIBLE);
        } else {
            viewHolder.authorSubTitleTV.setVisibility(View.GONE);
        }
    }
    private void showDrawableIcon() {
        viewHolder.authorIconIV.setVisibility(View.INVISIBLE);
        viewHolder.drawableIconViewContainerGroup.setVisibility(View.VISIBLE);
    }

    private void showAuthorIcon() {
        viewHolder.authorIconIV.setVisibility(View.VISIBLE);
        viewHolder.drawableIconViewContainerGroup.setVisibility(View.GONE);
    }

}
