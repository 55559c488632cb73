/*
 * Looks up a member holder's avatar and count views by id when constructed, stores them in its
 * fields, and clears them again on unbind. unbind works once per construction.
 */
package com.galvatro.feature.homeV2.view.adapter

import android.support.annotation.UiThread
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

class `GroupMemberListV2Adapter$GroupMemberListV2ViewHolder_ViewBinding` @UiThread constructor(target: GroupMemberListV2Adapter.GroupMemberListV2ViewHolder, view: View) : Unbinder {
    private var target: GroupMemberListV2Adapter.GroupMemberListV2ViewHolder? = null

    init {
        this.target = target

        // findRequiredViewAsType throws if the id is missing or the view has another type, and its
        // message names the field.
        target.mMemberImage = Utils.findRequiredViewAsType(view, R.id.user_image, "field 'mMemberImage'", AppCompatImageView::class.java)
        target.mMemberCountView = Utils.findRequiredViewAsType(view, R.id.appCompatTextView_groupTabV2_leaderCount, "field 'mMemberCountView'", AppCompatTextView::class.java)
    }

    override fun unbind() {
        // A second unbind finds target already null and throws.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null

        target.mMemberImage = null
        target.mMemberCountView = null
    }
}
