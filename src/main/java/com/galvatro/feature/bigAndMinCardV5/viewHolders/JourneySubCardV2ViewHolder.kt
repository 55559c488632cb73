/*
 * Holds the views, strings, a color and a drawable for one journey week sub card row in a
 * RecyclerView, all looked up once through ButterKnife when the holder is built. The class has no
 * logic of its own. Whatever binds the row reads these fields to fill the lock icon, week title,
 * item count and completion progress bar. Every field stays unset until the init block runs bind.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

import kotlin.jvm.JvmField

class JourneySubCardV2ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

    //region binders
    @BindView(R.id.constraintLayout_bigCardView_journeyWeekContainer) lateinit var mJourneySubCardViewMainContainer: ConstraintLayout
    @BindView(R.id.appCompatImageView_bigCardView_journeySubCardLockIcon) lateinit var mJourneyCardLockIconIV: AppCompatImageView
    @BindView(R.id.appCompatImageView_bigCardView_journeyWeekLabel) lateinit var mJourneyWeekTitleTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCardView_journeyWeeklyItemCount) lateinit var mJourneyWeekItemCountTV: AppCompatTextView
    @BindView(R.id.progressBar_bigCardJourneySection_sectionProgress) lateinit var mJourneyWeeklyCompletionProgressbar: ProgressBar

    @BindString(R.string.date_time_label) lateinit var mDaysTimeLeftLabel: String
    @BindString(R.string.duration_unit_min) lateinit var mMinLabel: String
    @BindString(R.string.duration_unit_hr) lateinit var mHrsLabel: String
    @BindString(R.string.access_it_on) lateinit var mAccessItOnDateLabel: String
    @BindString(R.string.progressive_lock) lateinit var mProgressiveLockLabel: String
    @BindString(R.string.day_label) lateinit var mDayLabel: String
    @BindString(R.string.two_string_binder) lateinit var mTwoStringBinder: String
    @BindString(R.string.smartcard_label) lateinit var mSmartCardCountLabel: String

    /**
     * An Int cannot be lateinit, so the color is a plain field that starts at 0 and is exposed to
     * ButterKnife with JvmField. It reads 0 only until bind runs.
     */
    @BindColor(R.color.gray_shade) @JvmField var mGrayColorShadeV2: Int = 0
    @BindDrawable(R.drawable.horizontal_progress_with_green_tint) lateinit var mCustomProgressTintDrawable: Drawable
    //endregion

    init {
        // This runs after the superclass constructor, so itemView is already set. Reading any
        // lateinit field before this line throws.
        ButterKnife.bind(this,this.itemView)
    }
}
