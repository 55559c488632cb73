/*
 * ButterKnife binding for the new detailed course fragment. The constructor looks up every
 * required view under the given root and casts it to its field type. It attaches debounced click
 * handlers to seven views and loads strings and drawables from resources. unbind nulls the view
 * fields and removes the click listeners. It reaches the seven clickable views through its own
 * references, because the fragment's fields are cleared first. Construction needs the inflated
 * layout, and unbind may run only once.
 */
package com.galvatro.feature.newDetailCourse.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.view.CircularProgressBar;

public class NewDetailedCourseFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  private NewDetailedCourseFragment target;

  /**
   * Clickable views are kept here so unbind can still detach their listeners after the fragment's
   * own fields are nulled.
   */
  private View viewDownloadAllBtn;
  private View viewDownloadAllClose;
  private View viewLastAccessedContainer;
  private View viewBottomSheetTitleContainer;
  private View viewVisitFullCourse;
  private View viewForumDiscussionContainer;
  private View viewEnrollButton;

  @UiThread
  public NewDetailedCourseFragment_ViewBinding(final NewDetailedCourseFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType also casts; a view of another class under this id fails with an
    // IllegalStateException naming the field.
    target.mDetailedCourseContainer = Utils.findRequiredViewAsType(source, R.id.new_detailed_course_container, "field 'mDetailedCourseContainer'", RelativeLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinate_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshView'", SwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mCourseBottomSheetContainer = Utils.findRequiredViewAsType(source, R.id.course_bottom_sheet, "field 'mCourseBottomSheetContainer'", RelativeLayout.class);
    target.mBottomSheetMainContainer = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_main_container, "field 'mBottomSheetMainContainer'", RelativeLayout.class);
    target.mDownloadStatusContainer = Utils.findRequiredViewAsType(source, R.id.download_status_container, "field 'mDownloadStatusContainer'", RelativeLayout.class);
    target.mBottomSheetProgressContainer = Utils.findRequiredViewAsType(source, R.id.progress_bar_container, "field 'mBottomSheetProgressContainer'", FrameLayout.class);
    target.mBottomSheetProgress = Utils.findRequiredViewAsType(source, R.id.course_completion_progress, "field 'mBottomSheetProgress'", ProgressBar.class);
    // Looked up untyped first so the same view can be cast into the field and also given a
    // listener; the description names both for error messages.
    view = Utils.findRequiredView(source, R.id.bottom_sheet_title_container, "field 'mBottomSheetTitleContainer' and method 'onBottomSheetClick'");
    target.mBottomSheetTitleContainer = Utils.castView(view, R.id.bottom_sheet_title_container, "field 'mBottomSheetTitleContainer'", LinearLayout.class);
    viewBottomSheetTitleContainer = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs a reset it posts
    // after the first, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the fragment's handler directly; unbind removes this listener so no click reaches
        // a fragment whose views are cleared.
        target.onBottomSheetClick();
      }
    });
    target.mDownloadPercentage = Utils.findRequiredViewAsType(source, R.id.download_percentage, "field 'mDownloadPercentage'", AppCompatTextView.class);
    target.mBottomSheetContentItemName = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_content_item_name, "field 'mBottomSheetContentItemName'", AppCompatTextView.class);
    target.mBottomSheetImage = Utils.findRequiredViewAsType(source, R.id.arrow_next, "field 'mBottomSheetImage'", AppCompatImageView.class);
    target.mBottomSheetRv = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_rv, "field 'mBottomSheetRv'", RecyclerView.class);
    // These four counter views are bound here without listeners; their text is set elsewhere by
    // the fragment.
    target.mCurrentDownloadFileIndexTextView = Utils.findRequiredViewAsType(source, R.id.current_downloading_file_index, "field 'mCurrentDownloadFileIndexTextView'", AppCompatTextView.class);
    target.mTotalDownloadCountTextView = Utils.findRequiredViewAsType(source, R.id.total_download_count, "field 'mTotalDownloadCountTextView'", AppCompatTextView.class);
    target.mFailedDownloadTextView = Utils.findRequiredViewAsType(source, R.id.tv_failed_count, "field 'mFailedDownloadTextView'", AppCompatTextView.class);
    target.mCompletedDownloadTextView = Utils.findRequiredViewAsType(source, R.id.tv_completed_count, "field 'mCompletedDownloadTextView'", AppCompatTextView.class);
    target.mCourseCompletionContainer = Utils.findRequiredViewAsType(source, R.id.course_completion_container, "field 'mCourseCompletionContainer'", RelativeLayout.class);
    target.mCourseCompletionText = Utils.findRequiredViewAsType(source, R.id.course_completion_textview, "field 'mCourseCompletionText'", AppCompatTextView.class);
    // Same pattern as the bottom sheet title: typed field, kept reference for unbind, debounced
    // handler.
    view = Utils.findRequiredView(source, R.id.visit_full_course, "field 'mVisitFullCourse' and method 'onVisitFullCourseClick'");
    target.mVisitFullCourse = Utils.castView(view, R.id.visit_full_course, "field 'mVisitFullCourse'", AppCompatTextView.class);
    viewVisitFullCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVisitFullCourseClick();
      }
    });
    target.mCourseEnrollContainer = Utils.findRequiredViewAsType(source, R.id.course_enroll_container, "field 'mCourseEnrollContainer'", RelativeLayout.class);
    target.mPrimaryEnrollTextView = Utils.findRequiredViewAsType(source, R.id.enroll_text_primary, "field 'mPrimaryEnrollTextView'", AppCompatTextView.class);
    target.mSecondaryEnrollTextView = Utils.findRequiredViewAsType(source, R.id.enroll_text_secondary, "field 'mSecondaryEnrollTextView'", AppCompatTextView.class);
    // The handler name starts with a capital letter and must match the fragment's method exactly,
    // since this call is checked at compile time.
    view = Utils.findRequiredView(source, R.id.enroll_button, "field 'mEnrollButton' and method 'OnEnrollClick'");
    target.mEnrollButton = Utils.castView(view, R.id.enroll_button, "field 'mEnrollButton'", AppCompatButton.class);
    viewEnrollButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEnrollClick();
      }
    });
    target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'mCourseImage'", AppCompatImageView.class);
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mCourseTitle'", AppCompatTextView.class);
    target.mCourseDescription = Utils.findRequiredViewAsType(source, R.id.course_description, "field 'mCourseDescription'", AppCompatTextView.class);
    // RippleView comes from an external library; the layout must use that class under this id or
    // the cast fails.
    target.mCourseDescriptionRippleView = Utils.findRequiredViewAsType(source, R.id.description_ripple_view, "field 'mCourseDescriptionRippleView'", RippleView.class);
    target.mLectureCountContainer = Utils.findRequiredViewAsType(source, R.id.lecture_count_container, "field 'mLectureCountContainer'", RelativeLayout.class);
    target.mLectureCount = Utils.findRequiredViewAsType(source, R.id.lecture_count, "field 'mLectureCount'", AppCompatTextView.class);
    // Download-all button and, below, its progress views and close icon; the button and the icon
    // each get their own handler and kept reference.
    view = Utils.findRequiredView(source, R.id.download_all_btn, "field 'mDownloadAllBtn' and method 'onDownloadButtonClick'");
    target.mDownloadAllBtn = Utils.castView(view, R.id.download_all_btn, "field 'mDownloadAllBtn'", AppCompatButton.class);
    viewDownloadAllBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadButtonClick();
      }
    });
    target.mDownloadProgressContainerRL = Utils.findRequiredViewAsType(source, R.id.download_progress_container, "field 'mDownloadProgressContainerRL'", RelativeLayout.class);
    target.mDownloadAllProgressbar = Utils.findRequiredViewAsType(source, R.id.download_all_progressbar, "field 'mDownloadAllProgressbar'", CircularProgressBar.class);
    // The field name differs from the id download_all_close; the id is what the layout must
    // define.
    view = Utils.findRequiredView(source, R.id.download_all_close, "field 'mDownloadAllCancelBtn' and method 'onCloseAllDownloadClick'");
    target.mDownloadAllCancelBtn = Utils.castView(view, R.id.download_all_close, "field 'mDownloadAllCancelBtn'", AppCompatImageView.class);
    viewDownloadAllClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseAllDownloadClick();
      }
    });
    // The whole CardView takes the click, so a tap anywhere on the last-accessed card calls
    // onLastAccessedItemClicked.
    view = Utils.findRequiredView(source, R.id.last_accessed_container, "field 'mLastAccessedCourseContainer' and method 'onLastAccessedItemClicked'");
    target.mLastAccessedCourseContainer = Utils.castView(view, R.id.last_accessed_container, "field 'mLastAccessedCourseContainer'", CardView.class);
    viewLastAccessedContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLastAccessedItemClicked();
      }
    });
    target.mLastAccessedCourseUnit = Utils.findRequiredViewAsType(source, R.id.last_access_course, "field 'mLastAccessedCourseUnit'", AppCompatTextView.class);
    target.mLastAccessedModuleName = Utils.findRequiredViewAsType(source, R.id.last_access_module, "field 'mLastAccessedModuleName'", AppCompatTextView.class);
    target.mLastAccessedStatusImage = Utils.findRequiredViewAsType(source, R.id.last_accessed_status_image, "field 'mLastAccessedStatusImage'", AppCompatImageView.class);
    target.mLastAccessedImage = Utils.findRequiredViewAsType(source, R.id.last_accessed_item_image, "field 'mLastAccessedImage'", AppCompatImageView.class);
    target.mLastAccessedTitle = Utils.findRequiredViewAsType(source, R.id.last_accessed_title, "field 'mLastAccessedTitle'", AppCompatTextView.class);
    // Main course list, followed by the retry container, message and button, which are bound as
    // plain views.
    target.mDetailedCourseListRV = Utils.findRequiredViewAsType(source, R.id.detailed_course_list, "field 'mDetailedCourseListRV'", RecyclerView.class);
    target.mRetryContainer = Utils.findRequiredViewAsType(source, R.id.rl_retry, "field 'mRetryContainer'", RelativeLayout.class);
    target.mErrorMessageView = Utils.findRequiredViewAsType(source, R.id.retry_error_message, "field 'mErrorMessageView'", AppCompatTextView.class);
    // Typed as a text view; this binding attaches no listener to it.
    target.mRetryButton = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'mRetryButton'", AppCompatTextView.class);
    target.mInstructorContainer = Utils.findRequiredViewAsType(source, R.id.instructor_container, "field 'mInstructorContainer'", RelativeLayout.class);
    target.mInstructorListRv = Utils.findRequiredViewAsType(source, R.id.instructor_list_rv, "field 'mInstructorListRv'", RecyclerView.class);
    target.mInstructorLabelView = Utils.findRequiredViewAsType(source, R.id.instructor_label, "field 'mInstructorLabelView'", AppCompatTextView.class);
    target.mForumDiscussion = Utils.findRequiredViewAsType(source, R.id.forum_discussion, "field 'mForumDiscussion'", AppCompatTextView.class);
    // Last of the seven clickable views; its handler opens the discussion forum path in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.forum_discussion_container, "field 'mForumDiscussionContainer' and method 'navigateToDiscussionForum'");
    target.mForumDiscussionContainer = Utils.castView(view, R.id.forum_discussion_container, "field 'mForumDiscussionContainer'", RelativeLayout.class);
    viewForumDiscussionContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToDiscussionForum();
      }
    });

    // Resources come from the source view's context, so strings and drawables follow that
    // context's locale and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are copied into fields once per binding and are not refreshed while this binding
    // lives.
    target.mLectureCountText = res.getString(R.string.lecture_count);
    target.mLectureCountSeparator = res.getString(R.string.course_navigation_separator);
    target.mDownloadAllBtnLabel = res.getString(R.string.new_detailed_course_download_all);
    target.mRetryMessage = res.getString(R.string.api_unavailable_error_message);
    target.mContentUnavaibleMessage = res.getString(R.string.content_unavailable_title);
    target.mEnrollButtonText = res.getString(R.string.new_enroll_btn_text);
    target.mInstructorLabel = res.getString(R.string.promotion_course_instructor);
    target.mLastAccessLabelWatching = res.getString(R.string.last_accessed_label_watching);
    target.mLastAccessLabelReading = res.getString(R.string.last_accessed_label_reading);
    target.mForumDiscussionText = res.getString(R.string.new_detailed_course_forum_discussion);
    target.mCourseCompletedLabel = res.getString(R.string.course_completed_label);
    target.mUnableToDownloadMessage = res.getString(R.string.not_download_message);
    target.mVisitFullCourseText = res.getString(R.string.view_full_course_text);
    target.mCourseEnrollTextPrimary = res.getString(R.string.enroll_course_text_primary);
    target.mCourseEnrollTextSecondary = res.getString(R.string.enroll_course_text_secondary);
    target.mCourseEndedLabel = res.getString(R.string.course_ended_label);
    target.mLowStorageText = res.getString(R.string.low_storage_text);
    target.mLowStorageDialogBody = res.getString(R.string.low_storage_dialog_body);
    target.mOKText = res.getString(R.string.ok);
    target.mNotEnrollMsg = res.getString(R.string.paid_courses_not_enroll_msg);
    // ContextCompat.getDrawable resolves drawables the same way on all API levels; these three are
    // loaded once per binding.
    target.mCourseStatusDrawable = ContextCompat.getDrawable(context, R.drawable.ic_double_tick_indicator);
    target.mCourseUpArrow = ContextCompat.getDrawable(context, R.drawable.ic_course_up);
    target.mCourseDownArrow = ContextCompat.getDrawable(context, R.drawable.ic_course_down);
  }

  /**
   * CallSuper makes a subclass that overrides unbind call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be nulled before the fields are cleared.
    NewDetailedCourseFragment target = this.target;
    // A second call throws here instead of failing later with NullPointerExceptions on the kept
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the resource strings and drawables stay on the fragment.
    target.mDetailedCourseContainer = null;
    target.mCoordinatorLayout = null;
    target.mSwipeRefreshView = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbar = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mNestedScrollView = null;
    target.mCourseBottomSheetContainer = null;
    target.mBottomSheetMainContainer = null;
    target.mDownloadStatusContainer = null;
    target.mBottomSheetProgressContainer = null;
    target.mBottomSheetProgress = null;
    target.mBottomSheetTitleContainer = null;
    target.mDownloadPercentage = null;
    target.mBottomSheetContentItemName = null;
    target.mBottomSheetImage = null;
    target.mBottomSheetRv = null;
    target.mCurrentDownloadFileIndexTextView = null;
    target.mTotalDownloadCountTextView = null;
    target.mFailedDownloadTextView = null;
    target.mCompletedDownloadTextView = null;
    target.mCourseCompletionContainer = null;
    target.mCourseCompletionText = null;
    target.mVisitFullCourse = null;
    target.mCourseEnrollContainer = null;
    target.mPrimaryEnrollTextView = null;
    target.mSecondaryEnrollTextView = null;
    target.mEnrollButton = null;
    target.mCourseImage = null;
    target.mCourseTitle = null;
    target.mCourseDescription = null;
    target.mCourseDescriptionRippleView = null;
    target.mLectureCountContainer = null;
    target.mLectureCount = null;
    target.mDownloadAllBtn = null;
    target.mDownloadProgressContainerRL = null;
    target.mDownloadAllProgressbar = null;
    target.mDownloadAllCancelBtn = null;
    target.mLastAccessedCourseContainer = null;
    target.mLastAccessedCourseUnit = null;
    target.mLastAccessedModuleName = null;
    target.mLastAccessedStatusImage = null;
    target.mLastAccessedImage = null;
    target.mLastAccessedTitle = null;
    target.mDetailedCourseListRV = null;
    target.mRetryContainer = null;
    target.mErrorMessageView = null;
    target.mRetryButton = null;
    target.mInstructorContainer = null;
    target.mInstructorListRv = null;
    target.mInstructorLabelView = null;
    target.mForumDiscussion = null;
    target.mForumDiscussionContainer = null;

    // Listeners are removed through the kept references, since the fragment's fields were nulled
    // above; each reference is then dropped so this binding holds no views.
    viewDownloadAllBtn.setOnClickListener(null);
    viewDownloadAllBtn = null;
    viewDownloadAllClose.setOnClickListener(null);
    viewDownloadAllClose = null;
    viewLastAccessedContainer.setOnClickListener(null);
    viewLastAccessedContainer = null;
    viewBottomSheetTitleContainer.setOnClickListener(null);
    viewBottomSheetTitleContainer = null;
    viewVisitFullCourse.setOnClickListener(null);
    viewVisitFullCourse = null;
    viewForumDiscussionContainer.setOnClickListener(null);
    viewForumDiscussionContainer = null;
    viewEnrollButton.setOnClickListener(null);
    viewEnrollButton = null;
  }
}
