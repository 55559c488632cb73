/*
 * Shows a list of group filters as tappable rows, each with its name and count and a check mark on
 * the selected one, so that exactly one filter is chosen. Binding a row records the selected row's
 * index in `selectedPosition`. A click uses that index to move the selected flag from the old row
 * to the tapped row. It then passes the updated list and new filter id to `itemListener`, and
 * finally calls `adapterListener.onFilterChanged`. The adapter never calls a notify method itself.
 */
package com.galvatro.feature.groupList.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.GroupListFilterModel;
import com.galvatro.feature.groupList.view.fragment.GroupListFilterOptionBottomSheetDialog;

import java.util.List;

public class GroupListFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GroupListFilterModel> filters;

    private GroupListFilterOptionBottomSheetDialog.GroupFilterItemListener itemListener;

    private GroupFilterAdapterListener adapterListener;

    /**
     * Starts at 0 and changes only when a selected row is bound. Until then, a click clears index
     * 0's flag.
     */
    private int selectedPosition;

    public GroupListFilterAdapter(Context context, List<GroupListFilterModel> filters, GroupListFilterOptionBottomSheetDialog.GroupFilterItemListener itemListener, GroupFilterAdapterListener adapterListener) {
        this.context = context;
        this.filters = filters;
        this.itemListener = itemListener;
        this.adapterListener = adapterListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_simple_textview_imageview, parent, false);
        return new GroupListFilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        GroupListFilterViewHolder holder = (GroupListFilterViewHolder) viewHolder;
        // Reads the model at the holder's current adapter position rather than the `position`
        // argument.
        GroupListFilterModel model = filters.get(viewHolder.getAdapterPosition());
        holder.mTextViewTitle.setText(model.getFilterNameCount());
        // Passing null removes a check left on a recycled holder.
        holder.mImageViewCheck.setBackgroundDrawable(model.isSelected()? holder.mDrawableCheck : null);

        if (model.isSelected())
            selectedPosition = viewHolder.getAdapterPosition();

        // The lambda captures the bind-time `position`, while the filter id below is read at
        // click-time adapter position.
        holder.mConstraintLayoutParent.setOnClickListener(v -> onItemClick(position, viewHolder, v));
    }

    private void onItemClick(int position, RecyclerView.ViewHolder viewHolder, View v) {
        // Tapping the already selected row does nothing. A null `adapterListener` also blocks the
        // change, whereas `itemListener` is used unchecked. Example: with `selectedPosition` 2 and
        // a tap on row 5, row 2 is deselected and row 5 is selected.
        if (selectedPosition != position && adapterListener != null) {
            filters.get(selectedPosition).setSelected(false);
            filters.get(position).setSelected(true);
            itemListener.onFilterSelected(filters, filters.get(viewHolder.getAdapterPosition()).getFilterId());
            adapterListener.onFilterChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return filters != null? filters.size() : 0;
    }

    class GroupListFilterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_itemSimple_parent)
        ConstraintLayout mConstraintLayoutParent;

        @BindView(R.id.tv_itemSimple_title)
        AppCompatTextView mTextViewTitle;

        @BindView(R.id.iv_itemSimple_icon)
        AppCompatImageView mImageViewCheck;

        @BindDrawable(R.drawable.ic_check_dark)
        Drawable mDrawableCheck;

        GroupListFilterViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called after the selection has moved and `itemListener` has been told.
     */
    public interface GroupFilterAdapterListener {
        void onFilterChanged();
    }
}
