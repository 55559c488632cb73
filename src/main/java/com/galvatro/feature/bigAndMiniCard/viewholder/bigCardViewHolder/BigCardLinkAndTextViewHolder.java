/*
 * Holds the views of a big card for a link or text article: a header, a thumbnail with a blurred
 * backdrop, an info block with title, description and source name, a combined price-and-duration
 * text, and the skill-coin purchase area. It extends BigCardCommonViewHolder and binds its own
 * fields with ButterKnife right after the parent constructor. Unlike the file-type holder, it
 * binds no drawables, so every field is a view.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class BigCardLinkAndTextViewHolder extends BigCardCommonViewHolder {

    @BindView(R.id.header_container)
    public ConstraintLayout headerContainerLayout;

    @BindView(R.id.main_container)
    public LinearLayout mMainContainerLayout;

    @BindView(R.id.article_view_container)
    public LinearLayout mArticleContainer;

    /**
     * The file-type holder binds these same two thumbnail ids, so each card's layout must define
     * both for binding to succeed.
     */
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    public AppCompatImageView mBlurThumbnailIV;

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    public AppCompatImageView mArticleThumbnailIV;


    @BindView(R.id.article_image_info_layout)
    public LinearLayout mArticleImageInfoLayout;

    /**
     * Despite the IV suffix, this field is a text view and is bound as AppCompatTextView.
     */
    @BindView(R.id.article_image_title)
    public AppCompatTextView mArticleImageTitleIV;

    @BindView(R.id.article_image_description)
    public AppCompatTextView mArticleImageDescriptionTV;

    @BindView(R.id.article_source_name)
    public AppCompatTextView mArticleSourceNameTV;

    @BindView(R.id.buy_with_skills_button)
    public AppCompatButton mBuyWithSkillsButton;

    @BindView(R.id.buy_skill_coins_card_title)
    public AppCompatTextView mBuySkillCoinsCardTitle;

    @BindView(R.id.edc_big_card_price_duration_text_view)
    public AppCompatTextView mPriceDurationCombineTextView;

    @BindView(R.id.price_in_skill_coins)
    public AppCompatTextView mPriceInSkillCoins;

    @BindView(R.id.payment_progress_bar)
    public ProgressBar mPaymentProgressBar;

    @BindView(R.id.mini_card_buy_skill_coins_view_container)
    public ConstraintLayout mMiniCardBuySkillCoinsViewContainer;

    public BigCardLinkAndTextViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind runs the matching binding class, which binds the parent's fields before
        // this class's fields. It throws if any required id is missing or has the wrong view type.
        ButterKnife.bind(this, itemView);
    }
}
