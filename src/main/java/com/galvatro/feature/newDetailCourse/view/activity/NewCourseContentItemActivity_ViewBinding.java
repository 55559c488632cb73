/*
 * Connects the activity's view fields, click handlers and colors to its layout, and later
 * disconnects them. The constructor looks up each view by id under the source view, stores it on
 * the target, and fails if a required view is missing or has the wrong type. For the four
 * clickable views it also keeps its own reference and attaches a listener that calls the matching
 * activity method. Colors are resolved once from the source's context. unbind clears the target's
 * fields and the listeners, and may run only once.
 */
package com.galvatro.feature.newDetailCourse.view.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public class NewCourseContentItemActivity_ViewBinding implements Unbinder {
  private NewCourseContentItemActivity target;

  /**
   * Kept so that unbind can still remove click listeners after the target's fields have been set
   * to null.
   */
  private View previousNavigationView;
  private View nextNavigationView;
  private View listIndicatorView;
  private View listArrowView;

  @UiThread
  public NewCourseContentItemActivity_ViewBinding(NewCourseContentItemActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCourseContentItemActivity_ViewBinding(final NewCourseContentItemActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found; the quoted text names the field in the error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCourseCompletionProgressbar = Utils.findRequiredViewAsType(source, R.id.course_completion_progress, "field 'mCourseCompletionProgressbar'", ProgressBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mFooterHeader = Utils.findRequiredViewAsType(source, R.id.footer_content_header, "field 'mFooterHeader'", AppCompatTextView.class);
    target.mCurrentIndexIndicator = Utils.findRequiredViewAsType(source, R.id.current_index_indicator, "field 'mCurrentIndexIndicator'", AppCompatTextView.class);
    target.mLastIndexIndicator = Utils.findRequiredViewAsType(source, R.id.last_index_indicator, "field 'mLastIndexIndicator'", AppCompatTextView.class);
    // Found and cast in two steps because the same view also receives the click listener below.
    view = Utils.findRequiredView(source, R.id.previous_navigation, "field 'mPreviousNavigation' and method 'onPreviousNavigationClick'");
    target.mPreviousNavigation = Utils.castView(view, R.id.previous_navigation, "field 'mPreviousNavigation'", AppCompatImageView.class);
    previousNavigationView = view;
    // The debouncing listener ignores repeat clicks that arrive before it resets, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviousNavigationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_navigation, "field 'mNextNavigation' and method 'onNextNavigationClick'");
    target.mNextNavigation = Utils.castView(view, R.id.next_navigation, "field 'mNextNavigation'", AppCompatImageView.class);
    nextNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextNavigationClick();
      }
    });
    target.mContentItemFooterCardView = Utils.findRequiredViewAsType(source, R.id.content_item_footer, "field 'mContentItemFooterCardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.courses_item_list_indicator, "field 'mCourseContentItemsListIndicator' and method 'onListIndicatorClick'");
    target.mCourseContentItemsListIndicator = Utils.castView(view, R.id.courses_item_list_indicator, "field 'mCourseContentItemsListIndicator'", AppCompatImageView.class);
    listIndicatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListIndicatorClick();
      }
    });
    target.mNavigationArrowContainer = Utils.findRequiredViewAsType(source, R.id.navigation_arrow_container, "field 'mNavigationArrowContainer'", RelativeLayout.class);
    target.mNavigationListRL = Utils.findRequiredViewAsType(source, R.id.navigation_list_container, "field 'mNavigationListRL'", RelativeLayout.class);
    target.mCurrentModuleName = Utils.findRequiredViewAsType(source, R.id.current_module_name, "field 'mCurrentModuleName'", AppCompatTextView.class);
    target.mCurrentSequentialName = Utils.findRequiredViewAsType(source, R.id.current_sequential_name, "field 'mCurrentSequentialName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.navigation_list_arrow, "field 'mNavigationListArrow' and method 'onListArrowClick'");
    target.mNavigationListArrow = Utils.castView(view, R.id.navigation_list_arrow, "field 'mNavigationListArrow'", AppCompatImageView.class);
    listArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListArrowClick();
      }
    });
    target.mNavigationItemListRV = Utils.findRequiredViewAsType(source, R.id.navigation_list_rv, "field 'mNavigationItemListRV'", RecyclerView.class);
    target.mOverlayContainer = Utils.findRequiredViewAsType(source, R.id.overlay_container, "field 'mOverlayContainer'", RelativeLayout.class);

    Context context = source.getContext();
    // Colors are read once through ContextCompat; later theme or configuration changes do not
    // update these ints.
    target.mGrayColor = ContextCompat.getColor(context, R.color.new_detailed_course_gray_color);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCourseContentItemActivity target = this.target;
    // A second unbind call throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated call hits the check above.
    this.target = null;

    target.mToolbar = null;
    target.mCourseCompletionProgressbar = null;
    target.mViewPager = null;
    target.mFooterHeader = null;
    target.mCurrentIndexIndicator = null;
    target.mLastIndexIndicator = null;
    target.mPreviousNavigation = null;
    target.mNextNavigation = null;
    target.mContentItemFooterCardView = null;
    target.mCourseContentItemsListIndicator = null;
    target.mNavigationArrowContainer = null;
    target.mNavigationListRL = null;
    target.mCurrentModuleName = null;
    target.mCurrentSequentialName = null;
    target.mNavigationListArrow = null;
    target.mNavigationItemListRV = null;
    target.mOverlayContainer = null;

    // Listeners are removed through the kept view references, since the target's fields for these
    // views are already null.
    previousNavigationView.setOnClickListener(null);
    previousNavigationView = null;
    nextNavigationView.setOnClickListener(null);
    nextNavigationView = null;
    listIndicatorView.setOnClickListener(null);
    listIndicatorView = null;
    listArrowView.setOnClickListener(null);
    listArrowView = null;
  }
}
