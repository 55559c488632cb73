/*
 * Binds downloadable content items into bottom-sheet rows, each showing a name, a status label
 * colored by its status text, and a progress bar tinted with the stored primary color of the
 * user's organization. An item's progress value decides which control is visible: a negative value
 * shows the retry image, 0 to 99 shows the download container, and 100 hides both. Clicks on
 * either control are passed to an optional listener with the item at the row's current adapter
 * position.
 */
package com.galvatro.feature.newDetailCourse.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.newDetailCourse.view.viewholder.DownloadBottomSheetViewHolder;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;
import java.util.List;

public class DownloadBottomSheetAdapter
        extends RecyclerView.Adapter<DownloadBottomSheetViewHolder> {

    private DownloadBottomSheetAdapterListener listener;
    private Context context;
    private ArrayList<DownloadableCourseContentItem> items;
    /**
     * Resolved once in the constructor and applied to every row's progress bar; when no user is
     * logged in, organization id 0 is used for the lookup.
     */
    private int progressColor;

    public DownloadBottomSheetAdapter(Context context, List<DownloadableCourseContentItem> items, User loggedInUser) {

        this.context = context;
        // The list passed in must actually be an ArrayList, or this cast throws
        // ClassCastException.
        this.items = (ArrayList<DownloadableCourseContentItem>) items;
        progressColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, loggedInUser != null ? loggedInUser.organizationId : 0));
    }

    @Override
    public void onBindViewHolder(DownloadBottomSheetViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public DownloadBottomSheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void setListener(DownloadBottomSheetAdapterListener listener) {
        this.listener = listener;
    }

    public DownloadBottomSheetViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.download_bottom_sheet_list_item, parent, false);
        return new DownloadBottomSheetViewHolder(view);
    }

    public void bindItem(final DownloadBottomSheetViewHolder holder, int pos) {
        final DownloadableCourseContentItem model = items.get(pos);

        // Applied before the null check, so rows whose model is null still get the tinted bar.
        holder.mProgressbar.setColor(progressColor);

        if (model != null) {
            holder.mCourseContentName.setText(model.courseContentName);
            holder.mCourseContentItemStatus.setText(model.downloadStatus);

            setStatusColor(holder, model.downloadStatus);
            updateProgress(holder, model, model.progress);

        }
        // The item is looked up by getAdapterPosition at click time rather than by the pos
        // captured at bind time, so the click follows the row if it has moved since binding.
        holder.mDownloadContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, clicks are ignored.
                if (listener != null) {
                    DownloadableCourseContentItem contentItem = items.get(holder.getAdapterPosition());
                    listener.onDownloadClicked(contentItem);
                }
            }
        });

        holder.mRetryDownloadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    DownloadableCourseContentItem contentItem = items.get(holder.getAdapterPosition());
                    listener.onRetryClicked(contentItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Matching is exact and case-sensitive. Any other status leaves the text color the recycled
     * view already had.
     */
    private void setStatusColor(DownloadBottomSheetViewHolder holder, String downloadStatus) {
        switch (downloadStatus) {
            case "Completed":
                holder.mCourseContentItemStatus.setTextColor(holder.mCompleteStatusColor);
                break;
            case "In Progress":
                holder.mCourseContentItemStatus.setTextColor(holder.mInProgressStatusColor);
                break;
            case "Failed":
                holder.mCourseContentItemStatus.setTextColor(holder.mFailedStatusColor);
                break;
            case "In Queue":
                holder.mCourseContentItemStatus.setTextColor(holder.mInQueueStatusColor);
                break;
        }
    }

    private void updateProgress(DownloadBottomSheetViewHolder holder, DownloadableCourseContentItem model, int progress) {

        // Examples: progress 45 sets the bar to 45, shows the container and hides retry. Progress
        // 100 sets the bar and hides both. Progress -1 leaves the bar untouched, hides the
        // container and shows retry.
        if (progress >= 0) {
            holder.mProgressbar.setProgress(progress);

            if (progress == 100)
                holder.mDownloadContainer.setVisibility(View.GONE);
            else
                holder.mDownloadContainer.setVisibility(View.VISIBLE);

            holder.mRetryDownloadImage.setVisibility(View.GONE);
        } else {
            holder.mDownloadContainer.setVisibility(View.GONE);
            holder.mRetryDownloadImage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Receives clicks from the retry image and the download container, along with the item for
     * that row.
     */
    public interface DownloadBottomSheetAdapterListener {
        void onRetryClicked(DownloadableCourseContentItem downloadableCourseContentItem);

        void onDownloadClicked(DownloadableCourseContentItem downloadableCourseContentItem);
    }
}
