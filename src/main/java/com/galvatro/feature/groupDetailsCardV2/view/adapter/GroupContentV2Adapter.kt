/*
 * Shows a group's content tabs as a RecyclerView list, one row per GroupCarouselsTab with an icon,
 * label and count, or a placeholder block while shimmer mode is on. Callers fill the list with
 * setCarouselTabs, switch the placeholder with setShimmerActive and register a
 * GroupContentV2AdapterListener that receives the tapped tab. onBindViewHolder reads the shared
 * carouselTabs list and shimmerActive flag on every bind, so a flag change shows only once rows
 * are bound again. ViewHolder gets its views, drawables and colour from ButterKnife when it is
 * built.
 */
package com.galvatro.feature.groupDetailsCardV2.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.GroupCarouselsTab

import kotlin.jvm.JvmField

class GroupContentV2Adapter(val mContext: Context) : RecyclerView.Adapter<GroupContentV2Adapter.ViewHolder>() {

    /**
     * Nullable but starts empty; getItemCount and onBindViewHolder treat null as no rows. After
     * setCarouselTabs this is the caller's own list, not a copy, so edits on either side are
     * shared.
     */
    private var carouselTabs: MutableList<GroupCarouselsTab>? = mutableListOf()
    private var listener: GroupContentV2AdapterListener? = null
    /**
     * When true, every bound row shows only the shimmer placeholder instead of its icon, label and
     * count.
     */
    private var shimmerActive = false

    /**
     * Every row uses the same layout, so the view type argument is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.group_detailed_item_list, parent, false))
    }

    override fun getItemCount(): Int {
        return carouselTabs?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull yields null for an index outside the list, and such a row is left unbound with
        // no click listener.
        val carouselTab = carouselTabs?.getOrNull(position)
        if (carouselTab != null) {
            if (!shimmerActive) {
                // Branches are tried in order, so the custom-carousel checks on type win over any
                // default_label. For example, a custom tab with type "cards" and label "Featured"
                // gets the smart cards icon. All comparisons ignore case, and an unmatched label
                // clears the icon so a recycled row keeps no old one.
                when {
                    "Channels".equals(carouselTab.type, true) && carouselTab.custom_carousel -> //Handle edge case: IMPORTANT
                        // Whenever custom carousel is created with type value as 'Channels', attempt will be made to display custom channel icon
                        holder.contentImageView.setImageDrawable(holder.mChannelsDrawable)
                    "Cards".equals(carouselTab.type, true) && carouselTab.custom_carousel -> //Handle edge case: IMPORTANT
                        // Whenever custom carousel is created with type value as 'Cards', attempt will be made to display custom cards icon
                        holder.contentImageView.setImageDrawable(holder.mDefaultSmartCardsDrawable)
                    "Members".equals(carouselTab.default_label, true) -> holder.contentImageView.setImageDrawable(holder.mMembersDrawable)
                    "Channels".equals(carouselTab.default_label, true) -> holder.contentImageView.setImageDrawable(holder.mChannelsDrawable)
                    "Featured".equals(carouselTab.default_label, true) -> holder.contentImageView.setImageDrawable(holder.mFeaturedDrawable)
                    "Assigned".equals(carouselTab.default_label, true) -> holder.contentImageView.setImageDrawable(holder.mAssignedDrawable)
                    "Shared".equals(carouselTab.default_label, true) -> holder.contentImageView.setImageDrawable(holder.mSharedDrawable)
                    else -> holder.contentImageView.setImageDrawable(null)
                }
                holder.contentNameTextView.text = carouselTab.default_label
                // A total of 0 or less shows "-" rather than a number, while a total of 12 shows
                // "12".
                holder.contentCountTextView.text = if (carouselTab.total > 0) carouselTab.total.toString() else "-"

                // Visibility is set on each bind in both branches because holders are recycled
                // between shimmer and normal rows.
                holder.shimmerEffectView.visibility = View.GONE
                holder.contentNameTextView.visibility = View.VISIBLE
                holder.contentCountTextView.visibility = View.VISIBLE
                holder.contentImageView.visibility = View.VISIBLE
                // The first row has no divider before it, and every later row shows one.
                holder.dividerLineView.visibility = if (position != 0) View.VISIBLE else View.GONE

            } else {
                holder.shimmerEffectView.setBackgroundColor(holder.mShimmerBackgroundColor)
                holder.shimmerEffectView.visibility = View.VISIBLE
                holder.contentNameTextView.visibility = View.GONE
                holder.contentCountTextView.visibility = View.GONE
                holder.contentImageView.visibility = View.GONE
            }

            // Set in both modes; if no listener is registered, the tap does nothing.
            holder.mContainerConstraintLayout.setOnClickListener { (listener)?.onClickItem(carouselTab) }
        }
    }

    fun setListener(groupContentV2AdapterListener: GroupContentV2AdapterListener) {
        this.listener = groupContentV2AdapterListener
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    fun setCarouselTabs(groupCarouselsList: MutableList<GroupCarouselsTab>) {
        this.carouselTabs = groupCarouselsList
        notifyDataSetChanged()
    }

    /**
     * Empties the held list in place, which also empties the list the caller passed to
     * setCarouselTabs.
     */
    fun clear(){
        carouselTabs?.clear()
        notifyDataSetChanged()
    }

    /**
     * Only stores the flag; rows change on their next bind, such as after setCarouselTabs or
     * clear.
     */
    fun setShimmerActive(shimmerActive: Boolean) {
        this.shimmerActive = shimmerActive
    }

    interface GroupContentV2AdapterListener {
        fun onClickItem(carouselTab: GroupCarouselsTab)
    }

    /**
     * Holds one row's views plus the icon drawables and shimmer colour that onBindViewHolder
     * chooses from.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * JvmField exposes the Int as a plain field so ButterKnife can assign it; 0 is only its
         * value before binding.
         */
        @BindColor(R.color.shimmer_default_background_color)
        @JvmField
        var mShimmerBackgroundColor: Int = 0

        @BindView(R.id.appCompatImageView_groupDetailsV2ContentItem_contentImageIcon)
        lateinit var contentImageView: AppCompatImageView

        @BindView(R.id.appCompatTextView_groupDetailsV2ContentItem_nameTextView)
        lateinit var contentNameTextView: AppCompatTextView

        @BindView(R.id.appCompatTextView_groupDetailsV2ContentItem_countTextView)
        lateinit var contentCountTextView: AppCompatTextView

        @BindView(R.id.appCompatTextView_groupDetailsV2ContentItem_verticalDividerLine)
        lateinit var dividerLineView: AppCompatTextView

        @BindView(R.id.containerConstraintLayout_groupDetails)
        lateinit var mContainerConstraintLayout: ConstraintLayout

        @BindView(R.id.view_groupDetailsV2_shimmerEffectView)
        lateinit var shimmerEffectView: View

        @BindDrawable(R.drawable.ic_members)
        lateinit var mMembersDrawable: Drawable

        @BindDrawable(R.drawable.ic_group_channel)
        lateinit var mChannelsDrawable: Drawable

        @BindDrawable(R.drawable.ic_group_featured)
        lateinit var mFeaturedDrawable: Drawable

        @BindDrawable(R.drawable.ic_group_assigned)
        lateinit var mAssignedDrawable: Drawable

        @BindDrawable(R.drawable.ic_group_shared)
        lateinit var mSharedDrawable: Drawable

        @BindDrawable(R.drawable.ic_smartcards)
        lateinit var mDefaultSmartCardsDrawable: Drawable

        /**
         * Binding in init fills every lateinit field before the holder reaches onBindViewHolder.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
