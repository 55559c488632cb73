/*
 * Holds the views, strings and drawables of one mini card item layout, on top of the header and
 * footer views that its base class provides. The fields cover a content area with status, date and
 * time text, a paid-content area with a buy button and a progress bar, and a locked container with
 * a message. Code that uses the holder reads and sets these fields directly.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards

import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.ProgressBar

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class MiniCardV2ViltViewHolder(itemView: View) :
    MiniCardV2HeaderFooterViewHolder(itemView) {

    @BindString(R.string.date_time_binder)
    lateinit var mDateTimeBinderFormat: String

    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer)
    lateinit var mClLockedContainer: ConstraintLayout

    @BindDrawable(R.drawable.ic_image_placeholder)
    lateinit var mDrawableImagePlaceHolder: Drawable

    @BindView(R.id.cl_miniV2Vilt_parent)
    lateinit var mClViltParent: ConstraintLayout

    @BindView(R.id.tv_miniV2Vilt_content)
    lateinit var mTvContent: AppCompatTextView

    @BindView(R.id.tv_miniV2Vilt_viltStatus)
    lateinit var mTvViltStatus: AppCompatTextView

    @BindView(R.id.tv_miniV2Vilt_date)
    lateinit var mTvDate: AppCompatTextView

    @BindView(R.id.tv_miniV2Vilt_time)
    lateinit var mTvTime: AppCompatTextView

    @BindView(R.id.cl_miniV2PaidContent_parent)
    lateinit var mClPaidContentParent: ConstraintLayout
    @BindView(R.id.btn_miniV2PaidContent_buyNow)
    lateinit var mBtnBuyNow: AppCompatButton

    @BindView(R.id.pb_miniV2PaidContent_buyProgress)
    lateinit var mPbBuyProgress: ProgressBar

    // Locked
    @BindView(R.id.tv_miniCardLockedV2_lockedMessage)
    lateinit var mTvLockedMessage: AppCompatTextView

    init {
        // Binding runs in init so that every lateinit field is set before any caller uses the
        // holder; reading a field before binding would throw.
        ButterKnife.bind(this, itemView)
    }
}
