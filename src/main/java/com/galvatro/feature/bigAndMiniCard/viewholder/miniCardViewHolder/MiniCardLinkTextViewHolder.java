/*
 * Holds the views and resource values of one mini card row for link or text content; ButterKnife
 * fills them when the holder is created. The constructor passes the row to the common parent
 * holder and then binds every annotated field inside that row through the matching binding class.
 * Several ids are the same ones other mini card holders bind, such as the thumbnail images, the
 * lock container and the skill coin purchase views. Each layout used with this holder must contain
 * all of them.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class MiniCardLinkTextViewHolder extends MiniCardCommonViewHolder {

    @BindView(R.id.SFProRegularFontTextView_miniCardCommon_title)
    public AppCompatTextView mSFProMediumFontTextViewTitle;

    @BindView(R.id.sfProRegularFontTextView_miniCardCommon_subTitle)
    public AppCompatTextView mSFProRegularFontTextViewSubTitle;

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    public AppCompatImageView mAppCompatImageViewContent;

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    public AppCompatImageView mAppCompatImageViewBlur;

    @BindView(R.id.layout_miniCardLinkText_thumbnail)
    public View mLayoutThumbnail;

    @BindView(R.id.constraintLayout_miniCardLinkText_content)
    public ConstraintLayout mConstraintLayoutContent;

    @BindView(R.id.layout_miniCardLinkText_completion_state)
    public ConstraintLayout mClCardCompletionContainer;

    @BindView(R.id.layout_miniCardJourneyPathway_footer)
    public ConstraintLayout mMiniCardFooterLayoutContainer;

    @BindView(R.id.appCompatTextView_miniCardLinkText_cardPrice)
    public AppCompatTextView mAppCompatTextViewCardPrice;

    @BindView(R.id.tv_miniCardLinkText_textDuration)
    public AppCompatTextView mAppCompatTextViewTextDuration;

    @BindView(R.id.tv_miniCardLinkText_linkDuration)
    public AppCompatTextView mAppCompatTextViewLinkDuration;

    @BindView(R.id.iv_miniCardLinkText_check_mark_black)
    public AppCompatImageView mIvCardCompletionCheckForText;

    /**
     * A plain View with no cast, so any view class can serve as the lock container.
     */
    @BindView(R.id.layout_lock_view_container)
    public View mPrivateContainerView;

    @BindView(R.id.mini_card_lock_icon_desc_TV)
    public AppCompatTextView mPrivateViewDescriptionMessage;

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
     * Integer resources are read once at bind time; later resource changes do not reach this
     * holder.
     */
    @BindInt(R.integer.max_line_2)
    public int MaxTwoLine;

    @BindInt(R.integer.max_line_6)
    public int MaxSixLine;

    /**
     * Read from a string resource in the row's context at bind time, so it follows that context's
     * locale.
     */
    @BindString(R.string.time_ristricted_card_message)
    public String mTimeRestrictedMessage;

    public MiniCardLinkTextViewHolder(View itemView) {
        super(itemView);
        // Throws if any annotated id is missing from itemView, so construction never finishes with
        // an unbound view field.
        ButterKnife.bind(this, itemView);
    }
}
