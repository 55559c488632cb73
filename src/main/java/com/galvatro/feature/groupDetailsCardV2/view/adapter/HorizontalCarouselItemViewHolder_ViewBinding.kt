/*
 * Fills every view, color, drawable and string field of a HorizontalCarouselItemViewHolder from
 * one row view, doing all lookups in the constructor. Views are found by id in the given view
 * through a required lookup, which throws when the id is missing or the view has a different type.
 * Colors, drawables and strings come from that view's context. unbind drops the reference to the
 * holder, and a second call throws.
 */
package com.galvatro.feature.groupDetailsCardV2.view.adapter

import android.support.annotation.UiThread
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R
import com.galvatro.view.ShimmerFrameLayout

class HorizontalCarouselItemViewHolder_ViewBinding @UiThread constructor(target: GroupCarouselItemAdapter.HorizontalCarouselItemViewHolder, view: View) : Unbinder {

    /**
     * Nullable so unbind can clear it. A null value means the bindings were already released.
     */
    private var target: GroupCarouselItemAdapter.HorizontalCarouselItemViewHolder? = target

    init {
        target.mConstraintLayout = Utils.findRequiredViewAsType(view, R.id.constraintLayout_homeTabV2_horizontalCarouseItem, "field 'mConstraintLayout'", ConstraintLayout::class.java)
        target.mShimmerEffectContainer = Utils.findRequiredViewAsType(view, R.id.shimmer_homeTabV2_container, "field 'mShimmerEffectContainer'", ShimmerFrameLayout::class.java)
        target.mCarouselTitleTv = Utils.findRequiredViewAsType(view, R.id.appCompatTextView_homeTabV2_carouselTitle, "field 'mCarouselTitleTv'", AppCompatTextView::class.java)
        target.mCarouselViewAllTv = Utils.findRequiredViewAsType(view, R.id.appCompatTextView_homeTabV2_carouselViewAll, "field 'mCarouselViewAllTv'", AppCompatTextView::class.java)
        target.mCarouselItemRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView_homeTabV2_horizontalCarouseItem, "field 'mCarouselItemRecyclerView'", RecyclerView::class.java)
        target.mConstraintLayoutContentEmptyView = Utils.findRequiredViewAsType(view, R.id.constraintLayout_contentTab_emptyView, "field 'mConstraintLayoutContentEmptyView'", ConstraintLayout::class.java)
        target.mTextViewEmptyTitle = Utils.findRequiredViewAsType(view, R.id.appCompactTextView_contentTabV2_emptyTitle, "field 'mTextViewEmptyTitle'", AppCompatTextView::class.java)
        target.mTextViewEmptyMessage = Utils.findRequiredViewAsType(view, R.id.appCompactTextView_contentTabV2_EmptyMessage, "field 'mTextViewEmptyMessage'", AppCompatTextView::class.java)
        // Resources are taken from the row view's own context, so the values follow that view's
        // configuration and theme.
        val context = view.context
        val res = context.resources
        target.mBackgroundColor = ContextCompat.getColor(context, R.color.group_detailed_v2_background)
        // ContextCompat.getDrawable returns a nullable value, so !! makes a missing drawable throw
        // here instead of leaving the lateinit field unset.
        target.mShimmerBg = ContextCompat.getDrawable(context, R.drawable.shimmer_bg)!!
        target.mNoCardSharedGroupTitle = res.getString(R.string.no_card_shared_title_group)
        target.mNoCardSharedGroupMessage = res.getString(R.string.no_card_shared_message_group)
        target.mNoAssignedCardGroupTitle = res.getString(R.string.no_assigned_card_title_group)
        target.mNoAssignedCardGroupMessage = res.getString(R.string.no_assigned_card_message_group)
        target.mNoChannelsGroupTitle = res.getString(R.string.no_channel_title_group)
        target.mNoChannelGroupMessage = res.getString(R.string.no_channel_message_group)
        target.mNoFeaturedCardTitle = res.getString(R.string.no_featured_card_title)
        target.mNoFeaturedContentMessage = res.getString(R.string.featured_content_message)
    }

    override fun unbind() {
        // The null check makes a repeated unbind fail with IllegalStateException instead of
        // passing silently.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        // lateinit view properties cannot be reset to null
        this.target = null
    }
}
