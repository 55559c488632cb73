/*
 * Shows a list of user badges as circular images in a RecyclerView. Each row inflates the badge
 * item layout, and its holder gets the image view through view binding. Binding a position loads
 * that badge's image URL, with an https scheme added, into the row, and falls back to a default
 * badge drawable.
 */
package com.galvatro.feature.createPathway.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

public class BadgeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<UserBadges> userBadges;

    public BadgeListAdapter(Context context, List<UserBadges> userdBadges) {
        this.context = context;
        this.userBadges = userdBadges;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is passed so the row gets layout params that fit the RecyclerView, and
        // attachToRoot is false because the RecyclerView adds the row itself.
        View v = mLayoutInflater.inflate(R.layout.badge_items_list, parent, false);
        return new BadgeListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BadgeListViewHolder badgeListViewHolder = (BadgeListViewHolder) holder;
        UserBadges badge = userBadges.get(position);
        ImageUtil.getInstance().loadCircularImage(context, PresentationUtility.addHttpsScheme(badge.imageUrl),
                badgeListViewHolder.mBadgeImageView, R.drawable.ic_default_badge);

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        return null != userBadges ? userBadges.size() : 0;
    }

    static class BadgeListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.badge_image_view)
        AppCompatImageView mBadgeImageView;

        public BadgeListViewHolder(View view) {
            super(view);
            // Fills mBadgeImageView from the inflated row; onBindViewHolder depends on this having
            // run for every holder.
            ButterKnife.bind(this, view);
        }
    }
}
