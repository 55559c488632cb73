/*
 * Holds the views and resources for a channel mini card. The views are the title, description,
 * follower count and label, a thumbnail with a blurred companion image, follow/unfollow and buy
 * buttons, and a paid-content container. The drawables, strings, integers and colours are resolved
 * from resources, including paired follow and following backgrounds and labels and the follow and
 * unfollow success messages. Unlike the article holder, it extends RecyclerView.ViewHolder
 * directly, and one ButterKnife bind in init fills every field.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards

import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

import kotlin.jvm.JvmField

class MiniCardV2ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.tv_miniV2Channel_title)
    lateinit var mTvTitle: AppCompatTextView
    @BindView(R.id.tv_miniV2Channel_description)
    lateinit var mTvDescription: AppCompatTextView
    @BindView(R.id.tv_miniV2Channel_followerCount)
    lateinit var mTvFollowerCount: AppCompatTextView
    @BindView(R.id.tv_miniV2Channel_followerLabel)
    lateinit var mTvFollowersLabel: AppCompatTextView

    @BindView(R.id.tv_miniV2CommonThumbnail_thumbnail)
    lateinit var mIvImage: AppCompatImageView
    @BindView(R.id.tv_miniV2CommonThumbnail_thumbnailBlur)
    lateinit var mIvImageBlur: AppCompatImageView


    @BindView(R.id.btn_miniV2FollowButton_followUnfollow)
    lateinit var mBtnFollowUnFollow: AppCompatButton
    @BindView(R.id.btn_miniV2PaidContent_buyNow)
    lateinit var mBtnBuyNow: AppCompatButton
    @BindView(R.id.cl_miniV2PaidContent_parent)
    lateinit var mClPaidContentParent: ConstraintLayout

    @BindDrawable(R.drawable.ic_card_channel_placeholder)
    lateinit var mDrawableImagePlaceHolder: Drawable
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableBuyButtonBackground: Drawable
    /**
     * This background pairs with mDrawableFollowing, and the follow and following labels below
     * form a matching pair, one of each per follow state.
     */
    @BindDrawable(R.drawable.button_follow_background)
    lateinit var mDrawableFollow: Drawable
    @BindDrawable(R.drawable.button_following_background)
    lateinit var mDrawableFollowing: Drawable

    @BindString(R.string.follow_button_text)
    lateinit var mFollowLabel: String
    @BindString(R.string.following_button_text)
    lateinit var mFollowingLabel: String
    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mCommingSoonLabel: String

    /**
     * These strings provide a title, a follow message, an unfollow message and an OK label for a
     * success notice.
     */
    @BindString(R.string.channel_following_success_message)
    lateinit var mChannelFollowingMessage: String

    @BindString(R.string.channel_unfollowed_success_message)
    lateinit var mChannelUnFollowedMessage: String

    @BindString(R.string.channel_success_title)
    lateinit var mChannelSuccessTitle: String

    @BindString(R.string.ok)
    lateinit var mOkText: String

    @JvmField
    @BindInt(R.integer.max_line1)
    var mIntegerOne: Int = 1

    @JvmField
    @BindInt(R.integer.max_line_2)
    var mIntegerTwo: Int = 2

    /**
     * This field stays 0 until bind stores the resolved ARGB colour int, so reading it earlier
     * yields a fully transparent value.
     */
    @JvmField
    @BindColor(R.color.black)
    var mBlackColor: Int = 0

    @JvmField
    @BindColor(R.color.white)
    var mWhiteColor: Int = 0

    @JvmField
    @BindColor(R.color.gray)
    var mGreyColor: Int = 0

    @JvmField
    @BindColor(R.color.onBoarding_active_background_v2)
    var mColorActive: Int = 0

    init {
        // Every view, drawable, string, integer and colour field above is filled by this one call.
        // Any lateinit field read before it throws.
        ButterKnife.bind(this, itemView)
    }

}
