/*
 * Wires an OrganizationListViewHolder to its inflated row. Construction looks up six required
 * child views by id and stores them in the holder's fields, then loads the selected and
 * not-selected drawables from the row's context. unbind is the paired teardown: it releases the
 * holder and nulls the view fields, and it may run only once per binding.
 */
package com.galvatro.feature.organization.view.adapter

import android.support.annotation.UiThread
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

/**
 * Both arguments must be non-null, because the non-null assertions below fail on a null target or
 * view.
 */
class `OrganizationListV2Adapter$OrganizationListViewHolder_ViewBinding` @UiThread constructor(target: OrganizationListV2Adapter.OrganizationListViewHolder?, view: View?) : Unbinder {
    /**
     * Kept so unbind can reach the holder, and set to null by unbind to mark the binding as
     * cleared.
     */
    private var target: OrganizationListV2Adapter.OrganizationListViewHolder? = target

    init {

        this.target = target
        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted field name appears in that error.
        target!!.mProfileIcon = Utils.findRequiredViewAsType(view,
                R.id.appCompatImageView_orgSwitch_userProfile, "field 'mProfileIcon'",
                AppCompatImageView::class.java)
        target.mHandle = Utils.findRequiredViewAsType(view, R.id.appCompatTextView_orgSwitch_userHandle,
                "field 'mHandle'", AppCompatTextView::class.java)
        target.mDomainName = Utils.findRequiredViewAsType(view, R.id.appCompatTextView_orgSwitch_orgName,
                "field 'mDomainName'", AppCompatTextView::class.java)
        target.mLoggedInCheckMark = Utils.findRequiredViewAsType(view,
                R.id.appCompatImageView_switchOrg, "field 'mLoggedInCheckMark'",
                AppCompatImageView::class.java)
        target.mIconRemove = Utils.findRequiredViewAsType(view,
                R.id.appCompatImageView_switchOrg_remove, "field 'mIconRemove'",
                AppCompatImageView::class.java)
        target.mOrgSwitcherLayoutRV = Utils.findRequiredViewAsType(view, R.id.constraint_Layout,
                "field 'mOrgSwitcherLayoutRV'", ConstraintLayout::class.java)

        val context = view!!.context
        target.mIconSelected = ContextCompat.getDrawable(context, R.drawable.ic_selected)
        target.mIconNotSelected = ContextCompat.getDrawable(context, R.drawable.ic_not_selected)
    }

    override fun unbind() {
        // A second call finds target null and throws.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.mProfileIcon = null
        target.mHandle = null
        target.mDomainName = null
        target.mLoggedInCheckMark = null
        target.mIconRemove = null
        target.mOrgSwitcherLayoutRV = null
    }
}
