/*
 * A RecyclerView view holder for a channel mini card that, once constructed, holds
 * ButterKnife-bound strings, colors, follow-button drawables and child views. The only logic is
 * the init block, which fills every annotated field from the item view and its resources. Nothing
 * here reads the fields, so callers must not touch them before construction finishes.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder

import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

import kotlin.jvm.JvmField

/**
 * The item view must contain every bound view id, since ButterKnife treats a missing required view
 * as an error during binding.
 */
class MiniCardChannelViewHolderV2(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Strings are resolved once at bind time; reading any lateinit field before binding throws
     * UninitializedPropertyAccessException.
     */
    @BindString(R.string.follow_button_text)
    lateinit var mFollowLabel: String

    @BindString(R.string.channel_following_success_message)
    lateinit var mChannelFollowingMessage: String

    @BindString(R.string.channel_success_title)
    lateinit var mChannelSuccessTitle: String

    @BindString(R.string.channel_unfollowed_success_message)
    lateinit var mChannelUnFollowedMessage: String

    @BindString(R.string.following_button_text)
    lateinit var mFollowingLabel: String

    @BindString(R.string.ok)
    lateinit var mOkText: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindColor(R.color.gray)
    @JvmField
    var mGreyColor: Int = 0

    @BindDrawable(R.drawable.button_follow_background)
    lateinit var mFollowDrawable: Drawable

    @BindDrawable(R.drawable.button_following_background)
    lateinit var mFollowingDrawable: Drawable

    /**
     * These thumbnail ids come from a shared thumbnail layout that the item layout must include.
     */
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    lateinit var mIvChannelImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    lateinit var mAppCompatImageViewMiniCardChannelV2ChannelImageBlur: AppCompatImageView

    @BindView(R.id.appCompatTextView_miniCardChannelV2_title)
    lateinit var mAppCompatTextViewTitle: AppCompatTextView

    @BindView(R.id.appCompatTextView_miniCardChannelV2_description)
    lateinit var mAppCompatTextViewDescription: AppCompatTextView

    @BindView(R.id.appCompatButton_miniCardChannelV2_follow)
    lateinit var mButtonFollowUnFollow: AppCompatButton

    /**
     * List of the channel's followers.
     */
    @BindView(R.id.recyclerView_miniCardChannelV2_followerList)
    lateinit var mRecyclerViewChannelFollowers: RecyclerView

    /**
     * Main content area of the card.
     */
    @BindView(R.id.constraintLayout_miniCardChannelV2_content)
    lateinit var mConstraintLayoutWrapper: ConstraintLayout

    /**
     * Initializers run in declaration order, so this must stay below the color fields, or their "=
     * 0" would overwrite the bound values.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

}
