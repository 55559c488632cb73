/*
 * Shows a list of filter options in a RecyclerView, each row a title resolved from the item's
 * string resource id and a check icon drawn when the item is selected. Rows are built by
 * createItemViewHolder and filled by bindItem, and tapping a row reports that row's string
 * resource id to the listener given through setListener. The caller then marks the choice with
 * setSelectedFilter, which rewrites the isSelected flags on the shared model list and redraws
 * every row, so selection lives in the models and not in the adapter.
 */
package com.galvatro.feature.filterBottomSheet.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.annotation.StringRes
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
import com.galvatro.domain.model.BottomSheetFilterModel
import com.galvatro.feature.filterBottomSheet.listener.FilterBottomSheetAdapterListener

class FilterBottomSheetAdapter(private val context: Context?, private val items: List<BottomSheetFilterModel>?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: FilterBottomSheetAdapterListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from createItemViewHolder, so the cast to the inner holder type
        // holds.
        bindItem(holder as FilterBottomSheetAdapterViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return createItemViewHolder(parent, viewType)
    }

    fun setListener(listener: FilterBottomSheetAdapterListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return items?.size ?: 0
    }

    fun createItemViewHolder(viewGroup: ViewGroup, viewType: Int): FilterBottomSheetAdapterViewHolder {

        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_simple_textview_imageview,
                viewGroup, false)

        return FilterBottomSheetAdapterViewHolder(view)
    }

    fun bindItem(holder: FilterBottomSheetAdapterViewHolder, position: Int) {

        // getOrNull leaves a row unbound instead of throwing when the position falls outside the
        // list.
        val result = items?.getOrNull(position)

        result?.let {
            val filterLabelId = result.filterLabelId

            context?.resources?.let {
                holder.mTextViewTitle.text = it.getString(filterLabelId)
            }

            // The check is set as the view background and cleared to null when unselected, so a
            // recycled row does not keep an old check.
            holder.mImageViewCheck.background =
                    if (result.isSelected) holder.mDrawableCheck else null
            // The listener is read at click time, so one set after binding still gets the event;
            // with none set the tap does nothing.
            holder.itemView.setOnClickListener { listener?.onFilterSelected(filterLabelId) }
        }
    }

    fun setSelectedFilter(@StringRes stringResId: Int?) {
        // A null id returns here, leaving all flags and rows as they were.
        val intValue = stringResId ?: return

        items?.let {

            for (model in it) {
                // Example: for items A, B, C and the id of B, B becomes selected and A and C are
                // cleared; every item whose id matches is selected.
                model.isSelected = model.filterLabelId == intValue
            }

            notifyDataSetChanged()
        }
    }

    inner class FilterBottomSheetAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.cl_itemSimple_parent)
        lateinit var mConstraintLayoutParent: ConstraintLayout

        @BindView(R.id.tv_itemSimple_title)
        lateinit var mTextViewTitle: AppCompatTextView

        @BindView(R.id.iv_itemSimple_icon)
        lateinit var mImageViewCheck: AppCompatImageView

        @BindDrawable(R.drawable.ic_check_dark)
        lateinit var mDrawableCheck: Drawable

        init {

            ButterKnife.bind(this, itemView)
        }
    }
}
