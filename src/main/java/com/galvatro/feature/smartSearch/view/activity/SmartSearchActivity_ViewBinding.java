/*
 * Binds SmartSearchActivity's views and resources with Butter Knife. The constructor finds
 * fourteen required views under a root view and reads colors, pixel sizes, drawables and strings
 * into the activity's fields. unbind() later clears only the view fields. Binding must happen on
 * the UI thread once the layout is in place, because each required lookup throws when its id is
 * absent.
 */
package com.galvatro.feature.smartSearch.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SmartSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() sets it to null, and unbind uses that null to detect a
   * second call.
   */
  private SmartSearchActivity target;

  @UiThread
  public SmartSearchActivity_ViewBinding(SmartSearchActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // can be found. Binding before the content view is set leaves the ids absent and the lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Variant that searches only inside the given source view.
   */
  @UiThread
  public SmartSearchActivity_ViewBinding(SmartSearchActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is missing under source or the view found is
    // not of the given class. The quoted field text is used in that error so that it names the
    // activity field.
    target.mSearchSuggestionContainer = Utils.findRequiredViewAsType(source, R.id.suggestion_list_container, "field 'mSearchSuggestionContainer'", ConstraintLayout.class);
    target.mSearchSuggestionRecyclerView = Utils.findRequiredViewAsType(source, R.id.suggestion_list_recycler_view, "field 'mSearchSuggestionRecyclerView'", RecyclerView.class);
    target.mColMediaBottomSheetContainer = Utils.findRequiredViewAsType(source, R.id.col_search_media_bottom_sheet_container, "field 'mColMediaBottomSheetContainer'", CoordinatorLayout.class);
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_search_media_bottom_sheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredView returns a plain View with no cast, so this root and the internet-available
    // root may be of any view type.
    target.mViewNoInternetSheet = Utils.findRequiredView(source, R.id.layout_homeActivity_noInternet, "field 'mViewNoInternetSheet'");
    target.mImageViewNoWifi = Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_noWifi, "field 'mImageViewNoWifi'", ImageView.class);
    target.mImageViewNextIcon = Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_next, "field 'mImageViewNextIcon'", ImageView.class);
    target.mTextViewNoInternetTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_title, "field 'mTextViewNoInternetTitle'", TextView.class);
    target.mTextViewNoInternetSubTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_subTitle, "field 'mTextViewNoInternetSubTitle'", TextView.class);
    target.mViewInternetAvailable = Utils.findRequiredView(source, R.id.layout_homeActivity_internetAvailable, "field 'mViewInternetAvailable'");
    target.mTextViewInternetAvailable = Utils.findRequiredViewAsType(source, R.id.textView_layoutInternetAvailable_text, "field 'mTextViewInternetAvailable'", TextView.class);
    target.mProgressBarRelativeLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarRelativeLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);

    // Resources are resolved through the root view's context, so they follow that context's
    // configuration and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are stored as resolved int values rather than resource ids.
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mGrayColor = ContextCompat.getColor(context, R.color.gray);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.transparent_color);
    // getDimensionPixelSize converts dp to whole pixels for the screen density. At a density of
    // 2.0, the 8dp padding becomes 16 pixels and the 4dp elevation 8 pixels.
    target.mSearchViewVoiceButtonPadding = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mMediaBottomSheetElevation = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mDrawableNoWifi = ContextCompat.getDrawable(context, R.drawable.ic_no_wifi);
    target.mDrawableNext = ContextCompat.getDrawable(context, R.drawable.ic_next_navigation);
    // Strings are read once at bind time, so the fields keep the text that was current when
    // binding ran.
    target.mSearchLabel = res.getString(R.string.search_label_search);
    target.mSuccessfulAssignmentLabel = res.getString(R.string.successful_assignment_label);
    target.mSearchHintLabel = res.getString(R.string.search_hint_label);
    target.mPostToChannelSuccessfulMsg = res.getString(R.string.post_to_channel_successful);
    target.mStringOfflineTitle = res.getString(R.string.you_are_offline);
    target.mStringOfflineMessage = res.getString(R.string.offline_bottom_sheet_message);
    target.mStringInternetAvailable = res.getString(R.string.internet_available_message);
    target.mStringSnackbarSettingMessage = res.getString(R.string.setting_snackbar_message);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call fail at the check above instead of
    // touching the activity again.
    this.target = null;

    // Only the fourteen view fields are nulled, so the activity no longer holds views after
    // unbind. The color, size, drawable and string fields keep their values.
    target.mSearchSuggestionContainer = null;
    target.mSearchSuggestionRecyclerView = null;
    target.mColMediaBottomSheetContainer = null;
    target.mLayoutMediaBottomSheet = null;
    target.mToolbar = null;
    target.mViewNoInternetSheet = null;
    target.mImageViewNoWifi = null;
    target.mImageViewNextIcon = null;
    target.mTextViewNoInternetTitle = null;
    target.mTextViewNoInternetSubTitle = null;
    target.mViewInternetAvailable = null;
    target.mTextViewInternetAvailable = null;
    target.mProgressBarRelativeLayout = null;
    target.mProgressBar = null;
  }
}
