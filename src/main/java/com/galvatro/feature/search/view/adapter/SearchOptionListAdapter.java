/*
 * Shows one row per Aggregation in a RecyclerView of search filter options and reports taps to a
 * single SearchOptionListAdapterListener. A row whose display_name equals the clear-all string,
 * ignoring case, shows only a plain text view. Every other row shows a name and an optional
 * summary of selected values with a clear icon, and is greyed out when isShow is false. Taps on
 * disabled rows are ignored, and clearing a row resets its count and redraws it. The list is held
 * by reference and replaced as a whole through setAggregations.
 */
package com.galvatro.feature.search.view.adapter;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Aggregation;

import java.util.List;

public class SearchOptionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied; may be null, which gives an empty list.
     */
    private List<Aggregation> aggregations;
    private SearchOptionListAdapterListener listener;

    public SearchOptionListAdapter(List<Aggregation> aggregations) {
        this.aggregations = aggregations;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_option_item, parent, false);
        return new SearchOptionViewHolder(view);
    }

    /**
     * Swaps the whole list and redraws every row.
     */
    public void setAggregations(List<Aggregation> aggregations) {
        this.aggregations = aggregations;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindFilterOption((SearchOptionViewHolder) holder, position);
    }

    /**
     * Each branch sets the visibility of every view it relies on, because holders are recycled and
     * may still carry the other row kind's state.
     */
    private void bindFilterOption(SearchOptionViewHolder holder, final int position) {
        final Aggregation aggregation = aggregations.get(position);
        // The clear-all row is recognised by comparing display_name with the localised string
        // resource, not by a flag on the Aggregation.
        if (holder.mClearAllStr.equalsIgnoreCase(aggregation.display_name)) {
            holder.mSearchFilterOptiontv.setVisibility(View.VISIBLE);
            holder.mSearchFilterOptionab.setVisibility(View.GONE);
            holder.mClearFilterListOption.setVisibility(View.GONE);
            holder.mSelectedFilterItemTV.setVisibility(View.GONE);
            holder.mFilterContainer.setVisibility(View.GONE);

            holder.mSearchFilterOptiontv.setText(aggregation.display_name);
            // The tap is passed on only when the row's isShow is true.
            holder.mSearchFilterOptiontv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (aggregations != null) {
                        if (aggregation.isShow) {
                            listener.onOptionClick(aggregation.display_name);
                        }
                    }
                }
            });
        } else {
            holder.mFilterContainer.setVisibility(View.VISIBLE);
            holder.mSearchFilterOptiontv.setVisibility(View.GONE);
            holder.mSearchFilterOptionab.setVisibility(View.VISIBLE);

            holder.mSearchFilterOptionab.setText(aggregation.display_name);


            // The summary needs both a positive count and a first selected value; otherwise the
            // summary and the clear icon are hidden.
            if (aggregation.count > 0 && aggregation.mFirstSelectedItemFromList != null) {
                holder.mSelectedFilterItemTV.setVisibility(View.VISIBLE);
                holder.mClearFilterListOption.setVisibility(View.VISIBLE);


                // For first value "Red" and count 3 this gives "Red, +2"; with count 1 it is just
                // "Red".
                String selectedItem = aggregation.mFirstSelectedItemFromList + (aggregation.count > 1 ? ", +" + (aggregation.count - 1) : "");

                // For the Rating option the text becomes HTML with a coloured star after the first
                // value, so "4" with count 2 renders as 4, the star, then ", +1"; Html.fromHtml
                // turns the markup into styled text.
                if ("Rating".equalsIgnoreCase(aggregation.display_name)) {

                    selectedItem = aggregation.mFirstSelectedItemFromList + " <span style=\"color:#f4aa2a;\">&starf;</span>" + (aggregation.count > 1 ? ", +" + (aggregation.count - 1) : "");
                }

                holder.mSelectedFilterItemTV.setText(Html.fromHtml(selectedItem));
                // position is captured at bind time; after the listener is told, count is zeroed
                // and notifyItemChanged rebinds this row, which then takes the hidden-summary
                // branch.
                holder.mClearFilterListOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClearClick(aggregation.display_name);
                            aggregation.count = 0;
                            notifyItemChanged(position);
                        }

                    }
                });
            } else {
                holder.mClearFilterListOption.setVisibility(View.GONE);
                holder.mSelectedFilterItemTV.setVisibility(View.GONE);
            }


            // isShow picks gray or black for the name, the summary and both icons; the colour
            // filter is applied to the holder's drawables before they are attached below.
            if (!aggregation.isShow) {
                holder.mSearchFilterOptionab.setTextColor(holder.mGrayColor);
                holder.mSelectedFilterItemTV.setTextColor(holder.mGrayColor);
                holder.mSearchFilterOptionab.setTextColor(holder.mGrayColor);
                holder.mDropDrawable.setColorFilter(holder.mGrayColor, PorterDuff.Mode.MULTIPLY);
                holder.mDeleteButtonDrawable.setColorFilter(holder.mGrayColor, PorterDuff.Mode.MULTIPLY);

            } else {
                holder.mSearchFilterOptionab.setTextColor(holder.mBlackColor);
                holder.mSelectedFilterItemTV.setTextColor(holder.mBlackColor);
                holder.mSearchFilterOptionab.setTextColor(holder.mBlackColor);
                holder.mDropDrawable.setColorFilter(holder.mBlackColor, PorterDuff.Mode.MULTIPLY);
                holder.mDeleteButtonDrawable.setColorFilter(holder.mBlackColor, PorterDuff.Mode.MULTIPLY);
            }

            // The tinted delete drawable becomes the clear icon's background, and the expand
            // drawable sits at the end of the name.
            holder.mClearFilterListOption.setBackgroundDrawable(holder.mDeleteButtonDrawable);
            holder.mSearchFilterOptionab.setCompoundDrawablesWithIntrinsicBounds(null, null, holder.mDropDrawable, null);

            // A tap anywhere in the row body opens the option, but only when a listener is set and
            // the option is enabled.
            holder.mFilterContentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && aggregation.isShow) {
                        listener.onOptionClick(aggregation.display_name);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return aggregations != null ? aggregations.size() : 0;
    }

    public void setListener(SearchOptionListAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields, so they are non-null by the time
     * onBindViewHolder runs.
     */
    public static class SearchOptionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.filter_container)
        RelativeLayout mFilterContainer;
        @BindView(R.id.filter_main_container_layout)
        RelativeLayout mFilterContentContainer;
        @BindView(R.id.filter_option_tv)
        AppCompatTextView mSearchFilterOptiontv;
        @BindView(R.id.filter_option_ab)
        AppCompatTextView mSearchFilterOptionab;
        @BindView(R.id.selected_filter_item_tv)
        AppCompatTextView mSelectedFilterItemTV;
        @BindView(R.id.clear_filter_option_iv)
        AppCompatImageView mClearFilterListOption;

        @BindColor(R.color.gray)
        int mGrayColor;
        @BindColor(R.color.black)
        int mBlackColor;

        @BindString(R.string.clear_all_text)
        String mClearAllStr;

        @BindDrawable(R.drawable.ic_expand)
        Drawable mDropDrawable;
        @BindDrawable(R.drawable.delete_black)
        Drawable mDeleteButtonDrawable;


        SearchOptionViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);

        }


    }


    /**
     * Both callbacks receive the option's display_name as the caption.
     */
    public interface SearchOptionListAdapterListener {
        void onOptionClick(String caption);

        void onClearClick(String caption);
    }
}
