/*
 * Fills a bottom-sheet list with one row per CreateBottomSheetItem, showing its icon and title,
 * and turns a tap on either view into an action chosen by the item's icon resource id. A report
 * action either passes an already-reported message to the listener or saves the card through the
 * session manager and opens the report screen once that save succeeds. A delete action shows a
 * confirmation dialog whose positive button calls the listener. The string fields are bound
 * against the activity when a view holder is created, which happens before any row can be tapped.
 */
package com.galvatro.feature.comment.view.adapter

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindString
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.CreateBottomSheetItem
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.DialogBuilderUtil

import rx.SingleSubscriber

import timber.log.Timber

class CommentBottomSheetAdapter(val context: Context?, private val items: List<CreateBottomSheetItem?>?,
                                val card: Card?, val comment: Comment?,
                                val dialogStyle: Int?, val sessionManager: SessionManagerService?,
                                private val listener: CommentBottomSheetAdapterListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled by ButterKnife.bind in createItemViewHolder; reading it before that call throws,
     * since the field is lateinit.
     */
    @BindString(R.string.cancel) lateinit var mCancel: String
    /**
     * Passed to createAlertDialog twice, once before and once after the delete message.
     */
    @BindString(R.string.assign_confirm_text) lateinit var mConfirmText: String
    @BindString(R.string.already_comment_reported_message) lateinit var mAlreadyCommentReported: String
    @BindString(R.string.delete_comment_confirm_message) lateinit var mDeleteCommentConfirmMessage: String

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemView(holder as ViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createItemViewHolder(parent, viewType)

    /**
     * A null list yields zero rows.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * The view type is ignored, so every row uses the same layout. Context must be an Activity, as
     * the cast throws otherwise; each call binds the same string fields again.
     */
    fun createItemViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.bottomsheet_item, parent, false)
        ButterKnife.bind(this, context as Activity)
        return ViewHolder(inflate)
    }

    fun bindItemView(viewHolder: ViewHolder, i: Int) {
        // getOrNull returns null for an index outside the list, so a missing or null item leaves
        // the icon unchanged, sets a null title and makes taps do nothing.
        val item = items?.getOrNull(i)
        item?.let {
            viewHolder.imageView.setBackgroundResource(it.imageId)
        }
        viewHolder.textView.text = item?.title
        // Both views share one handler, so tapping the icon or the title triggers the same action.
        viewHolder.textView.setOnClickListener {item?.imageId?.let { it1 -> onItemSelected(it1) } }
        viewHolder.imageView.setOnClickListener { item?.imageId?.let { it1 -> onItemSelected(it1) } }
    }

    // Actions are identified by the icon resource of the selected item
    private fun onItemSelected(it: Int) {
        // An icon id that matches neither branch runs no action but still dismisses the sheet
        // below.
        when(it) {
            R.drawable.ic_report -> {
                // With no comment, the report action does nothing besides the dismissal.
                comment?.let { comment ->
                    if (comment.isReported) {
                        listener?.onAlreadyReported(mAlreadyCommentReported)
                    } else {
                        reportComment()
                    }
                }
            }

            R.drawable.bottom_sheet_delete -> {
                showDeleteCommentDialog()
            }
        }
        // Runs after every selection. The delete dialog is already shown, and the report screen
        // opens later, once saveCard completes.
        listener?.onDismiss()
    }

    private fun reportComment() {
        // The card is saved first. The report screen opens only in onSuccess, whatever the Boolean
        // value, and an error is only logged when logging is enabled.
        sessionManager?.saveCard(object : SingleSubscriber<Boolean?>() {
            override fun onSuccess(success: Boolean?) {
                if (EdDataConstant.enableLog) {
                    Timber.d("executed onSuccess of the addCard ")
                }
                // card?.id passes null when no card was given.
                CardNavigator.openReportIt(context, card?.id, comment, "comment_screen")
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableLog) {
                    Timber.e("executed onError of the mCard " + error.message)
                }
            }
        }, card)
    }

    private fun showDeleteCommentDialog() {
        // Without a dialog style no confirmation appears, so onDeleteConfirmed cannot be reached.
        dialogStyle?.let {
            DialogBuilderUtil.createAlertDialog(context, mConfirmText, mDeleteCommentConfirmMessage, mConfirmText, mCancel,
                    DialogInterface.OnClickListener { _, _ ->
                        listener?.onDeleteConfirmed()
                    },
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    },
                    true, it)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder, so binding reuses the views.
         */
        val imageView: ImageView = itemView.findViewById<View>(R.id.imageView) as ImageView
        val textView: TextView = itemView.findViewById<View>(R.id.textView) as TextView
    }

    /**
     * Implemented by the owner of the sheet to receive the dismissal, the already-reported message
     * and a confirmed delete.
     */
    interface CommentBottomSheetAdapterListener {
        fun onDismiss()
        fun onAlreadyReported(alreadyReportedMessage: String)
        fun onDeleteConfirmed()
    }

}
