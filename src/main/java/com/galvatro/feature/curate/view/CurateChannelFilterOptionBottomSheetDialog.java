/*
 * Shows a bottom sheet where the user picks either a channel or a string option. filterType
 * chooses the mode: CHANNEL_FILTER_TYPE, matched case-insensitively, gives the channel list and
 * any other value gives the options list. Each constructor fills only the fields of its own mode.
 * show builds the dialog, title and adapter, then setupBottomSheet styles and sizes it. A pick
 * dismisses the sheet before the listener is called, and a shared callback swaps the handle icon
 * as the sheet collapses or expands.
 */
package com.galvatro.feature.curate.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createInsight.view.adapter.CardTypeSelectionAdapter;
import com.galvatro.feature.curate.view.adapter.CurateChannelListDialogAdapter;

import java.util.List;

public class CurateChannelFilterOptionBottomSheetDialog {

    /**
     * Created anew by each show; null before the first show, so calling dismiss earlier does
     * nothing.
     */
    private BottomSheetDialog bottomSheetDialog;
    private Context context;
    /**
     * Loaded in show and read by the state callback to mark the expanded state.
     */
    private Drawable arrowDrawable;
    private Drawable barDrawable;
    private String filterType;
    private List<Channel> channels;
    private Channel selectedChannel;
    private User user;
    private List<String> options;
    private String selectedOption;
    private OnCurateChannelBottomSheetItemClickListener listener;

    /**
     * Looked up in show; the callback dereferences it, relying on show having run first.
     */
    private AppCompatImageView barImageView;

    /**
     * Hidden closes the whole dialog, collapsed shows the bar icon and expanded shows the arrow
     * icon.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                barImageView.setImageDrawable(barDrawable);
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                barImageView.setImageDrawable(arrowDrawable);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    /**
     * Channel mode. options and selectedOption stay null, so with a non-channel filterType show
     * would pass nulls to the options adapter.
     */
    public CurateChannelFilterOptionBottomSheetDialog(Context context, String filterType,
                                                      Channel selectedChannel, List<Channel> channels, User user) {

        this.context = context;
        this.filterType = filterType;
        this.channels = channels;
        this.selectedChannel = selectedChannel;
        this.user = user;
    }

    /**
     * Option mode. channels, selectedChannel and user stay null, and that null user is still
     * passed to CardTypeSelectionAdapter in show.
     */
    public CurateChannelFilterOptionBottomSheetDialog(Context context, String filterType,
                                                      String selectedOption, List<String> options) {

        this.context = context;
        this.filterType = filterType;
        this.options = options;
        this.selectedOption = selectedOption;
    }

    /**
     * Read only when an item is clicked, so the listener may be set before or after show.
     */
    public void setOnItemClickListener(OnCurateChannelBottomSheetItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Replaces any earlier dialog reference; a sheet from a previous show is no longer
        // reachable through dismiss.
        bottomSheetDialog = new BottomSheetDialog(context);
        View sheetView = LayoutInflater.from(context).inflate(R.layout.layout_custom_card_type_selection, null);
        bottomSheetDialog.setContentView(sheetView);

        arrowDrawable = context.getResources().getDrawable(R.drawable.ic_bottom_sheet_down_arrow);
        barDrawable = context.getResources().getDrawable(R.drawable.ic_bottom_sheet_horizontal_bar);
        barImageView = ButterKnife.findById(sheetView, R.id.curate_channel_filter_iv_bottom_sheet_behavior_bar);


        RecyclerView bottomSheetRecyclerView = sheetView.findViewById(R.id.card_type_recycler_view);
        bottomSheetRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        AppCompatTextView titleTextView = sheetView.findViewById(R.id.curate_channel_filter_dialog_title_tv);

        // Same filterType test as the adapter choice below, so title and list always match the
        // mode.
        titleTextView.setText(EdDataConstant.CHANNEL_FILTER_TYPE.equalsIgnoreCase(filterType)
                ? context.getString(R.string.curate_for_channel) : context.getString(R.string.curated_label));

        if (EdDataConstant.CHANNEL_FILTER_TYPE.equalsIgnoreCase(filterType)) {

            CurateChannelListDialogAdapter adapter = new CurateChannelListDialogAdapter(context, channels, selectedChannel, user,
                    channel -> {
                        onChannelSelected(channel);
                    });

            bottomSheetRecyclerView.setAdapter(adapter);
        } else {
            CardTypeSelectionAdapter optionsAdapter = new CardTypeSelectionAdapter(context, options, selectedOption,
                    option -> {
                        onOptionSelected(option);
                    }, user);

            bottomSheetRecyclerView.setAdapter(optionsAdapter);
        }

        // Must follow setContentView, because setupBottomSheet reads sheetView's parent, which
        // exists only once the content sits inside the dialog.
        setupBottomSheet(sheetView);

        bottomSheetDialog.show();
    }

    private void onChannelSelected(Channel channel) {

        // Dismissing first means a listener that opens another screen does so after this sheet has
        // closed.
        dismiss();

        if (listener != null) {
            listener.onChannelClick(channel);
        }
    }

    private void onOptionSelected(String option) {

        dismiss();

        if (listener != null) {
            listener.onOptionClick(option);
        }
    }

    private void setupBottomSheet(View sheetView) {
        if (bottomSheetDialog != null && bottomSheetCallback != null) {
            Window window = bottomSheetDialog.getWindow();
            if (window != null) {
                // design_bottom_sheet is the frame BottomSheetDialog wraps around the content;
                // replacing its background gives the rounded corners.
                FrameLayout bottomSheet = window.findViewById(R.id.design_bottom_sheet);
                bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner);
            }

            // The cast to CoordinatorLayout.LayoutParams assumes the parent is a direct
            // CoordinatorLayout child, which the dialog's layout provides.
            View parent = ((View) sheetView.getParent());
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            if (behavior != null) {
                if (behavior instanceof BottomSheetBehavior) {
                    ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
                }
            }

            parent.setFitsSystemWindows(true);
            // BottomSheetBehavior.from throws IllegalArgumentException if the parent has no
            // BottomSheetBehavior.
            final BottomSheetBehavior cardsTypeBottomSheetBehavior = BottomSheetBehavior.from(parent);
            sheetView.measure(0, 0);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int deviceHeight = displayMetrics.heightPixels;

            // getDimension converts 250dp to pixels; on a screen with density 2.0 the peek height
            // is 500 px.
            int peekHeight = (int) context.getResources().getDimension(R.dimen.dimen_250dp);
            cardsTypeBottomSheetBehavior.setPeekHeight(peekHeight);
            if (params.getBehavior() instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) params.getBehavior()).setBottomSheetCallback(bottomSheetCallback);
            }

            // Giving the sheet the full screen height lets it expand to fill the display, while
            // collapsed it shows only the peek height.
            params.height = deviceHeight;
            parent.setLayoutParams(params);
        }
    }

    public void dismiss() {
        // The isShowing check lets dismiss run twice harmlessly, for example from a selection and
        // then from the hidden-state callback.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Only one method fires per pick: onChannelClick in channel mode, onOptionClick otherwise.
     */
    public interface OnCurateChannelBottomSheetItemClickListener {
        void onChannelClick(Channel channel);

        void onOptionClick(String option);
    }
}
