/*
 * Holds, for one card row in a RecyclerView, the views of a header with author details and status
 * icons and a footer with like, comment, bookmark, voter-list and buy-now controls. It also holds
 * the drawables, strings, colours and integers used to fill those views. ButterKnife fills every
 * field in the init block from the item view and its resources, so the holder is ready once its
 * constructor returns. The class is open so other holders can reuse these bindings, and any layout
 * given to it must contain each bound view ID, since a required ButterKnife view binding fails
 * when its ID is absent.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

import kotlin.jvm.JvmField

/**
 * The same itemView goes to the RecyclerView.ViewHolder constructor and to ButterKnife.bind, so
 * the bound views are children of the row the adapter recycles.
 */
open class HeaderFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * View fields are lateinit because ButterKnife assigns them through their exposed backing
     * fields during the init block, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.appCompatImageView_bigHeader_authorIcon)
    lateinit var cardAuthorIconIV: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigHeader_drawableIcon)
    lateinit var cardAuthorDrawableIconIV: AppCompatImageView

    @BindView(R.id.appCompatTextView_bigHeader_iconText)
    lateinit var cardAuthorNameAlphabetTV: AppCompatTextView

    @BindView(R.id.appCompatTextView_bigHeader_authorName)
    lateinit var cardAuthorNameTV: AppCompatTextView

    @BindView(R.id.appCompatTextView_bigHeader_authorBio)
    lateinit var cardAuthorBioTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigHeader_suspendedIcon)
    lateinit var mSuspendedIconIV: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigHeader_blinkerIcon)
    lateinit var blinkerIconIV: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigHeader_privateCardLockIcon)
    lateinit var privateIconLockIV: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigHeader_ThreeDotIcon)
    lateinit var threeDotMenuIV: AppCompatImageView

    /**
     * Changing this ConstraintLayout Group's visibility changes every view it references at once,
     * so the drawable-icon views are shown or hidden together.
     */
    @BindView(R.id.group_bigHeader_drawableIconViewContainer)
    lateinit var drawableIconViewContainerGroup: Group


    @JvmField
    @BindColor(R.color.default_source_drawable_color)
    var mDefaultSourceColor: Int = 0


    @BindView(R.id.appCompatImageView_likeIcon)
    lateinit var mFooterLikeBtnIV: AppCompatImageView

    @BindView(R.id.appCompatImageView_commentIcon)
    lateinit var mFooterCommentBtnIV: AppCompatImageView

    @BindView(R.id.appCompatImageView_bookmarkIcon)
    lateinit var mFooterBookmarkBtnIV: AppCompatImageView

    @BindView(R.id.constraintLayout_bigCard_footerContainer)
    lateinit var mFooterLayoutContainer: ConstraintLayout

    @BindView(R.id.constraintLayout_buyNow_UI)
    lateinit var mBuyNowUIContainer: ConstraintLayout

    @BindView(R.id.appCompatButton_bigCard_buyNowBtn)
    lateinit var mBuyNowBtn: AppCompatButton

    /**
     * This nested RecyclerView shows voters inside the card's footer, and the text view two fields
     * below holds the message for an empty voter list.
     */
    @BindView(R.id.recyclerView_voterList)
    lateinit var mVoterViewContainerRV: RecyclerView

    @BindView(R.id.appCompatTextView_likeCount)
    lateinit var mVoterLikeCountTV: AppCompatTextView

    @BindView(R.id.appCompatTextView_voterCount_emptyMessage)
    lateinit var mMessageViewForEmptyVoterListTV: AppCompatTextView

    /**
     * This field binds the unselected bookmark drawable, while mDrawableUnBookmark binds the
     * selected one. The like pair follows the same selected and unselected split.
     */
    @BindDrawable(R.drawable.ic_bookmark_v2)
    lateinit var mDrawableBookmark: Drawable

    @BindDrawable(R.drawable.ic_bookmark_selected_v2)
    lateinit var mDrawableUnBookmark: Drawable

    @BindDrawable(R.drawable.ic_like_selected_v2)
    lateinit var mDrawableLikeSelected: Drawable

    @BindDrawable(R.drawable.ic_like_v2)
    lateinit var mDrawableLike: Drawable


    @BindString(R.string.be_the_first_one_to_like)
    lateinit var mBetheFirstOneToLikeMsg: String

    @BindString(R.string.be_the_first_one_to_comment)
    lateinit var mBetheFirstOneToCommentMsg: String

    @BindString(R.string.edc_be_the_first_to_comment_like)
    lateinit var mNoLikeAndCommentMsgOne: String



    /**
     * These labels are paired by content type, smart card and pathway, each with a bookmark and an
     * unbookmark message.
     */
    @BindString(R.string.smart_card_unbookmark_insight_successful_message)
    lateinit var mUnBookMarkSmartCardLabel: String

    @BindString(R.string.smart_card_bookmark_insight_successful_message)
    lateinit var mBookMarkSmartCardLabel: String

    @BindString(R.string.pathway_unbookmark_message)
    lateinit var mUnBookMarkPathwayLabel: String

    @BindString(R.string.pathway_bookmark_message)
    lateinit var mBookMarkPathwayLabel: String

    /**
     * These strings support an unbookmark confirmation with yes and cancel choices. The next ones
     * cover a failed bookmark, a failed unbookmark and a lost connection.
     */
    @BindString(R.string.unbookmark_confirm_message)
    lateinit var mUnbookmarkConfirmLabel: String

    @BindString(R.string.yes)
    lateinit var mYesLable: String

    @BindString(R.string.cancel)
    lateinit var mCancelLable: String

    @BindString(R.string.bookmark_failed)
    lateinit var mBookMarkFailed: String

    @BindString(R.string.unbookmark_failed)
    lateinit var mUnBookmarkFailed: String

    @BindString(R.string.card_footer_un_book_mark_text)
    lateinit var mUnBookmarkText: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mNoInternetConnectionMsg: String

    @BindString(R.string.detailedcard_like_label)
    lateinit var mLikeCountLabel: String

    @BindString(R.string.detailedcard_comment_label)
    lateinit var mCommentCountLabel: String

    @BindInt(R.integer.max_line_4)
    @JvmField
    var maxLineFour: Int = 0

    @JvmField
    @BindInt(R.integer.integer_10)
    var mInteger10: Int = 0

    @JvmField
    @BindInt(R.integer.integer_30)
    var mInteger30: Int = 0

    @JvmField
    @BindInt(R.integer.integer_8)
    var mInteger8: Int = 0

    @JvmField
    @BindInt(R.integer.integer_24)
    var mInteger24: Int = 0

    @JvmField
    @BindColor(R.color.white)
    var mWhiteColor: Int = 0

    @JvmField
    @BindColor(R.color.black)
    var mBlackColor: Int = 0

    @JvmField
    @BindColor(R.color.light_gray)
    var mLightGrayColor: Int = 0

    @JvmField
    @BindInt(R.integer.max_line1)
    var maxLineOne: Int = 0

    @JvmField
    @BindInt(R.integer.max_line_2)
    var maxLineTwo: Int = 0

    @JvmField
    @BindInt(R.integer.max_line_3)
    var mMaxThreeLine: Int = 0

    /**
     * mMaxSixLine and maxLineSix bind the same integer resource, so both always hold equal values
     * after binding.
     */
    @JvmField
    @BindInt(R.integer.max_line_6)
    var mMaxSixLine: Int = 0

    @JvmField
    @BindInt(R.integer.max_line_6)
    var maxLineSix: Int = 0

    @JvmField
    @BindInt(R.integer.integer_100)
    var mInteger100: Int = 0

    /**
     * Aspect ratios are bound as strings, not numbers, so they are read directly from resources.
     */
    @BindString(R.string.aspect_ratio_1_1)
    lateinit var mAspectRatio1By1: String

    @BindString(R.string.aspect_ratio_4_3)
    lateinit var mAspectRatio4By3: String

    @BindString(R.string.aspect_ratio_for_video)
    lateinit var mVideoViewAspectRatio: String

    @BindDrawable(R.drawable.ic_video_placeholder)
    lateinit var mDefaultVideoPlaceHolder: Drawable

    @BindDrawable(R.drawable.ic_card_image_placeholder)
    lateinit var mDefaultImagePlaceHolder: Drawable

    @BindDrawable(R.drawable.circular_bg)
    lateinit var mCircularDrawable: Drawable

    /**
     * This progress bar belongs to the payment UI next to the buy-now button.
     */
    @BindView(R.id.progressBar_payment_ui)
    lateinit var mPaymentRequestProgressBar: ProgressBar

    @BindString(R.string.from_label)
    lateinit var mFromLabel: String


    /**
     * This block must stay below every field declaration. Kotlin runs property initializers and
     * init blocks in source order, so binding any earlier would let the later "= 0" initializers
     * reset the bound Int values.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
