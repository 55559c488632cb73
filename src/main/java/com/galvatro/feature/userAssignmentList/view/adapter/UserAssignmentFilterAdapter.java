/*
 * Shows filter options as rows, each with a title and a check mark on the selected one, and
 * reports taps to two listeners. Selection lives on the model items themselves. selectedPosition
 * only remembers the last bound row that was selected, so tapping that row again does nothing. A
 * tap on any other row clears every item's flag, selects the tapped item, sends the whole list and
 * its filter id to the item listener, then calls onFilterChanged.
 */
package com.galvatro.feature.userAssignmentList.view.adapter;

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
import com.galvatro.domain.model.UserAssignmentFilterModel;
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentFilterOptionBottomSheetDialog;

import java.util.List;

/**
 * UserAssignmentFilterAdapter is an adapter that will display assignment filter item list.
 *
 */
public class UserAssignmentFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<UserAssignmentFilterModel> items;
    private UserAssignmentFilterOptionBottomSheetDialog.UserAssignmentFilterItemListener itemListener;
    private int selectedPosition;
    private UserAssignmentFilterAdapterListener adapterListener;

    public UserAssignmentFilterAdapter(
            Context context,
            List<UserAssignmentFilterModel> items,
            UserAssignmentFilterOptionBottomSheetDialog.UserAssignmentFilterItemListener itemListener,
            UserAssignmentFilterAdapterListener adapterListener) {
        this.context = context;
        this.items = items;
        this.itemListener = itemListener;
        // The value -1 matches no row, so every tap is handled until a selected row has been
        // bound.
        this.selectedPosition = -1;
        this.adapterListener = adapterListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_simple_textview_imageview, parent, false);
        return new UserAssignmentFilterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        UserAssignmentFilterViewHolder viewHolder = (UserAssignmentFilterViewHolder) holder;
        UserAssignmentFilterModel assignmentFilterModel = items.get(holder.getAdapterPosition());
        viewHolder.mTextViewTitle.setText(assignmentFilterModel.getFilterNameCount());
        // A null background hides the check mark, so a recycled row does not keep one from its
        // previous item.
        viewHolder.mImageViewCheck.setBackgroundDrawable(assignmentFilterModel.isSelected() ? viewHolder.mDrawableCheck : null);

        if (assignmentFilterModel.isSelected()) {
            // This is set during binding, so it reflects the selected row only once that row has
            // been bound.
            selectedPosition = holder.getAdapterPosition();
        }

        viewHolder.mConstraintLayoutParent.setOnClickListener(view -> handleItemClick(position, holder, view));
    }

    /**
     * Example: with rows A, B, C and B selected and bound, selectedPosition is 1. Tapping B is
     * ignored, while tapping C at position 2 deselects A and B, selects C and passes C's filter id
     * on. Taps are also ignored when adapterListener is null. The adapter notifies no row changes
     * itself here.
     */
    private void handleItemClick(final int position, RecyclerView.ViewHolder holder, View view) {
        if (selectedPosition != position && adapterListener != null) {
            for (UserAssignmentFilterModel item : items) {
                item.setSelected(false);
            }
            items.get(position).setSelected(true);
            itemListener.onFilterItemClick(items, items.get(holder.getAdapterPosition()).getFilterId());
            adapterListener.onFilterChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    class UserAssignmentFilterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_itemSimple_title)
        AppCompatTextView mTextViewTitle;

        @BindView(R.id.iv_itemSimple_icon)
        AppCompatImageView mImageViewCheck;

        @BindView(R.id.cl_itemSimple_parent)
        ConstraintLayout mConstraintLayoutParent;

        @BindDrawable(R.drawable.ic_check_dark)
        Drawable mDrawableCheck;

        /**
         * ButterKnife fills the annotated fields from itemView, including the check drawable.
         */
        UserAssignmentFilterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called after a tap changes the selection, once the item listener has received the updated
     * list.
     */
    public interface UserAssignmentFilterAdapterListener {
        void onFilterChanged();
    }
}
