/*
 * Holds the views of a big card that shows a file: a thumbnail with a blurred backdrop and play
 * icon, a file-type icon with name and size, and a skill-coin purchase area with button, title,
 * price and progress bar. The constructor runs the parent constructor first and then
 * ButterKnife.bind, which fills every annotated field from itemView and from the item view's
 * resources.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class BigCardFileTypeViewHolder extends BigCardCommonViewHolder {

    @BindView(R.id.main_container)
    public LinearLayout mMainContainerLayout;

    @BindView(R.id.relativeLayout_videoView_container)
    public RelativeLayout mVideoViewContainer;

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    public AppCompatImageView mBlurThumbnailIV;

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    public AppCompatImageView mVideoViewThumbnailIV;

    @BindView(R.id.play_video)
    public AppCompatImageView mPlayVideoIV;

    @BindView(R.id.file_type_item_container)
    public ConstraintLayout mFileTypeItemContainer;

    @BindView(R.id.file_type_image_view)
    public AppCompatImageView mFileTypeImageView;

    @BindView(R.id.file_type_name_tv)
    public AppCompatTextView mFileTypeNameTV;

    @BindView(R.id.file_type_size_tv)
    public AppCompatTextView mFileSizeTV;

    @BindView(R.id.buy_with_skills_button)
    public AppCompatButton mBuyWithSkillsButton;

    /**
     * The five file-type icons are loaded once, when the holder is bound. Showing an item then
     * only picks one of these fields instead of loading a drawable each time.
     */
    @BindDrawable(R.drawable.ic_file_pdf)
    public Drawable mPDFTypeDrawable;

    @BindDrawable(R.drawable.ic_file_ppt)
    public Drawable mPPTTypeDrawable;

    @BindDrawable(R.drawable.ic_file_text)
    public Drawable mTextTypeDrawable;

    @BindDrawable(R.drawable.ic_file_doc)
    public Drawable mDocsTypeDrawable;

    @BindDrawable(R.drawable.ic_file_default)
    public Drawable mDefaultFileTypeDrawable;

    @BindView(R.id.buy_skill_coins_card_title)
    public AppCompatTextView mBuySkillCoinsCardTitle;

    @BindView(R.id.price_in_skill_coins)
    public AppCompatTextView mPriceInSkillCoins;

    @BindView(R.id.payment_progress_bar)
    public ProgressBar mPaymentProgressBar;

    @BindView(R.id.mini_card_buy_skill_coins_view_container)
    public ConstraintLayout mMiniCardBuySkillCoinsViewContainer;

    public BigCardFileTypeViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind finds the binding class for this runtime type, and its constructor
        // assigns every annotated field. It throws if a required id is missing from itemView. Java
        // requires super(itemView) to come first, so the parent is already built when this runs.
        ButterKnife.bind(this, itemView);
    }
}
