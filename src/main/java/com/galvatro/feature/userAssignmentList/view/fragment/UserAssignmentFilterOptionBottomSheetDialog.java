/*
 * Shows a list of assignment filter options in a bottom sheet and closes it once a choice is made
 * or the sheet is hidden. The caller builds it with a context and the models, registers an item
 * listener, then calls show. The listener and models go to the adapter, which reports a change
 * through adapterListener so the dialog dismisses itself. The sheet's behavior gets sheetCallback,
 * which also dismisses when the sheet reaches the hidden state.
 */
package com.galvatro.feature.userAssignmentList.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.galvatro.R;
import com.galvatro.domain.model.UserAssignmentFilterModel;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.userAssignmentList.view.adapter.UserAssignmentFilterAdapter;
import com.galvatro.util.SimpleDividerItemDecoration;

import java.util.List;

public class UserAssignmentFilterOptionBottomSheetDialog {

    private Context context;
    private List<UserAssignmentFilterModel> filterModels;
    private UserAssignmentFilterAdapter adapter;
    private BottomSheetDialog dialog;
    private BottomSheetBehavior behavior;
    private UserAssignmentFilterItemListener itemListener;

    /**
     * Stores the list as given; nothing is inflated or built until show runs.
     */
    public UserAssignmentFilterOptionBottomSheetDialog(Context context, List<UserAssignmentFilterModel> filterModels) {
        this.context = context;
        this.filterModels = filterModels;
    }

    /**
     * Must be called before show, which does nothing while the listener is still null.
     */
    public void setItemListener(@NonNull UserAssignmentFilterItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * show hands it to the adapter; any filter change closes the sheet.
     */
    private UserAssignmentFilterAdapter.UserAssignmentFilterAdapterListener adapterListener = new UserAssignmentFilterAdapter.UserAssignmentFilterAdapterListener() {

        @Override
        public void onFilterChanged() {
            dismiss();
        }
    };

    /**
     * Returns without showing anything when the list is null or empty, the item listener is unset,
     * or the adapter reports no items. Each successful call builds a new adapter and dialog,
     * replacing the stored dialog reference.
     */
    void show() {
        if (filterModels != null && filterModels.size() > 0 && itemListener != null) {
            adapter = new UserAssignmentFilterAdapter(context, filterModels, itemListener, adapterListener);
            View view = View.inflate(context, R.layout.bottom_sheet_common_filter, null);

            RecyclerView recyclerView = view.findViewById(R.id.rv_commonFilter_filterList);
            SimpleDividerItemDecoration dividerItemDecoration = new SimpleDividerItemDecoration(context);
            recyclerView.addItemDecoration(dividerItemDecoration);

            AppCompatTextView tvTitle = view.findViewById(R.id.tv_commonFilter_heading);
            tvTitle.setText(context.getString(R.string.filter_by));

            if (adapter.getItemCount() > 0) {
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
                recyclerView.setAdapter(adapter);

                dialog = new BottomSheetDialog(context);
                dialog.setContentView(view);

                Window window = dialog.getWindow();
                if (window != null) {
                    // design_bottom_sheet is the frame the support BottomSheetDialog wraps its
                    // content in, so the rounded drawable replaces that frame's own background.
                    final FrameLayout bottomSheet = window.findViewById(R.id.design_bottom_sheet);
                    bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner);
                }

                // After setContentView, the inflated view's parent is that bottom sheet frame,
                // whose CoordinatorLayout params carry the BottomSheetBehavior.
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                if (behavior instanceof BottomSheetBehavior) {
                    ((BottomSheetBehavior) behavior).setBottomSheetCallback(sheetCallback);
                }

                parent = (View) view.getParent();
                parent.setFitsSystemWindows(true);
                this.behavior = BottomSheetBehavior.from(parent);
                view.measure(0, 0);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                int maxHeight = (int) context.getResources().getDimension(R.dimen.dimen_250dp);

                // The sheet opens collapsed at the 250dp dimension while its layout height is set
                // to the full screen height below, so on a 1920-pixel-tall display the sheet is
                // 1920 pixels tall but first shows only the peek.
                this.behavior.setPeekHeight(maxHeight);
                if (layoutParams.getBehavior() instanceof BottomSheetBehavior) {
                    ((BottomSheetBehavior) layoutParams.getBehavior()).setBottomSheetCallback(sheetCallback);
                }
                layoutParams.height = height;
                parent.setLayoutParams(layoutParams);

                dialog.show();
            }
        }
    }

    /**
     * Does nothing when show never built a dialog or the dialog is no longer showing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // Dismisses the dialog once the sheet is swiped away
    private BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View view, int newState) {
            // Only STATE_HIDDEN acts; collapsed, expanded and every other state leave the dialog
            // open.
            switch (newState) {
                case BottomSheetBehavior.STATE_COLLAPSED:
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    dismiss();
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View view, float slideOffset) {

        }
    };

    /**
     * Implemented by the caller and passed to the adapter in show together with the filter list.
     */
    public interface UserAssignmentFilterItemListener {
        void onFilterItemClick(List<UserAssignmentFilterModel> filterModels, int position);
    }
}
