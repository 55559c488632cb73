/*
 * Shows channels as selectable rows in a RecyclerView and reports taps back through a callback.
 * Each row shows the channel label. When a selected channel is given, the row with the same id is
 * drawn in the organization's stored primary color and shows its check icon, while other rows use
 * the default text color. A tap on either the label or the row container hands that row's channel
 * to the callback's selectedItem. Every row except the last shows a divider line.
 */
package com.galvatro.feature.curate.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.User;
import com.galvatro.feature.curate.interfaces.CurateChannelDialogItemCallback;
import com.galvatro.util.PresentationUtility;

import java.util.List;

public class CurateChannelListDialogAdapter extends RecyclerView.Adapter<CurateChannelListDialogAdapter.CurateChannelListDialogViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Held as passed in. A null list makes getItemCount return 0, so no row is ever bound.
     */
    private List<Channel> channels;
    /**
     * May be null. In that case every row uses the default color, and the check icon's visibility
     * is not set by onBindViewHolder at all.
     */
    private Channel selectedChannel;
    private Context context;
    private User user;

    public CurateChannelListDialogAdapter(Context context,
                                          List<Channel> channels,
                                          Channel selectedChannel,
                                          User user,
                                          CurateChannelDialogItemCallback callback) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.channels = channels;
        this.selectedChannel = selectedChannel;
        this.user = user;
        this.callback = callback;
    }

    /**
     * Both click handlers call this without a null check, so it must be set before any row can be
     * tapped.
     */
    private CurateChannelDialogItemCallback callback;

    @Override
    public int getItemCount() {
        return channels != null ? channels.size() : 0;
    }

    @Override
    public CurateChannelListDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.layout_card_type_selection_row, parent, false);
        return new CurateChannelListDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CurateChannelListDialogViewHolder viewHolder, final int position) {
        final Channel channel = channels.get(position);
        // A blank label clears the text view.
        if (PresentationUtility.hasText(channel.label)) {
            viewHolder.cardTypeNameTV.setText(channel.label);
        } else {
            viewHolder.cardTypeNameTV.setText("");
        }
        @ColorInt int textColor;
        if (selectedChannel != null) {
            // Color is matched by id, like the check icon below. Organization 0 is used when
            // there is no user.
            textColor = (channel.id == selectedChannel.id) ?
                    Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)) : viewHolder.mBlackColor;
        } else {
            textColor = viewHolder.mBlackColor;
        }
        viewHolder.cardTypeNameTV.setTextColor(textColor);
        if (selectedChannel != null) {
            viewHolder.cardTypeNameSelectionIV.setVisibility((channel.id == selectedChannel.id) ? View.VISIBLE : View.GONE);
        }
        // Listeners are set again on every bind, so a recycled holder reports the channel at its
        // current position and not the one it was first bound to.
        viewHolder.cardTypeNameTV.setOnClickListener(view -> onNameClick(channel, view));
        viewHolder.cardTypeItemContainer.setOnClickListener(view -> onContainerClick(channel, view));

        // With three channels, positions 0 and 1 show the divider and position 2, the last one,
        // hides it.
        viewHolder.mDividerViewLine.setVisibility(position != channels.size() - 1 ? View.VISIBLE : View.GONE);
    }

    private void onNameClick(Channel channel, View v) {
        callback.selectedItem(channel);
    }

    private void onContainerClick(Channel channel, View v) {
        callback.selectedItem(channel);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so an id stays tied to the same channel only while the list
        // order does not change.
        return position;
    }

    /**
     * Holds the row views and the default text color, which ButterKnife.bind fills in from the
     * constructor.
     */
    static class CurateChannelListDialogViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_type_item_container)
        ConstraintLayout cardTypeItemContainer;

        @BindView(R.id.card_type_name)
        AppCompatTextView cardTypeNameTV;

        @BindView(R.id.card_type_name_selection_iv)
        AppCompatImageView cardTypeNameSelectionIV;

        @BindView(R.id.divider_view_line)
        View mDividerViewLine;

        @BindColor(R.color.text_primary)
        int mBlackColor;

        public CurateChannelListDialogViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
