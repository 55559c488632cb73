/*
 * Fills FeaturedProviderActivity's ButterKnife-bound fields and releases them again. The
 * constructor looks up the three bound views by id under a root view, then reads the color,
 * drawable and strings from that view's context; unbind clears the three view fields and the
 * stored target.
 */
package com.galvatro.feature.featuredProvider.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class FeaturedProviderActivity_ViewBinding implements Unbinder {
  private FeaturedProviderActivity target;

  @UiThread
  public FeaturedProviderActivity_ViewBinding(FeaturedProviderActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeaturedProviderActivity_ViewBinding(FeaturedProviderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mSearchSuggestionRecyclerView = Utils.findRequiredViewAsType(source, R.id.suggestion_list_recycler_view, "field 'mSearchSuggestionRecyclerView'", RecyclerView.class);
    target.mSearchSuggestionContainer = Utils.findRequiredViewAsType(source, R.id.suggestion_list_container, "field 'mSearchSuggestionContainer'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Color and drawable come through ContextCompat, the strings through Resources.
    target.mLightGrayColor = ContextCompat.getColor(context, R.color.light_gray);
    target.mMenuSearchIcon = ContextCompat.getDrawable(context, R.drawable.ic_search);
    target.mSearchLabel = res.getString(R.string.search_label_search);
    target.mSuccessfulAssignmentLabel = res.getString(R.string.successful_assignment_label);
    target.mPostToChannelSuccessfulMsg = res.getString(R.string.post_to_channel_successful);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedProviderActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the resource values stay on the activity.
    target.mSearchSuggestionRecyclerView = null;
    target.mSearchSuggestionContainer = null;
    target.mToolbar = null;
  }
}
