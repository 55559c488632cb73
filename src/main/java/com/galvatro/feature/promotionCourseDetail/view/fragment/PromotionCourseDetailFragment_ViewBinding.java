/*
 * Connects the fragment's annotated fields to its inflated layout and resources, and undoes the
 * view part on unbind. The constructor looks up each view by ID in the source view and throws if
 * one is missing or has the wrong type. It then reads the two colors and the strings through the
 * source view's context. unbind clears only the view fields and then marks itself spent, so
 * strings and colors stay readable afterwards. The fragment's response callbacks rely on
 * mEnrollBtn being null to tell that the view was destroyed.
 */
package com.galvatro.feature.promotionCourseDetail.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PromotionCourseDetailFragment_ViewBinding implements Unbinder {
    private PromotionCourseDetailFragment target;

    @UiThread
    public PromotionCourseDetailFragment_ViewBinding(PromotionCourseDetailFragment target, View source) {
        this.target = target;

        // The quoted field description names the field in the exception that
        // findRequiredViewAsType throws when the ID is missing or the view has another type.
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mCourseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'mCourseName'", AppCompatTextView.class);
        target.mCourseDesciption = Utils.findRequiredViewAsType(source, R.id.course_description, "field 'mCourseDesciption'", AppCompatTextView.class);
        target.mCourseInstructorRecyclerView = Utils.findRequiredViewAsType(source, R.id.instructor_recycler_view, "field 'mCourseInstructorRecyclerView'", RecyclerView.class);
        target.mStartDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'mStartDate'", AppCompatTextView.class);
        target.mEndDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'mEndDate'", AppCompatTextView.class);
        target.mCourseFee = Utils.findRequiredViewAsType(source, R.id.courseFee, "field 'mCourseFee'", AppCompatTextView.class);
        target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'mCourseImage'", AppCompatImageView.class);
        target.mCourseSummaryLabel = Utils.findRequiredViewAsType(source, R.id.course_summary_label, "field 'mCourseSummaryLabel'", AppCompatTextView.class);
        target.mStartDateLabel = Utils.findRequiredViewAsType(source, R.id.start_date_label, "field 'mStartDateLabel'", AppCompatTextView.class);
        target.mEndDateLabel = Utils.findRequiredViewAsType(source, R.id.end_date_label, "field 'mEndDateLabel'", AppCompatTextView.class);
        target.mCourseFeeLabel = Utils.findRequiredViewAsType(source, R.id.course_fee_label, "field 'mCourseFeeLabel'", AppCompatTextView.class);
        target.mCourseDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.course_description_label, "field 'mCourseDescriptionLabel'", AppCompatTextView.class);
        target.mEnrollBtn = Utils.findRequiredViewAsType(source, R.id.enroll_button, "field 'mEnrollBtn'", AppCompatButton.class);
        target.mCourseNotActiveContainer = Utils.findRequiredViewAsType(source, R.id.not_active_container, "field 'mCourseNotActiveContainer'", RelativeLayout.class);

        // Colors and strings are resolved through the inflated view's context, so they follow that
        // context's resources and configuration.
        Context context = source.getContext();
        Resources res = context.getResources();

        target.mEnrollBtnBgColor = ContextCompat.getColor(context, R.color.pink);
        target.mEnrolledBtnBgColor = ContextCompat.getColor(context, R.color.green);

        // Each string is read once at bind time; setupViews only copies these values into the
        // labels.
        target.mPromotionalCourseEnroll = res.getString(R.string.promotion_course_enroll);
        target.mPromotionalCourseEnrolled = res.getString(R.string.promotion_course_enrolled);
        target.mDataNotAvailable = res.getString(R.string.promotion_course_data_not_available);
        target.mExceptionMessageGeneric = res.getString(R.string.exception_message_generic);
        target.mPromotionCourseSummary = res.getString(R.string.promotion_course_course_summary);
        target.mPromotionCourseStartDate = res.getString(R.string.promotion_course_start_date);
        target.mPromotionCourseEndDate = res.getString(R.string.promotion_course_end_date);
        target.mPromotionCourseFee = res.getString(R.string.promotion_course_fee);
        target.mDetailedCourseDescriptionScreenTitle = res.getString(R.string.detailedcourse_description_screen_title);
        target.mNotEnrollMsg = res.getString(R.string.paid_courses_not_enroll_msg);
        target.mEnrollmentFailed = res.getString(R.string.profile_screen_my_courses_enroll_failed_message);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a second unbind throws IllegalStateException
        // instead of running again.
        PromotionCourseDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are set to null, which stops the fragment from keeping the
        // destroyed view hierarchy reachable. Colors and strings are left in place.
        target.mCoordinatorLayout = null;
        target.mCourseName = null;
        target.mCourseDesciption = null;
        target.mCourseInstructorRecyclerView = null;
        target.mStartDate = null;
        target.mEndDate = null;
        target.mCourseFee = null;
        target.mCourseImage = null;
        target.mCourseSummaryLabel = null;
        target.mStartDateLabel = null;
        target.mEndDateLabel = null;
        target.mCourseFeeLabel = null;
        target.mCourseDescriptionLabel = null;
        target.mEnrollBtn = null;
        target.mCourseNotActiveContainer = null;

    }
}
