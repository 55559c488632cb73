/*
 * Wires a DetailedCardActivity to its layout. It looks up the toolbar, position indicators,
 * navigation arrows, progress bars, view pager and coordinator layout by id and stores them in the
 * activity's fields. Both arrows get debounced click listeners that call the activity's navigation
 * handlers. It also loads colors, one dimension, drawables and strings from resources into fields.
 * unbind nulls the view fields and detaches the arrow listeners, while the resource fields stay
 * set.
 */
package com.galvatro.feature.detailedCard.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public class DetailedCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private DetailedCardActivity target;

  /**
   * The arrow view is kept here so unbind can remove its click listener after the activity's own
   * field has been nulled.
   */
  private View previousNavigationView;

  private View nextNavigationView;

  @UiThread
  public DetailedCardActivity_ViewBinding(DetailedCardActivity target) {
    // The decor view is the root of the whole window, so lookups succeed only once the activity's
    // content view has been set; before that, the required-view checks throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailedCardActivity_ViewBinding(final DetailedCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a broken
    // layout fails as soon as the activity binds.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.detail_card_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNavigationContainer = Utils.findRequiredViewAsType(source, R.id.detail_card_navigation_container, "field 'mNavigationContainer'", RelativeLayout.class);
    target.mHorizontalProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.detail_card_progress_bar_container, "field 'mHorizontalProgressBarLayout'", FrameLayout.class);
    target.mCurrentIndexIndicator = Utils.findRequiredViewAsType(source, R.id.current_index_indicator, "field 'mCurrentIndexIndicator'", AppCompatTextView.class);
    target.mLastIndexIndicator = Utils.findRequiredViewAsType(source, R.id.last_index_indicator, "field 'mLastIndexIndicator'", AppCompatTextView.class);
    // The lookup and the cast are split because the same view also needs a click listener. The
    // description names both the field and the method so an error points at both.
    view = Utils.findRequiredView(source, R.id.previous_navigation, "field 'mPreviousNavigation' and method 'onPreviousNavigationClick'");
    target.mPreviousNavigation = Utils.castView(view, R.id.previous_navigation, "field 'mPreviousNavigation'", AppCompatImageView.class);
    previousNavigationView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap on an arrow does
    // not navigate twice.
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
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.detail_card_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mPbDetailedCardLoader = Utils.findRequiredViewAsType(source, R.id.pb_detailed_card_loader, "field 'mPbDetailedCardLoader'", ProgressBar.class);
    target.mCordniatorLayout = Utils.findRequiredViewAsType(source, R.id.col_bottom_sheet_holder, "field 'mCordniatorLayout'", CoordinatorLayout.class);
    // Resources come from the source view's context, and ContextCompat resolves colors and
    // drawables in the same way on every supported API level.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mWhiteShadeActionBarColor = ContextCompat.getColor(context, R.color.white_shade_actionbar);
    target.mGrayColor = ContextCompat.getColor(context, R.color.new_detailed_course_gray_color);
    // getDimensionPixelSize converts dp to whole pixels. For example, 48dp at a density of 2.0
    // gives 96 pixels.
    target.mBottomMargin = res.getDimensionPixelSize(R.dimen.dimen_48dp);
    target.mPreviousNavigationDrawable = ContextCompat.getDrawable(context, R.drawable.ic_previous_navigation);
    target.mNextNavigationDrawable = ContextCompat.getDrawable(context, R.drawable.ic_next_navigation);
    target.mMoreDrawable = ContextCompat.getDrawable(context, R.drawable.ic_action_overflow);
    target.mEditProfileChooseFromLibrary = res.getString(R.string.edit_profile_choose_from_library);
    target.mEditProfileTakePhoto = res.getString(R.string.edit_profile_take_photo);
    target.mEditProfileAddPhoto = res.getString(R.string.edit_profile_add_photo);
    target.mCancel = res.getString(R.string.cancel);
    target.mJourneyCompleteMessage = res.getString(R.string.journey_complete_bottom_sheet_message);
    target.mPathwayCompleteMessage = res.getString(R.string.pathway_complete_bottom_sheet_message);
    target.mMarkAsCompleteString = res.getString(R.string.mark_as_complete);
    target.mWillDoThisLaterString = res.getString(R.string.will_do_tis_later);
    target.mMultipleChoiceQuiz = res.getString(R.string.multiple_choice_quiz);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailedCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the colors, drawables and strings loaded above stay on the
    // activity.
    target.mToolbar = null;
    target.mNavigationContainer = null;
    target.mHorizontalProgressBarLayout = null;
    target.mCurrentIndexIndicator = null;
    target.mLastIndexIndicator = null;
    target.mPreviousNavigation = null;
    target.mNextNavigation = null;
    target.mProgressBar = null;
    target.mViewPager = null;
    target.mPbDetailedCardLoader = null;
    target.mCordniatorLayout = null;

    // Listeners are removed through the stored views, since the activity's arrow fields were
    // nulled just above.
    previousNavigationView.setOnClickListener(null);
    previousNavigationView = null;
    nextNavigationView.setOnClickListener(null);
    nextNavigationView = null;
  }
}
