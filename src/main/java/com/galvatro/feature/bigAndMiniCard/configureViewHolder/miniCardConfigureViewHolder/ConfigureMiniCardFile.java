/*
 * Binds a file mini-card view holder as soon as it is constructed. Header and footer are delegated
 * first, then the purchase area and title are set. A preview is built from the first filestack
 * entry: its thumbnail when it has one, or else a file-type icon chosen from its MIME type plus
 * the file name. Completion visibility and the journey-screen lock state follow, and taps on the
 * content open the card through the listener.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardFileViewHolder;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;

public class ConfigureMiniCardFile {
    private Context context;
    private User user;
    private Organization organization;
    private MiniCardFileViewHolder viewHolder;
    private Card card;
    private int position;
    /**
     * Passed on to ConfigureMiniCardHeader. Unlike the other fields it has package access.
     */
    boolean showHeader;
    private MiniCardListener listener;
    private String screenName;
    private int colorValue;

    public ConfigureMiniCardFile(Context context, User user, MiniCardFileViewHolder viewHolder, Card card, int position,
                                 MiniCardListener listener, String screenName, int colorValue, boolean showHeader, Organization organization) {
        this.context = context;
        this.user = user;
        this.organization = organization;
        this.viewHolder = viewHolder;
        this.card = card;
        this.position = position;
        this.listener = listener;
        this.screenName = screenName;
        this.colorValue = colorValue;
        this.showHeader = showHeader;
        bindView();
    }

    private void bindView() {
        bindHeader();
        bindFooter();
        bindSkillCoinsButton();
        CommonAdapterMethods.setMiniCardTitle(context, card, viewHolder.mAppCompatTextViewTitle, listener, organization != null ? organization.id : 0);

        // Only the first filestack entry is used. With a null or empty filestack the preview views
        // keep whatever an earlier bind set.
        if (card.filestack != null && card.filestack.size() > 0) {
            Filestack file = card.filestack.get(0);
            String fileName = file.filename;
            // When the thumbnail URL has no text, the thumbnail layout is hidden and a type icon
            // is shown, with the file name only when the name has text. With a thumbnail, the name
            // and icon are hidden and the sharp and blurred images load from it.
            if (!PresentationUtility.hasText(file.thumbnailUrl)) {
                viewHolder.mLayoutThumbnail.setVisibility(View.GONE);
                if (PresentationUtility.hasText(fileName)) {
                    viewHolder.mAppCompatTextViewFileName.setVisibility(View.VISIBLE);
                    viewHolder.mAppCompatTextViewFileName.setText(fileName);
                } else {
                    viewHolder.mAppCompatTextViewFileName.setVisibility(View.GONE);
                }
                Drawable drawable;
                String mimeType = file.mimetype;
                // The checks are case-sensitive substring tests in this order, and the first match
                // wins. "application/pdf" gives the PDF icon, anything containing "presentation"
                // or "powerpoint" gives the slides icon, "application/msword" gives the document
                // icon, and everything else the default. For example,
                // "application/vnd.openxmlformats-officedocument.presentationml.presentation"
                // contains "presentation" and gets the slides icon.
                // "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                // matches none and gets the default icon.
                if (mimeType.contains("application/pdf")) {
                    drawable = viewHolder.mPDFTypeDrawable;
                } else if (mimeType.contains("presentation") || mimeType.contains("powerpoint")) {
                    drawable = viewHolder.mPPTTypeDrawable;
                } else if (mimeType.contains("application/msword")) {
                    drawable = viewHolder.mDocsTypeDrawable;
                } else {
                    drawable = viewHolder.mDefaultFileTypeDrawable;
                }
                viewHolder.mAppCompatImageViewFileIcon.setImageDrawable(drawable);
                viewHolder.mAppCompatImageViewFileIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mLayoutThumbnail.setVisibility(View.VISIBLE);
                viewHolder.mAppCompatTextViewFileName.setVisibility(View.GONE);
                viewHolder.mAppCompatImageViewFileIcon.setVisibility(View.GONE);
                ImageUtil.getInstance().loadImage(context, file.thumbnailUrl, viewHolder.mAppCompatImageViewContent, false);
                ImageUtil.getInstance().loadBlurredImage(context, file.thumbnailUrl, viewHolder.mAppCompatImageViewBlur, user);
            }
        }

        // Shown only for a completed card when the user may mark it complete. bindPrivateState
        // runs after it, so a locked card keeps the container hidden.
        viewHolder.mClCardCompletionContainer.setVisibility(card != null && "completed".equalsIgnoreCase(card.completionState) && UserPermissionUtil.canMarkAsComplete(user) ? View.VISIBLE : View.GONE);
        bindPrivateState();
        viewHolder.mConstraintLayoutContent.setOnClickListener(view -> onCardClick(view));
        CommonAdapterMethods.setPriceAndDurationViews(context, user, viewHolder.mTextViewDuration, viewHolder.mAppCompatTextViewCardPrice, card, organization);
    }

    /**
     * Without a listener the tap does nothing.
     */
    private void onCardClick(View view) {
        if (listener != null) {
            listener.onCardClicked(card);
        }
    }

    /**
     * The mini-card listener goes in the first listener slot and null in the second. When
     * needsPurchase is false the container is hidden.
     */
    private void bindSkillCoinsButton() {
        if (PresentationUtility.needsPurchase(card, organization, user)) {
            CommonAdapterMethods.setupSkillCoinPayment(context, user, viewHolder.mBuySkillCoinsCardTitle, viewHolder.mPriceInSkillCoins, viewHolder.mBuyWithSkillsButton, viewHolder.mPaymentProgressBar,
                    viewHolder.mMiniCardBuySkillCoinsViewContainer, card, listener, null, organization);
        } else {
            viewHolder.mMiniCardBuySkillCoinsViewContainer.setVisibility(View.GONE);
        }
    }

    private void bindHeader() {
        new ConfigureMiniCardHeader(context, user, organization, card, listener, viewHolder, screenName, showHeader).bind();
    }

    private void bindFooter() {
        new ConfigureMiniCardFooter(context, card, user, position, listener, viewHolder, colorValue, screenName).bind();
    }

    /**
     * Applies only to a non-null card on "detailed_journey_screen". The card is locked in three
     * cases: it is flagged locked and neither completed nor attempted; it is scheduled for the
     * future by its start date; or isCardLocked holds against the listener's current card, which
     * is null without a listener. Here the description message is made visible only for a time
     * restriction. For a plain lock, its visibility stays as an earlier bind left it.
     */
    private void bindPrivateState() {
        if (card != null && "detailed_journey_screen".equalsIgnoreCase(screenName)) {
            boolean isAssignmentLocked = !Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState) && !card.hasAttempted;
            Card predecessorCard = null;
            if (listener != null) {
                predecessorCard = listener.getCurrentCard();
            }
            boolean isTimeRestricted = CommonAdapterMethods.isScheduledForFuture(predecessorCard, user, card.startDate);
            boolean isProgressivelyLocked = CommonAdapterMethods.isCardLocked(predecessorCard, card);
            if ((card.locked && isAssignmentLocked) || isTimeRestricted || isProgressivelyLocked) {
                viewHolder.mPrivateContainerView.setVisibility(View.VISIBLE);
                viewHolder.mClCardCompletionContainer.setVisibility(View.GONE);
                viewHolder.mMiniCardFooterLayoutContainer.setVisibility(View.GONE);
                if (isTimeRestricted) {
                    viewHolder.mPrivateViewDescriptionMessage.setVisibility(View.VISIBLE);
                    viewHolder.mPrivateViewDescriptionMessage.setText(viewHolder.mTimeRestrictedMessage);
                } else if (isProgressivelyLocked) {
                    viewHolder.mPrivateViewDescriptionMessage.setVisibility(View.GONE);
                }
                // Making the overlay clickable and focusable lets it consume taps itself.
                viewHolder.mPrivateContainerView.setClickable(true);
                viewHolder.mPrivateContainerView.setFocusable(true);
            } else {
                // An unlocked card hides the overlay and restores the footer. The completion
                // container keeps the visibility set just before this call.
                viewHolder.mPrivateContainerView.setVisibility(View.GONE);
                viewHolder.mMiniCardFooterLayoutContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
