/*
 * Holds the views, labels, drawables and colors that a channel mini card needs, filled once in the
 * constructor by ButterKnife through MiniCardChannelViewHolder_ViewBinding. Unlike the audio
 * holder, it extends RecyclerView.ViewHolder directly, so no common header or footer fields are
 * bound. Each view id is required, and a layout that lacks one makes construction throw.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder;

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

public class MiniCardChannelViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.constraintLayout_miniCardChannel_content)
    public ConstraintLayout mConstraintLayoutWrapper;
    /**
     * Shares the thumbnail content and blur image ids that the audio card also binds.
     */
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    public AppCompatImageView mAppCompatImageViewBanner;
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    public AppCompatImageView mAppCompatImageViewBannerBlur;
    @BindView(R.id.appCompatTextView_miniCardChannel_title)
    public AppCompatTextView mAppCompatTextViewTitle;
    /**
     * One button serves both states; the follow and following labels and backgrounds below let it
     * change its look without new resource lookups.
     */
    @BindView(R.id.button_miniChannel_follow)
    public Button mButtonFollowUnfollow;

    @BindString(R.string.feed_constants_comingsoon_button)
    public String mCommingSoonLabel;
    @BindString(R.string.follow_button_text)
    public String mFollowLabel;
    @BindString(R.string.following_button_text)
    public String mFollowingLabel;
    @BindDrawable(R.drawable.button_follow_background)
    public Drawable mFollowDrawable;
    @BindDrawable(R.drawable.button_following_background)
    public Drawable mFollowingDrawable;
    /**
     * Stored as resolved color ints, not as resource ids.
     */
    @BindColor(R.color.gray)
    public int mGreyColor;
    @BindColor(R.color.white)
    public int mWhiteColor;
    @BindColor(R.color.black)
    public int mBlackColor;
    /**
     * Kept as ready strings, so text for follow and unfollow outcomes needs no Context later.
     */
    @BindString(R.string.channel_success_title)
    public String mChannelSuccessTitle;
    @BindString(R.string.channel_following_success_message)
    public String mChannelFollowingMessage;
    @BindString(R.string.channel_unfollowed_success_message)
    public String mChannelUnFollowedMessage;
    @BindString(R.string.ok)
    public String mOkText;

    public MiniCardChannelViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
