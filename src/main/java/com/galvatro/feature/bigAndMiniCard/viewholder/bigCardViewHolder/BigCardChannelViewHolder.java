/*
 * View holder for a big channel card. It holds a layout wrapper, a blurred image and a banner
 * image, a title and a follow button. Colours, drawables and strings are resolved once per holder,
 * so binding code can switch the button between its follow and following looks without looking up
 * resources again. ButterKnife fills all of these from the item view.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

/**
 * Extends RecyclerView.ViewHolder directly, so none of the BigCardCommonViewHolder fields exist on
 * this holder.
 */
public class BigCardChannelViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.big_card_channel_content_CL)
    public ConstraintLayout mConstraintLayoutWrapper;

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    public AppCompatImageView mChannelBlurIV;

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    public AppCompatImageView mChannelBannerIV;

    @BindView(R.id.big_card_channel_title_TV)
    public AppCompatTextView mChannelTitleTV;

    @BindView(R.id.big_card_channel_follow_btn)
    public Button mChannelFollowUnfollowBtn;


    /**
     * Stored as resolved colour ints, not resource ids.
     */
    @BindColor(R.color.black)
    public int mBlackColor;

    @BindColor(R.color.white)
    public int mWhiteColor;

    /**
     * One background for each button state, paired with mFolloBtnText and mFollowingBtnText below.
     */
    @BindDrawable(R.drawable.button_follow_background)
    public Drawable mDrawableFollow;

    @BindDrawable(R.drawable.button_following_background)
    public Drawable mDrawableFollowing;

    @BindString(R.string.follow_button_text)
    public String mFolloBtnText;

    @BindString(R.string.following_button_text)
    public String mFollowingBtnText;

    public BigCardChannelViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind fills the view fields and the colour, drawable and string fields in one
        // call.
        ButterKnife.bind(this, itemView);
    }
}
