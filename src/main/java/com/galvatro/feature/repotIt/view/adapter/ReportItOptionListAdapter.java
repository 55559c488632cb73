/*
 * Shows the report reasons as a list of radio buttons and tracks a single selection by value
 * rather than by position. A click stores the clicked item's value and tells the listener whether
 * the last item was chosen. It then redraws every row, so only rows whose value matches the stored
 * one, ignoring case, stay checked. Tinting uses the organization's stored primary color, read
 * once when the adapter is built.
 */
package com.galvatro.feature.repotIt.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.ReportItData;
import com.galvatro.domain.model.User;
import com.galvatro.util.CompatUtils;
import com.galvatro.util.PresentationUtility;

import java.util.List;

import timber.log.Timber;

public class ReportItOptionListAdapter extends RecyclerView.Adapter<ReportItOptionListAdapter.ReportItViewHolder> {

    private Context context;
    private List<ReportItData> items;
    /**
     * Null until the first click, so no row starts checked; two items sharing a value would both
     * show as checked.
     */
    private String selectedValue;
    /**
     * Expected to be set before rows are clicked; with none, the clicked value is still stored but
     * the listener call throws into the catch, so rows are not redrawn.
     */
    private ReportItOptionAdapterListener listener;
    private int primaryColor;
    private User user;

    public ReportItOptionListAdapter(Context context, List<ReportItData> items, User user) {
        this.context = context;
        this.items = items;
        this.user = user;
        // A null user falls back to organization id 0; parseColor throws if the stored string is
        // not a valid color.
        primaryColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(this.context, user != null ? user.organizationId : 0));
    }

    public void setListener(ReportItOptionAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list, so onBindViewHolder is never reached with it.
        return items != null ? items.size() : 0;
    }

    @Override
    @NonNull
    public ReportItViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_it_option, parent, false);
        return new ReportItViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportItViewHolder holder, int position) {
        ReportItData data = items.get(position);
        if (data != null) {
            holder.mRbReportItOption.setText(data.label);
            // Matching is by value and ignores case; an item with a null value never shows as
            // checked.
            holder.mRbReportItOption.setChecked(data.value != null && data.value.equalsIgnoreCase(selectedValue));
            CompatUtils.setButtonTint(primaryColor, holder.mDisableColor, holder.mRbReportItOption);
            // Replaced on every bind, and reads the holder's position at click time rather than
            // the position bound here.
            holder.mRbReportItOption.setOnClickListener(view -> onItemClick(holder, view));
        }
    }

    private void onItemClick(ReportItViewHolder holder, View view) {
        try {
            // getAdapterPosition is NO_POSITION while the row is being removed or not yet laid
            // out; the checks below skip such clicks.
            int clickedPosition = holder.getAdapterPosition();
            if (items != null && clickedPosition != RecyclerView.NO_POSITION && clickedPosition < items.size()) {
                // With four options, clicking position 3 passes true to the listener and positions
                // 0 to 2 pass false.
                selectedValue = items.get(clickedPosition).value;
                // the last option stands for a custom reason
                listener.onOptionSelected(clickedPosition == items.size() - 1);
                // A full redraw unchecks the previously chosen row, since radio buttons in
                // separate rows do not clear each other.
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside onClick in ReportItOptionListAdapter ==>> Error : " + e.getMessage());
            }
        }
    }

    public class ReportItViewHolder extends RecyclerView.ViewHolder {

        @BindColor(R.color.gray)
        int mDisableColor;
        @BindView(R.id.rb_report_it_option)
        AppCompatRadioButton mRbReportItOption;

        ReportItViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    /**
     * otherSelected is true only when the clicked row is the last in the list.
     */
    public interface ReportItOptionAdapterListener {
        void onOptionSelected(boolean otherSelected);
    }
}
