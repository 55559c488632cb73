/*
 * Shows a paged list of event registrations, one row per registering user with photo, name, job
 * title, follower count, role badge, admin tag and a button showing the registration state. The
 * constructor attaches a scroll listener to the given RecyclerView, which calls onLoadMore near
 * the end of the list and then sets isLoading. The caller is expected to add a progress row with
 * addProgressItem, later remove it, append the next page with addItems and call resetLoading,
 * since no further page is requested until that flag is cleared. A progress row is a Registrations
 * whose viewType holds progressTypeName, which getItemViewType maps to the progress layout.
 * Tapping a row's state button opens a dialog of state options, and picking Approved or Denied
 * reports the registration id and an action constant through onStateSelected.
 */
package com.galvatro.feature.detailedCard.adapter

import android.app.AlertDialog
import android.content.Context
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Registrations
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.createInsight.view.CardTypeCallbackListener
import com.galvatro.feature.createInsight.view.adapter.CardTypeSelectionAdapter
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil

/**
 * The RecyclerView passed in is the one that gets the scroll listener, and its layout manager is
 * read once, during construction.
 */
class AttendeesCustomAdapter constructor(
        var context: Context?,
        var user: User?,
        private var currentUserId: Int,
        private var isPendingEnabled: Boolean,
        mRecyclerView: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var callback: AttendeesAdapterCallback? = null
    /**
     * Written on every scroll event from the layout manager and read only inside the same
     * listener.
     */
    private var lastVisiblePosition: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Set to true when a page is requested and cleared only by resetLoading, so while it is true
     * scrolling never triggers another onLoadMore.
     */
    private var isLoading: Boolean = false
    var recyclerView: RecyclerView = mRecyclerView
    private var registrations: MutableList<Registrations> = ArrayList()
    /**
     * With 20 items, a last visible index of 18 gives 20 <= 20 and requests a page, while an index
     * of 17 gives 20 <= 19 and does not.
     */
    private val loadMoreThreshold = 2
    /**
     * Stays null unless the RecyclerView already had a LinearLayoutManager at construction, in
     * which case the scroll check sees counts of 0 and requests a page on the first scroll.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * View type codes used by getItemViewType and onCreateViewHolder, and the marker text stored
     * in a row's viewType to make it a progress row.
     */
    companion object {
        var itemType = 1
        var progressType = 2
        var itemTypeName = "item_view"
        var progressTypeName = "progress_view"
    }

    init {
        // Any other layout manager type, or none, leaves layoutManager null.
        when (mRecyclerView.layoutManager) {
            is LinearLayoutManager -> layoutManager = recyclerView.layoutManager as LinearLayoutManager
        }
        attachScrollListener()
    }


    // Asks the callback for the next page once the last visible item gets close to the end of the list.
    private fun attachScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Both values fall back to 0 when there is no LinearLayoutManager.
                totalItemCount = this@AttendeesCustomAdapter.layoutManager?.itemCount ?: 0
                lastVisiblePosition = this@AttendeesCustomAdapter.layoutManager?.findLastVisibleItemPosition()
                        ?: 0
                if (!isLoading && totalItemCount <= lastVisiblePosition + loadMoreThreshold) {
                    callback?.onLoadMore()
                    // The flag is set after the callback has run, whatever the callback did.
                    isLoading = true
                }
            }
        })
    }

    fun setAttendeesAdapterCallback(callback: AttendeesAdapterCallback?) {
        this.callback = callback
    }


    /**
     * A null list is ignored, and new items are appended to the rows already held and never
     * replace them.
     */
    fun addItems(list: List<Registrations>?) {
        when (list) {
            null -> {
            }
            else -> {
                registrations.addAll(list)
                // Rebinds every visible row, not only the new ones.
                notifyDataSetChanged()
            }
        }

    }

    /**
     * No progress row is added to an empty list, and the row always goes at the end.
     */
    fun addProgressItem() {
        if (registrations.size > 0) {
            val progressItem = Registrations()
            progressItem.viewType = progressTypeName
            registrations.add(progressItem)
            notifyItemInserted(registrations.size - 1)
        }
    }

    /**
     * Removes the last entry, whatever it is, so it must only run while the progress row is last;
     * with 11 rows, index 10 is removed, size drops to 10 and notifyItemRemoved(10) names the old
     * last position.
     */
    fun removeProgressItem() {
        if (registrations.size > 0) {
            registrations.removeAt(registrations.size - 1)
            notifyItemRemoved(registrations.size)
        }

    }

    fun resetLoading() {
        isLoading = false
    }

    /**
     * getItemViewType only returns itemType or progressType, so the non-null assertion below
     * relies on that pairing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {

            itemType -> {
                val v1 = inflater.inflate(R.layout.layout_attendees_custom_adapter_view, parent, false)
                viewHolder = AttendeesViewHolder(v1)
            }
            progressType -> {
                val v2 = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
                viewHolder = ProgressViewHolder(v2)
            }
        }
        return viewHolder!!
    }

    override fun getItemCount(): Int {
        return registrations.size
    }

    /**
     * A row whose viewType is null or any other text counts as a normal item, because the
     * comparison ignores case and only matches progressTypeName.
     */
    override fun getItemViewType(position: Int): Int {
        val registration: Registrations? = registrations[position]

        return when {
            registration?.viewType.equals(progressTypeName, true) -> progressType
            else -> itemType
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Uses the holder's own type rather than recomputing it from the position.
        val viewType = holder.itemViewType
        when (viewType) {

            itemType -> {
                val viewHolder = holder as AttendeesViewHolder
                val mRegistrations: Registrations? = registrations[position]
                val registerUser: User? = mRegistrations?.registerUser
                // With no registering user these views are not touched, and only the state button
                // below is bound.
                if (registerUser != null) {
                    val userPhoto = ImageUtil.getUserMediumImageUrl(registerUser)
                    ImageUtil.getInstance().loadImage(context, userPhoto, viewHolder.mAttendeesImageView, true)
                    viewHolder.mAttendeesName.text = registerUser.name
                    viewHolder.mSuspendedIcon.visibility = if (registerUser.isSuspended) View.VISIBLE else View.GONE

                    if (registerUser.profile != null && PresentationUtility.hasText(registerUser.profile.jobTitle)) {
                        viewHolder.mAttendeesDesignation.visibility = View.VISIBLE
                        viewHolder.mAttendeesDesignation.text = registerUser.profile.jobTitle
                    } else {
                        viewHolder.mAttendeesDesignation.visibility = View.GONE
                    }

                    // Shown only for two or more followers, so a count of 1 hides the text.
                    if (registerUser.followersCount > 1) {
                        viewHolder.mFollowersCount.visibility = View.VISIBLE
                        viewHolder.mFollowersCount.text = String.format(viewHolder.mInfluencersFollowerCountText, registerUser.followersCount)
                    } else {
                        viewHolder.mFollowersCount.visibility = View.GONE
                    }

                    if (registerUser.roles != null && registerUser.roles.size > 0) {
                        // Only the first role decides the badge.
                        val userRole: String = registerUser.roles[0]
                        viewHolder.mAttendeesProfileCrown.visibility = View.VISIBLE
                        PresentationUtility.setRollBadge(context, viewHolder.mAttendeesProfileCrown, userRole)
                    } else {
                        viewHolder.mAttendeesProfileCrown.visibility = View.GONE
                    }
                    if (UserPermissionUtil.isAdmin(registerUser)) {
                        viewHolder.mTextViewUserRole.text = viewHolder.mStringAdmin
                        viewHolder.mTextViewUserRole.visibility = View.VISIBLE
                        // The separator is shown only when both the admin tag and the follower
                        // count are visible.
                        if (viewHolder.mFollowersCount.visibility == View.GONE) {
                            viewHolder.mViewRoleSeparator.visibility = View.GONE
                        } else {
                            viewHolder.mViewRoleSeparator.visibility = View.VISIBLE
                        }
                    } else {
                        viewHolder.mTextViewUserRole.visibility = View.GONE
                        viewHolder.mViewRoleSeparator.visibility = View.GONE
                    }
                }


                // The raw state is capitalised for display, and showStateLabel then swaps a
                // rejected label for the denied one.
                val labelState = PresentationUtility.capitalizeWord(mRegistrations?.state)
                showStateLabel(viewHolder, labelState)
                // A user's own registration gets a disabled button dimmed to half opacity.
                if (registerUser != null && currentUserId == registerUser.id) {
                    viewHolder.mAttendeesRegistrationState.isEnabled = false
                    viewHolder.mAttendeesRegistrationState.alpha = 0.5f
                } else {
                    viewHolder.mAttendeesRegistrationState.isEnabled = true
                    viewHolder.mAttendeesRegistrationState.alpha = 1f
                }
                // A new listener is set on every bind, capturing this row's holder and
                // registration.
                viewHolder.mAttendeesRegistrationState.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        var builder: AlertDialog.Builder? = null
                        // Declared before the option adapter so its callback can dismiss the
                        // dialog, and assigned only after the adapter is built, before show is
                        // called.
                        var alertDialog: AlertDialog? = null
                        builder = AlertDialog.Builder(context)
                        val inflater: LayoutInflater = LayoutInflater.from(context)
                        val view = inflater.inflate(R.layout.layout_card_pricing_type_list, null)
                        val recyclerView = view.findViewById<RecyclerView>(R.id.pricing_recycler_view)!!
                        recyclerView.layoutManager = LinearLayoutManager(context)
                        // The options come from buildStateOptions, and the current raw state is
                        // passed along with them.
                        recyclerView.adapter = CardTypeSelectionAdapter(context, buildStateOptions(viewHolder, mRegistrations?.state), mRegistrations?.state, object : CardTypeCallbackListener {
                            override fun selectedItem(label: String) {
                                alertDialog?.dismiss()
                                // The button label changes at once, before the callback has
                                // handled anything.
                                showStateLabel(viewHolder, label)
                                var action: String? = null
                                // Labels are matched to the English words ignoring case, so for
                                // example choosing Pending sets action to null and only the label
                                // changes.
                                if ("Approved".equals(label, true)) {
                                    action = EdDataConstant.approveAction
                                } else if ("Denied".equals(label, true)) {
                                    action = EdDataConstant.rejectAction
                                }
                                if (action != null) {
                                    // A null registration reports id 0.
                                    callback?.onStateSelected(mRegistrations?.id ?: 0, action)
                                }
                            }

                        }, user)
                        builder.setView(view);
                        alertDialog = builder!!.create();
                        alertDialog!!.show();
                    }

                });


            }
            progressType -> {
                val pViewHolder = holder as ProgressViewHolder
                // Progress rows only get their bar tinted using the context and user.
                val progressViewHolder = ConfigureProgressViewHolder(context, user)
                progressViewHolder.tintProgress(pViewHolder)
            }
        }


    }

    /**
     * Holds the row views and the label strings that ButterKnife resolves from resources.
     */
    class AttendeesViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.appCompatImageView_attendeesRow_userImage)
        lateinit var mAttendeesImageView: AppCompatImageView

        @BindView(R.id.appCompatImageView_attendeesRow_userName)
        lateinit var mAttendeesName: AppCompatTextView

        @BindView(R.id.appCompatTextView_attendeesRow_userDesignation)
        lateinit var mAttendeesDesignation: AppCompatTextView

        @BindView(R.id.iv_attendeesRow_crown)
        lateinit var mAttendeesProfileCrown: AppCompatImageView

        @BindView(R.id.btn_attendeesRow_state)
        lateinit var mAttendeesRegistrationState: AppCompatButton

        @BindView(R.id.view_attendeesView_userRoleSeparator)
        lateinit var mViewRoleSeparator: View

        @BindView(R.id.appCompatTextView_attendeesRow_userRole)
        lateinit var mTextViewUserRole: AppCompatTextView

        @BindString(R.string.admin_label)
        lateinit var mStringAdmin: String

        @BindView(R.id.iv_attendeesRow_suspended)
        lateinit var mSuspendedIcon: AppCompatImageView


        @BindView(R.id.appCompatTextView_attendeesRow_userFollowerCount)
        lateinit var mFollowersCount: AppCompatTextView

        @BindString(R.string.view_text_followers)
        lateinit var mInfluencersFollowerCountText: String

        @BindString(R.string.approved_label)
        lateinit var mApprovedLabel: String

        @BindString(R.string.pending_label)
        lateinit var mPendingLabel: String

        @BindString(R.string.denied_label)
        lateinit var mDeniedLabel: String

        @BindString(R.string.rejected_label)
        lateinit var mRejectedLabel: String

        /**
         * Must run before any field is read, because each lateinit field is filled only by this
         * bind.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    // A "rejected" state is shown with the "denied" label.
    private fun showStateLabel(viewHolder: AttendeesViewHolder, label: String) {
        var mLabel = label
        if (viewHolder.mRejectedLabel.equals(mLabel, true)) {
            mLabel = viewHolder.mDeniedLabel

        }
        viewHolder.mAttendeesRegistrationState.text = mLabel
    }

    /**
     * With pending enabled and state "pending" the list is Pending, Approved, Denied; when the
     * state matches the approved label ignoring case, Pending is left out and only Approved and
     * Denied remain.
     */
    private fun buildStateOptions(viewHolder: AttendeesViewHolder, label: String?): MutableList<String> {
        var mLabels: MutableList<String> = mutableListOf()
        if (isPendingEnabled && !viewHolder.mApprovedLabel.equals(label, true)) {
            mLabels.add(viewHolder.mPendingLabel)
        }
        mLabels.add(viewHolder.mApprovedLabel)
        mLabels.add(viewHolder.mDeniedLabel)
        return mLabels
    }

    /**
     * onLoadMore comes from the scroll listener, and onStateSelected receives the registration id
     * with an action constant from EdDataConstant as its state argument.
     */
    interface AttendeesAdapterCallback {
        fun onLoadMore()
        fun onStateSelected(registrationId: Int, state: String)
    }


}
