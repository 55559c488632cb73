/*
 * Draws a horizontal strip of overlapping member avatars. Up to four avatars are shown, followed
 * by one extra item reading "+N" for the members beyond four. The list of loaded users decides how
 * many items exist, while `totalMembers` decides N. The list and count are replaced or extended
 * through the setter and append methods, each of which calls `notifyDataSetChanged`. When
 * `shimmerVisible` is set, items are drawn as tinted placeholder circles instead.
 */
package com.galvatro.feature.groupList.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.GroupMemberDetail;
import com.galvatro.domain.model.User;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

public class GroupMemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The overflow label subtracts a literal 4, which must stay equal to this value.
     */
    private final int maxVisibleCount = 4;
    Context context;

    /**
     * This value may exceed `members.size()` when only part of the group is loaded.
     */
    private int totalMembers;

    private boolean smallAvatars;
    private int borderColor;

    List<User> members;

    private boolean shimmerVisible;

    public GroupMemberListAdapter(Context context, List<User> members, int memberCount, int color, boolean smallAvatars) {
        this.context = context;
        this.members = members;
        this.totalMembers = memberCount;
        this.borderColor = color;
        this.smallAvatars = smallAvatars;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View rootView = inflater.inflate(R.layout.group_member_list_me_tab_old, parent, false);

        return new GroupListViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GroupListViewHolder holder = (GroupListViewHolder) viewHolder;

        if (!shimmerVisible) {
            // Positions 0 to 3 show avatars; position 4 exists only as the overflow item.
            if (position < maxVisibleCount) {
                User user = members.get(position);
                String url = ImageUtil.getUserMediumImageUrl(user);
                ImageUtil.getInstance().loadImage(context, url, holder.mUserImage, true);

                // A name label appears only when the group list holds exactly one user.
                if (members.size() == 1 && user != null) {
                    holder.mTvMemberName.setVisibility(View.VISIBLE);
                    holder.mTvMemberName.setText(PresentationUtility.capitalizeWord(user.name));
                } else
                    holder.mTvMemberName.setVisibility(View.GONE);

                holder.mTvTotalMembersCount.setVisibility(View.GONE);
            } else {
                // Example: with `totalMembers` at 12, this shows "+" followed by the formatted
                // count of 8.
                String text = "+" + PresentationUtility.formatCount(totalMembers - 4);
                // The count view's background must be a `GradientDrawable`, or this cast throws.
                GradientDrawable textDrawable = (GradientDrawable) holder.mTvTotalMembersCount.getBackground();
                textDrawable.setColor(borderColor);
                textDrawable.setStroke(1, borderColor);
                holder.mTvTotalMembersCount.setVisibility(View.VISIBLE);
                holder.mTvTotalMembersCount.setText(text);

            }
        } else {
            holder.mTvTotalMembersCount.setVisibility(View.GONE);

            // The circular background is set first, so the tint below changes the shape just
            // assigned.
            holder.mUserImage.setBackground(holder.mCircularDrawable);
            GradientDrawable drawable = (GradientDrawable) holder.mUserImage.getBackground();
            if (drawable != null) {
                drawable.setColor(holder.mShimmerBackgroundColor);
                drawable.setStroke(1, holder.mWhiteColor);
            }
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        // Every item after the first gets a negative left margin, so it overlaps the one before
        // it.
        layoutParams.leftMargin = position > 0 ? ((int) context.getResources().getDimension(R.dimen.dimen_minus_10dp)) : 0;
        viewHolder.itemView.setLayoutParams(layoutParams);

        setViewSize(holder.mTvTotalMembersCount, smallAvatars ? holder.mSmallUserAvatarSize : holder.mNormalUserAvatarSize);
        setViewSize(holder.mUserImage, smallAvatars ? holder.mSmallUserAvatarSize : holder.mNormalUserAvatarSize);
    }

    /**
     * Sizes are written into the view's existing layout params in place, so the view must already
     * have params.
     */
    private void setViewSize(View view, int size) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
    }

    @Override
    public int getItemCount() {
        // Example: 3 users give 3 items and 7 users give 5. With 4 users loaded and a total of 20,
        // only 4 items appear and no "+16" is shown.
        return members != null ? (members.size() <= maxVisibleCount ? members.size() : maxVisibleCount + 1) : 0;
    }

    /**
     * Adds users to the current list, so that list must be modifiable. The total is taken from the
     * response.
     */
    public void appendMembers(GroupMemberDetail response) {
        if (response == null || response.users == null)
            return;

        this.totalMembers = response.total;
        members.addAll(response.users);
        notifyDataSetChanged();
    }

    /**
     * This does not notify the view; the change shows on the next bind.
     */
    public void setShimmerVisible(boolean shimmerVisible) {
        this.shimmerVisible = shimmerVisible;
    }

    /**
     * The total becomes the list size, so no overflow beyond the users given is counted.
     */
    public void setMembers(List<User> members) {
        if (members != null) {
            this.totalMembers = members.size();
            this.members = members;
            notifyDataSetChanged();
        }
    }

    public void setMembersWithTotal(List<User> members, int total) {
        if (members != null) {
            this.totalMembers = total;
            this.members = members;
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list in place without notifying or resetting `totalMembers`.
     */
    public void clearMembers() {
        if (members != null) {
            members.clear();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so a holder is reused only at its original position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class GroupListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_image)
        AppCompatImageView mUserImage;

        @BindView(R.id.appCompatTextView_groupMember_totalMemberCount)
        AppCompatTextView mTvTotalMembersCount;

        @BindView(R.id.appCompatTextView_groupMember_name)
        AppCompatTextView mTvMemberName;

        @BindColor(R.color.shimmer_default_background_color)
        int mShimmerBackgroundColor;

        @BindColor(R.color.white)
        int mWhiteColor;

        @BindDimen(R.dimen.dimen_35dp)
        int mNormalUserAvatarSize;

        @BindDimen(R.dimen.dimen_24dp)
        int mSmallUserAvatarSize;

        @BindDrawable(R.drawable.circular_bg)
        Drawable mCircularDrawable;

        public GroupListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
