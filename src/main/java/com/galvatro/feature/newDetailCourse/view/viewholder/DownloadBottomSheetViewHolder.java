/*
 * Holds the views of one download sheet row and four status colours, all filled by ButterKnife in
 * the constructor. The colours are plain ARGB ints read once per holder. All fields are public so
 * an adapter can use them directly.
 */
package com.galvatro.feature.newDetailCourse.view.viewholder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.view.CircularProgressBar;

/**
 * One row of the download bottom sheet: item name, status text in the colour of its status, and
 * either the progress ring (tap to cancel) or the retry icon.
 */
public class DownloadBottomSheetViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.course_content_name)
    public AppCompatTextView mCourseContentName;
    @BindView(R.id.course_content_item_status)
    public AppCompatTextView mCourseContentItemStatus;
    @BindView(R.id.download_container)
    public RelativeLayout mDownloadContainer;
    @BindView(R.id.download_progressbar)
    public CircularProgressBar mProgressbar;
    @BindView(R.id.retry_download_image)
    public AppCompatImageView mRetryDownloadImage;
    /**
     * Four colour ints, one per download status. They are resolved at bind time and keep their
     * values after unbind.
     */
    @BindColor(R.color.download_status_completed)
    public int mCompleteStatusColor;
    @BindColor(R.color.download_status_in_progress)
    public int mInProgressStatusColor;
    @BindColor(R.color.download_status_failed)
    public int mFailedStatusColor;
    @BindColor(R.color.download_status_in_queue)
    public int mInQueueStatusColor;

    public DownloadBottomSheetViewHolder(View itemView) {
        super(itemView);
        // Binding throws if the row layout lacks any of the five ids above, or holds one of them
        // under another view class.
        ButterKnife.bind(this, itemView);
    }
}
