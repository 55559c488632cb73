/*
 * Builds and shows a bottom-sheet dialog that lists aggregation options through a
 * FilterBottomSheetAdapter and reports the outcome to an OnBottomSheetItemClickListener. show()
 * inflates the layout, labels the buttons and wires the click handlers before it creates the
 * dialog, so the view fields, adapter and behavior stay null until it runs. A title equal to
 * "Filter", in any case, switches on a filter mode: Cancel can become Clear All, and adapter
 * events either forward a tapped filter type or reset one type. The Aggregation objects passed to
 * the constructor are changed in place, so the caller's list sees those resets.
 */
package com.galvatro.feature.search.view.fragment;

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
import android.widget.Toast;

import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Aggregation;
import com.galvatro.domain.model.User;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.search.view.adapter.FilterBottomSheetAdapter;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;
import java.util.List;

public class FilterOptionBottomSheetDialog
{
    private Context                           context;
    private String                            title;
    /**
     * Held by reference from the constructor; the clear actions set isSelected and count on these
     * same objects.
     */
    List<Aggregation> aggregations;
    /**
     * Created anew on each show(); the listeners read it, so they expect show() to have run.
     */
    FilterBottomSheetAdapter                  adapter = null;
    private BottomSheetDialog                 bottomSheetDialog;
    /**
     * Taken from the sheet's parent view in show(); stays null when the adapter has no rows, which
     * is why the bar click checks for null.
     */
    private BottomSheetBehavior               bottomSheetBehavior;
    private OnBottomSheetItemClickListener    itemClickListener;
    /**
     * Icons swapped on behaviorBarImage by bottomSheetCallback: the bar for the collapsed state,
     * the arrow for the expanded state.
     */
    Drawable                           horizontalBarDrawable,
            downArrowDrawable;
    AppCompatImageView                 behaviorBarImage;
    AppCompatTextView                  doneButton,
            cancelButton;

    /**
     * May be null; setDoneButtonEnabled then uses organization id 0 to look up the accent color.
     */
    private User user;

    public FilterOptionBottomSheetDialog(Context context, String title, List<Aggregation> aggregations, User user) {
        this.context = context;
        this.title = title;
        this.aggregations = aggregations;
        this.user = user;
    }

    public void setOnBottomSheetItemClickListener(OnBottomSheetItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void show() {
        // The adapter is seeded with the ids whose isSelected flag is already set, so earlier
        // choices show as checked.
        adapter = new FilterBottomSheetAdapter(context, aggregations, getSelectedIds(), title, user);
        final View view = View.inflate(context,R.layout.filter_bottom_sheet_main,null);
        RecyclerView recyclerView = ButterKnife.findById(view, R.id.bottom_sheet_rv);
        adapter.setListener(adapterListener);
        horizontalBarDrawable = context.getResources().getDrawable(R.drawable.ic_bottom_sheet_horizontal_bar);
        downArrowDrawable = context.getResources().getDrawable(R.drawable.ic_bottom_sheet_down_arrow);
        behaviorBarImage = ButterKnife.findById(view, R.id.iv_bottom_sheet_behavior_bar);
        AppCompatTextView titleTextView = ButterKnife.findById(view, R.id.tv_bottom_sheet_top_bar_title);
        cancelButton = ButterKnife.findById(view, R.id.tv_bottom_sheet_button_cancel);
        doneButton = ButterKnife.findById(view, R.id.tv_bottom_sheet_button_done);
        titleTextView.setText(title);

        // Labels depend on the mode: in filter mode Cancel reads Clear All while any aggregation
        // has a count above zero, and Done reads Apply.
        if ("Filter".equalsIgnoreCase(title)) {
            if (hasSelectedFilters()) {
                cancelButton.setText(context.getResources().getString(R.string.clear_all_text));
            } else {
                cancelButton.setText(context.getResources().getString(R.string.cancel));
            }
            doneButton.setText(context.getResources().getString(R.string.apply_text));
        } else {
            cancelButton.setText(context.getResources().getString(R.string.cancel));
            doneButton.setText(context.getResources().getString(R.string.done));
        }

        // Done starts disabled; only the adapter listener or a clear action enables it, so an
        // unchanged sheet cannot be applied.
        setDoneButtonEnabled(false);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Passes the adapter's current aggregations and the title, then closes the
                    // sheet whether or not a listener is set.
                    itemClickListener.onFilterApplied(adapter.getAggregations(), title);
                }

                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear All path: resets every aggregation's flag and count, refreshes the adapter
                // with an empty selection, turns the label back to Cancel and enables Done so the
                // cleared state can be applied; a second tap then dismisses, since no count is
                // above zero any more.
                if ("Filter".equalsIgnoreCase(title) && hasSelectedFilters()) {
                    for (Aggregation aggregation : aggregations) {
                        aggregation.isSelected = false;
                        aggregation.count = 0;
                    }
                    adapter.setAggregations(aggregations);
                    adapter.setSelectedIds(getSelectedIds());
                    cancelButton.setText(context.getResources().getString(R.string.cancel));
                    setDoneButtonEnabled(true);
                } else {
                    dismiss();
                }
            }
        });

        behaviorBarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an expanded sheet reacts, collapsing to the peek height; taps in other
                // states do nothing.
                if (bottomSheetBehavior != null)
                {
                    switch (bottomSheetBehavior.getState()) {
                        case BottomSheetBehavior.STATE_EXPANDED: {
                            bottomSheetBehavior.setState(bottomSheetBehavior.STATE_COLLAPSED);
                            break;
                        }
                    }
                }
            }
        });

        // The dialog is built only when the adapter has rows; otherwise a long toast is shown and
        // no dialog, behavior or callback exists.
        if (adapter.getItemCount() > 0) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            bottomSheetDialog = new BottomSheetDialog(context);
            bottomSheetDialog.setContentView(view);
            Window window = bottomSheetDialog.getWindow();
            if(window != null)
            {
                // design_bottom_sheet is the support library's sheet container; giving it the
                // rounded background shapes the visible sheet.
                FrameLayout frameLayout = window.findViewById(R.id.design_bottom_sheet);
                frameLayout.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner);
            }

            // After setContentView the inflated view sits inside that container, whose
            // CoordinatorLayout params carry the BottomSheetBehavior; the cast fails if the parent
            // has other params.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) view.getParent())
                    .getLayoutParams();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior != null && behavior instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
            }
            View parentView = (View) view.getParent();
            parentView.setFitsSystemWindows(true);
            // BottomSheetBehavior.from throws IllegalArgumentException if the parent's params hold
            // no BottomSheetBehavior.
            bottomSheetBehavior = BottomSheetBehavior.from(parentView);
            view.measure(0,0);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            // The collapsed sheet peeks at the 250dp dimension in pixels, for example 250 × 3.0 =
            // 750 px at density 3.0; getDimension returns a float, so the cast below truncates any
            // fraction.
            float maxHeight = context.getResources().getDimension(R.dimen.dimen_250dp);

            bottomSheetBehavior.setPeekHeight((int)maxHeight);

            if (layoutParams.getBehavior() instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) layoutParams.getBehavior()).setBottomSheetCallback(bottomSheetCallback);
            }
            // The sheet container is given the full display height in pixels, so the expanded
            // sheet spans that height while the collapsed one shows only the peek.
            layoutParams.height = height;
            parentView.setLayoutParams(layoutParams);
            bottomSheetDialog.show();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.cancel_required_permission), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Tests count, not isSelected, so an entry with a positive count counts as selected even if
     * its flag is false; an empty list gives false.
     */
    public boolean hasSelectedFilters() {
        for (Aggregation aggregation : aggregations) {
            if (aggregation.count > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects ids of entries whose isSelected is true, in list order; a null list gives an empty
     * result.
     */
    public List<String> getSelectedIds() {
        List<String> selectedList = new ArrayList<>();
        if (aggregations != null) {
            for (Aggregation aggregation : aggregations) {
                if (aggregation.isSelected) {
                    selectedList.add(aggregation.id);
                }
            }
        }
        return selectedList;
    }

    /**
     * In filter mode with a listener set, a row tap forwards filterType and closes the sheet,
     * while any other event resets the first aggregation whose type matches filterType ignoring
     * case and enables Done; outside filter mode, or with no listener, Done is enabled when a row
     * was tapped and disabled otherwise.
     */
    FilterBottomSheetAdapter.FilterBottomSheetAdapterListener adapterListener = new FilterBottomSheetAdapter.FilterBottomSheetAdapterListener() {
        @Override
        public void onFilterChanged(boolean isRowTapped, String filterType) {
            if ("Filter".equalsIgnoreCase(title) && itemClickListener != null) {
                if (isRowTapped) {
                    itemClickListener.onItemSelected(filterType);
                    dismiss();
                } else {
                    if (aggregations != null) {
                        for (Aggregation aggregation : aggregations) {
                            // Only the first match is reset because of the break; when nothing
                            // matches, Done stays as it was but the adapter is still refreshed.
                            if (aggregation.type.equalsIgnoreCase(filterType)) {
                                aggregation.isSelected = false;
                                aggregation.count = 0;
                                setDoneButtonEnabled(true);
                                break;
                            }
                        }

                        if (adapter != null) {
                            adapter.setAggregations(aggregations);
                        }

                    }
                }
            } else {
                setDoneButtonEnabled(isRowTapped);
            }

        }
    };

    /**
     * Keeps the bar icon in step with the sheet state and closes the dialog when the sheet is
     * swiped hidden.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                behaviorBarImage.setImageDrawable(horizontalBarDrawable);
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                behaviorBarImage.setImageDrawable(downArrowDrawable);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    /**
     * onItemSelected receives the tapped filter type; onFilterApplied receives the aggregations to
     * apply and the sheet title.
     */
    public interface OnBottomSheetItemClickListener {
        void onItemSelected(String filterType);

        void onFilterApplied(List<Aggregation> aggregations, String filterType);
    }

    /**
     * Does nothing when show() never built a dialog or the dialog is already closed, so callers
     * need no checks of their own.
     */
    public void dismiss() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Has no effect before show() has bound doneButton; the enabled state uses the stored primary
     * color for the user's organization, the disabled state uses gray.
     */
    public void setDoneButtonEnabled(boolean isEnable) {
        if (doneButton != null) {
            if (isEnable) {
                doneButton.setTextColor(Color.parseColor(
                        PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
                doneButton.setEnabled(true);
            } else {
                doneButton.setTextColor(context.getResources().getColor(R.color.gray));
                doneButton.setEnabled(false);
            }
        }
    }
}
