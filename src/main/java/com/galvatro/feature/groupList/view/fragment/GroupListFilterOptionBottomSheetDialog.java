/*
 * Shows a bottom sheet listing filter options from a list of GroupListFilterModel and reports the
 * chosen one to a GroupFilterItemListener. Callers build it with a context and the models, set the
 * listener, then call show. show builds a GroupListFilterAdapter that gets both the caller's
 * listener and an internal one that closes the sheet after a change. The sheet also closes itself
 * when dragged to the hidden state, and dismiss can be called from outside at any time.
 */
package com.galvatro.feature.groupList.view.fragment;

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

import com.galvatro.R;
import com.galvatro.domain.model.GroupListFilterModel;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.groupList.view.adapter.GroupListFilterAdapter;
import com.galvatro.util.SimpleDividerItemDecoration;

import java.util.List;

public class GroupListFilterOptionBottomSheetDialog {

    private Context context;
    private List<GroupListFilterModel> filterModels;
    /**
     * Created in show only after its guards pass; dismiss checks it for null.
     */
    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetBehavior bottomSheetBehavior;
    private GroupFilterItemListener filterItemListener;
    private GroupListFilterAdapter filterAdapter;

    public interface GroupFilterItemListener {
        void onFilterSelected(List<GroupListFilterModel> filterModels, int selectedIndex);
    }

    public GroupListFilterOptionBottomSheetDialog(Context context, List<GroupListFilterModel> filterModels) {
        this.context = context;
        this.filterModels = filterModels;
    }

    public void setFilterItemListener(@NonNull GroupFilterItemListener listener) {
        this.filterItemListener = listener;
    }

    /**
     * Returns without showing anything when there are no models or no listener has been set, so
     * setFilterItemListener must be called before show.
     */
    public void show() {
        if (filterModels == null || filterModels.size() <= 0)
            return;

        if (filterItemListener == null)
            return;

        // The adapter gets the caller's listener for the selection and adapterListener, which
        // closes this sheet once the filter changes.
        filterAdapter = new GroupListFilterAdapter(context, filterModels, filterItemListener, adapterListener);
        View contentView = View.inflate(context, R.layout.bottom_sheet_common_filter, null);

        // set recyclerView
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_commonFilter_filterList);

        // set heading
        AppCompatTextView textViewHeading = contentView.findViewById(R.id.tv_commonFilter_heading);

        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(context));
        textViewHeading.setText(context.getString(R.string.filter_by));

        // No dialog is created when the adapter reports zero rows, and dismiss then does nothing.
        if (filterAdapter.getItemCount() > 0) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
            recyclerView.setAdapter(filterAdapter);

            bottomSheetDialog = new BottomSheetDialog(context);
            // setContentView must come first: only then is the content view placed inside the
            // sheet container, whose parent and layout params the next steps read.
            bottomSheetDialog.setContentView(contentView);

            final Window window = bottomSheetDialog.getWindow();
            if (window != null) {
                window.findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner);
            }

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

            // With sheetCallback attached, swiping the sheet down to hidden calls dismiss.
            if (behavior instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) behavior).setBottomSheetCallback(sheetCallback);
            }

            View parent = (View) contentView.getParent();
            parent.setFitsSystemWindows(true);

            bottomSheetBehavior = BottomSheetBehavior.from(parent);
            contentView.measure(0, 0);

            // The context must be an Activity, because its window manager supplies the screen
            // height; any other Context fails the cast.
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenHeight = metrics.heightPixels;
            float peekHeight = context.getResources().getDimension(R.dimen.dimen_200dp);
            bottomSheetBehavior.setPeekHeight((int) peekHeight);

            if (layoutParams.getBehavior() instanceof BottomSheetBehavior) {
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) layoutParams.getBehavior();
                bottomSheetBehavior.setBottomSheetCallback(sheetCallback);
            }
            // Making the container as tall as the screen lets the expanded sheet reach the full
            // height: on a 1920 pixel tall display the container becomes 1920 pixels high.
            layoutParams.height = screenHeight;
            parent.setLayoutParams(layoutParams);

            bottomSheetDialog.show();

        }
    }

    /**
     * Does nothing when show never created the dialog or it is already closed, so calls from both
     * the adapter and the sheet callback do no harm.
     */
    public void dismiss() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    private GroupListFilterAdapter.GroupFilterAdapterListener adapterListener = new GroupListFilterAdapter.GroupFilterAdapterListener() {
        @Override
        public void onFilterChanged() {
            dismiss();
        }
    };

    private BottomSheetBehavior.BottomSheetCallback sheetCallback
            = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Only the hidden state dismisses; dragging, settling, collapsing or expanding leave
            // the dialog open.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
                return;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };
}
