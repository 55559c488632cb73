/*
 * Holds the views of a mini card that shows a file: its text, a type icon, the file name and size,
 * plus the same locked overlay and paid-content buy area as the course card. It also resolves one
 * drawable for each file kind (default, PPT, PDF, DOC, text) and an image placeholder, so code
 * that binds the card can choose an icon from these fields. ButterKnife assigns all fields in the
 * init block, after the header/footer superclass is set up.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards

import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.ProgressBar

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class MiniCardV2FileViewHolder(itemView: View): MiniCardV2HeaderFooterViewHolder(itemView){

    @BindView(R.id.tv_miniV2Image_content)
    lateinit var mTvContent: AppCompatTextView

    @BindView(R.id.iv_miniV2File_typeIcon)
   lateinit var mIvFileTypeIcon: AppCompatImageView

    @BindView(R.id.tv_miniV2File_fileSize)
   lateinit var mTvFileSize: AppCompatTextView

    @BindView(R.id.tv_miniV2File_fileName)
   lateinit var mTvFileName: AppCompatTextView

    @BindDrawable(R.drawable.ic_file_default)
   lateinit var mDrawableDefault: Drawable

    @BindDrawable(R.drawable.ic_file_ppt)
   lateinit var mDrawablePPT: Drawable

    @BindDrawable(R.drawable.ic_file_pdf)
   lateinit var mDrawablePDF: Drawable

    @BindDrawable(R.drawable.ic_file_doc)
   lateinit var mDrawableDOC: Drawable

    @BindDrawable(R.drawable.ic_file_text)
   lateinit var mDrawableTXT: Drawable

    @BindDrawable(R.drawable.ic_image_placeholder)
   lateinit var mDrawableImagePlaceHolder: Drawable

    /**
     * These ids are the same ones the course holder binds, so each mini-card layout must provide
     * the locked and paid-content views.
     */
    @BindView(R.id.tv_miniCardLockedV2_lockedMessage)
   lateinit var mTvLockedMessage: AppCompatTextView

    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer)
   lateinit var mClLockedContainer: ConstraintLayout

    @BindView(R.id.cl_miniV2PaidContent_parent)
   lateinit var mClPaidContentParent: ConstraintLayout

    @BindView(R.id.pb_miniV2PaidContent_buyProgress)
   lateinit var mPbBuyProgress: ProgressBar

    @BindView(R.id.btn_miniV2PaidContent_buyNow)
   lateinit var mBtnBuyNow: AppCompatButton


    init {
        // None of the @BindView fields is marked optional, so an id missing from itemView makes
        // this call throw instead of leaving the field unset.
        ButterKnife.bind(this, itemView)
    }
}
