/*
 * Shows course verticals in which each row has a name, an arrow and a nested, collapsible list of
 * content items. Binding a row that has content builds a CourseContentItemAdapter and expands it
 * immediately. It also wires the arrow to toggle that list and the vertical's name to report the
 * vertical. Every nested adapter shares contentItemListener, which passes user and download
 * lookups and item events to this adapter's listener. Nested rows call getUser during their own
 * binding, so setListener has to run before the first nested row is bound.
 */
package com.galvatro.feature.detailedCourse.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.User;
import com.galvatro.feature.detailedCourse.view.viewholder.CourseVerticalViewHolder;
import com.galvatro.service.DownloadManagerService;

import java.util.List;

import rx.SingleSubscriber;

public class CourseVerticalAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Passed whole to onVerticalSelected together with the chosen vertical.
     */
    private final List<CourseVertical> verticals;
    private CourseVerticalAdapterListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CourseVerticalViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public CourseVerticalAdapter(Context context, List<CourseVertical> verticals) {
        this.context = context;
        this.verticals = verticals;
        notifyDataSetChanged();
    }

    public void setListener(CourseVerticalAdapterListener listener) {
        this.listener = listener;
    }

    public CourseVerticalViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View cardView = LayoutInflater.from(context).inflate(R.layout.course_vertical_list_item, parent, false);
        return new CourseVerticalViewHolder(cardView);
    }

    public void bindViewHolder(CourseVerticalViewHolder holder, int position) {
        CourseVertical vertical = verticals.get(position);
        // A null vertical returns before anything is reset, so the recycled row keeps its previous
        // name, nested list and click handlers.
        if (null == vertical) {
            return;
        }

        holder.mVerticalName.setText(textOrDefault(vertical.name, holder.mEmptyName));

        List<CourseContentItem> contentItems = vertical.contentItems;
        // A vertical with no content items clears the nested adapter and both click listeners.
        // This stops a recycled holder from keeping handlers wired to a different vertical.
        if (null != contentItems && contentItems.size() > 0) {
            CourseContentItemAdapter adapter = new CourseContentItemAdapter(context, contentItems);
            adapter.setListener(contentItemListener);
            holder.mContentItemRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.mContentItemRecyclerView.setAdapter(adapter);
            // The nested list starts open: expand fills its visible rows and turns the arrow to 90
            // degrees.
            adapter.expand(holder.mArrow);

            holder.mArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The nested adapter counts only visible rows, so zero means it is collapsed.
                    // For example, right after bind the count equals contentItems.size(), so the
                    // first click collapses the list and the second click expands it again.
                    if (adapter.getItemCount() > 0) {
                        adapter.collapse(holder.mArrow);
                    } else {
                        adapter.expand(holder.mArrow);
                    }
                }
            });

            // Only rows with content items respond to a tap on the name, and such a tap reports
            // this vertical along with the full verticals list.
            holder.mVerticalName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onVerticalSelected(vertical, verticals);
                    }
                }
            });
        } else {
            holder.mContentItemRecyclerView.setAdapter(null);
            holder.mArrow.setOnClickListener(null);
            holder.mVerticalName.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return null != verticals ? verticals.size() : 0;
    }

    /**
     * Shared by every nested content-item adapter. onItemsSelected drops the event when no
     * listener is set, while the other five methods call the listener directly.
     */
    CourseContentItemAdapter.CourseContentItemAdapterListener contentItemListener = new CourseContentItemAdapter.CourseContentItemAdapterListener() {
        @Override
        public void onItemsSelected(String selectedID, List<CourseContentItem> contentItems) {
            if (listener != null) {
                listener.onItemsSelected(selectedID, contentItems);
            }
        }

        @Override
        public User getUser() {
            return listener.getUser();
        }

        @Override
        public DownloadManagerService getDownloadService() {
            return listener.getDownloadService();
        }

        @Override
        public int getDownloadSlots() {
            return listener.getDownloadSlots();
        }

        @Override
        public void onNetworkUnavailable() {
            listener.onNetworkUnavailable();
        }

        @Override
        public void downloadItem(Context context, int maxAllowedSlots, CourseContentItem contentItem, SingleSubscriber<Boolean> singleSubscriber) {
            listener.downloadItem(context, maxAllowedSlots, contentItem, singleSubscriber);
        }
    };

    private String textOrDefault(String text, String defaultString) {
        return text == null || text.isEmpty() ? defaultString : text;
    }

    /**
     * Carries the same user, download and item callbacks as the nested content-item listener, plus
     * onVerticalSelected for taps on a vertical's name.
     */
    public interface CourseVerticalAdapterListener {
        User getUser();

        void downloadItem(Context context, int maxAllowedSlots, CourseContentItem contentItem, SingleSubscriber<Boolean> singleSubscriber);

        void onVerticalSelected(CourseVertical selectedVertical, List<CourseVertical> allVerticals);

        void onItemsSelected(String selectedID, List<CourseContentItem> contentItems);

        DownloadManagerService getDownloadService();

        int getDownloadSlots();

        void onNetworkUnavailable();
    }
}
