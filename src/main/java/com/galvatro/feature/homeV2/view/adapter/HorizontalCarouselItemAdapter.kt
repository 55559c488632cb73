/*
 * Shows home-tab carousel rows, each a title, a "view all" link and a horizontal list of mini
 * cards run by its own MiniCardAdapter, with a shimmer placeholder while the row is loading.
 * Binding a row creates that inner adapter and stores it in a map keyed by the row label, so later
 * card updates and dismissals can reach it. setCarouselItems fills the rows, and
 * updateCarouselItem swaps in a fresh row that keeps the old label and url. updateCard and
 * notifyCardDismissed find cards by id, ignoring case, and forward the change to the row's stored
 * inner adapter. The mini card listener is handed over only at bind time, so it should be set
 * before rows bind.
 */
package com.galvatro.feature.homeV2.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindDrawable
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
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.PresentationUtility
import com.galvatro.view.ShimmerFrameLayout
import java.util.ArrayList
import java.util.HashMap

/**
 * Responsible for loading horizontalCarouselItems on homeTabV2
 *
 */

class HorizontalCarouselItemAdapter(private var context: Context,
                                    private var source: String?,
                                    private val user: User?,
                                    private val organization: Organization?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Computed once in init from the stored primary color for the user's organization id, or id 0
     * when there is no user, and passed to every MiniCardAdapter.
     */
    private val organizationColor: Int
    private var carouselItems: MutableList<HorizontalCarouselItem> = ArrayList()
    private var miniCardListener: MiniCardListener? = null
    /**
     * Filled only in bindItemViewHolder; rows that share a label overwrite each other's entry, and
     * a rebind replaces the entry with the newly created adapter.
     */
    private var miniCardAdapters: HashMap<String?, MiniCardAdapter?>? = HashMap()

    init {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // construction fails in that case.
        this.organizationColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user?.organizationId ?: 0))
    }

    // -----------------------------------------------------------------------------------
    // region Adapter LifeCycle Events
    // -----------------------------------------------------------------------------------
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // The view type is not used; every row inflates the same layout.
        return createItemViewHolder(viewGroup, i)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because createItemViewHolder is the only holder factory.
        bindItemViewHolder(viewHolder as HorizontalCarouselItemViewHolder, i)
    }

    // endregion

    /**
     * Set listener handed to every miniCardAdapter
     *
     * @param miniCardListener MiniCardListener
     */
    fun setMiniCardListener(miniCardListener: MiniCardListener) {
        // Read when a row binds, so rows bound before this call keep a null listener until they
        // are rebound.
        this.miniCardListener = miniCardListener
    }

    // -----------------------------------------------------------------------------------
    // region Load ViewHolders with data
    // -----------------------------------------------------------------------------------
    fun createItemViewHolder(viewGroup: ViewGroup, viewType: Int): HorizontalCarouselItemViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_home_v2_horizontal_caraousel_item, viewGroup, false)
        return HorizontalCarouselItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return carouselItems.size
    }

    fun bindItemViewHolder(viewHolder: HorizontalCarouselItemViewHolder, position: Int) {
        // The item is looked up by adapter position in the live list.
        val horizontalCarouselItem = carouselItems[position] ?: return
        viewHolder.mCarouselTitleTv.text = PresentationUtility.capitalizeWord(horizontalCarouselItem.label)

        // create miniCardAdapter
        val miniCardAdapter = MiniCardAdapter(context, horizontalCarouselItem.cardList, source,
                organizationColor, true, user, organization, viewHolder.mCarouselItemRecyclerView)
        miniCardAdapter.setListener(miniCardListener)

        // assign miniCardAdapter to rv
        viewHolder.mCarouselItemRecyclerView.layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                false)
        // Turns off nested scrolling for the inner list, so it does not pass scroll events on to
        // the outer scrolling parent.
        viewHolder.mCarouselItemRecyclerView.isNestedScrollingEnabled = false
        viewHolder.mCarouselItemRecyclerView.adapter = miniCardAdapter

        // store the adapter in hashmap
        miniCardAdapters?.put(horizontalCarouselItem.label, miniCardAdapter)

        // Both branches set both views because holders are recycled; otherwise a reused holder
        // could keep the previous row's shimmer or list visibility.
        if (horizontalCarouselItem.isLoading) {
            viewHolder.mCarouselItemRecyclerView.visibility = View.GONE
            //show shimmer
            viewHolder.mShimmerEffectContainer.visibility = View.VISIBLE
            viewHolder.mShimmerEffectContainer.startShimmerAnimation()
        } else {
            //hide shimmer
            viewHolder.mShimmerEffectContainer.stopShimmerAnimation()
            viewHolder.mShimmerEffectContainer.visibility = View.GONE
            viewHolder.mCarouselItemRecyclerView.visibility = View.VISIBLE
        }
        // Colored with getPrimaryColorForTv, not the parsed organizationColor, using organization
        // id 0 when there is no user.
        val viewAllColor = PresentationUtility.getPrimaryColorForTv(context,
                if (user == null) 0 else user!!.organizationId)
        viewHolder.mCarouselViewAllTv.setTextColor(viewAllColor)
        // The listener captures this bind's item, so it opens "view all" with that row's type,
        // label and url.
        viewHolder.mCarouselViewAllTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                CardNavigator.openHorizontalCarouselViewAll(context,
                        horizontalCarouselItem.carouselType,
                        horizontalCarouselItem.label,
                        horizontalCarouselItem.url)
            }
        })
    }

    // endregion

    // -----------------------------------------------------------------------------------
    // region Methods
    // -----------------------------------------------------------------------------------

    /**
     * Set List of carouselItems
     *
     * @param carouselItemList HorizontalCarouselItem List
     */
    fun setCarouselItems(carouselItemList: List<HorizontalCarouselItem>) {
        // Clears and refills the same list object, so a list got earlier from getCarouselItems
        // sees the new contents; then the whole adapter refreshes.
        val carouselList = this.carouselItems
        if (carouselList != null) {
            if (!carouselList.isEmpty()) {
                carouselList.clear()
            }
            carouselList.addAll(carouselItemList)
            notifyDataSetChanged()
        }
    }

    /**
     * Update CarouselItems
     *
     * @param horizontalCarouselItem HorizontalCarousel item object
     */
    fun updateCarouselItem(horizontalCarouselItem: HorizontalCarouselItem) {
        var i = -1
        // Rows of type "customtab" match by label alone, other rows by carouselType, and the first
        // match wins. Example: rows [trending, customtab "Deals", customtab "News"] and an
        // incoming item labelled "News" replace index 2.
        for (carouselItem in this.carouselItems) {
            i++
            if (carouselItem.carouselType == "customtab") {
                // just check title
                if (carouselItem.label == horizontalCarouselItem.label) {
                    updateItemAt(horizontalCarouselItem, i, carouselItem.label, carouselItem.url)
                    break
                }
            } else if (carouselItem.carouselType == horizontalCarouselItem.carouselType) {
                updateItemAt(horizontalCarouselItem, i, carouselItem.label, carouselItem.url)
                break
            }
        }
    }

    /**
     * Update carousel Item using param values
     *
     * @param horizontalCarouselItem object to update
     * @param position               position at to be updated
     * @param label                  label / action name
     * @param url                    action url
     */
    private fun updateItemAt(horizontalCarouselItem: HorizontalCarouselItem?, position: Int, label: String?, url: String?) {
        // A negative position or a null item is ignored.
        if (position >= 0 && horizontalCarouselItem != null) {
            // The incoming object is changed in place to carry the old row's label and url, so the
            // title, the view-all target and the adapter map key stay the same.
            horizontalCarouselItem.label = label
            horizontalCarouselItem.url = url
            this.carouselItems[position] = horizontalCarouselItem
            // The list is passed as a payload, but onBindViewHolder here takes no payloads, so the
            // row fully rebinds and gets a new inner adapter.
            notifyItemChanged(position, carouselItems)
        }
    }

    /**
     * Update CarouselCard Matching card
     *
     * @param card Card to update
     */
    fun updateCard(card: Card) {
        var cardPosition: Int

        // loop on carousel list
        var i = -1
        for (carouselItem in this.carouselItems) {
            i++

            var cards: MutableList<Card>? = null
            // Rows with a null or empty card list are skipped.
            if (!(carouselItem.cardList == null || carouselItem.cardList.size <= 0)) {
                cards = carouselItem.cardList
            }
            // cards null check
            if (cards == null) {
                continue
            }
            cardPosition = -1
            // Within a row only the first card whose id matches is replaced, but the outer loop
            // goes on, so a card that appears in several rows is updated in each.
            for (cardCount in cards) {
                cardPosition++
                if (card.id.equals(cardCount.id, true)) {
                    // replace the card with object
                    cards[cardPosition] = card
                    // cards is the row's own list, so the set above already changed it; these
                    // assignments store the same objects back.
                    carouselItem.cardList = cards
                    // Update carousel item object with card list
                    carouselItems[i] = carouselItem
                    //update miniCardAdapter
                    if (miniCardAdapters != null && carouselItem.label != null) {
                        val miniCardAdapter = miniCardAdapters!![carouselItem.label]
                        if (miniCardAdapter != null) {
                            // The inner adapter gets the card after resolveCardMedia, at its index
                            // in the row's data list; rows never bound have no adapter and change
                            // only in data.
                            miniCardAdapter.updateCardAt(PresentationUtility.resolveCardMedia(context, card), cardPosition)
                        }
                    }
                    break
                }
            }
        }
    }

    /**
     * Remove CarouselItem where label matches
     *
     * @param title horizontalCarouselItem label
     */
    fun removeItemByLabel(title: String?) {
        // A null title or an empty list returns without notifying.
        if (title == null || this.carouselItems.isEmpty()) {
            return
        }
        var isExist = false
        var i = -1
        for (carouselItem in this.carouselItems) {
            i++
            if (carouselItem.label == title) {
                isExist = true
                break
            }
        }
        // isExist is needed because i ends on the last index when nothing matched. Example: 3 rows
        // and no match leave i = 2 and isExist false, so nothing is removed.
        if (i > -1 && isExist) {
            this.carouselItems.removeAt(i)
            notifyItemRemoved(i)
        }
    }

    /**
     * Get Carousel ItemList
     *
     * @return HorizontalCarouselItem list
     */
    fun getCarouselItems(): List<HorizontalCarouselItem>? {
        // Returns the live internal list itself, not a copy.
        return carouselItems
    }

    // endregion

    // Region: notify adapter if card is dismissed
    fun notifyCardDismissed(cardId: String?, mDismissSuccessMessage: String) {
        // Only the inner adapters are told; the row's card list in carouselItems is left as it is.
        // A null cardId matches no card.
        for (carouselItem in this.carouselItems) {
            var cards: MutableList<Card>? = null
            if (!(carouselItem.cardList == null || carouselItem.cardList.size <= 0)) {
                cards = carouselItem.cardList
            }
            // cards null check
            if (cards == null) {
                continue
            }

            for (cardCount in cards) {
                if (cardId != null && cardId.equals(cardCount.id, true)) {
                    // notify Adapter if card is dismissed
                    if (miniCardAdapters != null &&
                            carouselItem.label != null) {
                        val miniCardAdapter = miniCardAdapters!![carouselItem.label]
                        miniCardAdapter?.removeCard(cardId, mDismissSuccessMessage)
                    }
                    // Ends the search in this row only; later rows holding the same card are still
                    // notified.
                    break
                }
            }
        }
    }
    // EndRegion

    // -----------------------------------------------------------------------------------
    // region View Holders
    // -----------------------------------------------------------------------------------

    /**
     * Holder to show a horizontal carousel item
     */
    class HorizontalCarouselItemViewHolder constructor(itemViewHolder: View) : RecyclerView.ViewHolder(itemViewHolder) {

        /**
         * ButterKnife fills these lateinit fields in init, and reading one before that binding
         * throws.
         */
        @BindDrawable(R.drawable.shimmer_bg)
        lateinit var mShimmerBg: Drawable

        // Carousel RecyclerView and shimmer Effect
        @BindView(R.id.shimmer_homeTabV2_container)
        lateinit var mShimmerEffectContainer: ShimmerFrameLayout
        @BindView(R.id.appCompatTextView_homeTabV2_carouselTitle)
        lateinit var mCarouselTitleTv: AppCompatTextView
        @BindView(R.id.appCompatTextView_homeTabV2_carouselViewAll)
        lateinit var mCarouselViewAllTv: AppCompatTextView
        @BindView(R.id.recyclerView_homeTabV2_horizontalCarouseItem)
        lateinit var mCarouselItemRecyclerView: RecyclerView

        init {
            // Must run in the constructor, before any bind reads the fields.
            ButterKnife.bind(this, itemView)
        }
    }
}
