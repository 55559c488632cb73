/*
 * Fills the header strip of a mini card using one of four looks: a provider or source logo, the
 * author's avatar and name, a tinted circle holding one letter, or a placeholder showing only the
 * card type label. Organization settings from OrganizationUtil decide whether the logo and author
 * looks may be used. The avatar helpers switch which icon views are visible and set how wide the
 * image icon is. Under the name, a subtitle shows the card type, or a blinking live marker for
 * live-stream cards. Only the author look makes the header clickable, which opens the author's
 * profile through the listener.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardCommonViewHolder;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;

public class ConfigureMiniCardHeader {
    private Context context;
    private Card card;
    private MiniCardListener listener;
    private MiniCardCommonViewHolder viewHolder;
    private String title;
    private Animation blinkAnimation;
    boolean isAuthorClickable;
    private User currentUser;
    private Organization organization;

    public ConfigureMiniCardHeader(Context context, User currentUser, Organization organization, Card card, MiniCardListener listener, MiniCardCommonViewHolder viewHolder, String title, boolean isAuthorClickable) {
        this.context = context;
        this.card = card;
        this.listener = listener;
        this.viewHolder = viewHolder;
        this.title = title;
        // The animation object comes from the view holder, so its listener is replaced each time
        // bindSubtitle runs.
        this.blinkAnimation = this.viewHolder.mBlinkingAnimation;
        this.isAuthorClickable = isAuthorClickable;
        this.currentUser = currentUser;
        this.organization = organization;
    }

    // card author information and its card type information
    public void bind() {
        if (card != null) {

            viewHolder.mConstraintLayoutHeaderContainer.setVisibility(View.VISIBLE);
            // Clears any click listener left by an earlier bind; only the author branch below sets
            // one again.
            viewHolder.mConstraintLayoutHeaderContainer.setOnClickListener(null);

            // The logo look needs at least one logo URL and the organization's consent. When both
            // URLs are present, providerImage wins. Only providerImage shows a name, taken from
            // the provider text or left blank.
            if ((PresentationUtility.hasText(card.providerImage) || PresentationUtility.hasText(card.eclSourceLogoUrl))
                    && OrganizationUtil.showProviderLogo(organization)) {
                showAuthorAvatar();
                styleProviderIcon();
                String imageUrl;
                if (PresentationUtility.hasText(card.providerImage)) {
                    imageUrl = card.providerImage;
                    viewHolder.mAppCompatTextViewAuthorName.setText(PresentationUtility.hasText(card.provider) ? card.provider : "");
                } else {
                    // The source-logo path hides the name entirely.
                    imageUrl = card.eclSourceLogoUrl;
                    viewHolder.mAppCompatTextViewAuthorName.setVisibility(View.GONE);
                }
                ImageUtil.getInstance().loadImage(context, imageUrl, viewHolder.mAppCompatImageViewAuthorIcon, false);
                // The logo look has no subtitle, suspended badge or live marker. The blink
                // animation is cleared so it does not keep running from an earlier bind.
                viewHolder.mAppCompatTextViewAuthorSubTitle.setVisibility(View.GONE);
                viewHolder.mImageViewSuspended.setVisibility(View.GONE);
                viewHolder.mImageViewBlinkerIcon.clearAnimation();
                viewHolder.mImageViewBlinkerIcon.setVisibility(View.GONE);

            } else if (card.author != null && card.author.name != null) {

                if (OrganizationUtil.showAuthor(organization)) {
                    showAuthorAvatar();
                    setAuthorIconWidth();
                    viewHolder.mAppCompatTextViewAuthorName.setVisibility(View.VISIBLE);
                    viewHolder.mAppCompatTextViewAuthorName.setText(card.author.name);

                    String imageUrl = ImageUtil.getUserAvatarUrl(card.author);
                    ImageUtil.getInstance().loadImage(context, imageUrl, viewHolder.mAppCompatImageViewAuthorIcon, true);

                    // The header is clickable when the caller allows it or when the author is not
                    // the signed-in user. For example, with isAuthorClickable false, users viewing
                    // their own card get no listener, and a null currentUser also leaves the
                    // header unclickable.
                    if ((isAuthorClickable || (currentUser != null && card.author.id != currentUser.id)) && viewHolder.mConstraintLayoutHeaderContainer != null) {
                        viewHolder.mConstraintLayoutHeaderContainer.setOnClickListener(view -> {
                            onHeaderClick(view);
                        });
                    }

                    bindSubtitle();
                    // The suspended badge shows only for an author flagged isSuspended.
                    viewHolder.mImageViewSuspended.setVisibility(card.author != null && card.author.isSuspended ? View.VISIBLE : View.GONE);
                } else {
                    bindPlaceholder();
                }


            } else if (OrganizationUtil.showProviderLogo(organization)) {
                String providerName = PresentationUtility.getCardSourceName(card);
                viewHolder.mAppCompatTextViewAuthorName.setText(providerName);
                // Visibility follows eclSourceDisplayName rather than providerName, so a name can
                // be set on the label and still be hidden.
                viewHolder.mAppCompatTextViewAuthorName.setVisibility(!PresentationUtility.hasText(card.eclSourceDisplayName) ? View.GONE : View.VISIBLE);
                setAuthorIconWidth();
                showDrawableAvatar();
                bindSubtitle();
                viewHolder.mImageViewSuspended.setVisibility(View.GONE);
                viewHolder.mAppCompatImageViewAuthorDrawableIcon.setImageDrawable(viewHolder.mCircularDrawable);
                // The circle is tinted with the card type's default color, so the letter avatar
                // varies by card type.
                viewHolder.mAppCompatImageViewAuthorDrawableIcon.setColorFilter(CardTypeUtil.getDefaultCardTypeColor(context, card), PorterDuff.Mode.SRC_IN);

                // The letter comes from firstCharUpper of the provider name when it has text, and
                // of the card type label otherwise.
                String firstCharacter = !PresentationUtility.hasText(providerName) ? CardTypeUtil.getCardTypeLabel(context, card) : providerName;
                viewHolder.mAppCompatImageViewAuthorDrawableText.setText(PresentationUtility.firstCharUpper(firstCharacter));
            } else {
                bindPlaceholder();
            }


        }
    }

    private void onHeaderClick(View view) {

        // Without a listener the tap does nothing.
        if (listener == null) {
            return;
        }
        listener.openUserProfile(view, context, card.author, card.id);
    }

    private void bindPlaceholder() {
        // INVISIBLE keeps the icon and name spaces in the layout while only the card type label
        // shows.
        viewHolder.mAppCompatImageViewAuthorIcon.setVisibility(View.INVISIBLE);
        viewHolder.mAppCompatTextViewAuthorName.setVisibility(View.INVISIBLE);
        viewHolder.mAppCompatImageViewAuthorDrawableIcon.setVisibility(View.INVISIBLE);
        viewHolder.mAppCompatImageViewAuthorDrawableText.setVisibility(View.INVISIBLE);
        viewHolder.mImageViewBlinkerIcon.clearAnimation();
        viewHolder.mImageViewBlinkerIcon.setVisibility(View.INVISIBLE);
        viewHolder.mImageViewSuspended.setVisibility(View.GONE);
        viewHolder.mAppCompatTextViewAuthorSubTitle.setVisibility(View.VISIBLE);
        String cardTypeTitle = CardTypeUtil.getCardTypeLabel(context, card);
        viewHolder.mAppCompatTextViewAuthorSubTitle.setText(cardTypeTitle);

        // The subtitle gets new wrap-content params with zero margins in place of the ones it had.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        viewHolder.mAppCompatTextViewAuthorSubTitle.setLayoutParams(layoutParams);
    }

    // card type information (blinking)
    private void bindSubtitle() {
        if (card != null) {
            String cardTypeTitle = CardTypeUtil.getCardTypeLabel(context, card);
            viewHolder.mAppCompatTextViewAuthorSubTitle.setVisibility(View.VISIBLE);
            // A card whose type label matches mLiveStreamLabel, ignoring case, shows the blinker
            // and mLiveLabel. Any other type shows its own label, with the blinker cleared and
            // gone.
            if (viewHolder.mLiveStreamLabel.equalsIgnoreCase(cardTypeTitle)) {
                viewHolder.mImageViewBlinkerIcon.setVisibility(View.VISIBLE);
                // Transient state asks adapter-backed parents not to recycle the icon while it
                // animates, and onAnimationEnd clears it. The check keeps repeated binds from
                // stacking true calls, which the platform counts and expects to be paired with
                // false.
                if (!ViewCompat.hasTransientState(viewHolder.mImageViewBlinkerIcon)) {
                    ViewCompat.setHasTransientState(viewHolder.mImageViewBlinkerIcon, true);
                }
                blinkAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ViewCompat.setHasTransientState(viewHolder.mImageViewBlinkerIcon, false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                viewHolder.mImageViewBlinkerIcon.startAnimation(blinkAnimation);
                viewHolder.mAppCompatTextViewAuthorSubTitle.setText(viewHolder.mLiveLabel);
            } else {
                viewHolder.mImageViewBlinkerIcon.clearAnimation();
                viewHolder.mImageViewBlinkerIcon.setVisibility(View.GONE);
                viewHolder.mAppCompatTextViewAuthorSubTitle.setText(cardTypeTitle);
            }
        }
    }

    // special treatment for partner image
    private void styleProviderIcon() {
        // Logos keep their aspect ratio: wrap-content width with adjusted bounds, capped at
        // mInteger100 dp converted to pixels.
        if (viewHolder.mAppCompatImageViewAuthorIcon != null) {
            viewHolder.mAppCompatImageViewAuthorIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder.mAppCompatImageViewAuthorIcon.setAdjustViewBounds(true);
            viewHolder.mAppCompatImageViewAuthorIcon.getLayoutParams().width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            viewHolder.mAppCompatImageViewAuthorIcon.setMaxWidth(PresentationUtility.dpToPx(context, (float) viewHolder.mInteger100));
        }
    }

    // special treatment for author avatar
    private void setAuthorIconWidth() {
        if (viewHolder.mAppCompatImageViewAuthorIcon != null) {
            // The author and letter looks use a fixed width of mInteger40 dp. This resets the
            // wrap-content width a logo bind may have left on this holder.
            viewHolder.mAppCompatImageViewAuthorIcon.getLayoutParams().width = PresentationUtility.dpToPx(context, (float) viewHolder.mInteger40);
        }
    }

    // user avatar
    private void showDrawableAvatar() {
        // The image icon is removed, and the letter circle and its text take its place.
        viewHolder.mAppCompatImageViewAuthorIcon.setVisibility(View.GONE);
        viewHolder.mAppCompatImageViewAuthorDrawableIcon.setVisibility(View.VISIBLE);
        viewHolder.mAppCompatImageViewAuthorDrawableText.setVisibility(View.VISIBLE);
    }

    // user avatar
    private void showAuthorAvatar() {
        // The reverse of showDrawableAvatar: the name and image icon are shown, and the letter
        // circle views are removed.
        viewHolder.mAppCompatTextViewAuthorName.setVisibility(View.VISIBLE);
        viewHolder.mAppCompatImageViewAuthorIcon.setVisibility(View.VISIBLE);
        viewHolder.mAppCompatImageViewAuthorDrawableIcon.setVisibility(View.GONE);
        viewHolder.mAppCompatImageViewAuthorDrawableText.setVisibility(View.GONE);
    }
}
