/*
 * Fills a DetailedCourseFragment's view fields from its inflated layout and its color and string
 * fields from resources, then clears only the view fields when unbound. The constructor is marked
 * @UiThread and needs the layout to exist already. Each binding can be unbound once, and the
 * resource values stay on the fragment after that.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class DetailedCourseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind call fail.
   */
  private DetailedCourseFragment target;

  @UiThread
  public DetailedCourseFragment_ViewBinding(final DetailedCourseFragment target, View source) {
    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.detailed_course_body_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mCourseScrollView = Utils.findRequiredViewAsType(source, R.id.detailed_card_scroll_view, "field 'mCourseScrollView'", ScrollView.class);
    target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'mCourseImage'", AppCompatImageView.class);
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mCourseTitle'", AppCompatTextView.class);
    target.mCourseInstructorRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_recycler_view, "field 'mCourseInstructorRecyclerView'", RecyclerView.class);
    target.mCourseContentLabel = Utils.findRequiredViewAsType(source, R.id.course_content_label, "field 'mCourseContentLabel'", AppCompatTextView.class);
    target.mCourseContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_content_list, "field 'mCourseContentRecyclerView'", RecyclerView.class);
    target.mCourseEnrollRL = Utils.findRequiredViewAsType(source, R.id.enroll_button, "field 'mCourseEnrollRL'", AppCompatButton.class);
    target.mSwipeCourseInfo = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeCourseInfo'", SwipeRefreshLayout.class);

    // Resources come from the root view's context, so theme-dependent values resolve against that
    // context.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves each color to an int once, here. A later theme change does
    // not update these two fields.
    target.mEnrollBtnBgColor = ContextCompat.getColor(context, R.color.pink);
    target.mEnrolledBtnBgColor = ContextCompat.getColor(context, R.color.green);
    // Each getString throws Resources.NotFoundException if the id has no value for the current
    // configuration, and that aborts the whole binding.
    target.mCourseInfoDataUnavailableSnackBarMsg = res.getString(R.string.snackbar_message_course_info_data_unavailable);
    target.mCourseDescriptionLabel = res.getString(R.string.description_label);
    target.mCourseWareLabel = res.getString(R.string.detailedcourse_label_courseware);
    target.mCourseForumLabel = res.getString(R.string.detailedcourse_label_course_forum);
    target.mDetailedCourseLabelCourseContent = res.getString(R.string.detailedcourse_label_course_content);
    target.mLastAccessedLabel = res.getString(R.string.detailedcourse_label_last_accessed);
    target.mCourseNotActiveLabel = res.getString(R.string.detailedcourse_label_not_active);
    target.mPromotionalCourseEnroll = res.getString(R.string.promotion_course_enroll);
    target.mPromotionalCourseEnrolled = res.getString(R.string.promotion_course_enrolled);
    target.mNotEnrollMsg = res.getString(R.string.paid_courses_not_enroll_msg);
  }

  /**
   * Order matters here. target is cleared before the fields are, so a repeated call hits the guard
   * and throws instead of nulling the fields a second time.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailedCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the nine view fields are nulled. The two colors and ten strings set in the constructor
    // stay on the fragment.
    target.mCoordinatorLayout = null;
    target.mCourseScrollView = null;
    target.mCourseImage = null;
    target.mCourseTitle = null;
    target.mCourseInstructorRecyclerView = null;
    target.mCourseContentLabel = null;
    target.mCourseContentRecyclerView = null;
    target.mCourseEnrollRL = null;
    target.mSwipeCourseInfo = null;
  }
}
