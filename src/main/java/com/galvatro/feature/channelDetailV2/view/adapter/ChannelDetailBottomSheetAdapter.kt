/*
 * Shows a list of string resource IDs as bottom-sheet menu rows, each with its resolved label and,
 * for three known IDs, a matching icon. The RecyclerView calls onCreateViewHolder, which inflates
 * the row layout and binds its views through ButterKnife. It then calls onBindViewHolder, which
 * fills the row and attaches a click handler. Taps are passed to the listener given to setListener
 * as the tapped row's resource ID.
 */
package com.galvatro.feature.channelDetailV2.view.adapter

import android.content.Context
import android.support.annotation.StringRes
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R

class ChannelDetailBottomSheetAdapter(private val context: Context?, private val menuItemIds: List<Int>?) : RecyclerView.Adapter<ChannelDetailBottomSheetAdapter.ChannelDetailBottomSheetViewHolder>() {

    /**
     * Null until setListener is called, so any taps before then are dropped.
     */
    private var listener: ChannelDetailBottomSheetAdapterListener? = null

    fun setListener(listener: ChannelDetailBottomSheetAdapterListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: ChannelDetailBottomSheetViewHolder, position: Int) {
        bindMenuItem(holder, position)
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): ChannelDetailBottomSheetViewHolder {
        return inflateViewHolder(group, viewType)
    }


    override fun getItemCount(): Int {
        // A null ID list yields zero rows, so the sheet shows nothing.
        return menuItemIds?.size ?: 0
    }

    fun inflateViewHolder(viewGroup: ViewGroup, viewType: Int): ChannelDetailBottomSheetViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.channel_detail_bottom_sheet, viewGroup, false)
        return ChannelDetailBottomSheetViewHolder(view)
    }

    inner class ChannelDetailBottomSheetViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.appCompatImageView_channelDetail_bottomSheetIcon)
        lateinit var mIvBottomSheetIcon: AppCompatImageView

        @BindView(R.id.appCompatTextView_channelDetail_bottomSheetLabel)
        lateinit var mTvBottomSheetLabel: AppCompatTextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    fun bindMenuItem(holder: ChannelDetailBottomSheetViewHolder, position: Int) {
        // getOrNull returns null for an out-of-range position, which skips setting both the label
        // and the icon for that row.
        @StringRes val menuItem: Int? = menuItemIds?.getOrNull(position)

        menuItem?.let { menuId ->
            holder.mTvBottomSheetLabel.text = context?.resources?.getString(menuId)
            // Any other ID sets no icon.
            when(menuId) {
                R.string.unfollow_channel_text ->  {
                    holder.mIvBottomSheetIcon.setImageResource(R.drawable.ic_leave)
                }
                R.string.curate_content_label -> {
                    holder.mIvBottomSheetIcon.setImageResource(R.drawable.ic_curate)
                }
                R.string.edit_channel -> {
                    holder.mIvBottomSheetIcon.setImageResource(R.drawable.ic_bottom_sheet_edit_v2)
                }
            }
        }

        // The handler reads holder.adapterPosition when the tap happens, not the position bound
        // here, so the reported ID follows the row's current place; if that position is
        // NO_POSITION (-1), getOrNull gives null and the listener receives null.
        holder.itemView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                listener?.onItemClick(menuItemIds?.getOrNull(holder.adapterPosition))
            }
        })
    }

    interface ChannelDetailBottomSheetAdapterListener {
        fun onItemClick(item: Int?)
    }
}
