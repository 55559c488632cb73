/*
 * Shows pending group invitations in a RecyclerView and lets the user accept or decline each one.
 * onBindViewHolder hands each row to configureInvitedGroupViewHolder, which fills the texts, the
 * two images, a nested horizontal member list and an overflow count, and wires the card and
 * buttons to the listener. A tap on accept or decline goes to acceptDeclineGroupInvite, which gets
 * a Single from the listener, runs it on the io scheduler and handles the result on the main
 * thread. On success the row is removed from the shared item list; on error the buttons are
 * re-enabled. A listener must be set before a button is tapped, because the Single it returns is
 * dereferenced with !!.
 */
package com.galvatro.feature.homeV2.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.RoundedImageView
import com.galvatro.util.SystemUtil

import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * context may be null and is passed to image loading, the network check and the margin lookup;
 * user goes to the blurred image load and the member adapter; tintColor tints the accept button on
 * every bind.
 */
class GroupTabInvitedV2Adapter(
        var context: Context?, var user: User?, var tintColor: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty and is only changed in place by addItems, removeItem and replaceItem; the
     * request callbacks search this same list.
     */
    private var items : MutableList<TeamListItem>? = ArrayList()
    /**
     * Null until setListener or setNonNullListener is called; while null, every callback is
     * skipped except submitInviteResponse.
     */
    private var listener: GroupTabInvitedV2AdapterListener? =null

    /**
     * Only one view type exists, so every row is inflated from the same layout without being
     * attached to the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GroupTabInvitedV2AdapterViewHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.invited_groups_v2_items, parent, false))
    }

    override fun getItemCount(): Int {
        // Returns 0 when the list is null.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        configureInvitedGroupViewHolder(viewHolder as GroupTabInvitedV2AdapterViewHolder, position)
    }

    /**
     * Accepts null, which turns off all callbacks.
     */
    fun setListener(cocosWebAdapterListener: GroupTabInvitedV2AdapterListener?) {
        this@GroupTabInvitedV2Adapter.listener = cocosWebAdapterListener
    }

    /**
     * Returns without touching the row when items is null; holders are recycled, so every view
     * state is set in both branches below.
     */
    private fun configureInvitedGroupViewHolder(viewHolder: GroupTabInvitedV2AdapterViewHolder, position: Int) {
        val teamListItem = items?.get(position) ?: return
        // The first row keeps its current layout params with no left margin; every later row gets
        // wrap-content params with an 8dp left margin, or 0 when no resources are reachable.
        if (viewHolder.adapterPosition != 0) {
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // getDimension returns pixels and toInt truncates them, so on a 2.75 density screen
            // 8dp gives 22.0 and a margin of 22.
            val margin = if(position >0 && context?.resources != null) context?.resources!!.getDimension(R.dimen.dimen_8dp).toInt() else 0
            layoutParams.leftMargin = margin
            viewHolder.itemView.layoutParams = layoutParams
        } else {
            (viewHolder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = 0
        }
        // The lock icon is shown only for mandatory teams.
        if (teamListItem.isMandatory) {
            viewHolder.mButtonGroupInviteV2LockIconView.visibility = View.VISIBLE
        } else {
            viewHolder.mButtonGroupInviteV2LockIconView.visibility = View.GONE
        }
        viewHolder.mTextViewGroupInvitedV2GroupTitle.text = teamListItem.name
        viewHolder.mTextViewGroupInvitedV2GroupDescription.text = teamListItem.description
        // The same https-prefixed medium URL feeds both the sharp image and the blurred
        // background.
        val mediumImageUrl = PresentationUtility.addHttpsScheme(teamListItem.imageUrls?.medium)
        ImageUtil.getInstance().loadImage(context, mediumImageUrl, viewHolder.mImageViewGroupInvitedV2GroupImage, false)
        ImageUtil.getInstance().loadBlurredImage(context, mediumImageUrl, viewHolder.mImageViewGroupInvitedV2GroupImageBlur, user)
        // A new layout manager and member adapter are built on each bind; the adapter is cleared
        // when there is no member detail, so a recycled row does not keep another group's members.
        val groupMemberDetail = teamListItem.groupMemberDetail
        if (groupMemberDetail != null) {
            val layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            viewHolder.mRecyclerViewGroupInvitedV2GroupMemberList.layoutManager = layoutManager
            val memberListV2Adapter = GroupMemberListV2Adapter(groupMemberDetail.users, context, user, teamListItem.membersCount)
            viewHolder.mRecyclerViewGroupInvitedV2GroupMemberList.adapter = memberListV2Adapter
        } else {
            viewHolder.mRecyclerViewGroupInvitedV2GroupMemberList.adapter = null
        }
        // With 10 members the badge reads "+" followed by formatCount(6); with 4 or fewer members
        // it is hidden.
        if(teamListItem.membersCount > 4) {
            val countText = "+" + PresentationUtility.formatCount(teamListItem.membersCount - 4)
            viewHolder.mTextViewGroupInvitedV2GroupCountView.text = countText
            viewHolder.mTextViewGroupInvitedV2GroupCountView.visibility = View.VISIBLE
        }else {
            viewHolder.mTextViewGroupInvitedV2GroupCountView.visibility = View.GONE
        }
        // The tint and enabled state are reset on every bind, because a recycled holder may still
        // have its buttons disabled by an earlier request.
        viewHolder.mButtonGroupInvitedV2Accept.background = DrawableUtil.tintDrawable(viewHolder.mAcceptDrawable, tintColor)
        viewHolder.mButtonGroupInvitedV2Accept.setTextColor(viewHolder.mWhiteColor)
        viewHolder.mButtonGroupInvitedV2Accept.isEnabled = true
        viewHolder.mButtonGroupInvitedV2Decline.isEnabled = true
        // Each click listener captures this bind's teamListItem, and rebinding replaces it.
        viewHolder.mCardViewGroupInvite.setOnClickListener {
            listener?.onGroupClicked(teamListItem)
        }
        viewHolder.mButtonGroupInvitedV2Accept.setOnClickListener {
            // When offline no request is sent and the buttons stay enabled.
            if (!SystemUtil.isInternetAvailable(context)) {
                listener?.onNoNetwork()
            } else {
                acceptDeclineGroupInvite(teamListItem, viewHolder, true)
            }
        }
        viewHolder.mButtonGroupInvitedV2Decline.setOnClickListener {
            if (!SystemUtil.isInternetAvailable(context)) {
                listener?.onNoNetwork()
            } else {
                acceptDeclineGroupInvite(teamListItem, viewHolder, false)
            }
        }
    }

    /**
     * @param teamListItem item
     * @param accept API accept param.
     * Call API to accept or decline group invite.
     * On success remove item from list.
     */
    private fun acceptDeclineGroupInvite(teamListItem: TeamListItem, viewHolder: GroupTabInvitedV2AdapterViewHolder, accept: Boolean) {
        // The position is read when the button is clicked; on success the item is looked up again.
        val groupList : MutableList<TeamListItem>? = items
        // Nothing happens, not even disabling the buttons, when the list is null.
        if (groupList != null) {
            val position = viewHolder.adapterPosition
            viewHolder.mButtonGroupInvitedV2Accept.isEnabled = false // disable button to prevent multiple click
            viewHolder.mButtonGroupInvitedV2Decline.isEnabled = false
            // The request is sent only when the clicked row's adapter position is below the
            // current list size.
            if (groupList.size > position) {
                // The item is marked not pending before the request is sent, and onError does not
                // change it back.
                teamListItem.isPending = false
                val observable = listener?.submitInviteResponse(teamListItem.id, accept)
                // subscribeOn moves the call to the io scheduler and observeOn returns the
                // callbacks to the main thread, where views and the adapter may be changed.
                observable!!.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : SingleSubscriber<ResponseResult>() {
                            override fun onSuccess(responseResult: ResponseResult) {
                                // The item is found again because rows may have moved since the
                                // click; if a row above it was removed in the meantime, a click
                                // made at position 3 now removes index 2.
                                val index = groupList.indexOf(teamListItem)
                                if (index >= 0) removeItem(index) // remove item on success
                                if (accept) {
                                    listener?.onGroupAccepted(teamListItem)
                                    // String.format puts the team name into the joined-message
                                    // resource.
                                    listener?.showMessage(viewHolder.mStringJoinedTitle,
                                            String.format(viewHolder.mStringJoinedMessage, teamListItem.name))
                                } else {
                                    listener?.showMessage(viewHolder.mDeclinedTitle,
                                            String.format(viewHolder.mDeclineGroupMessage, teamListItem.name))
                                }
                            }

                            override fun onError(error: Throwable) {
                                viewHolder.mButtonGroupInvitedV2Accept.isEnabled = true // re-enable buttons after failure
                                viewHolder.mButtonGroupInvitedV2Decline.isEnabled = true
                                // notifyItemChanged rebinds the row, which reapplies the tint and
                                // click listeners; it is skipped if the item has left the list.
                                val index = groupList.indexOf(teamListItem)
                                if (index >= 0) notifyItemChanged(index)
                                listener?.showMessage(viewHolder.mStringErrorTitle,
                                        viewHolder.mStringAcceptDeclineFailMessage)
                                // Errors are logged only when EdDataConstant.enableLog is set.
                                if (EdDataConstant.enableLog) Timber.e("Error occurred in acceptDeclineGroupInvite===>>>" + error.message)
                            }
                        })
            }
        }
    }

    /**
     * @param position item's position
     * Remove item on specific position and notify adapter, if the position exists, and
     * calls the listener's onListEmpty method when the list is empty.
     */
    fun removeItem(position: Int) {
        val groupList : MutableList<TeamListItem>? = items
        if (groupList != null) {
            // A position at or past the end is ignored and the adapter is not notified.
            if (groupList.size > position) {
                groupList.removeAt(position)
                notifyItemRemoved(position)
            }
            // This runs even when nothing was removed, so calling removeItem(0) on an empty list
            // still calls onListEmpty.
            if (groupList.size == 0) {
                listener?.onListEmpty()
            }
        }
    }

    /**
     * @param itemList items
     * Adds items to the list and notify adapter.
     */
    fun addItems(itemList: List<TeamListItem>?) {
        val groupList : MutableList<TeamListItem>? = items
        // A null argument is ignored; otherwise the items are appended and the whole list is
        // redrawn.
        if (groupList != null && itemList != null) {
            groupList.addAll(itemList)
            notifyDataSetChanged()
        }
    }

    /**
     * @param position item's position
     * @param teamListItem item
     * Replace item at specific position and notify adapter
     */
    fun replaceItem(position: Int, teamListItem: TeamListItem?) {
        val groupList : MutableList<TeamListItem>? = items
        if (groupList != null && teamListItem != null) {
            // There is no bounds check, so the position must already exist or the list's set
            // throws IndexOutOfBoundsException. The list is sent as the payload, but
            // onBindViewHolder does not read payloads, so the row is fully rebound.
            groupList[position] = teamListItem
            notifyItemChanged(position, groupList)
        }
    }

    /**
     * @param groupTabInvitedV2AdapterListener listener which is implemented by callback
     * initialize the GroupTabInvitedV2AdapterListener.
     */
    fun setNonNullListener(groupTabInvitedV2AdapterListener: GroupTabInvitedV2AdapterListener) {
        // Same effect as setListener, but the argument cannot be null.
        this.listener = groupTabInvitedV2AdapterListener
    }

    /**
     * All views, colors, drawables and strings of a row are filled by ButterKnife when the holder
     * is created, so every lateinit field is set before the first bind.
     */
    class GroupTabInvitedV2AdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.cardView_groupInvitedV2_groupCardView)
        lateinit var mCardViewGroupInvite: CardView

        @BindView(R.id.imageView_groupInvitedV2_groupImage)
        lateinit var mImageViewGroupInvitedV2GroupImage: RoundedImageView

        @BindView(R.id.imageView_groupInvitedV2_groupImage_blur)
        lateinit var mImageViewGroupInvitedV2GroupImageBlur: RoundedImageView

        @BindView(R.id.textView_groupInvitedV2_groupTitle)
        lateinit var mTextViewGroupInvitedV2GroupTitle: AppCompatTextView

        @BindView(R.id.textView_groupInvitedV2_groupDescription)
        lateinit var mTextViewGroupInvitedV2GroupDescription: AppCompatTextView

        @BindView(R.id.recyclerView_groupInvitedV2_groupMemberList)
        lateinit var mRecyclerViewGroupInvitedV2GroupMemberList: RecyclerView

        @BindView(R.id.textView_groupInvitedV2_groupCountView)
        lateinit var mTextViewGroupInvitedV2GroupCountView: AppCompatTextView

        @BindView(R.id.button_groupInvitedV2_accept)
        lateinit var mButtonGroupInvitedV2Accept: AppCompatButton

        @BindView(R.id.button_groupInvitedV2_decline)
        lateinit var mButtonGroupInvitedV2Decline: AppCompatButton

        @BindView(R.id.appCompatImageView_groupInvitedV2_lockIconView)
        lateinit var mButtonGroupInviteV2LockIconView: AppCompatImageView

        @JvmField
        @BindColor(R.color.black)
        var mBlackColor: Int = 0

        @JvmField
        @BindColor(R.color.white)
        var mWhiteColor: Int = 0

        @BindDrawable(R.drawable.button_follow_background)
        lateinit var mDeclineDrawable: Drawable

        /**
         * This drawable is tinted with tintColor on each bind and used as the accept button's
         * background.
         */
        @BindDrawable(R.drawable.button_following_background)
        lateinit var mAcceptDrawable: Drawable

        @BindString(R.string.join_group_title)
        lateinit var mStringJoinedTitle: String

        @BindString(R.string.join_group_message)
        lateinit var mStringJoinedMessage: String

        @BindString(R.string.decline_group_title)
        lateinit var mDeclinedTitle: String

        @BindString(R.string.decline_group_message)
        lateinit var mDeclineGroupMessage: String

        /**
         * Used as the title of the message shown after a failed accept or decline.
         */
        @BindString(R.string.login_message_error1)
        lateinit var mStringErrorTitle: String

        @BindString(R.string.join_group_fail_message)
        lateinit var mStringJoinedFailMessage: String

        /**
         * Used as the description of the message shown after a failed accept or decline.
         */
        @BindString(R.string.accept_decline_group_fail_message)
        lateinit var mStringAcceptDeclineFailMessage: String

        init {
            // This must run in init, before any bound field is read.
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Implemented by the host; it supplies the network call and receives navigation, result and
     * empty-list events.
     */
    interface GroupTabInvitedV2AdapterListener {
        fun onListEmpty()

        fun onGroupClicked(teamListItem: TeamListItem?)

        fun onGroupAccepted(teamListItem: TeamListItem?)

        fun onNoNetwork()

        /**
         * The first argument is shown as the title and the second as the description.
         */
        fun showMessage(message: String?, desc: String?)//s1=title s2=desc

        /**
         * @param id itemId
         * @param accept accept or decline the group invite.
         * @return API Call (single result of responseResult).
         */
        fun submitInviteResponse(id: Int, accept: Boolean): Single<ResponseResult>
    }
}
