/*
 * Lists a journey card's sections in a RecyclerView, with one badge row in front when the card
 * carries badging. getItemViewType and bindSection map row positions to sections, shifting the
 * index by one whenever that badge row exists. A section row shows one of three things: a
 * countdown or access date for a future weekly section, a lock label when a progressive section's
 * predecessor is unfinished, or else its pack count and completion progress. Clicks on the badge
 * and on pack rows call the listener's openDetailedJourneyAtSection.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.JourneySection
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserBadges
import com.galvatro.feature.bigAndMinCardV5.viewHolders.JourneyBadgeV2ViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.JourneySubCardV2ViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

class JourneySubCardV2Adapter(var context: Context?, sections: List<JourneySection>?,
                              private var card: Card?, var user: User?,
                              var listener: BigCardListener?, var title: String?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private var sections: MutableList<JourneySection>
    /**
     * Read once from the card at construction. It decides whether row 0 is the badge, and
     * setSections never changes it.
     */
    private var badges: UserBadges? = null


    init {
        this.sections = ArrayList()
        badges = this.card?.badging

        // A null sections argument becomes an empty list.
        this.sections = (sections ?: ArrayList()) as MutableList<JourneySection>
    }

    companion object {
        private const val VIEW_TYPE_BADGE = 0
        private const val VIEW_TYPE_ITEM = 1
        /**
         * A countdown of more than this many whole days shows the start date instead of the days
         * left.
         */
        private const val DATE_THRESHOLD_DAYS = 6

    }

    /**
     * viewType comes from getItemViewType; any value other than the badge type inflates a section
     * row.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_BADGE) {
            JourneyBadgeV2ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_journey_subcard_v2_badge_view, viewGroup, false))
        } else {
            JourneySubCardV2ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_journey_subcard_v2_view, viewGroup, false))

        }
    }

    /**
     * To bind view data at specified [position]
     *
     * @param holder   [RecyclerView.ViewHolder]
     * @param position [Int]
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of the wrong class for its position is left unbound.
        when (getItemViewType(position)) {
            VIEW_TYPE_BADGE -> if (holder is JourneyBadgeV2ViewHolder) {
                bindBadge(holder, position)
            }

            VIEW_TYPE_ITEM -> if (holder is JourneySubCardV2ViewHolder) {
                bindSection(holder, position)
            }
        }
    }

    /**
     * To know [sections] item count to display
     *
     * @return [Int]
     */
    override fun getItemCount(): Int {
        return when {
            // Example: 3 sections with badges give 4 rows. With no sections the count is 0 even
            // when badges exist, so the badge row never appears on its own.
            sections!!.isNotNullOrEmpty() -> if (badges != null) sections!!.size + 1 else sections!!.size
            else -> 0
        }
    }

    /**
     * To know above position is for item or badge view to display
     *
     * @param position [Int]
     * @return [Int] where `0` has badge view and `1` has item view
     */
    override fun getItemViewType(position: Int): Int {
        // Only row 0 can be the badge, and only when badges were set.
        return if (badges != null && position == 0) {
            VIEW_TYPE_BADGE
        } else VIEW_TYPE_ITEM

    }

    /**
     * To notify the [journey] adapter with refreshed data
     *
     * @param journey [List] of [JourneySection]s
     */
    fun setSections(journey: List<JourneySection>?) {
        if (journey != null) {
            // Copying before clear keeps the data intact even if the adapter's own list is passed
            // in. A null argument changes nothing and does not notify.
            val copy = ArrayList(journey)
            this.sections.clear()
            this.sections.addAll(copy)
            notifyDataSetChanged()
        }
    }

    private fun bindBadge(holder: JourneyBadgeV2ViewHolder, position: Int) {
        if (badges != null && position == 0) {
            holder.mBadgeNameTV.text = badges?.title
            ImageUtil.getInstance().loadImage(context, PresentationUtility.addHttpsScheme(badges?.imageUrl), holder.mBadgeImageView, false)
            holder.mBadgeCardView.setOnClickListener {
                listener?.openDetailedJourneyAtSection(card, true)
            }
        }
    }

    private fun bindSection(holder: JourneySubCardV2ViewHolder, position: Int) {
        // Section index, shifted by one when the badge view takes the first row
        val sectionPosition = if (badges == null) position else position - 1
        // Example: with a badge present, position 3 reads sections[2].
        val section: JourneySection = sections!![sectionPosition]

        holder?.let {
            it.mJourneyWeekTitleTV.text = section.blockTitle
            // Clears any listener left from a recycled row. Only bindPack sets a new one, so
            // countdown and locked rows are not clickable.
            it.mJourneySubCardViewMainContainer.setOnClickListener(null)

            val isScheduledByOther = CommonAdapterMethods.isScheduledForFuture(card, user, section.startDate)

            if (CardTypeUtil.isWeeklyCard(card) && isScheduledByOther) {
                val timeDiff: Long = DateTimeUtil.getDateTimeDifference(section.startDate)
                // Splits the milliseconds into whole days, leftover hours and leftover minutes;
                // 90,000,000 ms gives 1 day, 1 hour and 0 minutes.
                val days = timeDiff / (24 * 60 * 60 * 1000)
                val hours = timeDiff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000)
                val minutes = timeDiff % (60 * 60 * 1000) / (60 * 1000)

                val onHourString = PresentationUtility.pluralize(it.mHrsLabel, hours.toInt())
                val onMinuteString = PresentationUtility.pluralize(it.mMinLabel, minutes.toInt())

                // The largest non-zero unit picks the text: days beat hours, hours beat minutes.
                // When all three are zero the countdown is over and the pack view is shown.
                if (days > 0) {
                    // Example: 7 days shows the access date; 6 days shows "6 days" left.
                    if(days > DATE_THRESHOLD_DAYS){
                        it.mJourneyWeekItemCountTV.text = String.format(it.mAccessItOnDateLabel, DateTimeUtil.formatDayMonth(section.startDate))
                    }else{
                        it.mJourneyWeekItemCountTV.text = String.format(it.mDaysTimeLeftLabel, PresentationUtility.pluralize(it.mDayLabel, days.toInt()))
                    }

                    bindProgress(it)
                } else if (hours > 0) {
                    // mTwoStringBinder joins the hour and minute strings, which are then placed
                    // into the time-left label.
                    it.mJourneyWeekItemCountTV.text = String.format(it.mDaysTimeLeftLabel,
                            String.format(it.mTwoStringBinder, onHourString, onMinuteString))

                    bindProgress(it)
                } else if (minutes > 0) {
                    it.mJourneyWeekItemCountTV.text = String.format(it.mDaysTimeLeftLabel, onMinuteString)

                    bindProgress(it)
                } else {

                    bindPack(it, section)
                }
            } else if (CardTypeUtil.isProgressiveUnlocking(card) && isSectionIncomplete(sectionPosition)) {
                /*Progressive journey card*/
                it.mJourneyCardLockIconIV.visibility = (View.VISIBLE)
                // The first section is never locked, because isSectionIncomplete returns false for
                // index 0.
                it.mJourneyWeekItemCountTV.text = it.mProgressiveLockLabel
                it.mJourneyWeeklyCompletionProgressbar.visibility = View.GONE

            } else {
                bindPack(it, section)
            }
        }
    }

    /**
     * Lock styling for countdown rows: lock icon shown, progress bar hidden. The caller has
     * already set the text.
     */
    private fun bindProgress(holder: JourneySubCardV2ViewHolder) {
        holder.mJourneyCardLockIconIV.visibility = (View.VISIBLE)
        holder.mJourneyWeeklyCompletionProgressbar.visibility = (View.GONE)

    }

    private fun bindPack(holder: JourneySubCardV2ViewHolder, section: JourneySection) {
        holder.mJourneyCardLockIconIV.visibility = (View.GONE)
        // The pack count is 0 when packData is null or empty.
        holder.mJourneyWeekItemCountTV.text = PresentationUtility.pluralize(holder.mSmartCardCountLabel,
                if (section.packData.isNotNullOrEmpty()) section.packData.size else 0)
        holder.mJourneyWeeklyCompletionProgressbar.visibility = (View.VISIBLE)
        // Negative completion values are shown as 0.
        holder.mJourneyWeeklyCompletionProgressbar
                .progress = if (section.completedPercentage > 0) section.completedPercentage else 0
        holder.mJourneyWeeklyCompletionProgressbar.progressDrawable = holder.mCustomProgressTintDrawable

        holder.mJourneySubCardViewMainContainer.setOnClickListener {
            listener?.openDetailedJourneyAtSection(card, true)
        }
    }

    /**
     * Takes a section index, not an adapter position. Returns true only when the preceding section
     * exists and is under 100% complete; a null predecessor counts as complete.
     */
    private fun isSectionIncomplete(position: Int): Boolean {
        var isIncomplete = false
        if (position == 0)
            return false
        if (position > 0) {
            val section = sections?.get(position - 1)
            isIncomplete = isNotNull(section) && section!!.completedPercentage < 100
        }
        return isIncomplete
    }

}
