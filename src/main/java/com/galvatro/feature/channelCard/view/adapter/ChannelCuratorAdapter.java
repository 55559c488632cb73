/*
 * Shows a list of User curators as rows of avatar and name, inflating curator_item for each holder
 * and filling it in onBindViewHolder. A tap on the avatar or on the name goes to the same
 * onCuratorClick of whatever listener is set. With no listener, taps do nothing. setCurators swaps
 * the whole list and redraws every row.
 */
package com.galvatro.feature.channelCard.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.util.ImageUtil;

import java.util.List;

/**
 * Adapter that lists a channel's curators with their avatar and name.
 */
public class ChannelCuratorAdapter extends RecyclerView.Adapter<ChannelCuratorAdapter.ChannelCuratorAdapterViewHolder> {

    private Context context;
    private ChannelCuratorAdapterListener listener;
    private List<User> curators;

    public ChannelCuratorAdapter(Context context, List<User> curators) {
        this.context = context;
        this.curators = curators;
    }

    @Override
    public int getItemCount() {
        // A null list, which both the constructor and setCurators accept, counts as zero rows
        // instead of throwing.
        if (curators != null) {
            return curators.size();
        }
        return 0;
    }

    @Override
    @NonNull
    public ChannelCuratorAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.curator_item, parent, false);
        return new ChannelCuratorAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelCuratorAdapterViewHolder holder, int position) {
        User user = curators.get(position);
        holder.mCuratorName.setText(user.name);
        ImageUtil.getInstance().loadImage(context, user.avatarimages.medium, holder.mIvCuratorImage, true);
        // Listeners are set again on every bind because holders are recycled. Each lambda captures
        // the user at this position, so a reused row never reports the previous user.
        holder.mIvCuratorImage.setOnClickListener(v -> onImageClick(user, v));
        holder.mCuratorName.setOnClickListener(v -> onNameClick(user, v));
    }

    private void onImageClick(User user, View view) {
        if (listener != null) {
            listener.onCuratorClick(view, user);
        }
    }

    private void onNameClick(User user, View view) {
        if (listener != null) {
            listener.onCuratorClick(view, user);
        }
    }

    /**
     * The list is kept by reference, not copied, and notifyDataSetChanged rebinds every visible
     * row because no per-item diff is computed.
     */
    public void setCurators(List<User> curators) {
        this.curators = curators;
        notifyDataSetChanged();
    }

    public void setListener(ChannelCuratorAdapterListener listener) {
        this.listener = listener;
    }


    class ChannelCuratorAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.curator_image)
        AppCompatImageView mIvCuratorImage;
        @BindView(R.id.curator_name)
        AppCompatTextView mCuratorName;

        ChannelCuratorAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ChannelCuratorAdapterListener {

        void onClickItem(User user);

        void onCuratorClick(View view, User user);

    }
}
