/*
 * Launches the course, courseware, forum, PDF and promotional screens. Each method gets an Intent
 * from the target activity's factory method, attaches its arguments as string-keyed extras, starts
 * the screen, and then overrides the pending transition with the activity_transition_in and
 * activity_transition_stay_still pair; openCreateForumPost instead uses activity_transition_up_in.
 * Every method except openPdfViewer returns without doing anything when context is null. All of
 * them cast context to Activity, so callers must pass an Activity; any other Context throws
 * ClassCastException at the cast. The class keeps no fields, so its static and instance methods
 * can be called in any order, and the extra keys written here must match the keys each target
 * activity reads.
 */
package com.galvatro.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvatro.R;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseSequential;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createForumPost.view.activity.CreateForumPostActivity;
import com.galvatro.feature.detailedCourse.view.activity.CourseContentItemActivity;
import com.galvatro.feature.detailedCourse.view.activity.CourseDescriptionActivity;
import com.galvatro.feature.detailedCourse.view.activity.CourseVerticalActivity;
import com.galvatro.feature.detailedCourse.view.activity.CoursewareActivity;
import com.galvatro.feature.detailedCourse.view.activity.DetailedCourseActivity;
import com.galvatro.feature.forumPost.view.activity.ForumPostActivity;
import com.galvatro.feature.forumPostDetail.view.activity.ForumPostDetailActivity;
import com.galvatro.feature.newDetailCourse.view.activity.CourseDownloadViewActivity;
import com.galvatro.feature.newDetailCourse.view.activity.NewCourseContentItemActivity;
import com.galvatro.feature.newDetailCourse.view.activity.NewCourseDescriptionActivity;
import com.galvatro.feature.newDetailCourse.view.activity.NewDetailedCourseActivity;
import com.galvatro.feature.pdfViewer.view.activity.PDFViewerActivity;
import com.galvatro.feature.promotionCourseDetail.view.activity.PromotionCourseDetailActivity;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This class is responsible for navigation between different courseware screens
 */
@Singleton
public class CourseNavigator {

    /**
     * The constructor is empty and injectable; with no fields, every instance behaves identically.
     */
    @Inject
    public CourseNavigator() {
    }

    /**
     * Opens the detailed course screen.
     */
    public static void startDetailedCourse(Context context, CourseMetaData course, String screenType) {
        // A null context makes the call a no-op; a non-null context must still be an Activity for
        // the transition cast below to succeed.
        if (context != null) {
            final Intent intent = DetailedCourseActivity.newIntent(context);
            // The course metadata and screen type travel under the keys course and
            // courseScreenType, which DetailedCourseActivity has to read back with the same names.
            intent.putExtra("course", course);
            intent.putExtra("courseScreenType", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the new detailed course screen.
     */
    public static void startNewDetailedCourse(Context context, CourseMetaData course, String screenType) {
        if (context != null) {
            // This differs from startDetailedCourse only in the target activity; the extras and
            // their keys are the same, so either screen can be opened with identical arguments.
            final Intent intent = NewDetailedCourseActivity.createIntent(context);
            intent.putExtra("course", course);
            intent.putExtra("courseScreenType", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }


    /**
     * This method is used to navigate to CourseDescriptionActivity
     */
    public void openCourseDescription(Context context, Course course, int courseId) {
        if (context != null) {
            final Intent intent = CourseDescriptionActivity.newIntent(context);
            String courseDesc;
            // The description is chosen in priority order: savannahCourseDescription, then
            // courseDescription. For example, with savannahCourseDescription null and
            // courseDescription "Intro", the result is "Intro". An empty string counts as present
            // and is passed on unchanged. course must be non-null, or this read throws
            // NullPointerException.
            if (course.savannahCourseDescription != null) {
                courseDesc = course.savannahCourseDescription;
            } else {
                courseDesc = course.courseDescription;
            }

            // This runs after either branch, so the title is used only when both description
            // fields are null. For example, with both null and courseTitle "Java 101", "Java 101"
            // is sent. If courseTitle is null too, a null description is sent.
            if (courseDesc == null) {
                courseDesc = course.courseTitle;
            }

            intent.putExtra("courseDescription", courseDesc);
            // courseId comes from its own parameter, not from course, so nothing here ties it to
            // the course object passed in.
            intent.putExtra("courseId", courseId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }


    /**
     * This method is used to navigate to CoursewareActivity
     */
    public void openCourseware(Context context, int courseId) {
        if (context != null) {

            // Only the course id is sent; openCoursewareSequentialItem opens the same activity and
            // also names a sequential item.
            final Intent intent = CoursewareActivity.newIntent(context);
            intent.putExtra("courseId", courseId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }


    /**
     * This method is used to navigate to CoursewareActivity with sequential item
     */
    public void openCoursewareSequentialItem(Context context, String sequentialItemId, int courseId) {
        if (context != null) {

            final Intent intent = CoursewareActivity.newIntent(context);
            // openCourseContentItem writes the same course_sequential_item_id key for its screen.
            intent.putExtra("course_sequential_item_id", sequentialItemId);
            intent.putExtra("courseId", courseId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }


    /**
     * Open Course vertical screen
     */

    public void openCourseVertical(Context context, CourseSequential courseSequential, int courseId, int savannahCourseId) {
        if (context != null) {
            final Intent intent = CourseVerticalActivity.newIntent(context);
            // The whole CourseSequential object is sent, not just its id, together with both
            // courseId and savannahCourseId as separate int extras.
            intent.putExtra("course_sequential", courseSequential);
            intent.putExtra("courseId", courseId);
            intent.putExtra("savannahCourseId", savannahCourseId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }


    /**
     * Open Course content item screen
     */
    public void openCourseContentItem(Context context, String contentItemId, List<CourseContentItem> contentItemList, int savannahCourseId, String sequentialItemId) {
        if (context != null) {
            // The extras for the content item id and the vertical are first collected in a Bundle
            // and merged into the intent further down.
            Bundle bundle = new Bundle();
            // A new CourseVertical is created only to carry the content list, with contentItemList
            // assigned to its contentItems field as the same reference.
            CourseVertical courseVertical = new CourseVertical();
            courseVertical.contentItems = contentItemList;
            final Intent intent = CourseContentItemActivity.createIntent(context);
            bundle.putString("course_content_item_id", contentItemId);
            // putSerializable requires CourseVertical to be Serializable, and its item list is
            // written with it when the intent is delivered, so a long list makes the intent
            // larger.
            bundle.putSerializable("course_vertical", courseVertical);
            intent.putExtra("savannahCourseId", savannahCourseId);
            intent.putExtra("course_sequential_item_id", sequentialItemId);
            // putExtras copies the bundle's keys into the intent's own extras. The content item id
            // and the vertical therefore sit at top level beside savannahCourseId and the
            // sequential item id, not nested under one key.
            intent.putExtras(bundle);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Open new Course content item screen
     */
    public void openNewCourseContentItem(Context context, String contentItemId, int courseId, int savannahCourseId) {
        if (context != null) {
            // Unlike openCourseContentItem, this sends no item list, only the content item id and
            // the two course ids.
            final Intent intent = NewCourseContentItemActivity.createIntent(context);
            intent.putExtra("course_content_item_id", contentItemId);
            intent.putExtra("courseId", courseId);
            intent.putExtra("savannahCourseId", savannahCourseId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }


    /**
     * This method is used to open course download screen
     */
    public void openCourseDownloadView(Context context, User user) {
        if (context != null) {
            // The User object is the only argument this screen receives.
            final Intent intent = CourseDownloadViewActivity.newIntent(context);
            intent.putExtra("user", user);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * This method is used to navigate to NewCourseDescriptionActivity
     */
    public void openNewCourseDescription(Context context, String courseDescription, String courseTitle) {
        if (context != null) {
            // Description and title arrive as plain strings, so no fallback like the one in
            // openCourseDescription is applied; either may be sent as null.
            final Intent intent = NewCourseDescriptionActivity.createIntent(context);
            intent.putExtra("courseDescription", courseDescription);
            intent.putExtra("courseTitle", courseTitle);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * This method is used to open ForumPostActivity (list of forum posts for
     * specific course)
     */
    public void openForumPosts(Context context, Course course) {
        if (context != null) {
            final Intent intent = ForumPostActivity.createIntent(context);
            // course must be non-null; its id and title are read from it directly.
            intent.putExtra("courseId", course.id);
            intent.putExtra("courseTitle", course.courseTitle);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }


    /**
     * This method is used for opening ForumPostDetailActivity (Details of a
     * forum post)
     */
    public void openForumPostDetail(Context context, ForumPost forumPost) {
        if (context != null) {
            final Intent intent = ForumPostDetailActivity.createIntent(context);
            // Only the post id is sent; no other field of forumPost reaches the detail screen.
            intent.putExtra("postId", forumPost.id);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }


    /**
     * This method is used for opening CreateForumPostActivity
     */
    public void openCreateForumPost(Context context, int courseId, String courseTitle) {
        if (context != null) {
            // This screen is started for a result with request code 1, so the calling Activity's
            // onActivityResult receives the outcome under that code. It also enters with
            // activity_transition_up_in instead of the usual animation.
            final Intent intent = CreateForumPostActivity.createIntent(context);
            intent.putExtra("courseId", courseId);
            intent.putExtra("courseTitle", courseTitle);
            ((Activity) context).startActivityForResult(intent, 1);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_up_in, R.anim.activity_transition_stay_still);
        }
    }


    /**
     * This method is used to navigate to PromotionCourseDetailActivity
     */
    public void openPromotionalCourseDetail(Context context, PromotionalCourse promotionCourse) {
        if (context != null) {
            // The PromotionalCourse object is sent whole under promotional_course.
            final Intent intent = PromotionCourseDetailActivity.newIntent(context);
            intent.putExtra("promotional_course", promotionCourse);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * this is used to open pdf viewer
     */
    public static void openPdfViewer(Context mContext, String filePath, String title) {
        // mContext must be a non-null Activity, because it builds the intent, starts the viewer
        // and is cast for the transition.
        final Intent intent = PDFViewerActivity.newIntent(mContext);
        // The file path and title are the only data sent; the path string is passed unchanged
        // under pdf_viewer_file_path.
        intent.putExtra("pdf_viewer_file_path", filePath);
        intent.putExtra("pdf_viewer_title", title);
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
    }
}
