/*
 * Shows one row per share option, each with an image, a label and a status: a "select" prompt, a
 * count of selected ids, or a due date. Each row asks the listener for the ids selected under its
 * label. The due-date row also hosts a horizontal list of recent dates, built from
 * ShareAssignCardFragment.assignDateList, and shows ShareAssignCardFragment.selectedDueDate once a
 * date is chosen. Taps on rows, clear icons and the picker icon are passed to the listener. Static
 * fields, shared by every instance, remember the last tapped date so the selection marker can
 * slide from it to the next tap.
 */
package com.galvatro.feature.shareassign.view.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.AssignDateModel;
import com.galvatro.domain.model.ShareOption;
import com.galvatro.domain.model.User;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignCardFragment;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

/**
 * A raw adapter; onBindViewHolder casts to ShareAssignOptionViewHolder, which holds because
 * onCreateViewHolder only ever creates that type.
 */
public class ShareAssignOptionAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is kept as is, so selectOptionByLabel and selectOptionAt change the
     * caller's ShareOption objects in place.
     */
    private List<ShareOption> options;
    private ShareAssignOptionAdapterListener listener;
    private Context context;
    private User user;
    /**
     * Parsed once in the constructor; it tints the selected-date marker on every due-date bind.
     */
    private int accentColor;
    /**
     * Static, so it is shared by every adapter instance and outlives any one of them. It holds the
     * x of the last tapped date cell, in pixels.
     */
    public static int lastAnimatedX;
    /**
     * Set by a date tap and cleared with lastAnimatedX; without it the next tap skips the slide
     * animation.
     */
    public static boolean hasLastTap;
    /**
     * Written on every handled date tap: at once on a first tap, and after the slide finishes on
     * later taps.
     */
    public static long lastSelectedDateMillis;

    /**
     * Called by the recent-date adapter with the tapped cell's width, height and x. It sizes the
     * marker to match the cell, then either slides it there or places it there. When no listener
     * is set, nothing happens and the static fields stay as they were.
     */
    private ShareAssignRecentDateListAdapter.ShareAssignRecentDateListAdapterListener recentDateListener = new ShareAssignRecentDateListAdapter.ShareAssignRecentDateListAdapterListener() {
        @Override
        public void onDateSelected(ShareAssignOptionViewHolder holder, AssignDateModel date, int width, int height, int x) {
            if (listener != null) {
                holder.mTvSelectedDateWrapper.setWidth(width);
                holder.mTvSelectedDateWrapper.setHeight(height);

                holder.mTvSelectedDateWrapper.setVisibility(View.VISIBLE);
                if (hasLastTap) {
                    // When the previous tap was to the right, the start point is moved one cell
                    // width left. For example, with lastAnimatedX 300, x 100 and width 80, the
                    // slide starts at 220.
                    if (lastAnimatedX > x) {
                        lastAnimatedX -= width;
                    }

                    // The end point is the cell x less three paddings, the same offset the
                    // no-animation branch uses, so both paths leave the marker in the same spot.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(holder.mTvSelectedDateWrapper, View.X, lastAnimatedX,
                            x - (holder.mSelectedDatePadding * 3));
                    animator.setDuration(200);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            // The millis update, the listener call and the hiding are posted to
                            // the marker's message queue after the 200 ms slide. Code that reads
                            // lastSelectedDateMillis straight after a tap still sees the older
                            // value.
                            holder.mTvSelectedDateWrapper.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Code here will run in UI thread
                                    lastSelectedDateMillis = date.dateInMillis;
                                    listener.onDateSelected(date);
                                    holder.mTvSelectedDateWrapper.setVisibility(View.GONE);
                                }
                            });
                        }
                    });
                    animator.start();
                } else {
                    // On the first tap there is no earlier position to slide from, so the marker
                    // is placed and hidden at once and the listener hears the date without delay.
                    lastSelectedDateMillis = date.dateInMillis;

                    holder.mTvSelectedDateWrapper.setX(x - (holder.mSelectedDatePadding * 3));
                    holder.mTvSelectedDateWrapper.setVisibility(View.GONE);
                    listener.onDateSelected(date);
                }
                // Set as soon as the tap is handled, before any slide ends. This replaces the
                // start value that was adjusted above.
                lastAnimatedX = x;
                hasLastTap = true;
            }
        }
    };

    public ShareAssignOptionAdapter(Context context, List<ShareOption> options, User user) {
        this.options = options;
        this.context = context;
        this.user = user;
        // A null user looks up the color for organization 0. Color.parseColor throws
        // IllegalArgumentException when the stored string is not a valid color.
        accentColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(this.context, this.user != null ? this.user.organizationId : 0));
    }

    public void setListener(ShareAssignOptionAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindOptionViewHolder((ShareAssignOptionViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list of rows rather than an error.
        return options != null ? options.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createOptionViewHolder(parent, viewType);
    }

    @NonNull
    public ShareAssignOptionViewHolder createOptionViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params, but not attached, because RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.share_assign_option_item, parent, false);
        return new ShareAssignOptionViewHolder(itemView);
    }

    /**
     * Holders are recycled, so each branch sets the status color, typeface, text and clear-icon
     * visibility again rather than relying on an earlier bind.
     */
    public void bindOptionViewHolder(@NonNull ShareAssignOptionViewHolder holder, int position) {
        ShareOption option = options.get(position);
        holder.mIvOptionImage.setImageResource(option.imageResource);
        holder.mTvOptionLabel.setText(option.label);
        ((GradientDrawable) holder.mIvClearSelection.getBackground()).setColor(holder.mClearImageBackgroundColor);

        // Labels are compared without regard to case. Any label other than the individual or group
        // one falls to the channel branch, including the due-date row, whose status is then set
        // again below.
        if (option.label != null && option.label.equalsIgnoreCase(holder.mIndividualLabel)) {
            if (listener != null && listener.getSelectedIds(holder.mIndividualLabel) != null && listener.getSelectedIds(holder.mIndividualLabel).size() > 0) {
                holder.mTvSelect.setTextColor(holder.mClearImageBackgroundColor);
                holder.mTvSelect.setTypeface(null, Typeface.BOLD);
                // The count goes into the total-selected format string; three selected ids give
                // that text with 3 substituted.
                holder.mTvSelect.setText(String.format(holder.mTotalSelectedText, listener.getSelectedIds(holder.mIndividualLabel).size()));
                holder.mIvClearSelection.setVisibility(View.VISIBLE);
            } else {
                holder.mTvSelect.setTypeface(null, Typeface.NORMAL);
                holder.mTvSelect.setTextColor(holder.mSelectTextDefaultColor);
                holder.mTvSelect.setText(holder.mSelectText);
                holder.mIvClearSelection.setVisibility(View.GONE);
            }
        } else if (option.label != null && option.label.equalsIgnoreCase(holder.mGroupLabel)) {
            if (listener != null && listener.getSelectedIds(holder.mGroupLabel) != null && listener.getSelectedIds(holder.mGroupLabel).size() > 0) {
                holder.mTvSelect.setTextColor(holder.mClearImageBackgroundColor);
                holder.mTvSelect.setTypeface(null, Typeface.BOLD);
                holder.mTvSelect.setText(String.format(holder.mTotalSelectedText, listener.getSelectedIds(holder.mGroupLabel).size()));
                holder.mIvClearSelection.setVisibility(View.VISIBLE);
            } else {
                holder.mTvSelect.setTextColor(holder.mSelectTextDefaultColor);
                holder.mTvSelect.setTypeface(null, Typeface.NORMAL);
                holder.mTvSelect.setText(holder.mSelectText);
                holder.mIvClearSelection.setVisibility(View.GONE);
            }
        } else {
            if (listener != null && listener.getSelectedIds(holder.mChannelLabel) != null && listener.getSelectedIds(holder.mChannelLabel).size() > 0) {
                holder.mTvSelect.setTextColor(holder.mClearImageBackgroundColor);
                holder.mTvSelect.setTypeface(null, Typeface.BOLD);
                holder.mTvSelect.setText(String.format(holder.mTotalSelectedText, listener.getSelectedIds(holder.mChannelLabel).size()));
                holder.mIvClearSelection.setVisibility(View.VISIBLE);
            } else {
                holder.mTvSelect.setTextColor(holder.mSelectTextDefaultColor);
                holder.mTvSelect.setTypeface(null, Typeface.NORMAL);
                holder.mTvSelect.setText(holder.mSelectText);
                holder.mIvClearSelection.setVisibility(View.GONE);
            }
        }

        // equalsIgnoreCase(null) returns false, so a row with a null label takes the non-date
        // branch.
        if (holder.mDueDateLabel.equalsIgnoreCase(option.label)) {
            holder.mRlRecentDateContainer.setVisibility(View.VISIBLE);
            // A new recent-date adapter is built on every bind of this row and reads the
            // fragment's static date list at that moment.
            ShareAssignRecentDateListAdapter recentDateListAdapter = new ShareAssignRecentDateListAdapter(context, ShareAssignCardFragment.assignDateList, holder, user);
            recentDateListAdapter.setListener(recentDateListener);
            LinearLayoutManager recentDateListLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.mRvRecentDateList.setLayoutManager(recentDateListLayoutManager);
            holder.mRvRecentDateList.setAdapter(recentDateListAdapter);

            // The background is set again before it is recolored, so the tint always goes onto the
            // holder's own drawable, in the accent color with a stroke of mStrokeWidth.
            holder.mTvSelectedDateWrapper.setBackground(holder.mSelectedBackground);
            GradientDrawable selectedDateBackgroundDrawable = (GradientDrawable) holder.mTvSelectedDateWrapper.getBackground();
            selectedDateBackgroundDrawable.setColor(accentColor);
            selectedDateBackgroundDrawable.setStroke(holder.mStrokeWidth, accentColor);

            // A count of 0 shows the picker icon with no text. Any other count shows the formatted
            // selectedDueDate, so that field must be set whenever the count is nonzero.
            if (option.selectedCount == 0) {
                holder.mTvSelect.setVisibility(View.GONE);
                holder.mIvDatePicker.setVisibility(View.VISIBLE);
                holder.mIvClearSelection.setVisibility(View.GONE);
                holder.mTvSelect.setTextColor(holder.mSelectTextDefaultColor);
                holder.mTvSelect.setTypeface(null, Typeface.NORMAL);
            } else {
                holder.mTvSelect.setVisibility(View.VISIBLE);
                holder.mTvSelect.setText(DateTimeUtil.formatShortDate(ShareAssignCardFragment.selectedDueDate.dateInMillis));
                holder.mIvDatePicker.setVisibility(View.GONE);
                holder.mIvClearSelection.setVisibility(View.VISIBLE);
                holder.mTvSelect.setTextColor(holder.mClearImageBackgroundColor);
                holder.mTvSelect.setTypeface(null, Typeface.BOLD);
            }
        } else {
            // Rows other than the due-date row always show the status text and hide both the
            // picker icon and the date strip.
            holder.mTvSelect.setVisibility(View.VISIBLE);
            holder.mIvDatePicker.setVisibility(View.GONE);
            holder.mRlRecentDateContainer.setVisibility(View.GONE);
        }

        // The click handlers read getAdapterPosition at tap time rather than the bound position,
        // so they follow rows that have moved since binding.
        holder.mClSelectContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    ShareOption clickedOption = options.get(holder.getAdapterPosition());
                    // A tap on the due-date row asks for the picker; a tap on any other row
                    // reports that row's label.
                    if (!holder.mDueDateLabel.equalsIgnoreCase(clickedOption.label)) {
                        listener.onOptionClicked(clickedOption.label);
                    } else {
                        listener.onDatePickerRequested(holder.getAdapterPosition());
                    }
                }
            }
        });

        holder.mIvClearSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    ShareOption clickedOption = options.get(holder.getAdapterPosition());
                    if (!holder.mDueDateLabel.equalsIgnoreCase(clickedOption.label)) {
                        listener.onOptionClearRequested(clickedOption.label);
                    } else {
                        // Clearing the due date resets the count here, tells the listener, then
                        // binds the row again so the picker icon comes back and the date text goes
                        // away.
                        clickedOption.selectedCount = 0;
                        listener.onDueDateCleared();
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                }
            }
        });

        holder.mIvDatePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDatePickerRequested(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Scans every option and keeps the last one whose label matches, ignoring case. With a null
     * label or no match, nothing changes and no row is redrawn.
     */
    public void selectOptionByLabel(String label) {
        int index = 0;
        ShareOption option = null;
        for (ShareOption shareOption : options) {
            if (label != null && label.equalsIgnoreCase(shareOption.label)) {
                index = options.indexOf(shareOption);
                option = shareOption;
            }
        }

        if (option != null) {
            option.selectedCount = 1;
            options.set(index, option);
            notifyItemChanged(index);
        }
    }

    /**
     * Marks the option as selected and binds that row again; an index outside the list makes
     * List.get throw IndexOutOfBoundsException.
     */
    public void selectOptionAt(int index) {
        ShareOption option = options.get(index);
        option.selectedCount = 1;
        options.set(index, option);
        notifyItemChanged(index);
    }

    /**
     * An inner class, so each holder refers to its adapter. All annotated fields are filled by
     * ButterKnife.bind in the constructor.
     */
    public class ShareAssignOptionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_select_container)
        ConstraintLayout mClSelectContainer;
        @BindView(R.id.iv_option_image)
        AppCompatImageView mIvOptionImage;
        @BindView(R.id.tv_option_label)
        AppCompatTextView mTvOptionLabel;
        @BindView(R.id.tv_select)
        AppCompatTextView mTvSelect;
        @BindView(R.id.iv_clear_selection)
        AppCompatImageView mIvClearSelection;
        @BindView(R.id.iv_date_picker)
        AppCompatImageView mIvDatePicker;
        @BindView(R.id.rl_recent_date_container)
        RelativeLayout mRlRecentDateContainer;
        @BindView(R.id.rv_recent_date_list)
        RecyclerView mRvRecentDateList;
        @BindView(R.id.tv_selected_date_wrapper)
        AppCompatTextView mTvSelectedDateWrapper;

        @BindColor(R.color.new_detailed_course_gray_color)
        int mSelectTextDefaultColor;
        @BindColor(R.color.course_name)
        int mClearImageBackgroundColor;
        @BindDimen(R.dimen.dimen_1dp)
        int mStrokeWidth;
        @BindDimen(R.dimen.dimen_8dp)
        int mSelectedDatePadding;
        @BindDrawable(R.drawable.selected_date_background)
        Drawable mSelectedBackground;

        @BindString(R.string.user_assign_dialog_member_message)
        String mIndividualLabel;
        @BindString(R.string.user_assign_dialog_group_message)
        String mGroupLabel;
        @BindString(R.string.home_actionbar_title_channel)
        public String mChannelLabel;
        @BindString(R.string.due_date_text)
        String mDueDateLabel;
        @BindString(R.string.select_text)
        String mSelectText;
        @BindString(R.string.total_selected_text)
        String mTotalSelectedText;

        ShareAssignOptionViewHolder(View itemView) {
            super(itemView);
            // This must finish before any bind, because bindOptionViewHolder reads these fields
            // straight away.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the screen that owns the list. getSelectedIds may return null or an empty
     * list, and either one shows the plain "select" prompt.
     */
    public interface ShareAssignOptionAdapterListener {
        void onOptionClicked(String label);

        void onOptionClearRequested(String label);

        /**
         * The index is the row's adapter position at the moment of the tap.
         */
        void onDatePickerRequested(int index);

        void onDateSelected(AssignDateModel assignDate);

        void onDueDateCleared();

        List<Integer> getSelectedIds(String label);
    }
}
