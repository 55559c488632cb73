/*
 * Shows a user's organizations as RecyclerView rows, each with a handle, a domain without its
 * scheme, a logo and a check mark for the current organization, and reports row taps and remove
 * taps to a listener. Edit mode swaps the check mark for a remove icon and turns off selection.
 * One shared clickEnabled flag lets only the first tap through until enableClick or updateItems
 * re-arms it. setListener has to run before any row is tapped.
 */
package com.galvatro.feature.organization.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility

class OrganizationListV2Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private lateinit var items: List<User>
    private lateinit var context: Context
    /**
     * The click handlers read this without a check, so a tap before setListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OrganizationListAdapterV2Listener

    private var editMode: Boolean = false
    /**
     * Cleared by the first accepted tap. For example, after row 2 is tapped, taps on any row,
     * including remove icons, are ignored until enableClick or updateItems runs.
     */
    private var clickEnabled: Boolean = true

    interface OrganizationListAdapterV2Listener {
        fun onOrganizationSelected(user: User)

        fun onOrganizationRemoved(user: User)
    }

    constructor(mContext: Context, organizationCollection: ArrayList<User>) : super() {
        this.context = mContext
        items = organizationCollection
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.organization_item_v2, viewGroup, false)
        return OrganizationListViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        bindItem(viewHolder as OrganizationListViewHolder, position)
    }

    /**
     * A null or empty collection leaves the current rows and the click lock unchanged, and a
     * collection that is not a List fails the cast.
     */
    fun updateItems(collection: Collection<User>?) {
        if (collection == null || collection!!.isEmpty()) {
            return
        }

        items = collection as List<User>
        clickEnabled = true
        notifyDataSetChanged()
    }

    fun setListener(organizationListAdapterV2Listener: OrganizationListAdapterV2Listener) {
        listener = organizationListAdapterV2Listener
    }

    fun enableClick() {
        clickEnabled = true
    }

    /**
     * Rebinds only the first row whose current is 1; for current values 0, 1, 1 only position 1 is
     * refreshed.
     */
    fun highlightSelected() {
        for (i in 0 until items.size) {
            if (items[i].current == 1) {
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Rebinds every row so the remove icons and check marks switch visibility for the new mode.
     */
    fun toggleEditMode() {
        editMode = !editMode
        notifyDataSetChanged()
    }

    class OrganizationListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.appCompatImageView_switchOrg)
        var mLoggedInCheckMark: AppCompatImageView? = null
        @BindView(R.id.appCompatImageView_switchOrg_remove)
        var mIconRemove: AppCompatImageView? = null
        @BindView(R.id.appCompatImageView_orgSwitch_userProfile)
        var mProfileIcon: AppCompatImageView? = null
        @BindView(R.id.appCompatTextView_orgSwitch_userHandle)
        var mHandle: AppCompatTextView? = null
        @BindView(R.id.appCompatTextView_orgSwitch_orgName)
        var mDomainName: AppCompatTextView? = null
        @BindView(R.id.constraint_Layout)
        var mOrgSwitcherLayoutRV: ConstraintLayout? = null
        @BindDrawable(R.drawable.ic_selected)
        var mIconSelected: Drawable? = null
        @BindDrawable(R.drawable.ic_not_selected)
        var mIconNotSelected: Drawable? = null

        init {
            // Fills the annotated view and drawable fields, which bindItem dereferences with
            // non-null assertions.
            ButterKnife.bind(this, itemView)
        }
    }

    private fun bindItem(holder: OrganizationListViewHolder, position: Int) {
        val user = items[position]


        // Text is reset to empty rather than left alone, because recycled views could still show
        // another user's handle.
        if (user.handle != null)
            holder.mHandle!!.text = user.handle
        else
            holder.mHandle!!.text = ""

        if (user.organizationHomePage != null)
            holder.mDomainName!!.text = PresentationUtility.stripHttpScheme(user.organizationHomePage)
        else
            holder.mDomainName!!.text = ""


        if (user.organizationImageUrl != null) {
            val imageUrl = PresentationUtility.addHttpsScheme(user.organizationImageUrl)
            // Hosts starting with www, in any case, get a local drawable instead of the remote
            // logo, while other hosts load the https form of the image URL.
            if (user.organizationHostName.startsWith("www", true)) {
                ImageUtil.getInstance().loadResourceImage(context!!, R.drawable.ed_pink_round_bg, holder.mProfileIcon!!, false)
            } else {
                ImageUtil.getInstance().loadImage(context, imageUrl, holder.mProfileIcon!!, true)
            }
        } else {
            // Clears the logo so a recycled row does not keep a previous organization's image.
            holder.mProfileIcon!!.setImageDrawable(null)
        }

        if (editMode)
            holder.mIconRemove!!.visibility = View.VISIBLE
        else
            holder.mIconRemove!!.visibility = View.GONE

        if (user.current == 1)
            holder.mLoggedInCheckMark!!.setImageDrawable(holder.mIconSelected)
        else
            holder.mLoggedInCheckMark!!.setImageDrawable(holder.mIconNotSelected)

        // In edit mode the check mark is hidden while the remove icon shows, so each row shows
        // only one of the two.
        if (editMode)
            holder.mLoggedInCheckMark!!.visibility = View.GONE
        else
            holder.mLoggedInCheckMark!!.visibility = View.VISIBLE

        // The listener receives the user captured at bind time, and row taps are dropped in edit
        // mode or while clicks are locked.
        holder.mOrgSwitcherLayoutRV!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!clickEnabled || editMode) {
                    return
                }
                clickEnabled = false
                listener.onOrganizationSelected(user)
            }
        })
        // Remove taps check only the lock and not editMode, though the icon is visible only in
        // edit mode.
        holder.mIconRemove!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!clickEnabled) {
                    return
                }
                clickEnabled = false
                listener.onOrganizationRemoved(user)
            }
        })
    }

    /**
     * Ids are positions, so an item's id changes when rows before it are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
