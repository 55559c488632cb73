/*
 * ButterKnife binding for BigCardChannelViewHolder. The constructor finds the five views by id and
 * type, and then resolves two colours, two button backgrounds and two button labels from the item
 * view's context. unbind nulls only the views, and a second call throws.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class BigCardChannelViewHolder_ViewBinding implements Unbinder {
    private BigCardChannelViewHolder target;

    @UiThread
    @SuppressWarnings({"unchecked", "ResourceType"})
    public BigCardChannelViewHolder_ViewBinding(BigCardChannelViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the item view or has a different type; the
        // quoted field name identifies it in the error message.
        target.mConstraintLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.big_card_channel_content_CL, "field 'mConstraintLayoutWrapper'", ConstraintLayout.class);
        target.mChannelBlurIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mChannelBlurIV'", AppCompatImageView.class);
        target.mChannelBannerIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mChannelBannerIV'", AppCompatImageView.class);
        target.mChannelTitleTV = Utils.findRequiredViewAsType(source, R.id.big_card_channel_title_TV, "field 'mChannelTitleTV'", AppCompatTextView.class);
        target.mChannelFollowUnfollowBtn = Utils.findRequiredViewAsType(source, R.id.big_card_channel_follow_btn, "field 'mChannelFollowUnfollowBtn'", Button.class);

        // Colours and drawables are resolved through the Context, and the strings through its
        // Resources.
        Context context = source.getContext();
        Resources resources = context.getResources();

        // ContextCompat.getColor returns the resolved colour int for the context, not the resource
        // id.
        target.mBlackColor = ContextCompat.getColor(context, R.color.black);
        target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
        target.mDrawableFollow = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
        target.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background);

        target.mFolloBtnText = resources.getString(R.string.follow_button_text);
        target.mFollowingBtnText = resources.getString(R.string.following_button_text);
    }

    /**
     * Only the five view fields are nulled; the colours, drawables and strings stay on the holder
     * after unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
        BigCardChannelViewHolder target = this.target;

        if (target != null) {
            // target is nulled first, so a repeated unbind call reaches the exception below.
            this.target = null;

            target.mConstraintLayoutWrapper = null;
            target.mChannelBlurIV = null;
            target.mChannelBannerIV = null;
            target.mChannelTitleTV = null;
            target.mChannelFollowUnfollowBtn = null;

            return;
        }

        // Thrown when unbind is called again after a successful unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
