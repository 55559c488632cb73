/*
 * Shows a vertical list of labelled horizontal carousels, and each row gets a fresh
 * MiniCardAdapter built from that row's card list every time it binds. The adapter owns
 * carouselItems, whose order matches adapter positions. setCarouselItems replaces the whole list,
 * while updateItem and removeItem find one row by label and notify only that position. Each bind
 * stores the row's MiniCardAdapter in miniCardAdapters under its label, so updateCard and
 * removeCard can change a single card inside a carousel already on screen without rebinding the
 * row. The mini card listener is read at bind time, so it reaches only rows bound after
 * setMiniCardListener.
 */
package com.galvatro.feature.groupDetailsCardV2.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.HorizontalCarouselItem
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.PresentationUtility
import com.galvatro.view.ShimmerFrameLayout
import kotlin.jvm.JvmField


/**
 * screenType decides whether empty carousels show the empty-state panel, and user supplies the
 * organization id used to pick the theme color passed to every carousel.
 */
class GroupCarouselItemAdapter(private val context: Context,
                               private val screenType: String?, private val user: User?,
                               private val organization: Organization?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: GroupCarouselItemAdapterListener? = null
    private var miniCardListener: MiniCardListener? = null
    /**
     * Resolved once, at construction. A null user falls back to organization id 0, and a stored
     * value that Color.parseColor cannot parse makes it throw, so the adapter is never created.
     */
    private val themeColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user?.organizationId ?: 0))
    private val carouselItems = ArrayList<HorizontalCarouselItem>()
    // carousel label to the mini card adapter showing its cards
    private val miniCardAdapters = HashMap<String?, MiniCardAdapter>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createCarouselViewHolder is the only factory and it builds
        // nothing but this holder type.
        bindCarouselItem(holder as HorizontalCarouselItemViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createCarouselViewHolder(parent, viewType)
    }

    fun setMiniCardListener(miniCardListener: MiniCardListener) {
        this.miniCardListener = miniCardListener
    }

    fun setCarouselItemListener(itemListener: GroupCarouselItemAdapterListener) {
        listener = itemListener
    }

    /**
     * viewType is ignored because every row uses the same layout. attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    fun createCarouselViewHolder(viewGroup: ViewGroup, viewType: Int): HorizontalCarouselItemViewHolder {
        val itemViewHolder = LayoutInflater.from(context)
                .inflate(R.layout.layout_home_v2_horizontal_caraousel_item, viewGroup, false)
        return HorizontalCarouselItemViewHolder(itemViewHolder)
    }

    override fun getItemCount(): Int {
        return carouselItems.size
    }

    /**
     * Sets every visibility explicitly in both branches, because holders are recycled and would
     * otherwise keep the state of whatever row they showed before.
     */
    fun bindCarouselItem(viewHolder: HorizontalCarouselItemViewHolder, position: Int) {
        val item = carouselItems[position]
        viewHolder.mConstraintLayout.setBackgroundColor(viewHolder.mBackgroundColor)
        viewHolder.mCarouselTitleTv.text = PresentationUtility.capitalizeWord(item.label)
        // The nested list gets a new adapter on each bind, so a rebind after updateItem shows the
        // replacement item's cards.
        val miniCardAdapter = MiniCardAdapter(context, item.cardList, screenType,
                themeColor, true, user, organization,viewHolder.mCarouselItemRecyclerView)
        miniCardAdapter.setListener(miniCardListener)
        viewHolder.mCarouselItemRecyclerView.layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        viewHolder.mCarouselItemRecyclerView.isNestedScrollingEnabled = false
        viewHolder.mCarouselItemRecyclerView.adapter = miniCardAdapter
        // Replaces any adapter stored earlier for the same label. Only the most recently bound
        // carousel with that label can be reached by updateCard and removeCard.
        miniCardAdapters.put(item.label, miniCardAdapter)
        // While loading, the shimmer replaces the card list. Otherwise the animation is stopped
        // before it is hidden.
        if (item.isLoading) {
            viewHolder.mCarouselItemRecyclerView.visibility = View.GONE
            viewHolder.mShimmerEffectContainer.visibility = View.VISIBLE
            viewHolder.mShimmerEffectContainer.startShimmerAnimation()
        } else {
            viewHolder.mShimmerEffectContainer.stopShimmerAnimation()
            viewHolder.mShimmerEffectContainer.visibility = View.GONE
            viewHolder.mCarouselItemRecyclerView.visibility = View.VISIBLE
        }
        // Reset first so a recycled holder does not keep an empty panel from a previous row.
        viewHolder.mConstraintLayoutContentEmptyView.visibility = View.GONE
        //check if empty group screen then load empty view
        if (item.isLoading.not() && "group_details_screen_type" == screenType) {
            // The empty panel appears only when the row is not loading, the screen type matches,
            // and cardList is non-null with zero cards. A null list shows no panel.
            val itemList = item.cardList
            if (itemList != null) {
                if (itemList.size == 0) {
                    // load empty view if current tab is empty
                    viewHolder.mConstraintLayoutContentEmptyView.visibility = View.VISIBLE
                    // A carouselType that matches none of the cases in bindEmptyState leaves the
                    // title and message views as they were.
                    bindEmptyState(item,viewHolder)
                } else {
                    viewHolder.mConstraintLayoutContentEmptyView.visibility = View.GONE
                }
            }
        }
        // show view all button only when there are cards
        val itemList = item.cardList
        // View all appears only for a non-empty list. For example, 3 cards make it VISIBLE, while
        // 0 cards or a null list make it GONE.
        if (itemList != null) {
            viewHolder.mCarouselViewAllTv.visibility = if (itemList.size > 0) View.VISIBLE else View.GONE
        } else {
            viewHolder.mCarouselViewAllTv.visibility = View.GONE
        }
        // click listeners
        viewHolder.mCarouselViewAllTv.setOnClickListener(object : View.OnClickListener {
            // listener is read when the click happens, so it can be set after binding. With no
            // listener the click does nothing. The item passed is the one captured at this bind.
            override fun onClick(view: View) {
                if (listener != null) {
                    listener!!.onCarouselItemClicked(item)
                }
            }
        })
    }

    /**
     * All comparisons ignore case. Channels text needs both carouselType and label to equal
     * Channels. If only the type matches, the later branches are still checked, none of them
     * matches, and no text is set.
     */
    private fun bindEmptyState(item: HorizontalCarouselItem, holder: HorizontalCarouselItemViewHolder) {
        if ("Channels".equals(item.carouselType,true) &&
            "Channels".equals(item.label,true) )
        {
            holder.mTextViewEmptyTitle.setText(holder.mNoChannelsGroupTitle)
            holder.mTextViewEmptyMessage.text = holder.mNoChannelGroupMessage
        } else if ("Assigned".equals(item.carouselType,true) ){
            holder.mTextViewEmptyTitle.setText(holder.mNoAssignedCardGroupTitle)
            holder.mTextViewEmptyMessage.text = holder.mNoAssignedCardGroupMessage
        }
        else if ("Featured".equals(item.carouselType,true) ){
            holder.mTextViewEmptyTitle.setText(holder.mNoFeaturedCardTitle)
            holder.mTextViewEmptyMessage.text = holder.mNoFeaturedContentMessage
        }
        else if ("Shared".equals(item.carouselType,true) ){
            holder.mTextViewEmptyTitle.setText(holder.mNoCardSharedGroupTitle)
            holder.mTextViewEmptyMessage.text = holder.mNoCardSharedGroupMessage
        }
    }

    /**
     * addAll copies the caller's elements into the adapter's own list, so later additions to or
     * removals from carouselItemList do not change the rows. The items themselves are shared.
     */
    fun setCarouselItems(carouselItemList: List<HorizontalCarouselItem>) {
        if (carouselItems.isNotEmpty()) {
            carouselItems.clear()
        }
        carouselItems.addAll(carouselItemList)
        notifyDataSetChanged()
    }

    // updates the list item
    fun updateItem(horizontalCarouselItem: HorizontalCarouselItem) {
        // Without the found flag, a failed search would leave position at the last index and
        // overwrite the wrong row.
        var found = false
        var position = -1
        for (item in carouselItems) {
            ++position
            // Matches the first row with an equal label, and == also lets a null label match a
            // null label. For example, with labels [A, B, C], an update for B replaces position 1.
            if (item.label == horizontalCarouselItem.label) {
                found = true
                break
            }
        }
        if (position >= 0 && found) {
            carouselItems[position] = horizontalCarouselItem
            // This adapter only overrides the two-argument onBindViewHolder, so the payload is not
            // read and the row is fully rebound, including a new MiniCardAdapter.
            notifyItemChanged(position, carouselItems)
        }
    }

    // update single card
    fun updateCard(card: Card) {
        // Scans every row, skipping null or empty lists. In each row it replaces the first card
        // whose id matches, ignoring case, and does not stop at the first row, so a card shown in
        // several carousels is updated in all of them. The outer adapter is not notified, and the
        // redraw is left to the mini adapter.
        var i = -1
        for (item in carouselItems) {
            ++i
            var itemList: MutableList<Card>? = null
            if (item.cardList != null && item.cardList!!.size > 0) {
                itemList = item.cardList
            }
            if (itemList != null) {
                var j = -1
                for (listedCard in itemList) {
                    ++j
                    if (card.id.equals(listedCard.id, ignoreCase = true)) {
                        // j is the card's index in the row list, and the same index is passed to
                        // updateCardAt so both stay aligned.
                        itemList[j] = card
                        item.cardList = itemList
                        carouselItems[i] = item
                        if (item.label != null) {
                            // If the row was never bound, there is no adapter. The list is still
                            // changed, and the new card appears at the row's next bind.
                            val cardAdapter = miniCardAdapters[item.label]
                            cardAdapter?.updateCardAt(PresentationUtility.resolveCardMedia(context, card), j)
                        }
                        break
                    }
                }
            }
        }
    }

    /**
     * Does nothing for a null label or an empty list. Otherwise it removes only the first row with
     * that label, and notifyItemRemoved shifts the positions of the rows below it.
     */
    fun removeItem(label: String?) {
        if (label != null) {
            if (carouselItems.isNotEmpty()) {
                var position = -1
                var doesExist = false
                for (item in carouselItems) {
                    ++position
                    if (item.label == label) {
                        doesExist = true
                        break
                    }
                }
                if (position > -1 && doesExist) {
                    carouselItems.removeAt(position)
                    notifyItemRemoved(position)
                }
            }
        }
    }

    /**
     * Returns the live internal list, not a copy, so callers see every later change. It is never
     * null despite the nullable type.
     */
    fun getCarouselItemsList(): List<HorizontalCarouselItem>? {
        return carouselItems
    }

    /**
     * Removal is delegated to each matching row's MiniCardAdapter.removeCard, which receives id
     * and emptyString unchanged. With a null id, the ignoreCase equals matches only cards whose id
     * is also null.
     */
    fun removeCard(id: String?, emptyString: String) {
        var i = -1
        for (item in carouselItems) {
            ++i
            var itemList: MutableList<Card>? = null
            if (item.cardList != null && item.cardList!!.size > 0) {
                itemList = item.cardList
            }
            if (itemList != null) {
                for (card in itemList) {
                    if (id.equals(card.id, ignoreCase = true)) {
                        item.cardList = itemList
                        carouselItems[i] = item
                        if (item.label != null) {
                            val cardAdapter = miniCardAdapters[item.label]
                            cardAdapter?.removeCard(id, emptyString)
                        }
                        // Stops at the first match within this row, and the outer loop goes on to
                        // the remaining rows.
                        break
                    }
                }
            }
        }
    }

    /**
     * Every annotated field is filled by ButterKnife.bind in init, so all of them are set before
     * the adapter first binds this holder.
     */
    class HorizontalCarouselItemViewHolder(itemViewHolder: View) : RecyclerView.ViewHolder(itemViewHolder) {

        @BindView(R.id.recyclerView_homeTabV2_horizontalCarouseItem)
        lateinit var mCarouselItemRecyclerView: RecyclerView
        @BindView(R.id.appCompatTextView_homeTabV2_carouselTitle)
        lateinit var mCarouselTitleTv: AppCompatTextView
        @BindView(R.id.appCompatTextView_homeTabV2_carouselViewAll)
        lateinit var mCarouselViewAllTv: AppCompatTextView
        @BindView(R.id.constraintLayout_homeTabV2_horizontalCarouseItem)
        lateinit var mConstraintLayout: ConstraintLayout
        @BindView(R.id.shimmer_homeTabV2_container)
        lateinit var mShimmerEffectContainer: ShimmerFrameLayout
        @BindView(R.id.constraintLayout_contentTab_emptyView)
        lateinit var mConstraintLayoutContentEmptyView: ConstraintLayout
        @BindView(R.id.appCompactTextView_contentTabV2_emptyTitle)
        lateinit var mTextViewEmptyTitle: AppCompatTextView
        @BindView(R.id.appCompactTextView_contentTabV2_EmptyMessage)
        lateinit var mTextViewEmptyMessage: AppCompatTextView
        @BindString(R.string.no_channel_title_group)
        lateinit var mNoChannelsGroupTitle: String
        @BindString(R.string.no_channel_message_group)
        lateinit var mNoChannelGroupMessage: String
        @BindString(R.string.no_assigned_card_title_group)
        lateinit var mNoAssignedCardGroupTitle: String
        @BindString(R.string.no_assigned_card_message_group)
        lateinit var mNoAssignedCardGroupMessage: String
        @BindString(R.string.no_card_shared_title_group)
        lateinit var mNoCardSharedGroupTitle: String
        @BindString(R.string.no_card_shared_message_group)
        lateinit var mNoCardSharedGroupMessage: String
        @BindColor(R.color.group_detailed_v2_background)
        @JvmField
        var mBackgroundColor: Int = 0
        @BindDrawable(R.drawable.shimmer_bg)
        lateinit var mShimmerBg: Drawable
        @BindString(R.string.no_featured_card_title)
        lateinit var mNoFeaturedCardTitle: String
        @BindString(R.string.featured_content_message)
        lateinit var mNoFeaturedContentMessage: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Gets the row's item when its View all text is clicked.
     */
    interface GroupCarouselItemAdapterListener {

        fun onCarouselItemClicked(carouselItem: HorizontalCarouselItem)

    }
}
