package com.galvatro.feature.detailedCourse.view.viewholder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

/**
 * One vertical row: its name, the arrow that expands or collapses it, and the nested list of its
 * content items.
 */
public class CourseVerticalViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.vertical_name)
    public AppCompatTextView mVerticalName;
    @BindView(R.id.vertical_arrow)
    public AppCompatImageView mArrow;
    @BindView(R.id.vertical_content_item_list)
    public RecyclerView mContentItemRecyclerView;
    @BindString(R.string.course_item_name_empty)
    public String mEmptyName;

    public CourseVerticalViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
