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

/**
 * A chapter (module) or sequential row of the new course screen. Both levels share this layout:
 * a chapter shows the module header, a sequential the sequential header, and both hold the nested
 * list of the level below.
 */
public class CourseModuleHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.course_chapter_container)
    public RelativeLayout mCourseChapterContainer;
    @BindView(R.id.course_module_name_container)
    public RelativeLayout mCourseModuleNameContainer;
    @BindView(R.id.module_name)
    public AppCompatTextView mModuleName;
    @BindView(R.id.module_collapse_arrow)
    public AppCompatImageView mModuleCollapseArrow;
    @BindView(R.id.sequential_name_container)
    public RelativeLayout mSequentialNameContainer;
    @BindView(R.id.sequential_name)
    public AppCompatTextView mSequentialName;
    @BindView(R.id.sequential_collapse_arrow)
    public AppCompatImageView mSequentialCollapseArrow;
    @BindView(R.id.course_chapter_list_rv)
    public RecyclerView mCourseChapterListRV;
    @BindColor(R.color.new_detailed_course_module_collapsed_color)
    public int mModuleCollapsedColor;
    @BindColor(R.color.white)
    public int mWhiteColor;

    public CourseModuleHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
