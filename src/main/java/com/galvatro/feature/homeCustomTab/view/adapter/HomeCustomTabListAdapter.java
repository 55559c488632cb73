/*
 * Backs the custom tab's course list in a RecyclerView. Each item's type string is mapped to a
 * card row, a load-more spinner row or an empty placeholder, and card rows are filled from the
 * course item's fields. The listener is asked for the next page when the last visible row comes
 * within two rows of the end. The loading flag blocks further requests until resetLoading is
 * called, and addItems appends to or replaces the shared list.
 */
package com.galvatro.feature.homeCustomTab.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.ExternalLMSCourseItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.homeCustomTab.view.viewholder.HomeCustomTabViewHolder;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.viewholder.NoViewHolder;

import java.util.List;

import timber.log.Timber;

public class HomeCustomTabListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_CARD = 0;
    private static final int VIEW_TYPE_PROGRESS = 1;
    private User user;
    private List<ExternalLMSCourseItem> items;
    /**
     * This is set once a load-more request fires and cleared only by resetLoading, so each page
     * triggers at most one onLoadMore.
     */
    private boolean loading;
    /**
     * How close to the end, in rows, the last visible row may come before more items are
     * requested.
     */
    private int visibleThreshold = 2;
    private int lastVisibleItem, totalItemCount;
    private Context context;
    /**
     * It is taken from the RecyclerView only when that view already uses a
     * WrapContentLinearLayoutManager at construction time, so the layout manager must be set
     * before this adapter is created.
     */
    private WrapContentLinearLayoutManager layoutManager;
    private HomeCustomTabListAdapterClickListener clickListener;
    private RecyclerView recyclerView;
    /**
     * Running total of dy over all scroll events since the listener was added; a positive value
     * means the list is further down than where tracking began.
     */
    private int scrollOffset = 0;

    public HomeCustomTabListAdapter(final Context context, RecyclerView recyclerView, List<ExternalLMSCourseItem> items, User user) {
        this.context = context;
        if (recyclerView.getLayoutManager() instanceof WrapContentLinearLayoutManager){
            this.layoutManager = (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.recyclerView = recyclerView;
        addScrollListener();
        // The list is kept by reference, not copied: addItems and getItems work on the caller's
        // list, so it must support clear and addAll.
        this.items = items;
        this.user = user;
    }

    private void addScrollListener(){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset = scrollOffset + dy;
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Example: with 20 items and the last visible position at 18, 20 <= 18 + 2 holds
                // and onLoadMore fires; at position 17, 20 <= 19 fails. loading is set even when
                // no listener is registered.
                if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (clickListener != null){
                        clickListener.onLoadMore();
                    }
                    loading = true;
                }
            }
        });
    }

    public int getScrollOffset(){
        return scrollOffset;
    }
    /** This is used to clear previous items in case of refresh */
    public void addItems(List<ExternalLMSCourseItem> newItems, boolean clearPreviousItems){
        // A null newItems leaves the list untouched; with clearPreviousItems true, the old rows
        // are removed and the new ones added in the same call.
        if (newItems != null){
            if (clearPreviousItems){
                items.clear();
                notifyDataSetChanged();
            }
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    public List<ExternalLMSCourseItem> getItems(){
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // Matching ignores case, so "Card" and "CARD" both give VIEW_TYPE_CARD; a null type or any
        // other string gives -5.
        String type = items.get(position).type;
        if (type != null && type.equalsIgnoreCase("progress")){
            return VIEW_TYPE_PROGRESS;
        }else if (type != null && type.equalsIgnoreCase("card")){
            return VIEW_TYPE_CARD;
        }else {
            // unknown types are shown as an empty placeholder view
            return -5;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        // The three cases mirror the three results of getItemViewType, so the two methods must
        // change together.
        switch (viewType) {
            case VIEW_TYPE_CARD:
                View cardView = layoutInflater.inflate(R.layout.home_custom_tab_item, parent, false);
                viewHolder = new HomeCustomTabViewHolder(cardView);
                break;
            case VIEW_TYPE_PROGRESS:
                View progressView = layoutInflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                viewHolder = new ProgressViewHolder(progressView);
                break;
            case -5:
                View noView = layoutInflater.inflate(R.layout.common_list_item_no_view, parent, false);
                viewHolder = new NoViewHolder(noView);
                if (EdDataConstant.enableLog) Timber.d("onCreateViewHolder() ==>> View Not Implemented");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_CARD:
                bindCourseItem((HomeCustomTabViewHolder) holder, position);
                break;
            case VIEW_TYPE_PROGRESS:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                ConfigureProgressViewHolder configureProgressViewHolder = new ConfigureProgressViewHolder(context,
                        user);
                configureProgressViewHolder.tintProgress(progressViewHolder);
                break;
            case -5:
                if (EdDataConstant.enableLog) Timber.d("onBindViewHolder() ==>> View Not Implemented");
                break;
        }
    }

    private void bindCourseItem(HomeCustomTabViewHolder holder, int position){
        // The item is looked up by the holder's current adapter position rather than the position
        // argument, and the click listener below captures this item.
        final ExternalLMSCourseItem item = items.get(holder.getAdapterPosition());
        String imageUrl;
        // Falls back to a default image when the course or its image URL is missing; the chosen
        // URL is then changed from http to https before loading.
        if (item.course != null && item.course.images != null){
            imageUrl = item.course.images;
        }else{
            imageUrl = PresentationUtility.getDefaultImageUrl(context);
        }
        imageUrl = PresentationUtility.replaceHttpWithHttps(imageUrl);
        ImageUtil.getInstance().loadImage(context, imageUrl, holder.mAssignSmartbiteImage, false);
        holder.mAssignSmartbiteImage.setVisibility(View.VISIBLE);
        // The title uses the item's own name first, then the course name; with neither, the title
        // view is hidden.
        if (item.name != null){
            holder.mAssignSmartbiteName.setText(item.name);
            holder.mAssignSmartbiteName.setVisibility(View.VISIBLE);
        }else if (item.course != null && item.course.name != null) {
            holder.mAssignSmartbiteName.setText(item.course.name);
            holder.mAssignSmartbiteName.setVisibility(View.VISIBLE);
        }else{
            holder.mAssignSmartbiteName.setVisibility(View.GONE);
        }
        if (item.status != null){
            String status = holder.mStatusString + item.status;
            holder.mAssignBy.setText(status);
            holder.mAssignBy.setVisibility(View.VISIBLE);
        }else{
            holder.mAssignBy.setVisibility(View.GONE);
        }
        if (item.start_date != null){
            String assignedDate = holder.mAssignmentStartedOnText + DateTimeUtil.convertDateForCourse(item.start_date, null);
            holder.mAssignSmartbiteStatus.setVisibility(View.VISIBLE);
            holder.mAssignSmartbiteStatus.setText(assignedDate);
        }else{
            holder.mAssignSmartbiteStatus.setVisibility(View.GONE);
        }
        // The due badge is filled only when the holder has it. Its background is the stored
        // primary color for the user's organization, or for organization 0 when there is no user.
        // Color.parseColor throws if that stored string is not a valid color.
        if (holder.mAssignSmartbiteDueStatus != null) {
            String colorCode = PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0);
            holder.mAssignSmartbiteDueStatus.setBackgroundColor(Color.parseColor(colorCode));
            holder.mAssignSmartbiteDueStatus.setTextColor(holder.mWhiteColor);
            // The due date is shown only when there is an end date and the status is absent or
            // differs, ignoring case, from EdDataConstant.completedStatus; a completed item hides
            // the badge even when it has an end date.
            if (item.end_date != null && (item.status == null || !item.status.equalsIgnoreCase(EdDataConstant.completedStatus))) {
                String endDate = holder.mAssignmentDueAtOnText + DateTimeUtil.convertDateForCourse(item.end_date, null);
                holder.mAssignSmartbiteDueStatus.setText(endDate);
                holder.mAssignSmartbiteDueStatus.setVisibility(View.VISIBLE);
            } else {
                holder.mAssignSmartbiteDueStatus.setVisibility(View.GONE);
            }
        }
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // item, so a recycled row reports its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    // Without a connection the listener gets onNoNetwork instead of the item; when
                    // no listener is set, clicks do nothing.
                    if (!SystemUtil.isInternetAvailable(context)) {
                        clickListener.onNoNetwork();
                    }else{
                        clickListener.onItemClick(item, "home_custom_course_tab_screen_type");
                    }
                }
            }
        });
    }

    /**
     * Call this once a requested page has been handled; until then, scrolling never triggers
     * another onLoadMore.
     */
    public void resetLoading(){
        loading = false;
    }

    public void setClickListener(HomeCustomTabListAdapterClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void scrollToTop(){
        if (recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);
        }
    }

    /**
     * Callbacks the host supplies for paging, for taps while offline and for taps on course items.
     */
    public interface HomeCustomTabListAdapterClickListener{
        void onLoadMore();
        void onNoNetwork();
        void onItemClick(ExternalLMSCourseItem item, String screenType);
        User getUser();
    }
}
