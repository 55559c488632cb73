/*
 * Shows a list of upload options, each row an icon and a label taken from two parallel lists at
 * the same index, and reports taps to an optional listener by position. onCreateViewHolder and
 * onBindViewHolder only delegate to createHolder and bindHolder. The holder binds its views with
 * ButterKnife when it is built. The row count follows labels alone, so iconResIds needs at least
 * as many entries as labels, or binding a row fails on the icon lookup.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

import java.util.List;

public class UploadPopupAdapter extends RecyclerView.Adapter<UploadPopupAdapter.UploadPopupAdapterHolder> {

    private Context context;
    private List<String> labels;
    private List<Integer> iconResIds;
    /**
     * May stay null; taps are then ignored, and setting it later also covers rows that are already
     * bound.
     */
    private UploadPopupAdapterListener listener;

    public UploadPopupAdapter(Context context, List<String> labels, List<Integer> iconResIds) {
        this.context = context;
        this.labels = labels;
        this.iconResIds = iconResIds;
    }

    public void setListener(UploadPopupAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * The parent is passed so the row gets its layout params, but attachToRoot is false because
     * the RecyclerView attaches the view itself.
     */
    public UploadPopupAdapterHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.filestack_upload_option_items, parent, false);
        return new UploadPopupAdapterHolder(view);
    }

    public void bindHolder(final UploadPopupAdapterHolder holder, int position) {
        // The index comes from the holder rather than the position argument, and the same index
        // picks both the label and the icon.
        holder.mUploadOptionLabel.setText(labels.get(holder.getAdapterPosition()));
        holder.mUploadOptionIcon.setImageResource(iconResIds.get(holder.getAdapterPosition()));
        // A new listener replaces the old one on each bind, so a recycled row never reports the
        // item it showed before.
        holder.mUploadOptionItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens, not when the row was bound, so a
                    // row that has moved reports its current index.
                    listener.onUploadOptionSelected(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public UploadPopupAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final UploadPopupAdapterHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null labels list gives zero rows instead of failing.
        return labels != null ? labels.size() : 0;
    }

    // ---------------------------------- VIEW HOLDER --------------------------------------------

    class UploadPopupAdapterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_upload_option)
        protected AppCompatImageView mUploadOptionIcon;

        @BindView(R.id.tv_upload_option)
        protected AppCompatTextView mUploadOptionLabel;

        @BindView(R.id.upload_option_item_container)
        protected RelativeLayout mUploadOptionItemContainer;

        UploadPopupAdapterHolder(View view) {
            super(view);
            // Fills the three @BindView fields from the row view.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the index of the tapped row, which matches the index into the labels and icon lists
     * passed to the constructor.
     */
    public interface UploadPopupAdapterListener {
        void onUploadOptionSelected(int position);
    }
}
