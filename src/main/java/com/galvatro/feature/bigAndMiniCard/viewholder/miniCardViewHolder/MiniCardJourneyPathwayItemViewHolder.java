/*
 * Holds direct references to the views and resource values of one mini card row for a journey
 * pathway item, so list code can fill the row without repeated view lookups. The constructor
 * passes the row view to the common parent holder and then asks ButterKnife to fill every
 * annotated field. ButterKnife does this through the matching binding class, which looks each id
 * up inside that row. After construction each annotated view field points into itemView, and the
 * dimension, drawable and string fields hold values read from resources at that moment.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class MiniCardJourneyPathwayItemViewHolder extends MiniCardCommonViewHolder {

    @BindView(R.id.constraintLayout_miniCardJourneyPathway_content)
    public ConstraintLayout mConstraintLayoutContent;

    @BindView(R.id.appCompatTextView_miniCardJourneyPathway_title)
    public AppCompatTextView mAppCompatTextViewTitle;

    @BindView(R.id.appCompatTextView_miniCardJourneyPathway_cardCount)
    public AppCompatTextView mAppCompatTextViewPathwayCardCount;

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    public AppCompatImageView mAppCompatContentImageViewContentImage;

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    public AppCompatImageView mAppCompatImageViewBlurImage;

    @BindView(R.id.appCompatTextView_miniCardJourneyPathway_cardPrice)
    public AppCompatTextView mAppCompatTextViewLabel;

    @BindView(R.id.tv_miniCardJourneyPathway_duration)
    public AppCompatTextView mTextViewDuration;

    @BindView(R.id.layout_miniCardLinkText_completion_state)
    public ConstraintLayout mClCardCompletionContainer;

    @BindView(R.id.iv_miniCardLinkText_check_mark_black)
    public AppCompatImageView mIvCardCompletionCheckForText;

    /**
     * Typed as a plain View, so the lock container may be any view class in the layout; the
     * binding makes no class check for it.
     */
    @BindView(R.id.layout_lock_view_container)
    public View mPrivateContainerView;

    @BindView(R.id.mini_card_buy_skill_coins_view_container)
    public ConstraintLayout mMiniCardBuySkillCoinsViewContainer;

    @BindView(R.id.buy_with_skills_button)
    public AppCompatButton mBuyWithSkillsButton;

    @BindView(R.id.buy_skill_coins_card_title)
    public AppCompatTextView mBuySkillCoinsCardTitle;

    @BindView(R.id.price_in_skill_coins)
    public AppCompatTextView mPriceInSkillCoins;

    @BindView(R.id.payment_progress_bar)
    public ProgressBar mPaymentProgressBar;


    /**
     * Bound as whole pixels for the current screen density, not as dp.
     */
    @BindDimen(R.dimen.dimen_4dp)
    public int mDimen4Dp;

    @BindDimen(R.dimen.dimen_8dp)
    public int mDimen8Dp;

    @BindDrawable(R.drawable.background_rounded_right)
    public Drawable mRightSideRoundDrawable;

    @BindDrawable(R.drawable.background_circular_sides)
    public Drawable mCircularSidesDrawable;

    @BindDrawable(R.drawable.background_circle_black)
    public Drawable mBlackCircleDrawable;

    @BindString(R.string.integer_value)
    public String mIntegerValue;

    public MiniCardJourneyPathwayItemViewHolder(View itemView) {
        super(itemView);
        // Runs after super(itemView), so the parent's setup is done first; if any id above is
        // absent from itemView, binding throws here instead of leaving a null field.
        ButterKnife.bind(this, itemView);
    }
}
