/*
 * Shows a row of recent dates and highlights the one whose day matches
 * ShareAssignOptionAdapter.lastSelectedDateMillis, a static value shared with that adapter. Each
 * bind compares the item's date with that shared value to choose the filled background or plain
 * text. A tap clears the shared value, schedules a full rebind, measures the tapped label and
 * reports it, along with the owning option holder, to the listener. The highlight's fill and
 * stroke use the organization's stored primary color, which the constructor parses once.
 */
package com.galvatro.feature.shareassign.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.AssignDateModel;
import com.galvatro.domain.model.User;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

public class ShareAssignRecentDateListAdapter extends RecyclerView.Adapter {

    public interface ShareAssignRecentDateListAdapterListener {
        void onDateSelected(ShareAssignOptionAdapter.ShareAssignOptionViewHolder viewHolder, AssignDateModel assignDateModel,
                            int dateWidth, int dateViewHeight, int left);
    }

    private Context context;
    private List<AssignDateModel> dates;
    private int color;
    /**
     * The option row that owns this list; it is passed back unchanged in every onDateSelected
     * callback so the receiver knows which row the date came from.
     */
    private ShareAssignOptionAdapter.ShareAssignOptionViewHolder optionHolder;
    private ShareAssignRecentDateListAdapterListener listener;

    ShareAssignRecentDateListAdapter(Context context, List<AssignDateModel> dates,
                                     ShareAssignOptionAdapter.ShareAssignOptionViewHolder holder, User user) {
        this.context = context;
        this.dates = dates;
        // A null user falls back to organization id 0. Color.parseColor throws
        // IllegalArgumentException if the stored string is not a parsable color, so construction
        // fails on a bad value.
        this.color = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0));
        optionHolder = holder;
    }

    public void setListener(ShareAssignRecentDateListAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRecentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createRecentViewHolder, which ignores
        // viewType and always builds this one type.
        bindDateToHolder((ShareAssignRecentListAdapterViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so bindDateToHolder, which indexes dates directly, is
        // never called in that case.
        return dates != null ? dates.size() : 0;
    }

    @NonNull
    public ShareAssignRecentListAdapterViewHolder createRecentViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShareAssignRecentListAdapterViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.assign_recent_date_list_item, parent, false));
    }

    public void bindDateToHolder(@NonNull final ShareAssignRecentListAdapterViewHolder holder, int position) {
        final AssignDateModel assignDateModel = dates.get(position);
        holder.mTvDate.setText(assignDateModel.dateLabel);
        // Matching is by calendar day rather than exact millis, so a stored time later on the same
        // day still highlights this item.
        if (DateTimeUtil.isSameDay(assignDateModel.dateInMillis, ShareAssignOptionAdapter.lastSelectedDateMillis)) {
            holder.mTvDate.setBackgroundDrawable(holder.mSelectedBackground);
            holder.mTvDate.setTextColor(holder.mWhiteColor);
            // Reads back the drawable just set and requires it to be a GradientDrawable (a shape
            // resource); any other drawable type throws ClassCastException here.
            GradientDrawable background = (GradientDrawable) holder.mTvDate.getBackground();
            background.setColor(color);
            background.setStroke(holder.mStrokeWidth, color);
        } else {
            // Rows are recycled, so the unselected branch must reset both the background and the
            // text color, or a previous highlight would carry over to this item.
            holder.mTvDate.setBackgroundDrawable(null);
            holder.mTvDate.setTextColor(holder.mTextPrimaryColor);
        }

        holder.mTvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, because
                // the item may have moved since binding. NO_POSITION means the item is being
                // removed or is waiting for layout.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }

                // Clear the shared selection so no date stays highlighted after rebinding
                ShareAssignOptionAdapter.lastSelectedDateMillis = 0L;
                notifyDataSetChanged();

                AssignDateModel selectedDate = dates.get(adapterPosition);
                int[] location = new int[2];
                // Only the window x coordinate is passed on as left. For example, a label at
                // window x 120 and width 80 makes the listener receive width 80, the label's
                // height, and left 120.
                holder.mTvDate.getLocationInWindow(location);
                int itemLeft = location[0];

                if (listener != null) {
                    listener.onDateSelected(optionHolder, selectedDate,
                            holder.mTvDate.getWidth(), holder.mTvDate.getHeight(), itemLeft);
                }

                // Applied after the listener returns. The rebind that notifyDataSetChanged
                // schedules recomputes the color from the shared selected millis on the next
                // layout.
                holder.mTvDate.setTextColor(holder.mWhiteColor);
            }
        });
    }

    class ShareAssignRecentListAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        AppCompatTextView mTvDate;

        @BindDrawable(R.drawable.selected_date_background)
        Drawable mSelectedBackground;
        @BindColor(R.color.default_text_primary_color)
        int mTextPrimaryColor;
        @BindColor(R.color.white)
        int mWhiteColor;
        @BindDimen(R.dimen.dimen_1dp)
        int mStrokeWidth;

        ShareAssignRecentListAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
