/*
 * Builds and shows a bottom sheet whose list uses CommentBottomSheetAdapter, and relays that
 * adapter's events to a listener supplied by the caller. showBottomSheet inflates the layout,
 * attaches the adapter and opens the dialog. It keeps the dialog in a field so that the adapter's
 * dismissal request can close it later. An empty or null item list skips the sheet and sends the
 * permission message to the listener instead.
 */
package com.galvatro.feature.comment.view.adapter

import android.app.Activity
import android.content.Context
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.BindString
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.CreateBottomSheetItem
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager

class CommentBottomSheetDialog (private val context: Context?, private val items: ArrayList<CreateBottomSheetItem?>?,
                                private val card: Card?, private val comment: Comment?,
                                private val dialogStyle: Int?, private val sessionManager: SessionManagerService?,
                                val listener: CommentBottomSheetDialogListener?) {

    /**
     * Filled by ButterKnife.bind inside showBottomSheet, before the empty-list branch reads it.
     */
    @BindString(R.string.cancel_required_permission) lateinit var mRequiredPermission: String

    /**
     * Stays null until showBottomSheet has items to show; a dismissal before then does nothing.
     */
    private var dialog: BottomSheetDialog? = null

    /**
     * Relays adapter events to the caller. An already-reported message is forwarded through
     * displayMessage.
     */
    private val adapterListener = object : CommentBottomSheetAdapter.CommentBottomSheetAdapterListener {
        override fun onDismiss() {
            dialog?.dismiss()
        }

        override fun onDeleteConfirmed() {
            listener?.onDeleteConfirmed()
        }

        override fun onAlreadyReported(alreadyReportedMessage: String) {
            listener?.displayMessage(alreadyReportedMessage)
        }
    }

    fun showBottomSheet() {
        val view = View.inflate(context, R.layout.bottom_sheet_main, null)
        val recyclerView = view.findViewById(R.id.bottom_sheet_rv) as RecyclerView?
        ButterKnife.bind(this, context as Activity)
        if (items != null && items.size > 0) {
            // If the layout has no list view, the dialog still opens with no rows.
            if (recyclerView != null) {
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = (WrapContentLinearLayoutManager(recyclerView.context))
                recyclerView.adapter = CommentBottomSheetAdapter(context, items, card, comment, dialogStyle, sessionManager, adapterListener)
            }
            dialog = BottomSheetDialog(context)
            dialog?.setContentView(view)
            dialog?.show()
        } else {
            listener?.displayMessage(mRequiredPermission)
        }
    }

    /**
     * onDeleteConfirmed arrives only after the user accepts the adapter's confirmation dialog.
     */
    interface CommentBottomSheetDialogListener {
        fun displayMessage(message: String?)
        fun onDeleteConfirmed()
    }
}
