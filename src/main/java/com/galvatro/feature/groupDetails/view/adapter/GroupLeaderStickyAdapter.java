/*
 * Shows group leaders as rows with sticky section headers. Each row loads the user's image and
 * name, and a tap reports the user and event parameters to the listener. The header id is the
 * first character of the user's role, so adjacent users whose roles start with the same character
 * share one header. The header text is the owner or admin format filled with the counts kept by
 * the base class, so setUsers and setCounts should be called before binding.
 */
package com.galvatro.feature.groupDetails.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.User;
import com.galvatro.util.ImageUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class GroupLeaderStickyAdapter extends GroupLeaderAdapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private Context context;
    private GroupDetailsAdapterListener listener;

    public GroupLeaderStickyAdapter(Context context) {
        this.context = context;
    }

    public void setListener(GroupDetailsAdapterListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // There is only one row type, so the view type argument is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.group_leaders_list, viewGroup, false);
        return new GroupLeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        GroupLeaderViewHolder holder = (GroupLeaderViewHolder) viewHolder;
        final User user = getUser(i);
        final String userImageUrl = ImageUtil.getUserMediumImageUrl(user);

        // The image is reloaded on every bind, so a recycled row does not keep the previous user's
        // picture.
        ImageUtil.getInstance().loadImage(context, userImageUrl, holder.mUserImage, true);
        // When the name is null, the recycled text view is cleared.
        if (user.name != null) {
            holder.mNameView.setText(user.name);
        } else {
            holder.mNameView.setText(null);
        }

        // The lambda keeps the holder so the click can read the row's current adapter position
        // when it fires.
        holder.mUserLayout.setOnClickListener(v -> onUserClicked(viewHolder, user, v));
    }

    private void onUserClicked(RecyclerView.ViewHolder viewHolder, User user, View view) {
        // The position is read at click time because the row may have moved. NO_POSITION means it
        // was removed or is waiting for layout, and the click is dropped.
        final int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        final User positionUser = getUser(position);
        if (listener != null) {
            AmplitudeEventParameters eventParams = new AmplitudeEventParameters();
            eventParams.eventName = "view_user";
            eventParams.wherePageClass = "discover_taba";
            eventParams.objectId = user.id;
            eventParams.objectInfluencer = true;
            listener.onUserViewed(positionUser, eventParams);
        }
    }

    class GroupLeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_container)
        RelativeLayout mUserLayout;

        @BindView(R.id.user_image)
        AppCompatImageView mUserImage;

        @BindView(R.id.name_view)
        AppCompatTextView mNameView;

        GroupLeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public long getHeaderId(int position) {
        User user = getUser(position);
        if (user != null && user.role != null) {
            // The char widens to a long. For example, "owner" gives 'o' (111) and "admin" gives
            // 'a' (97). A user without a role gets -1.
            return user.role.charAt(0);
        } else {
            return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(context).inflate(R.layout.group_leader_sticky_header_item, parent, false);
        return new GroupLeaderHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupLeaderHeaderViewHolder headerViewHolder = (GroupLeaderHeaderViewHolder) holder;
        User user = getUser(position);
        // Any role not equal to "owner" (case-insensitive) gets the admin text. For example, role
        // "Owner" with ownerCount 3 formats the leaders string with 3.
        if (user.role != null) {
            headerViewHolder.mTvLeaderLabel.setVisibility(View.VISIBLE);
            headerViewHolder.mTvLeaderLabel.setText(
                    "owner".equalsIgnoreCase(user.role)
                            ? String.format(headerViewHolder.mGroupLeaderText, ownerCount) :
                            String.format(headerViewHolder.mGroupAdminString, adminCount));
        } else {
            // A header for a user without a role stays in place but its label is hidden.
            headerViewHolder.mTvLeaderLabel.setVisibility(View.GONE);
        }
    }

    class GroupLeaderHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_leader_label)
        AppCompatTextView mTvLeaderLabel;

        @BindString(R.string.group_leaders_string)
        String mGroupLeaderText;

        @BindString(R.string.group_admins_string)
        String mGroupAdminString;

        GroupLeaderHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Lets the host react when a leader row is tapped. It receives the user at the tapped position
     * plus the analytics parameters built for the tap.
     */
    public interface GroupDetailsAdapterListener {

        void onUserViewed(User user, AmplitudeEventParameters eventParams);
    }
}
