/*
 * Lists active smart search filters as RecyclerView rows and forwards taps to a
 * SmartSearchFilterAdapterListener. populateHolder chooses a row layout from the filter's
 * ContentType. Type, Content Source, Rating, Level and Language rows show the category name plus a
 * short summary of the chosen values. A clear-all entry shows a single line of text, Organization
 * rows show only the name, and any other type hides the row. addFilters and addFilter append,
 * remove duplicates through DataUtils, store the list that comes back and then send a matching
 * RecyclerView notification.
 */
package com.galvatro.feature.smartSearch.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.domain.model.SmartSearchFilter;
import com.galvatro.util.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class SmartSearchFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null until addFilters creates it; getItemCount treats null as an empty list.
     */
    List<SmartSearchFilter> filters;

    private SmartSearchFilterAdapterListener listener;

    public void setListener(SmartSearchFilterAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list object itself. After the first add, the field may point to the list
     * returned by de-duplication instead.
     */
    public SmartSearchFilterAdapter(ArrayList<SmartSearchFilter> filters) {
        this.filters = filters;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.smart_search_option_item, parent, false);
        return new SmartSearchFilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SmartSearchFilterViewHolder) holder, position);
    }

    /**
     * Listeners are reset on every bind, so a recycled holder's taps refer to the filter now at
     * this position.
     */
    private void bindViewHolder(SmartSearchFilterViewHolder holder, int position) {
        SmartSearchFilter filter = filters.get(position);

        populateHolder(holder, filter);
        // A row tap reports the whole filter. Tapping the clear icon or the clear-all text reports
        // only the ContentType, so the listener cannot tell those two taps apart.
        holder.mSmartSearchOptionItem.setOnClickListener(view -> onItemClick(filter, view));
        holder.mClearFilterOption.setOnClickListener(view -> onClearClick(filter, view));
        holder.mFilterOptionTV.setOnClickListener(view -> onTextClick(filter, view));
    }

    private void onItemClick(SmartSearchFilter filter, View view) {
        if (listener != null) {
            listener.onFilterSelected(filter);
        }
    }

    private void onClearClick(SmartSearchFilter filter, View view) {
        if (listener != null) {
            listener.onFilterTypeSelected(filter.ContentType);
        }
    }

    /**
     * Same report as onClearClick; this one is wired to the clear-all text row.
     */
    private void onTextClick(SmartSearchFilter filter, View view) {
        if (listener != null) {
            listener.onFilterTypeSelected(filter.ContentType);
        }
    }

    /**
     * Rows of unknown type are hidden but not removed, so they still count in getItemCount.
     */
    private void populateHolder(SmartSearchFilterViewHolder holder, SmartSearchFilter filter) {
        if (filter != null && holder != null) {
            if ("Type".equalsIgnoreCase(filter.ContentType)) {
                holder.mSmartSearchOptionItem.setVisibility(View.VISIBLE);
                holder.mFilterOptionTV.setVisibility(View.GONE);
                holder.mFilterOption.setText(filter.ContentType);
                // The summary is the first value, followed by ", +n" for the rest: a list of A, B
                // and C shows "A, +2", and a single A shows "A". An empty list hides both the
                // summary and the clear icon.
                if (filter.mSelectCardType.size() > 0) {
                    String mTypeOfFilterDataRating = filter.mSelectCardType.size() > 1
                            ? filter.mSelectCardType.get(0) + ", +" + (filter.mSelectCardType.size() - 1)
                            : filter.mSelectCardType.get(0);

                    holder.mSelectFilterItem.setText(mTypeOfFilterDataRating);
                    holder.mSelectFilterItem.setVisibility(View.VISIBLE);
                    holder.mClearFilterOption.setVisibility(View.VISIBLE);
                } else {
                    holder.mSelectFilterItem.setVisibility(View.GONE);
                    holder.mClearFilterOption.setVisibility(View.GONE);
                }

            } else if ("Content Source".equalsIgnoreCase(filter.ContentType)) {
                holder.mSmartSearchOptionItem.setVisibility(View.VISIBLE);
                holder.mFilterOptionTV.setVisibility(View.GONE);
                holder.mFilterOption.setText(filter.ContentType);
                // Same summary rule as Type, applied to the selected source names.
                if (filter.mSelectSourceName.size() > 0) {
                    String mSourceName = filter.mSelectSourceName.size() > 1
                            ? filter.mSelectSourceName.get(0) + ", +" + (filter.mSelectSourceName.size() - 1)
                            : filter.mSelectSourceName.get(0);

                    holder.mSelectFilterItem.setText(mSourceName);
                    holder.mSelectFilterItem.setVisibility(View.VISIBLE);
                    holder.mClearFilterOption.setVisibility(View.VISIBLE);
                } else {
                    holder.mSelectFilterItem.setVisibility(View.GONE);
                    holder.mClearFilterOption.setVisibility(View.GONE);
                }

            } else if ("Rating".equalsIgnoreCase(filter.ContentType)) {
                holder.mSmartSearchOptionItem.setVisibility(View.VISIBLE);
                holder.mFilterOptionTV.setVisibility(View.GONE);
                holder.mFilterOption.setText(filter.ContentType);
                // Same summary rule, applied to the selected ratings.
                if (filter.mSelectRating.size() > 0) {
                    String mSelectRating = filter.mSelectRating.size() > 1
                            ? filter.mSelectRating.get(0) + ", +" + (filter.mSelectRating.size() - 1)
                            : filter.mSelectRating.get(0);

                    holder.mSelectFilterItem.setText(mSelectRating);
                    holder.mSelectFilterItem.setVisibility(View.VISIBLE);
                    holder.mClearFilterOption.setVisibility(View.VISIBLE);
                } else {
                    holder.mSelectFilterItem.setVisibility(View.GONE);
                    holder.mClearFilterOption.setVisibility(View.GONE);
                }

            } else if ("Level".equalsIgnoreCase(filter.ContentType)) {
                holder.mSmartSearchOptionItem.setVisibility(View.VISIBLE);
                holder.mFilterOptionTV.setVisibility(View.GONE);
                holder.mFilterOption.setText(filter.ContentType);
                // Same summary rule, applied to the selected levels.
                if (filter.mSelectLevelType.size() > 0) {
                    String mSelectLevel = filter.mSelectLevelType.size() > 1
                            ? filter.mSelectLevelType.get(0) + ", +" + (filter.mSelectLevelType.size() - 1)
                            : filter.mSelectLevelType.get(0);

                    holder.mSelectFilterItem.setText(mSelectLevel);
                    holder.mSelectFilterItem.setVisibility(View.VISIBLE);
                    holder.mClearFilterOption.setVisibility(View.VISIBLE);
                } else {
                    holder.mSelectFilterItem.setVisibility(View.GONE);
                    holder.mClearFilterOption.setVisibility(View.GONE);
                }

            } else if ("Language".equalsIgnoreCase(filter.ContentType)) {
                holder.mSmartSearchOptionItem.setVisibility(View.VISIBLE);
                holder.mFilterOptionTV.setVisibility(View.GONE);
                holder.mFilterOption.setText(filter.ContentType);
                // Same summary rule, applied to the selected language names.
                if (filter.mSelectLanguageName.size() > 0) {
                    String mSelectLanguage = filter.mSelectLanguageName.size() > 1
                            ? filter.mSelectLanguageName.get(0) + ", +" + (filter.mSelectLanguageName.size() - 1)
                            : filter.mSelectLanguageName.get(0);

                    holder.mSelectFilterItem.setText(mSelectLanguage);
                    holder.mSelectFilterItem.setVisibility(View.VISIBLE);
                    holder.mClearFilterOption.setVisibility(View.VISIBLE);
                } else {
                    holder.mSelectFilterItem.setVisibility(View.GONE);
                    holder.mClearFilterOption.setVisibility(View.GONE);
                }

            } else if (holder.mClearAllStr.equalsIgnoreCase(filter.ContentType) && filter.isAllClear) {
                holder.mFilterOptionTV.setText(filter.ContentType);
                holder.mFilterOptionTV.setVisibility(View.VISIBLE);
                holder.mSmartSearchOptionItem.setVisibility(View.GONE);

            } else if ("Organization".equalsIgnoreCase(filter.ContentType)) {
                holder.mSmartSearchOptionItem.setVisibility(View.VISIBLE);
                holder.mFilterOptionTV.setVisibility(View.GONE);
                holder.mFilterOption.setText(filter.ContentType);
                // Both branches hide the summary and the clear icon, so organization selections
                // are never summarized in the row.
                if (filter.mSelectOrganization.size() > 0) {
                    holder.mSelectFilterItem.setVisibility(View.GONE);
                    holder.mClearFilterOption.setVisibility(View.GONE);
                } else {
                    holder.mSelectFilterItem.setVisibility(View.GONE);
                    holder.mClearFilterOption.setVisibility(View.GONE);
                }
            } else {
                holder.mFilterOptionTV.setVisibility(View.GONE);
                holder.mSmartSearchOptionItem.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return filters != null ? filters.size() : 0;
    }

    /**
     * The argument must not be null because its size is read. An empty argument only triggers a
     * full refresh.
     */
    public void addFilters(List<SmartSearchFilter> filters) {
        if (this.filters == null) {
            this.filters = new ArrayList<>();
        }

        if (filters.size() > 0) {
            this.filters.addAll(filters);
            // The field is replaced by the list DataUtils returns, so it is no longer the list
            // passed to the constructor.
            this.filters = DataUtils.removeDuplicateSearchFilters(this.filters);
        }
        notifyDataSetChanged();
    }

    public void addFilter(SmartSearchFilter filter) {
        // Does nothing while the list is still null; addFilters must create it first.
        if (filters != null && filter != null) {
            int oldSize = this.filters.size();
            // filters here is the field, so the new filter is appended at the end.
            this.filters.add(filters.size(), filter);
            this.filters = DataUtils.removeDuplicateSearchFilters(this.filters);
            // If de-duplication kept the new item, the size grew by one: a size of 3 becomes 4 and
            // position 3 is announced. If it dropped a duplicate, the size stays 3 and a full
            // refresh runs, because the moved positions are not known.
            if (this.filters.size() == oldSize + 1) {
                notifyItemInserted(oldSize);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Receives a whole filter for row taps, and only a type name for clear-icon and clear-all
     * taps.
     */
    public interface SmartSearchFilterAdapterListener {
        void onFilterSelected(SmartSearchFilter selectedFilter);

        void onFilterTypeSelected(String filterType);
    }
}
