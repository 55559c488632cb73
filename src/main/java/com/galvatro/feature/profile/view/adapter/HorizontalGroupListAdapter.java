/*
 * Shows groups as rows of a RecyclerView, each with an image, a name, a member count, an optional
 * description and a see-member label. Every view type inflates the same row layout, and
 * onBindViewHolder passes each position to bindGroupItem. bindGroupItem first reads the current
 * user from the listener and then fills the row. Tapping the row container or the see-member label
 * hands the row's TeamListItem to the listener's onGroupClick. Any exception while filling a row
 * is caught and at most logged, so a row can end up partly filled.
 */
package com.galvatro.feature.profile.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

import timber.log.Timber;

public class HorizontalGroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private Context context;
    private User user;
    /**
     * May be null, which getItemCount reports as zero rows; a null entry is shown as an invisible
     * row.
     */
    private List<TeamListItem> items;
    private HorizontalGroupListAdapter.OnGroupListItemClickListener listener;

    public HorizontalGroupListAdapter(Context context, List<TeamListItem> items) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // row's layout params are resolved against it.
        View groupView = inflater.inflate(R.layout.group_list_horizontal_item, parent, false);
        return new HorizontalGroupListAdapter.GroupItemViewHolder(groupView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds a GroupItemViewHolder whatever the
        // viewType.
        HorizontalGroupListAdapter.GroupItemViewHolder groupViewItemHolder = (HorizontalGroupListAdapter.GroupItemViewHolder) holder;
        bindGroupItem(groupViewItemHolder, position);
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public void setOnGroupListItemClickListener(OnGroupListItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<TeamListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void bindGroupItem(HorizontalGroupListAdapter.GroupItemViewHolder holder, int position) {
        try {
            // The listener is read before anything else, so binding without one ends in the catch
            // block with the row unfilled.
            user = listener.getUser();
            TeamListItem item = items.get(position);
            // A null entry hides the row and returns early, so a recycled row's previous data and
            // clicks are not shown.
            holder.itemView.setVisibility(item == null ? View.INVISIBLE : View.VISIBLE);
            if (item == null) return;
            String image = null;
            // Prefers the medium URL and falls back to small: with medium null and small set, the
            // small URL is used; with no imageUrls at all, null is passed to the loader.
            if (item.imageUrls != null) {
                image = item.imageUrls.medium != null ? item.imageUrls.medium : item.imageUrls.small;
                image = PresentationUtility.addHttpsScheme(image);
            }

            ImageUtil.getInstance().loadImage(context, image, holder.mGroupListImage, false);
            holder.mGroupIcon.setVisibility(View.GONE);

            holder.mGroupName.setText(item.name);
            // With membersCount 12 the text is 12, a space, then the assign_total_member string.
            String totalMemberTxt = item.membersCount + " " + holder.mTotalMemberString;
            holder.mGroupTotalMember.setText(totalMemberTxt);

            if (item.description != null) {
                holder.mGroupDescription.setVisibility(View.VISIBLE);
                holder.mGroupDescription.setText(item.description);
            } else {
                holder.mGroupDescription.setVisibility(View.GONE);
            }

            // Each bind replaces the click listener, so a recycled row reports the item from its
            // latest bind.
            holder.mGroupListContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onGroupClick(item);
                }
            });

            // The label is styled as a selected button with white text, tinted for the current
            // user; tapping it does the same as tapping the row.
            if (holder.mSeeMember != null) {
                holder.mSeeMember.setBackgroundDrawable( ContextCompat.getDrawable(
                        context, R.drawable.feed_card_button_selected));
                PresentationUtility.setTintedLabel(context, holder.mSeeMember,
                        holder.mSeeMoreLabelText, user);
                holder.mSeeMember.setTextColor(Color.WHITE);

                holder.mSeeMember.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onGroupClick(item);
                    }
                });
            }
        } catch (Exception e) {
            // With the global log flag off, a binding failure leaves no trace.
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names a slot rather than a particular group.
        return position;
    }

    public interface OnGroupListItemClickListener {
        void onGroupClick(TeamListItem groupListItem);

        User getUser();
    }

    /**
     * Fields are package-private so the generated binding in this package can assign them; the two
     * strings are loaded once per holder and survive unbind.
     */
    static class GroupItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_list_container)
        RelativeLayout mGroupListContainer;

        @BindView(R.id.group_image)
        AppCompatImageView mGroupListImage;

        @BindView(R.id.pathway_author_icon)
        AppCompatImageView mGroupIcon;

        @BindView(R.id.group_name)
        AppCompatTextView mGroupName;

        @BindView(R.id.group_total_member)
        AppCompatTextView mGroupTotalMember;

        @BindView(R.id.see_member)
        AppCompatTextView mSeeMember;

        @BindView(R.id.group_description)
        AppCompatTextView mGroupDescription;

        @BindString(R.string.assign_total_member)
        String mTotalMemberString;

        @BindString(R.string.group_see_member_list_title)
        String mSeeMoreLabelText;

        public GroupItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
