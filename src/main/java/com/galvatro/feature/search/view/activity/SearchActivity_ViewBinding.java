/*
 * Binds the SearchActivity's views, colors, dimensions, drawables and strings onto its fields,
 * using the ButterKnife Unbinder contract. The constructor looks up each view by resource id under
 * a root view and assigns it straight to the activity's field, then reads the resources through
 * that root's Context. unbind later drops the view references so the activity no longer holds
 * them. Because every lookup is a required one, the layout holding all of these ids must already
 * be inflated under the root before the binding is built.
 */
package com.galvatro.feature.search.view.activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set by the constructor and cleared by unbind, so null means
   * the bindings were already cleared.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the required lookups below will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the id is absent or the view is not of the given class; the
    // quoted field text only labels that failure.
    target.mSearchSuggestionRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.suggestion_list_recycler_view,
            "field 'mSearchSuggestionRecyclerView'", RecyclerView.class);
    target.mSearchSuggestionContainer =
        Utils.findRequiredViewAsType(source, R.id.suggestion_list_container,
            "field 'mSearchSuggestionContainer'", LinearLayout.class);
    target.mColMediaBottomSheetContainer =
        Utils.findRequiredViewAsType(source, R.id.col_search_media_bottom_sheet_container,
            "field 'mColMediaBottomSheetContainer'", CoordinatorLayout.class);
    target.mLayoutMediaBottomSheet =
        Utils.findRequiredViewAsType(source, R.id.layout_search_media_bottom_sheet,
            "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'",
        Toolbar.class);
    // These two no-internet and internet-available containers are bound as plain Views, with no
    // cast, unlike the typed lookups around them.
    target.mViewNoInternetSheet =
        Utils.findRequiredView(source, R.id.layout_homeActivity_noInternet, "field 'mViewNoInternetSheet'");
    target.mImageViewNoWifi =
        Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_noWifi, "field 'mImageViewNoWifi'",
            ImageView.class);
    target.mImageViewNextIcon =
        Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_next, "field 'mImageViewNextIcon'",
            ImageView.class);
    target.mTextViewNoInternetTitle =
        Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_title, "field 'mTextViewNoInternetTitle'",
            TextView.class);
    target.mTextViewNoInternetSubTitle =
        Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_subTitle,
            "field 'mTextViewNoInternetSubTitle'", TextView.class);
    target.mViewInternetAvailable =
        Utils.findRequiredView(source, R.id.layout_homeActivity_internetAvailable,
            "field 'mViewInternetAvailable'");
    target.mTextViewInternetAvailable =
        Utils.findRequiredViewAsType(source, R.id.textView_layoutInternetAvailable_text,
            "field 'mTextViewInternetAvailable'", TextView.class);

    // Colors, dimensions, drawables and strings are read through the root view's Context, so they
    // follow that Context's configuration, such as its locale and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mGrayColor = ContextCompat.getColor(context, R.color.gray);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.transparent_color);
    // getDimensionPixelSize converts the dp dimension to a whole pixel count for the current
    // density, rounding, and never gives zero for a nonzero size.
    target.mSearchViewVoiceButtonPadding =
        res.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mMediaBottomSheetElevation =
        res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mDrawableNoWifi = ContextCompat.getDrawable(context, R.drawable.ic_no_wifi);
    target.mDrawableNext = ContextCompat.getDrawable(context, R.drawable.ic_next_navigation);
    target.mSearchLabel = res.getString(R.string.search_label_search);
    target.mSuccessfulAssignmentLabel
        = res.getString(R.string.successful_assignment_label);
    target.mSearchHintLabel = res.getString(R.string.search_hint_label);
    target.mPostToChannelSuccessfulMsg= res.getString(R.string.post_to_channel_successful);
    target.mStringOfflineTitle= res.getString(R.string.you_are_offline);
    target.mStringOfflineMessage=res.getString(R.string.offline_bottom_sheet_message);
    target.mStringInternetAvailable=res.getString(R.string.internet_available_message);
    target.mStringSnackbarSettingMessage =res.getString(R.string.setting_snackbar_message);
    target.mPleaseNoteStr =res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr=res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr=res.getString(R.string.assign_confirm_text);
    target.mCancelLabel=res.getString(R.string.cancel_label);
    target.mComingSoonLabel=res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and then nulled before the fields are cleared, so a second unbind call
    // hits the null check and throws.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled. The colors, sizes, drawables and strings stay on the
    // activity after unbind.
    target.mSearchSuggestionRecyclerView = null;
    target.mSearchSuggestionContainer = null;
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
  }
}
