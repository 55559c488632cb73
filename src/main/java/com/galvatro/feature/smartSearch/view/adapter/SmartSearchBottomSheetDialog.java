/*
 * Shows a bottom sheet that lists search filter options through SmartSearchBottomSheetAdapter and
 * reports the chosen filter to a SmartSearchBottomSheetDialogListener. The constructor only stores
 * its inputs. show builds the adapter, inflates the layout, tints the buttons with the
 * organization's stored primary color and opens the dialog only when the adapter has items.
 * Adapter selections that open a category go straight to the listener; other selections are kept
 * in selectedFilter until Done. Category selections and Done do nothing until setListener has been
 * called. The sheet callback swaps the handle icon and dismisses the dialog when the sheet is
 * hidden.
 */
package com.galvatro.feature.smartSearch.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.SmartSearchFilter;
import com.galvatro.domain.model.User;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.util.PresentationUtility;

import java.util.List;

public class SmartSearchBottomSheetDialog {
    private SmartSearchFilter filter;
    private List<SmartSearchFilter> filters;
    private AppCompatTextView cancelButton;
    private AppCompatTextView doneButton;
    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetBehavior bottomSheetBehavior;
    private AppCompatImageView behaviorBar;
    private Drawable horizontalBarDrawable;
    private Drawable downArrowDrawable;
    /**
     * May be null; the color lookups in show then use organization id 0.
     */
    private User user;


    private SmartSearchBottomSheetDialogListener listener;
    private SmartSearchFilter selectedFilter;
    private Context context;
    private SmartSearchBottomSheetAdapter adapter;

    /**
     * Collapsed shows the bar icon and expanded shows the down arrow. Hidden closes the whole
     * dialog, so a sheet dragged away does not leave an empty dialog behind.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                behaviorBar.setImageDrawable(horizontalBarDrawable);
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                behaviorBar.setImageDrawable(downArrowDrawable);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float offsetY) {
        }
    };

    private SmartSearchBottomSheetAdapter.SmartSearchBottomSheetAdapterListener adapterListener = new SmartSearchBottomSheetAdapter.SmartSearchBottomSheetAdapterListener() {
        @Override
        public void onFilterChanged(SmartSearchFilter changedFilter, boolean openCategory) {
            // A selection with openCategory true applies at once and closes the sheet, but only when a
            // listener is set. Otherwise the filter is just remembered for the Done button.
            if (openCategory) {
                if (listener != null) {
                    listener.onFilterApplied(changedFilter, openCategory);
                    dismiss();
                }
            } else {
                selectedFilter = changedFilter;
            }
        }
    };


    public SmartSearchBottomSheetDialog(Context context, SmartSearchFilter filter, List<SmartSearchFilter> filters, User user) {
        this.context = context;
        this.filter = filter;
        this.filters = filters;
        this.user = user;
    }

    /**
     * Also seeds selectedFilter, which Done reports unchanged if the user picks nothing in the
     * list.
     */
    public void setListener(SmartSearchBottomSheetDialogListener listener, SmartSearchFilter selectedFilter) {
        this.listener = listener;
        this.selectedFilter = selectedFilter;
    }

    public void show() {
        // A new adapter is built on every call. selectedFilter is not reset here, so it carries
        // across calls.
        adapter = new SmartSearchBottomSheetAdapter(context, user, filter, filters);
        adapter.setListener(adapterListener);

        View view = View.inflate(context, R.layout.filter_bottom_sheet_main, null);
        RecyclerView recyclerView = ButterKnife.findById(view, R.id.bottom_sheet_rv);
        horizontalBarDrawable = context.getResources().getDrawable(R.drawable.ic_bottom_sheet_horizontal_bar);
        downArrowDrawable = context.getResources().getDrawable(R.drawable.ic_bottom_sheet_down_arrow);
        behaviorBar = ButterKnife.findById(view, R.id.iv_bottom_sheet_behavior_bar);
        AppCompatTextView topBarTitle = ButterKnife.findById(view, R.id.tv_bottom_sheet_top_bar_title);
        topBarTitle.setText(filter.ContentType);
        cancelButton = ButterKnife.findById(view, R.id.tv_bottom_sheet_button_cancel);
        doneButton = ButterKnife.findById(view, R.id.tv_bottom_sheet_button_done);

        // For "All" the cancel button keeps its layout text; every other type sets it to the
        // cancel string. Done reads as apply in both cases.
        if ("All".equalsIgnoreCase(filter.ContentType)) {
            doneButton.setText(context.getResources().getString(R.string.apply_text));
        } else {
            cancelButton.setText(context.getResources().getString(R.string.cancel));
            doneButton.setText(context.getResources().getString(R.string.apply_text));
        }
        if (doneButton != null) {
            // Color.parseColor throws IllegalArgumentException if the stored value is not a color
            // string it can parse.
            doneButton.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
        }
        if (cancelButton != null) {
            cancelButton.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
        }
        // With no items, no dialog is created and bottomSheetDialog stays null, so dismiss does
        // nothing. The click listeners below are still attached.
        if (adapter.getItemCount() > 0) {
            recyclerView.setHasFixedSize(true);
            WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);

            bottomSheetDialog = new BottomSheetDialog(context);
            bottomSheetDialog.setContentView(view);

            Window window = bottomSheetDialog.getWindow();
            if (window != null) {
                // Gives the sheet container the rounded-corner background instead of its default
                // one.
                FrameLayout bottomSheet = (FrameLayout) window.findViewById(R.id.design_bottom_sheet);
                bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner);
            }

            // The view has a parent only after setContentView. The cast assumes that parent sits
            // inside a CoordinatorLayout.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            if (behavior != null && behavior instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
            }

            View bottomSheetParent = (View) view.getParent();
            bottomSheetParent.setFitsSystemWindows(true);

            // BottomSheetBehavior.from throws if this parent does not carry a BottomSheetBehavior.
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetParent);
            view.measure(0, 0);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenHeight = displayMetrics.heightPixels;
            float dimension = context.getResources().getDimension(R.dimen.dimen_250dp);

            // The collapsed sheet shows 250dp. Setting params.height to the screen height below
            // lets the sheet expand to the full screen.
            bottomSheetBehavior.setPeekHeight((int) dimension);

            // Sets the same callback a second time. The behavior keeps a single callback, so it
            // still fires only once per state change.
            if (params.getBehavior() instanceof BottomSheetBehavior)
                ((BottomSheetBehavior) params.getBehavior()).setBottomSheetCallback(bottomSheetCallback);

            params.height = screenHeight;

            // The height change takes effect only once the parameters are reapplied to the view.
            bottomSheetParent.setLayoutParams(params);
            bottomSheetDialog.show();
        }

        // Attached even when no dialog was shown; in that case these views never appear on screen.
        doneButton.setOnClickListener(this::onDoneClick);
        cancelButton.setOnClickListener(this::onCancelClick);
        behaviorBar.setOnClickListener(this::onBehaviorBarClick);
    }

    private void onDoneClick(View view) {
        // Done reports the remembered filter with openCategory false. With no listener set, Done
        // leaves the sheet open.
        if (listener != null) {
            // Reports the remembered filter with openCategory false. If no listener is set, Done leaves
            // the sheet open.
            listener.onFilterApplied(selectedFilter, false);
            dismiss();
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Only collapses an expanded sheet. Taps in any other state, or before the dialog exists, do
     * nothing.
     */
    private void onBehaviorBarClick(View view) {
        if (bottomSheetBehavior != null) {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    }

    /**
     * Does nothing when no dialog was built or when it is already closed.
     */
    public void dismiss() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    public interface SmartSearchBottomSheetDialogListener {
        void onFilterApplied(SmartSearchFilter filter, boolean openCategory);
    }

    /**
     * Returns the last filter picked without openCategory, or the one passed to setListener if
     * none was picked.
     */
    public SmartSearchFilter getSelectedFilter() {
        return selectedFilter;
    }
}
