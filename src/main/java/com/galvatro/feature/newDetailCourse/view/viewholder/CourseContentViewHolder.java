/*
 * Holds the views of one course content row and the two drawables used to fill them. The
 * constructor fills every annotated field from the row view through ButterKnife, so an adapter can
 * read and set the public fields directly once the holder exists. Nothing here changes visibility
 * or content; callers do that on the fields.
 */
package com.galvatro.feature.newDetailCourse.view.viewholder;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.view.CircularProgressBar;

/**
 * A content item row of the new course screen: type icon, name, completed tick, and the download
 * controls (download, cancel with progress ring, downloaded mark, delete in the offline view).
 */
public class CourseContentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.course_content_item_container)
    public RelativeLayout mCourseContentItemContainer;
    @BindView(R.id.course_content_image)
    public AppCompatImageView mCourseContentImage;
    @BindView(R.id.course_content_text)
    public AppCompatTextView mCourseContentText;
    @BindView(R.id.course_content_status_image)
    public AppCompatImageView mCourseContentStatusImage;
    @BindView(R.id.download_container)
    public RelativeLayout mDownloadContainer;
    @BindView(R.id.download_image)
    public AppCompatImageView mDownloadImage;
    @BindView(R.id.cancel_download_image)
    public AppCompatImageView mCancelDownloadImage;
    @BindView(R.id.download_progressbar)
    public CircularProgressBar mProgressbar;
    @BindView(R.id.already_downloaded_image)
    public AppCompatImageView mAlreadyDownloadedImageView;
    @BindView(R.id.delete_course_content_item)
    public AppCompatImageView mDeleteCourseContentItem;
    @BindView(R.id.course_content_item_divider)
    public View mCourseContentItemDivider;
    /**
     * Loaded from resources at bind time through the row's context. Unbind clears only view
     * fields, so this one and the drawable below keep their values afterwards.
     */
    @BindDrawable(R.drawable.ic_double_tick_indicator)
    public Drawable mContentStatusDrawable;
    @BindDrawable(R.drawable.ic_download_complete)
    public Drawable mDownloadCompleteDrawable;

    public CourseContentViewHolder(View itemView) {
        super(itemView);
        // Binding throws when any of the eleven ids above is missing from itemView or names a view
        // of another class, so the row layout must carry all of them.
        ButterKnife.bind(this, itemView);
    }
}
