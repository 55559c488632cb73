/*
 * Caches the container, image and name views of one pathway badge row, so that whatever binds the
 * row can fill them without repeated lookups.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class PathwayBadgeV2ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.constraintLayout_bigCardView_pathwayBadgeContainer) lateinit var mBadgeCardView: ConstraintLayout
    @BindView(R.id.appCompatImageView_bigCardView_pathwaySubCardImage) lateinit var mBadgeImageView: AppCompatImageView
    @BindView(R.id.appCompatImageView_bigCardView_pathwaySubBadgeName) lateinit var mBadgeNameTV: AppCompatTextView

    init {
        // Fills the three view fields from itemView. Until this runs they are unset, and reading
        // one throws.
        ButterKnife.bind(this,this.itemView)
    }
}
