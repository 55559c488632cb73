/*
 * Holds the views of one chapter row. They are looked up once when the holder is created, so
 * binding a row reuses them instead of searching the view tree again.
 */
package com.galvatro.feature.detailedCourse.view.viewholder;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

/**
 * One chapter row: the chapter name over the nested list of its sequentials.
 */
public class CourseChapterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.chapter_name)
    public AppCompatTextView mChapterName;
    @BindView(R.id.sequential_list)
    public RecyclerView mSequentialRecyclerView;
    @BindString(R.string.course_item_name_empty)
    public String mEmptyName;

    public CourseChapterViewHolder(View itemView) {
        super(itemView);
        // Fills the annotated fields. The returned Unbinder is not kept here.
        ButterKnife.bind(this, itemView);
    }
}
