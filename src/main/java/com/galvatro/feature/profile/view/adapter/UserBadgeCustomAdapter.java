/*
 * Shows a user's badges in a RecyclerView, with one inflated row per badge that holds its title
 * and a circular image, and reports a tapped badge to an optional UserBadgeListener. setBadges can
 * replace the list. updateBadgeCard swaps in a changed Card for the badge whose card has the same
 * id, then redraws every row. The listener is read when a row is clicked, not when it is bound.
 */
package com.galvatro.feature.profile.view.adapter;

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
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

public class UserBadgeCustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<UserBadges> badges;
    private UserBadgeListener listener;

    public UserBadgeCustomAdapter(Context context, List<UserBadges> badges) {
        this.context = context;
        this.badges = badges;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemRow = LayoutInflater.from(context).inflate(R.layout.me_tab_user_badge_custom_row, parent, false);
        return new UserBadgesHolder(itemRow);
    }

    public void setListener(UserBadgeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserBadges badge = badges.get(position);
        // Every holder from onCreateViewHolder is a UserBadgesHolder, so this branch runs for each
        // row.
        if (holder instanceof UserBadgesHolder) {
            UserBadgesHolder badgeHolder = (UserBadgesHolder) holder;
            badgeHolder.mBadgeTitle.setText(badge.title);
            String imageUrl = PresentationUtility.addHttpsScheme(badge.imageUrl);
            ImageUtil.getInstance().loadCircularImage(context, imageUrl, badgeHolder.mBadgeImage, R.drawable.ic_default_badge);
            // The click handler is set again on every bind, so a recycled row reports the badge it
            // now shows and not the one it showed before.
            badgeHolder.mBadgeContainer.setOnClickListener(v -> handleBadgeClick(badge, v));
        }
    }

    private void handleBadgeClick(UserBadges badge, View v) {
        // With no listener set, a tap does nothing. A listener set after binding still gets later
        // taps.
        if (listener != null) {
            listener.onBadgeSelected(badge);
        }
    }

    @Override
    public int getItemCount() {
        return badges != null ? badges.size() : 0;
    }

    public void setBadges(List<UserBadges> userBadges) {
        // A null list is ignored, and the previous badges stay in place.
        if (userBadges != null) {
            badges = userBadges;
        }
    }

    public class UserBadgesHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.badge_container)
        public RelativeLayout mBadgeContainer;
        @BindView(R.id.badge_name)
        public AppCompatTextView mBadgeTitle;
        @BindView(R.id.badge_image)
        public AppCompatImageView mBadgeImage;

        public UserBadgesHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface UserBadgeListener {
        void onBadgeSelected(UserBadges badge);
    }

    public void updateBadgeCard(Card card) {
        if (badges != null) {
            int index = -1;
            // Finds the first badge whose card id equals the new card's id. For example, with
            // cards of id 5 and 7 and a new card of id 7, index becomes 1 and that badge's card is
            // replaced. A null card matches nothing, so the list stays as it is.
            for (UserBadges badge : badges) {
                if (card != null && badge != null && badge.card != null && badge.card.id.equals(card.id)) {
                    index = badges.indexOf(badge);
                    break;
                }
            }
            if (index != -1) {
                UserBadges badge = badges.get(index);
                badge.card = card;
                badges.set(index, badge);
                notifyDataSetChanged();
            }
        }
    }
}
