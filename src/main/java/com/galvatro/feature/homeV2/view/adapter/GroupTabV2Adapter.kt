/*
 * Drives the group tab's list. The rows live in items, and each row's type comes from the row
 * itself: an "invited" type, a loading flag or a "progress" type, with every other row treated as
 * a joined group. The pending invites are kept apart in invitedItems and shown inside the invited
 * row through a nested horizontal adapter, and invitedTotalCount decides whether "View all"
 * appears. A scroll listener calls onRetry for the next page, and the caller must bracket each
 * load with setLoading(true) and setLoading(false) to keep it from firing again.
 */
package com.galvatro.feature.homeV2.view.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galvatro.R
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.homeV2.view.viewHolder.GroupTabInvitedV2ViewHolder
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility

import rx.Single

/**
 * The group tab list: the joined groups as rows, an "invited" row that shows the pending invites
 * in a horizontal list, loading skeleton rows and a trailing progress row while the next page
 * loads. Rows are told apart by TeamListItem.isLoading and TeamListItem.type.
 */
class GroupTabV2Adapter(
        private val context: Context?,
        private val user: User?,
        private val recyclerView: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setItems and appendItems adopt the caller's list as it stands, so the caller and this
     * adapter share one list.
     */
    private var items: MutableList<TeamListItem> = ArrayList()
    /**
     * Null until appendItems supplies invites, and set back to null by resetItems or when the last
     * invite is answered; while null, the invited row shows only its progress view.
     */
    private var invitedItems: MutableList<TeamListItem>? = null
    /**
     * The server-side count of pending invites, compared with how many are shown to decide "View
     * all".
     */
    private var invitedTotalCount = 0
    private var listener: GroupListV2AdapterListener? = null
    /**
     * Guards paging and is changed only through setLoading.
     */
    private var isLoading = false

    init {
        // The next page is asked for when the last rows come into view and no page is loading.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // With a layout manager that is not linear, the list never pages.
                val layoutManager = view.layoutManager as? LinearLayoutManager ?: return
                // Only downward scrolls count. With 10 rows and row 8 as the last visible one, 8
                // >= 10 - 2 triggers. The check runs on every scroll event, so onRetry repeats
                // until setLoading(true) is called.
                if (dy > 0 && !isLoading && layoutManager.findLastVisibleItemPosition() >= itemCount - 2) {
                    listener?.onRetry()
                }
            }
        })
    }

    fun setListener(listener: GroupListV2AdapterListener?) {
        this.listener = listener
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    /**
     * Returns the live list, not a copy.
     */
    fun getItems(): MutableList<TeamListItem> = items

    /**
     * Shows the given list itself (not a copy), so changes the caller makes to it show after a
     * notify.
     */
    fun setItems(list: MutableList<TeamListItem>?) {
        items = list ?: ArrayList()
        notifyDataSetChanged()
    }

    /**
     * Clears the list in place, so a list handed in through setItems is emptied for its owner too;
     * the invite total and the paging flag are left as they are.
     */
    fun resetItems() {
        items.clear()
        invitedItems = null
        notifyDataSetChanged()
    }

    fun clear() {
        resetItems()
    }

    /**
     * Appends one page of joined groups.
     */
    fun setTeams(teams: List<TeamListItem>?) {
        // A null or empty page changes nothing and sends no notification.
        if (teams != null && teams.isNotEmpty()) {
            // New rows go after every existing row, including a trailing progress row. For
            // example, with 5 rows and 3 teams, rows 5 to 7 are inserted.
            val start = items.size
            items.addAll(teams)
            notifyItemRangeInserted(start, teams.size)
        }
    }

    /**
     * Shows the invited groups in the invited row that the caller has put into the list.
     */
    fun appendItems(invitedTeams: List<TeamListItem>?, list: MutableList<TeamListItem>) {
        // The invites are copied, so later changes to the caller's list are not seen; passing null
        // puts the invited row back into its progress state.
        invitedItems = invitedTeams?.toMutableList()
        items = list
        notifyDataSetChanged()
    }

    fun setTotalCount(total: Int) {
        invitedTotalCount = total
    }

    /**
     * An index outside the list is ignored.
     */
    fun updateItem(index: Int, item: TeamListItem) {
        if (index in items.indices) {
            items[index] = item
            notifyItemChanged(index)
        }
    }

    /**
     * Does nothing when there are no invites or the index is out of range. Refreshing the invited
     * row rebinds it, which rebuilds its nested adapter from invitedItems.
     */
    fun updateInvitedItem(index: Int, item: TeamListItem) {
        val invited = invitedItems ?: return
        if (index in invited.indices) {
            invited[index] = item
            val headerPosition = items.indexOfFirst { isInvitedHeader(it) }
            if (headerPosition >= 0) notifyItemChanged(headerPosition)
        }
    }

    /**
     * Keeps the first count joined groups and drops the other joined rows; the invited row stays.
     */
    fun trimTo(count: Int) {
        // Only group rows are counted. With count 2 and rows [invited, A, B, C, progress], only C
        // is removed. Loading and progress rows are kept, and a count of 0 or less removes every
        // group row.
        var joined = 0
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (!isInvitedHeader(item) && !item.isLoading && !isProgress(item)) {
                joined++
                if (joined > count) iterator.remove()
            }
        }
        // The removals can be scattered, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    /**
     * Removes the row of the group with this id, e.g. after the user has left it.
     */
    fun removeItem(teamId: Int) {
        // The invited row is skipped even if its id matches, and only the first matching group row
        // is removed.
        val position = items.indexOfFirst { !isInvitedHeader(it) && it.id == teamId }
        if (position >= 0) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The order of checks matters. A loading invited row still gets TYPE_INVITED, so bindInvited
     * can show its progress state, and a loading flag wins over a progress type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            isInvitedHeader(item) -> TYPE_INVITED
            item.isLoading -> TYPE_LOADING
            isProgress(item) -> TYPE_PROGRESS
            else -> TYPE_GROUP
        }
    }

    /**
     * Any view type not listed falls back to a group row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_INVITED -> GroupTabInvitedV2ViewHolder(inflater.inflate(R.layout.group_tab_v2_invited_item, parent, false))
            TYPE_LOADING -> SimpleViewHolder(inflater.inflate(R.layout.group_tab_v2_loading_item, parent, false))
            TYPE_PROGRESS -> SimpleViewHolder(inflater.inflate(R.layout.progress_bar_load_more_item, parent, false))
            else -> GroupViewHolder(inflater.inflate(R.layout.group_tab_v2_item, parent, false))
        }
    }

    /**
     * Loading and progress rows have static layouts, so they bind nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is GroupViewHolder -> bindGroup(holder, item)
            is GroupTabInvitedV2ViewHolder -> bindInvited(holder, item)
        }
    }

    private fun bindGroup(holder: GroupViewHolder, item: TeamListItem) {
        holder.title.text = item.name
        holder.description.text = item.description
        holder.memberCount.text = PresentationUtility.formatCount(item.membersCount)
        ImageUtil.getInstance().loadImage(context, PresentationUtility.addHttpsScheme(item.imageUrls?.medium), holder.image, false)
        val members = item.groupMemberDetail?.users
        // A group without members hides the strip. Each bind builds a new layout manager and
        // member adapter for the row.
        if (members != null && members.isNotEmpty()) {
            holder.memberList.visibility = View.VISIBLE
            holder.memberList.layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            holder.memberList.adapter = GroupMemberListV2Adapter(members, context, user, item.membersCount)
        } else {
            holder.memberList.visibility = View.GONE
        }
        // The item is captured when the row binds, but the listener is read at click time, so
        // clicks do nothing while no listener is set.
        holder.itemView.setOnClickListener { listener?.onGroupClick(item) }
        holder.options.setOnClickListener { listener?.onOptionsClick(item) }
    }

    private fun bindInvited(holder: GroupTabInvitedV2ViewHolder, item: TeamListItem) {
        val invited = invitedItems
        // The skeleton invited row has no invites yet; it shows only its progress view.
        if (item.isLoading || invited == null) {
            holder.mProgressBar.visibility = View.VISIBLE
            holder.mRecyclerViewGroupTabV2Invited.visibility = View.GONE
            holder.mTextViewGroupTabV2InvitedViewAll.visibility = View.GONE
            return
        }
        holder.mProgressBar.visibility = View.GONE
        holder.mRecyclerViewGroupTabV2Invited.visibility = View.VISIBLE
        // "View all" opens the full list of pending invites when more exist than are shown.
        holder.mTextViewGroupTabV2InvitedViewAll.visibility = if (invitedTotalCount > invited.size) View.VISIBLE else View.GONE
        holder.mTextViewGroupTabV2InvitedViewAll.setOnClickListener { CardNavigator.openPendingGroupList(context) }
        holder.mTextViewGroupTabV2InvitedLabel.text = holder.itemView.context.getString(R.string.invited_group_label)
        holder.mRecyclerViewGroupTabV2Invited.layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The colour is the stored primary colour for the user's organization, using 0 when there
        // is no user. Color.parseColor throws IllegalArgumentException if the stored value is not
        // a colour string.
        val invitedAdapter = GroupTabInvitedV2Adapter(context, user,
                Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user?.organizationId ?: 0)))
        // Each bind gives a new nested adapter the whole invite list.
        invitedAdapter.addItems(invited)
        invitedAdapter.setListener(object : GroupTabInvitedV2Adapter.GroupTabInvitedV2AdapterListener {
            override fun onListEmpty() {
                // Without invites the invited row goes away.
                val headerPosition = items.indexOfFirst { isInvitedHeader(it) }
                if (headerPosition >= 0) {
                    items.removeAt(headerPosition)
                    notifyItemRemoved(headerPosition)
                }
                // Clearing the invites as well keeps a later bind from showing invites that have
                // already been answered.
                invitedItems = null
            }

            override fun onGroupClicked(teamListItem: TeamListItem?) {
                listener?.onGroupClick(teamListItem)
            }

            // Accepting an invite asks the tab to reload, since a new joined group now exists.
            override fun onGroupAccepted(teamListItem: TeamListItem?) {
                listener?.onDataChanged()
            }

            override fun onNoNetwork() {
                listener?.onError(null, holder.itemView.context.getString(R.string.no_internet_connection))
            }

            override fun showMessage(message: String?, desc: String?) {
                listener?.onError(message, desc)
            }

            // The answer is passed as onJoinOrAccept's second argument, with false as the third.
            // Without a listener, the caller receives an error Single instead of null.
            override fun submitInviteResponse(id: Int, accept: Boolean): Single<ResponseResult> {
                return listener?.onJoinOrAccept(id, accept, false) ?: Single.error(IllegalStateException("No listener"))
            }
        })
        holder.mRecyclerViewGroupTabV2Invited.adapter = invitedAdapter
    }

    /**
     * The match ignores case, and a row with a null type never matches.
     */
    private fun isInvitedHeader(item: TeamListItem): Boolean = INVITED_TYPE.equals(item.type, true)

    private fun isProgress(item: TeamListItem): Boolean = PROGRESS_TYPE.equals(item.type, true)

    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Each lookup uses !!, so a layout without these ids fails when the holder is created, not
        // when it binds.
        val image: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.imageView_groupTabV2_groupImage)!!
        val title: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.textView_groupTabV2_groupTitle)!!
        val description: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.textView_groupTabV2_groupDescription)!!
        val memberCount: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.textView_groupTabV2_memberCount)!!
        val memberList: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView_groupTabV2_memberList)!!
        val options: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.imageView_groupTabV2_options)!!
    }

    class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Implemented by the group tab: row clicks, the options menu, messages, invite answers, the
     * next page and changes to the groups.
     */
    interface GroupListV2AdapterListener {
        fun onError(title: String?, message: String?)

        fun onOptionsClick(item: TeamListItem?)

        fun onGroupClick(item: TeamListItem?)

        /**
         * The returned Single carries the server's answer back to the invited adapter.
         */
        fun onJoinOrAccept(teamId: Int, join: Boolean, accept: Boolean): Single<ResponseResult>

        fun onTrimPreview()

        fun onRetry()

        fun onDataChanged()
    }

    companion object {
        /**
         * The numbers only tell the view types apart.
         */
        private const val TYPE_GROUP = 0
        private const val TYPE_INVITED = 1
        private const val TYPE_LOADING = 2
        private const val TYPE_PROGRESS = 3

        /**
         * Row type strings are compared with these without regard to case.
         */
        private const val INVITED_TYPE = "invited"
        private const val PROGRESS_TYPE = "progress"
    }
}
