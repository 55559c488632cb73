/*
 * Shows a list of bottom-sheet entries, each an icon and a title, and reports a tap through the
 * listener using the entry's image resource id. onCreateViewHolder inflates a row, and ViewHolder
 * resolves the row's views and the red colour through ButterKnife when it is built.
 * onBindViewHolder then fills the row, tints the delete entry and attaches the click handler.
 */
package com.galvatro.feature.groupDetailsCardV2.view.adapter

import android.content.res.ColorStateList
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.CreateBottomSheetItem

class GroupDetailsBottomSheetAdapter(private val mBottomSheetList: List<CreateBottomSheetItem>) : RecyclerView.Adapter<GroupDetailsBottomSheetAdapter.ViewHolder>() {

    /**
     * Taps made while no listener is set are dropped by the safe call below. The listener can be
     * assigned directly or through setOnItemClickListenerNonNull.
     */
    var onItemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int    =   mBottomSheetList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ViewHolder  =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bottomsheet_item, parent, false))

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // getOrNull returns null for a position outside the list, so the bind is skipped instead
        // of throwing.
        val item = mBottomSheetList.getOrNull(position)
        if (item != null) {

            viewHolder.mGroupDetailBottomSheetImageView.setBackgroundResource(item.imageId)
            viewHolder.mGroupDetailBottomSheetTextView.text = item.title

            // The delete entry is tinted red
            if (item.imageId == R.drawable.bottom_sheet_delete && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // backgroundTintList exists only from Lollipop, so on older devices the delete
                // entry keeps its default colours.
                viewHolder.mGroupDetailBottomSheetImageView.backgroundTintList = ColorStateList.valueOf(viewHolder.mGroupDetailBottomSheetRedColor)
                viewHolder.mGroupDetailBottomSheetTextView.setTextColor(viewHolder.mGroupDetailBottomSheetRedColor)
            }

            viewHolder.itemView.setOnClickListener{
                // The image resource id is the only identifier passed on, so two entries sharing
                // an icon look the same to the listener.
                onItemClickListener?.onItemClick(item.imageId)
            }
        }
    }

    fun setOnItemClickListenerNonNull(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(imageId: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.imageView)
        lateinit var mGroupDetailBottomSheetImageView: ImageView

        @BindView(R.id.textView)
        lateinit var mGroupDetailBottomSheetTextView: TextView

        @BindColor(R.color.red)
        @JvmField var mGroupDetailBottomSheetRedColor: Int = 0

        init {
            // Binding in init means every view and the colour are set before the first
            // onBindViewHolder.
            ButterKnife.bind(this, itemView)
        }
    }

}
