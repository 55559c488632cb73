/*
 * Shows a row of overlapping leader avatars, at most maxVisibleCount of them, followed by a "+N"
 * counter item when there are more users. While the loading flag is set, every item instead shows
 * a placeholder circle drawn on the counter view. setUsers replaces the list and refreshes the
 * row. setLoading and clearUsers only change state, so the caller must trigger a refresh for their
 * effect to show.
 */
package com.galvatro.feature.groupDetailsCardV2.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility

class GroupLeaderV2Adapter(val mContext: Context, val mUser: User) : RecyclerView.Adapter<GroupLeaderV2Adapter.ViewHolder>() {

    private val maxVisibleCount = 4
    /**
     * setUsers stores the caller's list reference itself, so clearUsers empties that same list.
     */
    private var users: MutableList<User> = ArrayList()
    private var loading: Boolean = false

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.appCompatImageView_groupDetailsV2_leaderImageIcon)
        lateinit var groupLeaderImageView: AppCompatImageView

        @BindView(R.id.appCompatTextView_groupDetailsV2_leaderCount)
        lateinit var totalCountTextView: AppCompatTextView

        @BindColor(R.color.shimmer_default_background_color)
        @JvmField var mShimmerBackgroundColor: Int = 0
        @BindColor(R.color.white)
        @JvmField var mWhiteColor: Int = 0
        @BindDrawable(R.drawable.circular_bg)
        lateinit var mCircularDrawable: Drawable

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.group_leaders_item, parent, false))
    }

    // At most maxVisibleCount avatars plus one "+N" counter item
    override fun getItemCount() = if (users.isNotEmpty()) {
        if (users.size <= maxVisibleCount) {
            users.size
        } else {
            maxVisibleCount + 1
        }
    } else 0

    override fun onBindViewHolder(viewHolder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        if (!loading) {
            // The counter position exists only when users outnumber maxVisibleCount, and it is
            // always the last item.
            if (users.size > maxVisibleCount && position == maxVisibleCount) {

                viewHolder.totalCountTextView.text = "+ " + (users.size-maxVisibleCount).toString()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    // Tints the counter with the primary colour stored for the user's
                    // organization. Color.parseColor throws if the stored string is not a colour
                    // it can parse.
                    viewHolder.totalCountTextView.backgroundTintList = ColorStateList.valueOf(Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, mUser.organizationId)))

                viewHolder.totalCountTextView.visibility = View.VISIBLE
                // Both views are toggled on every bind because a recycled holder may previously
                // have shown the other kind of item.
                viewHolder.groupLeaderImageView.visibility = View.GONE
            } else if (users.size > 0) {
                ImageUtil.getInstance().loadImage(mContext, ImageUtil.getUserMediumImageUrl(users[position]),
                    viewHolder.groupLeaderImageView, true)

                viewHolder.totalCountTextView.visibility = View.GONE
                viewHolder.groupLeaderImageView.visibility = View.VISIBLE
            }
        } else {
            viewHolder.totalCountTextView.background = viewHolder.mCircularDrawable
            // The cast works only while circular_bg resolves to a GradientDrawable. The
            // placeholder gets the shimmer fill and a 1-pixel white stroke.
            val drawable = viewHolder.totalCountTextView.background as GradientDrawable
            drawable.setColor(viewHolder.mShimmerBackgroundColor)
            drawable.setStroke(1, viewHolder.mWhiteColor)

            viewHolder.totalCountTextView.visibility = View.VISIBLE
            viewHolder.groupLeaderImageView.visibility = View.GONE
        }

        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER_VERTICAL
        // Every item after the first gets a negative left margin so the avatars overlap, while the
        // first item starts flush.
        params.leftMargin = if(position>0) mContext.resources.getDimension(R.dimen.dimen_minus_10dp).toInt() else 0
        viewHolder.itemView.layoutParams = params
    }

    fun setUsers(ownersList: MutableList<User>) {
        users = ownersList
        notifyDataSetChanged()
    }

    fun setLoading(value: Boolean) {
        // No notify call is made here, so the new flag only takes effect when items are next
        // bound.
        loading = value
    }

    fun clearUsers() {
        // The list is emptied without notifying, so getItemCount drops to 0 before the
        // RecyclerView is told.
        users.clear()
    }
}
