/*
 * Shows a row of group member avatars, capped at four avatars plus one cell showing how many
 * members are left. getItemCount sets how many cells there are. createItemViewHolder inflates one
 * layout for every cell. bindItem then shows either the member image or the count view in each
 * holder. memberCount is passed in separately from the list, so the count text follows it rather
 * than the list size.
 */
package com.galvatro.feature.homeV2.view.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility

class GroupMemberListV2Adapter(
        private val members: List<User>?,
        val context: Context?,
        val currentUser: User?,
        private val memberCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Members shown as avatars before the rest are folded into the count cell.
     */
    private val maxVisibleMembers = 4

    /**
     * The cast holds because onCreateViewHolder always builds its holder through
     * createItemViewHolder, which returns only this type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindItem(holder as GroupMemberListV2ViewHolder, position)

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder = createItemViewHolder(parent, position)

    
    /**
     * viewType is ignored, so every cell uses the same layout, which holds both an avatar and a
     * count view.
     */
    fun createItemViewHolder(parent: ViewGroup, viewType: Int): GroupMemberListV2ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.group_member_list_me_tab, parent, false)
        return GroupMemberListV2ViewHolder(itemView)
    }


    /**
     * Example: 3 members give 3 cells, and 7 members give 5 cells (four avatars plus the count
     * cell). A null or empty list gives 0.
     */
    override fun getItemCount(): Int {
        if (members != null && !members.isEmpty()) {
            // One extra slot shows the "+N" count of the remaining members
            return if (members.size <= maxVisibleMembers) members.size else maxVisibleMembers + 1
        }

        return 0
    }

    fun bindItem(viewHolder: GroupMemberListV2ViewHolder, position: Int) {
        if (members == null) {
            return
        }

        val viewLayoutParam: LinearLayout.LayoutParams

        // Only the fifth cell of a list longer than four becomes the count cell. Its text comes
        // from memberCount, not members.size, so memberCount 12 shows "+8".
        if (members.size > maxVisibleMembers && position == maxVisibleMembers) {
            viewHolder.mMemberCountView!!.text = "+" + (memberCount - maxVisibleMembers)
            // backgroundTintList needs API 21, so older devices keep the layout's own background.
            // The color string is the stored primary color for the current user's organization, or
            // for organization 0 when there is no user. Color.parseColor throws if the string
            // cannot be parsed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.mMemberCountView!!.backgroundTintList = ColorStateList.valueOf(Color.parseColor(
                        PresentationUtility.getStoredPrimaryColor(context, if (currentUser != null) currentUser.organizationId else 0)))
            }

            viewHolder.mMemberCountView!!.visibility = View.VISIBLE
            // Both views have their visibility set on every bind, because a recycled holder may
            // still show the other state.
            viewHolder.mMemberImage!!.visibility = View.GONE

        } else {
            ImageUtil.getInstance().loadImage(context, ImageUtil.getUserMediumImageUrl(members[position]), viewHolder.mMemberImage!!, true)
            viewHolder.mMemberCountView!!.visibility = View.GONE
            viewHolder.mMemberImage!!.visibility = View.VISIBLE
        }

        viewLayoutParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        viewLayoutParam.gravity = Gravity.CENTER_VERTICAL
        // The first cell gets no left margin. Later cells take it from a dimension resource, or 0
        // when the context is null.
        val leftMargin = if (position > 0) context?.resources?.getDimension(R.dimen.dimen_minus_10dp)?.toInt() ?: 0 else 0
        viewLayoutParam.leftMargin = leftMargin
        viewHolder.itemView.layoutParams = viewLayoutParam
    }

    /**
     * Both fields stay null until ButterKnife.bind fills them in init, and bindItem relies on this
     * through its !! reads.
     */
    class GroupMemberListV2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        @BindView(R.id.user_image)
        var mMemberImage: AppCompatImageView? = null

        @JvmField
        @BindView(R.id.appCompatTextView_groupTabV2_leaderCount)
        var mMemberCountView: AppCompatTextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
