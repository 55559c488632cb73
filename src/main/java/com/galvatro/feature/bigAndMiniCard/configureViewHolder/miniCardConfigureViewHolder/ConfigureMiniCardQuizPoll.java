/*
 * Fills a quiz or poll mini card's view holder as soon as it is constructed. bindViews first runs
 * the shared header and footer binders and the skill-coin purchase block, then chooses one of two
 * layouts. A card with an image URL gets a thumbnail with the duration shown at the top; otherwise
 * it gets up to two read-only radio options with the duration at the bottom. On the detailed
 * journey screen, bindPrivateState runs after those binds and can hide the footer and completion
 * views they set. The title and the option buttons share one alpha, so an attempted or completed
 * text card fades as a whole.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PollOption;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardQuizPollViewHolder;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;

public class ConfigureMiniCardQuizPoll {

    /**
     * Source strings are compared with equalsIgnoreCase, so their case does not matter.
     */
    private static final String SOURCE_DETAILED_JOURNEY = "detailed_journey_screen";
    private static final String SOURCE_PROFILE_SCREEN = "profile_screen_type";
    private static final String COMPLETION_STATE_COMPLETED = "completed";
    private MiniCardQuizPollViewHolder viewHolder;
    private int position;
    private String source;
    private int colorValue;
    public boolean selected;
    Organization organization;
    MiniCardListener listener;
    User user;
    Card card;
    Context context;
    private boolean showHeaderActions;

    public ConfigureMiniCardQuizPoll(Context context, User user, MiniCardQuizPollViewHolder viewHolder,
                                     Card card, int position, MiniCardListener listener, String source, int colorValue,
                                     boolean showHeaderActions, Organization organization) {
        this.context = context;
        this.user = user;
        this.viewHolder = viewHolder;
        this.card = card;
        this.position = position;
        this.organization = organization;
        this.listener = listener;
        this.source = source;
        this.colorValue = colorValue;
        this.showHeaderActions = showHeaderActions;
        bindViews();
    }

    private void bindViews() {
        if (card == null) {
            return;
        }
        bindHeader();
        bindFooter();
        bindBuySkillCoins();
        String url = ImageUtil.getCardImageUrl(card);
        viewHolder.mAppCompatTextViewQuizPollTitle.setMaxLines(viewHolder.mMaxLineTwo);

        boolean hasAttempted = false;

        // Only assessments count as attempted for fading; an attempted poll fades only through the
        // completed-journey rule below.
        if (card.isAssessment && card.hasAttempted) {
            hasAttempted = true;
        }
        boolean hasImageUrl = PresentationUtility.hasText(url);
        float alpha = 1.0f;
        // Fading applies only to text cards with no image URL, for users allowed to mark cards
        // complete. Because && binds tighter than ||, a card fades if it is an attempted
        // assessment, or if it is completed and shown on the detailed journey screen. For example,
        // an attempted assessment on the profile screen gets alpha 0.5, while a completed poll on
        // the profile screen stays at 1.0.
        if (!hasImageUrl && UserPermissionUtil.canMarkAsComplete(user)) {
            if (hasAttempted || SOURCE_DETAILED_JOURNEY.equalsIgnoreCase(source) && COMPLETION_STATE_COMPLETED.equalsIgnoreCase(card.completionState)) {
                alpha = 0.5f;
            }
        }

//        Completed state is shown only in the detailed journey and profile screens
        boolean isCompleted = COMPLETION_STATE_COMPLETED.equalsIgnoreCase(card.completionState)
                && (UserPermissionUtil.canMarkAsComplete(user) && (
                SOURCE_DETAILED_JOURNEY.equalsIgnoreCase(source) ||
                        SOURCE_PROFILE_SCREEN.equalsIgnoreCase(source)));

        if (url != null) {
            // With an image, the sharp and blurred thumbnails replace the options, and price and
            // duration go into the top duration label.
            ImageUtil.getInstance().loadImage(context, url, viewHolder.mImageViewContent, false);
            ImageUtil.getInstance().loadBlurredImage(context, url, viewHolder.mImageViewContentBlur, user);
            viewHolder.mLayoutThumbnail.setVisibility(View.VISIBLE);
            viewHolder.mRadioGroupQuizPollOptions.setVisibility(View.GONE);
            viewHolder.mTextViewTopDuration.setVisibility(View.VISIBLE);
            viewHolder.mTextViewBottomDuration.setVisibility(View.GONE);
            viewHolder.mClCardCompletionContainer.setVisibility(isCompleted ? View.VISIBLE : View.GONE);
            CommonAdapterMethods.setPriceAndDurationViews(context, user, viewHolder.mTextViewTopDuration,
                    viewHolder.mAppCompatTextViewCardPrice, card, organization);
        } else {
            viewHolder.mIvCardCompletionCheckForText.setVisibility(isCompleted ? View.VISIBLE : View.GONE);

            viewHolder.mLayoutThumbnail.setVisibility(View.GONE);
            viewHolder.mRadioGroupQuizPollOptions.setVisibility(View.VISIBLE);
            // Options are rebuilt on every bind so a recycled holder never keeps buttons from an
            // earlier card.
            viewHolder.mRadioGroupQuizPollOptions.removeAllViews();
            if (card.options != null) {
                // Poll marking uses this single attempted option; assessments use attemptedOptions
                // inside createOptionButton instead.
                PollOption selectedOption = card.attemptedOption;
                // At most two options are shown on a mini card
                for (PollOption pollOption : card.options) {
                    viewHolder.mRadioGroupQuizPollOptions.addView(createOptionButton(pollOption, selectedOption, alpha));
                    // The group's child count is checked after each add, so a four-option poll
                    // shows only its first two options in list order.
                    if (viewHolder.mRadioGroupQuizPollOptions.getChildCount() == 2) {
                        break;
                    }
                }
            }
            viewHolder.mTextViewTopDuration.setVisibility(View.GONE);
            viewHolder.mTextViewBottomDuration.setVisibility(View.VISIBLE);
            viewHolder.mIvCardCompletionCheckForText.setVisibility(isCompleted ? View.VISIBLE : View.GONE);
            viewHolder.mClCardCompletionContainer.setVisibility(isCompleted ? View.VISIBLE : View.GONE);
            CommonAdapterMethods.setPriceAndDurationViews(context, user, viewHolder.mTextViewBottomDuration,
                    viewHolder.mAppCompatTextViewCardPrice, card, organization);
        }
        // Runs after the footer and completion binds, so its footer and completion visibility is
        // the one that stays.
        bindPrivateState();

        // Uses the same alpha as the option buttons, so the title and the options fade together.
        viewHolder.mAppCompatTextViewQuizPollTitle.setAlpha(alpha);
        CommonAdapterMethods.setMiniCardTitle(context, card, viewHolder.mAppCompatTextViewQuizPollTitle, listener,
                organization != null ? organization.id : 0);

        // The option buttons are built non-clickable and non-focusable and only display answers;
        // opening the card goes through this handler.
        viewHolder.mConstraintLayoutContent.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCardClicked(card);
            }
        });
    }

    private void bindBuySkillCoins() {
        // When no purchase is needed the purchase container is hidden; otherwise the shared setup
        // receives its title, price, buy button, progress bar and container.
        if (!PresentationUtility.needsPurchase(card, organization, user)) {
            viewHolder.mMiniCardBuySkillCoinsViewContainer.setVisibility(View.GONE);
            return;
        }
        CommonAdapterMethods.setupSkillCoinPayment(context, user, viewHolder.mBuySkillCoinsCardTitle, viewHolder.mPriceInSkillCoins,
                viewHolder.mBuyWithSkillsButton, viewHolder.mPaymentProgressBar, viewHolder.mMiniCardBuySkillCoinsViewContainer,
                card, listener, null, organization);
    }

    /**
     * Every option gets its own params object, with left, top and right margins from the holder's
     * dimensions and no bottom margin.
     */
    private RadioGroup.LayoutParams createOptionLayoutParams() {
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(viewHolder.mDimen12Dp, viewHolder.mDimen4Dp, viewHolder.mDimen4Dp, 0);
        return layoutParams;
    }

    /**
     * Builds a display-only radio button whose view id is the option id. The radio's own button
     * drawable is removed and the state is drawn as a left compound drawable. An assessment option
     * gets the default checked box, or, if its id appears in attemptedOptions, the correct or
     * wrong box with a matching text color.
     */
    private AppCompatRadioButton createOptionButton(PollOption pollOption, PollOption selectedOption, float alpha) {
        AppCompatRadioButton pollOptionView = new AppCompatRadioButton(context);
        pollOptionView.setId(pollOption.id);
        pollOptionView.setText(pollOption.label);
        pollOptionView.setSingleLine();
        pollOptionView.setTextColor(viewHolder.mTextPrimaryColor);
        pollOptionView.setClickable(false);
        pollOptionView.setFocusable(false);
        pollOptionView.setEllipsize(TextUtils.TruncateAt.END);
        Drawable leftDrawable = null;
        if (card.isAssessment) {
            leftDrawable = viewHolder.mDefaultCheckedBoxDrawable;

            if (card.hasAttempted && card.isAssessment && card.attemptedOptions != null) {
                for (PollOption attempted : card.attemptedOptions) {
                    // Options are matched by id, and the first match in attemptedOptions decides
                    // the icon and the color.
                    if (attempted.id == pollOption.id) {
                        leftDrawable = attempted.isCorrect ? viewHolder.mCorrectCheckedBoxDrawable : viewHolder.mWrongCheckedBoxDrawable;
                        pollOptionView.setTextColor(attempted.isCorrect ? viewHolder.mQuizOptionRightStatusColor : viewHolder.mQuizOptionWrongStatusColor);
                        break;
                    }
                }
            }
        } else {
            // Non-assessment cards start from the unchecked radio drawable. A poll has no right
            // answer, so the chosen option only gets the filled radio.
            leftDrawable = viewHolder.mRadioUncheckedDrawable;

            if (card.hasAttempted && selectedOption != null && selectedOption.id == pollOption.id) {
                leftDrawable = viewHolder.mRadioCorrectDrawable;
            }
        }
        // With the background and button drawable cleared, the compound drawable is the only state
        // marker left.
        pollOptionView.setBackground(null);
        pollOptionView.setAlpha(alpha);
        pollOptionView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        pollOptionView.setButtonDrawable(null);
        pollOptionView.setCompoundDrawablePadding(viewHolder.mDimen4Dp);
        pollOptionView.setLayoutParams(createOptionLayoutParams());
        return pollOptionView;
    }

    /**
     * A new header binder is built on every bind and gets the same source and showHeaderActions
     * flag as this class.
     */
    private void bindHeader() {
        new ConfigureMiniCardHeader(context, user, organization, card, listener, viewHolder, source, showHeaderActions).bind();
    }

    private void bindFooter() {
        new ConfigureMiniCardFooter(context, card, user, position, listener, viewHolder,
                colorValue, source).bind();
    }

    /**
     * Acts only on the detailed journey screen; for other sources the footer and private views
     * keep what earlier binds set. A card shows as private if it is locked and neither completed
     * nor attempted, if the shared check finds it scheduled for the future against the parent
     * card, or if the parent's progressive lock applies. A null listener passes a null parent to
     * both checks.
     */
    private void bindPrivateState() {
        if (card != null && SOURCE_DETAILED_JOURNEY.equalsIgnoreCase(source)) {
            boolean isCardNotCompleted = !Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState) && !card.hasAttempted;
            boolean assignedByOtherAuthor, isProgressivelyLocked;
            Card parentCard = null;
            if (listener != null) {
                parentCard = listener.getCurrentCard();
            }
            assignedByOtherAuthor = CommonAdapterMethods.isScheduledForFuture(parentCard, user, card.startDate);
            isProgressivelyLocked = CommonAdapterMethods.isCardLocked(parentCard, card);
            // The private view hides the completion container and the footer, and is made
            // clickable and focusable.
            if ((card.locked && isCardNotCompleted) || assignedByOtherAuthor || isProgressivelyLocked) {
                viewHolder.mPrivateContainerView.setVisibility(View.VISIBLE);
                viewHolder.mClCardCompletionContainer.setVisibility(View.GONE);
                viewHolder.mMiniCardFooterLayoutContainer.setVisibility(View.GONE);
                if (assignedByOtherAuthor) {
                    // A future schedule shows the time-restricted message, while a progressive
                    // lock hides the message line.
                    viewHolder.mPrivateViewDescriptionMessage.setText(viewHolder.mTimeRestrictedMessage);
                    viewHolder.mPrivateViewDescriptionMessage.setVisibility(View.VISIBLE);
                } else if (isProgressivelyLocked) {
                    viewHolder.mPrivateViewDescriptionMessage.setVisibility(View.GONE);
                }
                viewHolder.mPrivateContainerView.setClickable(true);
                viewHolder.mPrivateContainerView.setFocusable(true);
            } else {
                // A card that is not private gets its footer back, undoing a hide left by an
                // earlier bind of this holder.
                viewHolder.mPrivateContainerView.setVisibility(View.GONE);
                viewHolder.mMiniCardFooterLayoutContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
