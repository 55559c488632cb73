/*
 * Caches the container, image and name label of one badge row in a RecyclerView; ButterKnife
 * resolves each @BindView id inside itemView during construction.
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

class JourneyBadgeV2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
        // The fields can be read only after this assigns them; unlike the card holder, this one
        // does not store itself in the view's tag.
        ButterKnife.bind(this, itemView)
    }

    @BindView(R.id.constraintLayout_bigCardView_journeyBadgeContainer)
    lateinit var mBadgeCardView: ConstraintLayout
    @BindView(R.id.appCompatImageView_bigCardView_journeySubCardImage)
    lateinit var mBadgeImageView: AppCompatImageView
    @BindView(R.id.appCompatImageView_bigCardView_pathwaySubBadgeName)
    lateinit var mBadgeNameTV: AppCompatTextView
}
