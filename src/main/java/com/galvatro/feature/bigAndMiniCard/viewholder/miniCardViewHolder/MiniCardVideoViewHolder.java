/*
 * Holds the views and one message string of a mini card item with a thumbnail and blur image, a
 * price, a duration, a lock panel with its description, a skill-coin purchase panel (button,
 * title, price and progress bar), a completion area and a footer. The constructor passes the item
 * view up to the parent holder, then ButterKnife binds each annotated field from that same view.
 * Callers can use every field right after construction.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class MiniCardVideoViewHolder extends MiniCardCommonViewHolder {

    @BindView(R.id.constraintLayout_miniCardVideo_content) public ConstraintLayout mConstraintLayoutContent;
    @BindView(R.id.SFProRegularFontTextView_miniCardCommon_title) public AppCompatTextView mAppCompatTextViewTitle;
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage) public AppCompatImageView mAppCompatContentImageViewContentImage;
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage) public AppCompatImageView mAppCompatImageViewBlurImage;
    @BindView(R.id.layout_miniCardVideo_completion_state) public ConstraintLayout mClCardCompletionContainer;
    @BindView(R.id.appCompatTextView_miniCardVideo_cardPrice) public AppCompatTextView mAppCompatTextViewCardPrice;
    @BindView(R.id.tv_miniCardVideo_duration) public AppCompatTextView mTextViewDuration;
    /**
     * Declared as a plain View, so a view of any type under this id binds; only the id has to
     * exist.
     */
    @BindView(R.id.layout_lock_view_container) public View mPrivateContainerView;
    @BindView(R.id.mini_card_lock_icon_desc_TV) public AppCompatTextView mPrivateViewDescriptionMessage;
    @BindView(R.id.buy_with_skills_button) public AppCompatButton mBuyWithSkillsButton;
    @BindView(R.id.buy_skill_coins_card_title) public AppCompatTextView mBuySkillCoinsCardTitle;
    @BindView(R.id.price_in_skill_coins) public AppCompatTextView mPriceInSkillCoins;
    @BindView(R.id.payment_progress_bar) public ProgressBar mPaymentProgressBar;
    @BindView(R.id.mini_card_buy_skill_coins_view_container) public ConstraintLayout mMiniCardBuySkillCoinsViewContainer;
    @BindView(R.id.layout_miniCardJourneyPathway_footer) public ConstraintLayout mMiniCardFooterLayoutContainer;

    /**
     * Read once from resources at bind time; as a string rather than a view, it is left untouched
     * by unbind.
     */
    @BindString(R.string.time_ristricted_card_message) public String mTimeRestrictedMessage;

    public MiniCardVideoViewHolder(View miniCardJourneyItemLayoutView) {
        super(miniCardJourneyItemLayoutView);
        ButterKnife.bind(this, miniCardJourneyItemLayoutView);
    }
}
