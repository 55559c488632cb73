/*
 * Keeps the sequential row's ripple wrapper, its name view and the placeholder string, all
 * resolved once when the holder is built.
 */
package com.galvatro.feature.detailedCourse.view.viewholder;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.galvatro.R;

/**
 * One sequential row inside a chapter; the ripple around the name reports the tap.
 */
public class CourseSequentialViewHolder extends RecyclerView.ViewHolder {

    /**
     * Typed as the com.andexert RippleView, so the layout element with this id must be that class
     * for binding to succeed.
     */
    @BindView(R.id.sequential_ripple_view)
    public RippleView mSequentialRippleView;
    @BindView(R.id.sequential_name)
    public AppCompatTextView mSequentialName;
    @BindString(R.string.course_item_name_empty)
    public String mEmptyName;

    public CourseSequentialViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
