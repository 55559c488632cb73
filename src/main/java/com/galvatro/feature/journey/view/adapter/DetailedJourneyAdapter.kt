/*
 * Shows journey sections as a vertical list in which each row has a title, an item count, a
 * progress bar and a horizontal card list driven by its own MiniCardAdapter. Card events from
 * every nested list go through one shared MiniCardListener and are passed on to the
 * OnDetailedJourneyAdapterListener, whose user and organization are copied in setListener. Call
 * setListener before rows are bound, because binding reads that user for the colour and hands user
 * and organization to each MiniCardAdapter. Nested adapters are stored by row position so later
 * card updates reach the right row, and section updates rebind only the rows they affect.
 */
package com.galvatro.feature.journey.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.AmplitudeEventParameters
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.JourneySection
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.util.PresentationUtility

import rx.Single

class DetailedJourneyAdapter
/**
 * journeySections is edited in place by replaceSections, updateSectionCards and updateSection;
 * when it is null the list shows no rows and those updates store nothing; source is passed through
 * to the user click listener.
 */
constructor(private val context: Context, val journeySections: MutableList<JourneySection>?, private val source: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Held so card events can be forwarded; while it is null, forwarded calls are dropped and
    // getCurrentCard returns null.
    private var listener: OnDetailedJourneyAdapterListener? = null
    private var user: User? = null

    private var organization: Organization? = null

    // One instance is shared by every row's MiniCardAdapter, so a callback carries no row position
    // and the listener works from the card alone.
    private val miniCardListener: MiniCardListener =  object : MiniCardListener {
        override fun requestCardUnlock(currentCard: Card?, isLike: Boolean, callback: ApiRequestCallback?) {
            listener?.executeLike(currentCard, isLike, callback)
        }

        override fun joinOrLeaveGroup(groupId: Int, join: Boolean) {

        }

        override fun setCardFavorite(currentCard: Card?, isLiked: Boolean) {
        }

        override fun navigateToCard(currentCard: Card?, navigateTo: String?) {
            listener?.handleCardAction(currentCard, navigateTo)
        }

        override fun onCardClicked(currentCard: Card?) {
            listener?.handleCard(currentCard)
        }

        override fun followOrUnfollow(currentCard: Card?, follow: Boolean): Single<*>? {
            return null

        }

        override fun shareCard(currentCard: Card?) {
            listener?.handleCardSelect(currentCard)
        }

        override fun updateCardAtPosition(currentCard: Card?, position: Int) {
        }

        override fun getCurrentCard(): Card? {
            return listener?.currentCard
        }

        override fun openCardUrl(message: String?) {
            listener?.showMessage(message)
        }

        override fun trackCards(context: Context?, viewType: String?, cards: ArrayList<Card>?) {
            // The context argument is ignored and the adapter's own context is forwarded instead.
            listener?.trackCards(this@DetailedJourneyAdapter.context, viewType, cards)
        }

        override fun getOfflineContentStatus(cardId: String?, uid: Int, callback: ApiCallback<Int>?) {
            listener?.loadOfflineContentStatus(cardId, uid, callback)
        }

        override fun updateCachedCard(currentCard: Card?) {
            listener?.updateCachedCard(currentCard)
        }

        override fun likeOrUnlikeCard(currentCard: Card?, isLiked: Boolean): Single<ResponseResult>? {
            return listener?.likeOrUnlikeCard(currentCard, "Card", isLiked)
        }

        override fun openUserProfile(view: View?, context: Context?, user: User?, whereId: String?) {
            // A new click listener is built on each call and fired at once with the tapped view.
            buildUserClickListener(context, listener?.sessionManager, user, whereId)?.onClick(view)
        }

        override fun getOfflineFilePath(currentCard: Card?): String {
            // With no user set, uid 0 is used for the offline path lookup, and the same fallback
            // applies to the status and link calls below.
            return PresentationUtility.getOfflineFilePath(context, this@DetailedJourneyAdapter.user?.uid ?: 0, currentCard)
        }

        override fun fetchOfflineStatus(currentCard: Card?): Single<Int> {
            return PresentationUtility.fetchOfflineStatus(context, this@DetailedJourneyAdapter.user?.uid ?: 0, currentCard?.id)
        }

        override fun requestChannelUnlock(channel: Channel?, follow: Boolean, callback: ApiRequestCallback?) {
        }

        override fun openLink(url: String?, title: String?) {
            PresentationUtility.openLink(context, url, title, this@DetailedJourneyAdapter.user?.organizationId ?: 0)
        }
    }

    // Keyed by adapter position; each bind of a row replaces the entry at that position, and
    // updateCard reads from it.
    private val miniCardAdapters: SparseArray<MiniCardAdapter>

    init {
        miniCardAdapters = SparseArray()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindSectionView(holder as DetailedJourneyAdapterViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    fun setListener(listener: OnDetailedJourneyAdapterListener?) {
        this.listener = listener
        // user and organization are read once here, so they stay fixed until setListener is called
        // again.
        this.user = listener?.user
        this.organization = listener?.organization
    }

    override fun getItemCount(): Int {
        return journeySections?.size ?: 0
    }

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): DetailedJourneyAdapterViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.layout_journey_detail_recycler_item, parent, false)
        return DetailedJourneyAdapterViewHolder(itemView)
    }

    fun bindSectionView(dresser: DetailedJourneyAdapterViewHolder, position: Int) {
        // getOrNull keeps an out-of-range position from throwing, and a null section leaves the
        // row's views untouched.
        val journeySection = journeySections?.getOrNull(position)

        if (journeySection != null) {
            dresser.mJourneySectionTitleTV.text = journeySection.blockTitle
            // The count comes from packData rather than cardList; for example, 5 entries give "5 "
            // followed by the smartcards string.
            val headerTxt = (journeySection.packData?.size ?: 0).toString() + " " + dresser.mSmartCardHeaderText
            dresser.mCardCountTV.text = headerTxt

            val strDomainColor = PresentationUtility.getStoredPrimaryColor(context, user?.organizationId ?: 0)
            // Color.parseColor throws IllegalArgumentException when the stored colour string
            // cannot be parsed.
            val finalDomainColor = Color.parseColor(strDomainColor)

            if (journeySection.cardList != null) {
                val cardList = journeySection.cardList
                // Runs before the nested adapter is built because it also writes each card's
                // startDate, which MiniCardAdapter then receives.
                updateProgress(dresser, cardList, journeySection, finalDomainColor)

                dresser.mJourneySectionCardListRV.visibility = View.VISIBLE
                val layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // A fresh MiniCardAdapter is created on every bind, so any row rebind discards the
                // card adapter it had before.
                val adapter = MiniCardAdapter(context, journeySection.cardList, "detailed_journey_screen", finalDomainColor, false, user, organization,dresser.mJourneySectionCardListRV)
                adapter.setListener(miniCardListener)
                miniCardAdapters.put(position, adapter)
                dresser.mJourneySectionCardListRV.run {
                    this.layoutManager = layoutManager
                    // Turning off change animations stops the default cross-fade when a single
                    // card is rebound through updateCard.
                    isNestedScrollingEnabled = false
                    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                    this.adapter = adapter
                }
            } else {
                // Rows whose section has no cardList hide the nested list.
                dresser.mJourneySectionCardListRV.visibility = View.GONE
            }
        }
    }

    // Counts the cards whose completionState matches Assignment.TYPE_COMPLETED (ignoring case),
    // copies the section's startDate onto every card, and sets the bar and completedPercentage
    // from that count. An empty list never enters the loop, so it takes the cleared-bar branch.
    private fun updateProgress(dresser: DetailedJourneyAdapterViewHolder, cardList: List<Card>, journeySection: JourneySection, finalDomainColor: Int) {
        val percentageConsumed = journeySection.percentageConsumed
        var totalProgress: Double
        val sectionProgress = percentageConsumed / cardList.size.toDouble()
        totalProgress = 0.0
        for (i in cardList.indices) {
            val card = cardList[i]
            if (Assignment.TYPE_COMPLETED.equals(card.completionState, ignoreCase = true)) {
                totalProgress += 1.0
            }
            card.startDate = journeySection.startDate
        }

        // completedPercentage changes only when at least one card is completed. Otherwise the bar
        // is cleared to 0 with no colour filter, and completedPercentage is not written.
        if (totalProgress > 0) {
            dresser.mJourneySectionProgress.progressDrawable.setColorFilter(finalDomainColor, PorterDuff.Mode.SRC_ATOP)
            // percentageConsumed cancels out, leaving ceil(completed / cards * 100); for example,
            // 4 cards with 1 completed and percentageConsumed 80 give 20 * 1 / 80 * 100 = 25.
            val progress = Math.ceil(sectionProgress * totalProgress / journeySection.percentageConsumed * 100).toInt()
            dresser.mJourneySectionProgress.progress = progress
            journeySection.completedPercentage = progress
        } else {
            dresser.mJourneySectionProgress.progressDrawable.clearColorFilter()
            dresser.mJourneySectionProgress.progress = 0
        }
    }

    // The list is cleared and refilled rather than reassigned because journeySections is a val and
    // may be shared with the caller.
    fun replaceSections(collection: List<JourneySection>) {
        this.journeySections?.clear()
        this.journeySections?.addAll(collection)
        notifyDataSetChanged()
    }

    // Swaps in the card list of the first section whose cardId, as a string, matches sectionId
    // ignoring case; an unmatched id changes nothing.
    fun updateSectionCards(sectionId: String, cardInnerModel: CardInnerModel) {
        if (journeySections != null && journeySections.isNotEmpty()) {
            for (journey in journeySections) {
                if ("${journey.cardId}".equals(sectionId, ignoreCase = true)) {

                    val position = journeySections.indexOf(journey)
                    // Card file references are resolved through PresentationUtility before the
                    // cards are stored on the section.
                    val cards = PresentationUtility.resolveCardsFilestacks(context, cardInnerModel.cards)
                    journey.cardList = cards
                    journeySections[position] = journey
                    // Rebinding the row builds a new MiniCardAdapter over the new cards and
                    // recomputes the progress.
                    notifyItemChanged(position)
                    break
                }
            }
        }
    }

    fun updateCard(card: Card, position: Int) {
        // NOT_MATCHED (-1) is ignored, and a position with no stored adapter is a no-op because
        // the SparseArray lookup returns null.
        if (position != NOT_MATCHED) {
            miniCardAdapters[position]?.updateCard(card)
        }
    }

    // Replaces the section at position, which must already exist when the list is non-null, and
    // rebinds it. Under progressive unlocking the following row is rebound too.
    fun updateSection(journeySection: JourneySection, position: Int) {
        journeySections?.set(position, journeySection)
        val currentCard = listener?.currentCard
        // This local shadows the property and refers to the current card's sections, which can
        // differ from the adapter's list.
        val journeySections = currentCard?.journeySection
        // With progressive unlocking the following section may change as well
        if ("progressive_unlocking".equals(currentCard?.templateType, ignoreCase = true)
                && journeySections != null
                && position != journeySections.size - 1) {
            // For example, with 3 sections and position 1, rows 1 and 2 are rebound; with position
            // 2, the else branch rebinds only row 2.
            notifyItemRangeChanged(position, 2)
        } else {
            notifyItemChanged(position)
        }
    }

    // Builds the view_user event with objectId falling back to 0, and passes both the tapped user
    // and the adapter's own user to UserOnClickListener.
    private fun buildUserClickListener(context: Context?, sessionManager: SessionManagerService?, user: User?, whereId: String?): UserOnClickListener? {
        val event = AmplitudeEventParameters()
        event.eventName = "view_user"
        event.wherePageClass = "home_taba"
        event.whereId = whereId
        event.objectId = user?.id ?: 0
        return UserOnClickListener(context, sessionManager, user, this.user, source, event)
    }

    // Implemented by the screen hosting the list; its user and organization are read only when
    // setListener is called, while currentCard is read on every request.
    interface OnDetailedJourneyAdapterListener {
        val sessionManager: SessionManagerService?
        val user: User?
        val organization: Organization?
        val currentCard: Card?

        fun loadOfflineContentStatus(cardId: String?, uid: Int, channelCardCallback: ApiCallback<Int>?)

        fun executeLike(currentCard: Card?, isLike: Boolean, unlockCallback: ApiRequestCallback?)

        fun trackCards(context: Context?, viewType: String?, cards: ArrayList<Card>?)

        fun showMessage(message: String?)

        fun handleCardAction(currentCard: Card?, navigateTo: String?)

        fun handleCard(currentCard: Card?)

        fun updateCachedCard(currentCard: Card?)

        fun handleCardSelect(currentCard: Card?)

        fun likeOrUnlikeCard(currentCard: Card?, cardType: String?, isLike: Boolean): Single<ResponseResult>?
    }

    // Views are bound by ButterKnife in init, so the lateinit fields are set once the holder is
    // constructed.
    inner class DetailedJourneyAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.appCompatTextView_journeySection_tile)
        lateinit var mJourneySectionTitleTV: AppCompatTextView

        @BindView(R.id.appCompatTextView_journeySection_cardCount)
        lateinit var mCardCountTV: AppCompatTextView

        @BindView(R.id.progressBar_journeySection_sectionProgress)
        lateinit var mJourneySectionProgress: ProgressBar

        @BindView(R.id.recyclerView_journeySection_cardList)
        lateinit var mJourneySectionCardListRV: RecyclerView

        @BindString(R.string.smartcards)
        lateinit var mSmartCardHeaderText: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    companion object {
        /**
         * Sentinel position that updateCard treats as no row.
         */
        private val NOT_MATCHED = -1
    }
}
