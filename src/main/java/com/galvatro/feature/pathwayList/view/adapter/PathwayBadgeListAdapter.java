/*
 * Feeds a three-state grid of badge items, a trailing progress spinner and an empty fallback row,
 * and asks its owner for more data as the user scrolls near the end. The constructor keeps the
 * grid layout manager and attaches a scroll listener that fires onLoadMore at most once, then
 * latches loading until resetLoading re-arms it. The owner is expected to call addProgressItem
 * before fetching, then removeProgressItem or clearBadges and addBadges when the page arrives.
 * getItemViewType maps each entry's type string to a view type, which onCreateViewHolder and
 * onBindViewHolder switch on.
 */
package com.galvatro.feature.pathwayList.view.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.channelCourse.view.OnLoadMoreListener;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.viewholder.NoViewHolder;

import java.util.List;

import timber.log.Timber;

public class PathwayBadgeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 2;

    /**
     * Scroll state refreshed on every scroll event; loading is the latch that stops repeated load
     * requests while one is pending.
     */
    private int lastVisiblePosition;
    private int itemCount;
    private boolean loading;

    private Context context;
    private List<UserBadges> badges;
    private OnLoadMoreListener loadMoreListener;
    public static final int TYPE_BADGE = 1;
    public static final int TYPE_PROGRESS = 2;
    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private User user;
    private PathwayBadgeListListener listener;

    public interface PathwayBadgeListListener {
        void onBadgeClicked(UserBadges userBadge);
    }

    public PathwayBadgeListAdapter(Context context,
                                   RecyclerView recyclerView,
                                   User user,
                                   List<UserBadges> badges,
                                   PathwayBadgeListListener listener) {
        this.context = context;
        this.badges = badges;
        this.recyclerView = recyclerView;
        this.user = user;
        this.listener = listener;

        // The scroll listener reads counts from this field, so the RecyclerView must already hold
        // a GridLayoutManager when the adapter is built.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        }
        attachScrollListener();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    private void attachScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Example with threshold 2: 10 items and last visible position 8 gives 10 <= 10,
                // so a load fires; at position 7 it is 10 <= 9 and nothing happens.
                if (!loading && (itemCount <= (lastVisiblePosition + visibleThreshold))) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                        // The latch is only set when a listener exists, so without one this check
                        // simply repeats on every scroll.
                        loading = true;
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type not listed below; getItemViewType only ever returns 1, 2 or
        // -5.
        RecyclerView.ViewHolder holder = null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {

            case TYPE_BADGE:
                view = inflater.inflate(R.layout.pathway_badge_grid_item, parent, false);
                holder = new BadgeViewHolder(view);
                break;

            case TYPE_PROGRESS:
                view = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                holder = new ProgressViewHolder(view);
                break;

            // Fallback type for entries with an unknown type or a position past the list, rendered
            // as an empty placeholder row.
            case -5:
                view = inflater.inflate(R.layout.common_list_item_no_view, parent, false);
                holder = new NoViewHolder(view);
                if (EdDataConstant.enableLog) Timber.d("onCreateViewHolder() ==>> View Not Implemented");
                break;

            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case TYPE_BADGE:
                bindBadgeViewHolder(position, (BadgeViewHolder) holder);
                break;

            case TYPE_PROGRESS:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                // A fresh configurer is built on every bind and tints the spinner using the user
                // passed to the adapter.
                ConfigureProgressViewHolder configProgressViewHolder =
                        new ConfigureProgressViewHolder(context, user);
                configProgressViewHolder.tintProgress(progressViewHolder);
                break;

            case -5:
                if (EdDataConstant.enableLog) Timber.d("onBindViewHolder() ==>> View Not Implemented");
                // View not implemented. Do nothing
                break;

            default:
                break;
        }
    }

    private void bindBadgeViewHolder(int position, BadgeViewHolder holder) {
        // Guards against a position beyond the current list, in which case the holder is left as
        // it was.
        if (badges != null && badges.size() > position) {
            final UserBadges badge = badges.get(position);

            holder.mBadgeName.setText(badge.title);
            // The https scheme is added to the URL before loading; ic_default_badge shows while
            // loading or when the image cannot be loaded.
            String imageUrl = PresentationUtility.addHttpsScheme(badge.imageUrl);
            ImageUtil.getInstance().loadCircularImage(this.context, imageUrl, holder.mBadgeImageView, R.drawable.ic_default_badge);

            // The click listener is replaced on each bind so a recycled holder reports the badge
            // now at this position, not the one it showed before.
            holder.mBadgeCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onBadgeClicked(badge);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (badges != null && badges.size() > position) {
            UserBadges badge = badges.get(position);

            String type = badge.type;

            // Only the first comparison needs a null check; the later ones call equalsIgnoreCase
            // on the literal. Example: "progress" gives 2, "CardBadge" or "ClcBadge" gives 1, any
            // other value or null gives -5.
            if (type != null && type.equalsIgnoreCase("progress")) {
                return TYPE_PROGRESS;
            } else if ("CardBadge".equalsIgnoreCase(type)) {
                return TYPE_BADGE;
            } else if ("ClcBadge".equalsIgnoreCase(type)){
                return TYPE_BADGE;
            }
        }
        return -5;
    }

    @Override
    public int getItemCount() {
        return badges != null ? badges.size() : 0;
    }

    /**
     * Null or empty pages are ignored; otherwise the page is appended and the whole grid redrawn.
     * The backing list must be non-null here.
     */
    public void addBadges(List<UserBadges> list) {
        if (list != null && list.size() > 0) {
            badges.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Re-arms the scroll trigger so the next approach to the end requests another page.
     */
    public void resetLoading() {
        this.loading = false;
    }

    public void clearBadges() {
        if (badges != null && badges.size() > 0) {
            badges.clear();
            notifyDataSetChanged();
        }
    }

    public void addProgressItem() {
        // A spinner is only appended to a non-empty list, so an empty grid never shows one.
        if (badges != null && badges.size() > 0) {
            UserBadges progressBadge = new UserBadges();
            progressBadge.type = "progress";
            badges.add(progressBadge);
            notifyItemInserted(badges.size() - 1);
        }
    }

    public void removeProgressItem() {
        if (badges != null && badges.size() > 0) {
            UserBadges badge = badges.get(badges.size() - 1);
            if (badge != null && "progress".equalsIgnoreCase(badge.type)) {
                badges.remove(badges.size() - 1);
                // After removal the size equals the removed index; with 11 entries, index 10 is
                // removed and size 10 is reported.
                notifyItemRemoved(badges.size());
            }
        }
    }

    /**
     * Holds the badge's name, card and image views, which ButterKnife.bind assigns from the item
     * layout.
     */
    static class BadgeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.badge_name)
        public AppCompatTextView mBadgeName;

        @BindView(R.id.badge_card_container)
        public CardView mBadgeCardView;

        @BindView(R.id.badge_image_view)
        public AppCompatImageView mBadgeImageView;

        public BadgeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
