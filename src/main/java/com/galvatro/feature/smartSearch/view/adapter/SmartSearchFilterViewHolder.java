/*
 * Holds the views of one smart search filter row, together with the clear-all string that
 * SmartSearchFilterAdapter compares ContentType against. ButterKnife.bind in the constructor fills
 * every annotated field from the item view before the adapter uses the holder.
 */
package com.galvatro.feature.smartSearch.view.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

class SmartSearchFilterViewHolder extends RecyclerView.ViewHolder {

    /**
     * Read from resources, so the clear-all match uses the same text that the row displays.
     */
    @BindString(R.string.clear_all_text)
    String mClearAllStr;
    @BindView(R.id.smart_search_option_item)
    ConstraintLayout mSmartSearchOptionItem;
    @BindView(R.id.filter_option_ab)
    AppCompatTextView mFilterOption;
    @BindView(R.id.selected_filter_item_tv)
    AppCompatTextView mSelectFilterItem;
    @BindView(R.id.clear_filter_option_iv)
    AppCompatImageView mClearFilterOption;
    @BindView(R.id.filter_option_tv)
    AppCompatTextView mFilterOptionTV;

    SmartSearchFilterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
