/*
 * Shows the content items of one group as a collapsible list in which each row has a type icon, a
 * name and, for some users and item types, a download control. allItems holds every item, but only
 * visibleItems is rendered. expand fills visibleItems and collapse empties it, so getItemCount is
 * zero until expand runs. Binding reads the user, download service and slot count from the
 * listener. A tap on the download icon opens the item if its file is on disk, or otherwise asks
 * the listener to download it and updates the row when the SingleSubscriber reports back. A row
 * tap passes the item id along with the full list.
 */
package com.galvatro.feature.detailedCourse.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.detailedCourse.view.viewholder.CourseContentItemViewHolder;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;

public class CourseContentItemAdapter extends RecyclerView.Adapter {
    /**
     * Arrow rotation time in milliseconds, as passed to the view animator's setDuration.
     */
    private static final int animationDuration = 150;

    private final Context context;
    private final List<CourseContentItem> allItems;
    /**
     * The rows actually shown. getItemCount, bindViewHolder and isBoundTo all index this list, not
     * allItems.
     */
    private final List<CourseContentItem> visibleItems = new ArrayList<>();
    private CourseContentItemAdapterListener listener;
    /**
     * Read again from the listener on every bind, so it follows whatever user the listener
     * currently reports.
     */
    private User user;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CourseContentItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public CourseContentItemAdapter(Context context, List<CourseContentItem> courseContentItems) {
        this.context = context;
        this.allItems = courseContentItems;
    }

    /**
     * Empties the visible rows and turns the arrow back to 0 degrees. allItems is left untouched,
     * so a later expand brings back every item.
     */
    public void collapse(AppCompatImageView arrow) {
        visibleItems.clear();
        notifyDataSetChanged();
        if (arrow != null) {
            arrow.animate().setDuration(animationDuration).rotation(0);
        }
    }

    /**
     * Appends every entry of allItems to the visible rows and turns the arrow to 90 degrees.
     * CourseVerticalAdapter calls it once on bind and then toggles between this and collapse based
     * on getItemCount.
     */
    public void expand(AppCompatImageView arrow) {
        visibleItems.addAll(allItems);
        notifyDataSetChanged();
        if (arrow != null) {
            arrow.animate().setDuration(animationDuration).rotation(90);
        }
    }

    public void setListener(CourseContentItemAdapterListener listener) {
        this.listener = listener;
    }

    public CourseContentItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View cardView = LayoutInflater.from(context).inflate(R.layout.course_content_list_item, parent, false);
        return new CourseContentItemViewHolder(cardView);
    }

    public void bindViewHolder(CourseContentItemViewHolder holder, int position) {
        CourseContentItem contentItem = visibleItems.get(position);
        // getUser is called on the listener with no null check, so setListener must run before the
        // first row binds.
        user = listener.getUser();
        if (null == contentItem) {
            return;
        }

        // Type names are compared case-insensitively, so "PDF" and "pdf" both get the pdf icon. A
        // type outside these groups sets no icon, and the row keeps whatever icon it had before.
        if (null != contentItem.type) {
            if (contentItem.type.equalsIgnoreCase("text") ||
                    contentItem.type.equalsIgnoreCase("html")) {
                holder.mContentItemTypeIcon.setImageResource(R.drawable.course_text_icon);
            } else if (contentItem.type.equalsIgnoreCase("pdf")) {
                holder.mContentItemTypeIcon.setImageResource(R.drawable.course_pdf_icon);
            } else if (contentItem.type.equalsIgnoreCase("youtube") ||
                    contentItem.type.equalsIgnoreCase("vimeo") ||
                    contentItem.type.equalsIgnoreCase("brightcove") ||
                    contentItem.type.equalsIgnoreCase("s3")) {
                holder.mContentItemTypeIcon.setImageResource(R.drawable.course_video_icon);
            } else if (contentItem.type.equalsIgnoreCase("question")) {
                holder.mContentItemTypeIcon.setImageResource(R.drawable.course_assessment_icon);
            }
        }

        // The download control appears only when the user's organization host passes
        // isSpecialDomainName. For every other user, both the download icon and the spinner are
        // hidden.
        if (null != user && PresentationUtility.isSpecialDomainName(user.organizationHostName)) {
            // Items count as downloadable when their type is pdf, vimeo or s3, or when they carry
            // at least one pdf attachment. For example, a "youtube" item with one entry in pdfs
            // still gets the control.
            if (contentItem.type.equalsIgnoreCase("pdf") ||
                    contentItem.type.equalsIgnoreCase("vimeo") ||
                    contentItem.type.equalsIgnoreCase("s3") ||
                    (null != contentItem.pdfs && contentItem.pdfs.size() > 0)) {

                Drawable progressDrawable = holder.mProgressBar.getIndeterminateDrawable();
                // Tints the spinner with the stored primary colour of the user's organization.
                // Color.parseColor throws IllegalArgumentException if the stored string is not a
                // parsable colour.
                progressDrawable.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, null != user ? user.organizationId : 0)), PorterDuff.Mode.SRC_IN);

                // Each bind resets the row to the idle state, with the spinner hidden and the icon
                // shown, because a recycled holder may still show the spinner from another item.
                holder.mProgressBar.setVisibility(View.GONE);
                holder.mContentItemDownloadIcon.setVisibility(View.VISIBLE);

                DownloadManagerService downloadManagerService = listener.getDownloadService();
                int download_allowed_slots = listener.getDownloadSlots();

                // Downloads need both a service and a positive slot count. With a count of 0, or
                // with no service, both views are hidden.
                if (downloadManagerService != null && download_allowed_slots > 0) {
                    // A file that already exists on disk shows the gray check mark; otherwise a
                    // gray-tinted download icon is shown.
                    File downloadedContent = downloadManagerService.getDownloadedFile(context, contentItem);
                    if (downloadedContent != null && downloadedContent.exists()) {
                        holder.mContentItemDownloadIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.check_mark_gray));
                    }else {
                        Drawable downloadIcon = ContextCompat.getDrawable(context, R.drawable.ic_download);
                        downloadIcon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
                        holder.mContentItemDownloadIcon.setBackgroundDrawable(downloadIcon);
                    }

                    holder.mContentItemDownloadIcon.setOnClickListener(v -> {
                        // The file is looked up again at tap time, because it may have finished
                        // downloading after the row was bound.
                        File downloadFile = downloadManagerService.getDownloadedFile(context, contentItem);
                        if (null != downloadFile && downloadFile.exists()) {
                            if (listener != null) {
                                // A file that is already on disk opens the same way a row tap
                                // does, passing the item id and allItems.
                                listener.onItemsSelected(contentItem.id, allItems);
                            }
                        } else {
                            //Download new file
                            if (SystemUtil.isInternetAvailable(context)) {
                                // Swaps the icon for the spinner until the subscriber reports
                                // success or an error.
                                holder.mProgressBar.setVisibility(View.VISIBLE);
                                holder.mContentItemDownloadIcon.setVisibility(View.GONE);
                                listener.downloadItem(context, download_allowed_slots, contentItem, new SingleSubscriber<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean value) {
                                        // The holder may have been recycled for another item while
                                        // the download ran. isBoundTo ensures that only a row
                                        // still showing this exact item is changed.
                                        if (!isBoundTo(holder, contentItem)) {
                                            return;
                                        }
                                        if (value == true) {
                                            holder.mProgressBar.setVisibility(View.GONE);
                                            holder.mContentItemDownloadIcon.setVisibility(View.VISIBLE);
                                            holder.mContentItemDownloadIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.check_mark_gray));
                                        } else {
                                            // A false result hides both the spinner and the icon,
                                            // which leaves the row with no download control until
                                            // it is bound again.
                                            holder.mProgressBar.setVisibility(View.GONE);
                                            holder.mContentItemDownloadIcon.setVisibility(View.GONE);
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                        if (!isBoundTo(holder, contentItem)) {
                                            return;
                                        }
                                        holder.mProgressBar.setVisibility(View.GONE);
                                        holder.mContentItemDownloadIcon.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                // No network means no spinner is shown and the listener is only
                                // told that the network is unavailable.
                                if (listener != null) {
                                    listener.onNetworkUnavailable();
                                }
                            }
                        }
                    });
                }else {
                    holder.mContentItemDownloadIcon.setVisibility(View.GONE);
                    holder.mProgressBar.setVisibility(View.GONE);
                }
            } else {
                holder.mContentItemDownloadIcon.setVisibility(View.GONE);
                holder.mProgressBar.setVisibility(View.GONE);
            }
        } else {
            holder.mContentItemDownloadIcon.setVisibility(View.GONE);
            holder.mProgressBar.setVisibility(View.GONE);
        }

        holder.mContentItemName.setText(textOrDefault(contentItem.name, holder.mEmptyName));

        // The click listener is replaced on every bind so that it always captures the item now
        // shown in this holder.
        holder.itemView.setOnClickListener(v -> onItemClicked(contentItem, v));

    }

    private void onItemClicked(CourseContentItem contentItem, View view) {
        if (listener != null) {
            listener.onItemsSelected(contentItem.id, allItems);
        }
    }

    @Override
    public int getItemCount() {
        return null != visibleItems ? visibleItems.size() : 0;
    }

    /**
     * Returns true only when the holder still has an adapter position inside visibleItems and that
     * slot holds this same object, compared by reference. For example, after collapse,
     * visibleItems is empty, so every position fails the size check.
     */
    private boolean isBoundTo(CourseContentItemViewHolder holder, CourseContentItem contentItem) {
        int pos = holder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && pos < visibleItems.size() && visibleItems.get(pos) == contentItem;
    }

    private String textOrDefault(String text, String defaultString) {
        return text == null || text.isEmpty() ? defaultString : text;
    }

    /**
     * Supplies the user and download dependencies read during binding, and receives row taps and
     * download requests. A true result passed to the downloadItem subscriber turns the icon into a
     * check mark, while false or an error hides the control.
     */
    public interface CourseContentItemAdapterListener {
        User getUser();

        void downloadItem(Context context, int download_allowed_slots, CourseContentItem contentItem, SingleSubscriber<Boolean> downloadContentSubscriber);

        void onItemsSelected(String selectedItemID, List<CourseContentItem> allItems);

        DownloadManagerService getDownloadService();
        int getDownloadSlots();

        void onNetworkUnavailable();
    }
}
