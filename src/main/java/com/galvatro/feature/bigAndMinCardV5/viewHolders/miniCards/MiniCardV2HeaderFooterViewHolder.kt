/*
 * Holds the header and footer views of a mini card row, along with the drawables, colors, integers
 * and string it uses, all injected by ButterKnife when the holder is constructed. The header
 * covers the parent layout, avatar, a text view beside it, name, job title and lock icon. The
 * footer covers completion check, overflow menu, card type, like icon and count, and price.
 * Subclasses add content views of their own and reuse these fields.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards

import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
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

/**
 * Open so card-specific holders can extend it; any lateinit field read before the bind call in
 * init completes throws an uninitialized property exception.
 */
open class MiniCardV2HeaderFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // Header
    @BindView(R.id.cl_miniV2Header_parent)
    lateinit var mClHeaderParent: ConstraintLayout

    @BindView(R.id.iv_miniV2Header_avatar)
    lateinit var mIvAvatar: AppCompatImageView

    @BindView(R.id.tv_miniV2Header_authorDrawableText)
    lateinit var mTvAuthorDrawableText: AppCompatTextView

    @BindView(R.id.tv_miniV2Header_name)
    lateinit var mTvAuthorName: AppCompatTextView

    @BindView(R.id.tv_miniV2Header_jobTitle)
    lateinit var mTvJobTitle: AppCompatTextView

    @BindView(R.id.iv_miniV2Header_lock)
    lateinit var mIvLock: AppCompatImageView

    @BindDrawable(R.drawable.circular_bg)
    lateinit var mCircularDrawable: Drawable

    @JvmField
    @BindColor(R.color.default_source_drawable_color)
    var mDefaultSourceColor = 0

    // Footer
    @BindView(R.id.iv_miniV2Footer_completeCheck)
    lateinit var mIvCompleteCheck: AppCompatImageView

    @BindView(R.id.iv_miniV2Footer_threeDotMenu)
    lateinit var mIvThreeDotMenu: AppCompatImageView

    @BindView(R.id.iv_miniV2Footer_cardType)
    lateinit var mTvCardType: AppCompatTextView

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.ic_price_skillcoin)
    lateinit var mDrawableSkillCoin: Drawable

    @BindDrawable(R.drawable.ic_like_18px)
    lateinit var mDrawableLike: Drawable

    @BindDrawable(R.drawable.ic_like_filled_18px)
    lateinit var mDrawableLikeSelected: Drawable

    @BindColor(R.color.onBoarding_active_background_v2)
    @JvmField
    var mColorActive: Int = 0

    /**
     * Filled from an integer resource at bind time; until then it reads 0.
     */
    @JvmField
    @BindInt(R.integer.integer_30)
    var mInteger30 = 0

    @JvmField
    @BindInt(R.integer.integer_100)
    var mInteger100 = 0

    @BindView(R.id.iv_miniV2Footer_likeIcon)
    lateinit var mIvLike: AppCompatImageView

    @BindString(R.string.exception_message_no_connection)
    lateinit var mNoInternetConnectionMsg: String

    @BindView(R.id.tv_miniV2Footer_likeCount)
    lateinit var mTvLikeCount: AppCompatTextView

    @BindView(R.id.tv_miniV2Footer_price)
    lateinit var mTvPrice: AppCompatTextView

    @BindDrawable(R.drawable.ic_tick)
    lateinit var mDrawableCheck: Drawable



    init {
        // ButterKnife picks its binder from the runtime class of this, so a subclass instance is
        // bound with the subclass binder here as well.
        ButterKnife.bind(this, itemView)
    }

}
