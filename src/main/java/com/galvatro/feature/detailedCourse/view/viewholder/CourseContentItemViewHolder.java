/*
 * Keeps direct references to one content item row's four views and a placeholder string. They are
 * resolved once at construction, so each rebind of the row only updates them.
 */
package com.galvatro.feature.detailedCourse.view.viewholder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

/**
 * One content item row: type icon, name, and the download icon with its progress spinner.
 */
public class CourseContentItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.content_item_type_icon)
    public AppCompatImageView mContentItemTypeIcon;
    @BindView(R.id.content_item_name)
    public AppCompatTextView mContentItemName;
    @BindView(R.id.content_item_download_icon)
    public AppCompatImageView mContentItemDownloadIcon;
    /**
     * Typed as a plain ProgressBar, so the layout element with this id must be a ProgressBar or a
     * subclass of it.
     */
    @BindView(R.id.content_item_progress)
    public ProgressBar mProgressBar;
    @BindString(R.string.course_item_name_empty)
    public String mEmptyName;

    public CourseContentItemViewHolder(View itemView) {
        super(itemView);
        // Runs the matching binding. The Unbinder it returns is not stored.
        ButterKnife.bind(this, itemView);
    }
}
