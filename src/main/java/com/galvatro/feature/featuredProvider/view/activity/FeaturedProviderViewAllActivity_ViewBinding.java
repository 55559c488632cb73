/*
 * Wires a FeaturedProviderViewAllActivity to its layout and resources. The constructors look up
 * the toolbar, the suggestion list and its container in a root view, then load two colors, a
 * search icon and a set of strings from that view's context into the activity's fields. Unbinding
 * later clears only the three view fields, so the loaded colors, drawable and strings stay on the
 * activity.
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

public class FeaturedProviderViewAllActivity_ViewBinding implements Unbinder
{
	/**
	 * Activity whose fields are filled here; it is set to null on unbind, which is how a repeated
	 * unbind is detected.
	 */
	private FeaturedProviderViewAllActivity target;

	@UiThread
	public FeaturedProviderViewAllActivity_ViewBinding(FeaturedProviderViewAllActivity target)
	{
		// Uses the window's decor view as the root, so each id is searched across the activity's
		// whole view tree; the content must already be in the window for the lookups to succeed.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FeaturedProviderViewAllActivity_ViewBinding(FeaturedProviderViewAllActivity target, View source)
	{
		this.target = target;

		// Each required lookup throws if the id is missing or the found view is not of the given
		// class; the quoted field name only goes into that error message.
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mSearchSuggestionRecyclerView = Utils.findRequiredViewAsType(source, R.id.suggestion_list_recycler_view, "field 'mSearchSuggestionRecyclerView'", RecyclerView.class);
		target.mSearchSuggestionContainer = Utils.findRequiredViewAsType(source, R.id.suggestion_list_container, "field 'mSearchSuggestionContainer'", LinearLayout.class);
		// Colors and the drawable resolve through ContextCompat against the source view's context,
		// so that context's theme and configuration decide the values.
		Context context = source.getContext();
		Resources res = context.getResources();
		target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
		target.mLightGrayColor = ContextCompat.getColor(context, R.color.light_gray);
		target.mMenuSearchIcon = ContextCompat.getDrawable(context, R.drawable.ic_search);
		target.mTypeOfAssignmentString = res.getString(R.string.user_assign_to);
		target.mTypeOfAssignmentGroupString = res.getString(R.string.user_assign_dialog_group_message);
		target.mTypeOfAssignmentIndividualString = res.getString(R.string.user_assign_dialog_member_message);
		target.mBrowsAllCardsTitle = res.getString(R.string.featured_provider_empty_text_title2);
		target.mSearchLabel = res.getString(R.string.search_label_search);
		target.mSuccessfulAssignmentLabel = res.getString(R.string.successful_assignment_label);
		target.mPostToChannelSuccessfulMsg = res.getString(R.string.post_to_channel_successful);
		target.mPleaseNoteStr = res.getString(R.string.please_note);
		target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
		target.mConfirmStr = res.getString(R.string.assign_confirm_text);
		target.mCancelLabel = res.getString(R.string.cancel_label);
		target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		FeaturedProviderViewAllActivity target = this.target;
		// A second unbind fails here instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Only the views are released; the colors, icon and strings loaded in the constructor
		// remain set on the activity.
		target.mToolbar = null;
		target.mSearchSuggestionRecyclerView = null;
		target.mSearchSuggestionContainer = null;
	}
}
