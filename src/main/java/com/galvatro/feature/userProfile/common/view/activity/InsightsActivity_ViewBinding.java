/*
 * Fills an InsightsActivity's toolbar and media bottom-sheet fields with views found under a root
 * view, and its text fields with strings read from that view's context resources. Construction
 * does all the binding at once, on the UI thread. unbind() reverses only the view half: it nulls
 * the two view fields and leaves the strings in place.
 */
package com.galvatro.feature.userProfile.common.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class InsightsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind(). unbind() uses a null here to detect a
     * second call.
     */
    private InsightsActivity target;

    @UiThread
    public InsightsActivity_ViewBinding(InsightsActivity target) {
        // The window's decor view is the search root, so the layout must already be set on the
        // activity. A required id that is absent makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InsightsActivity_ViewBinding(InsightsActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_common_media_bottom_sheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
        // Strings come from the source view's context, so they follow that context's
        // configuration, such as its locale.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mPathwayActionBarTitle = res.getString(R.string.profile_screen_pathway);
        target.mTrendingContentActionBarTitle = res.getString(R.string.discover_trending_content);
        target.mTypeOfAssignmentString = res.getString(R.string.user_assign_to);
        target.mSuccessfulAssignmentLabel = res.getString(R.string.successful_assignment_label);
        target.mPostToChannelSuccessfulMsg = res.getString(R.string.post_to_channel_successful);
        target.mPleaseNoteStr = res.getString(R.string.please_note);
        target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
        target.mConfirmStr = res.getString(R.string.assign_confirm_text);
        target.mCancelLabel = res.getString(R.string.cancel_label);
        target.mSmartCardHeaderText = res.getString(R.string.smartcards);
        target.mJourneysHeaderText = res.getString(R.string.journeys);
        target.mPathwaysHeaderText = res.getString(R.string.pathways);
        target.mStreamsHeaderText = res.getString(R.string.streams);
    }

    @Override
    @CallSuper
    public void unbind() {
        InsightsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeat call fails at the check above instead
        // of running twice.
        this.target = null;

        // Only view references are released. The string fields keep their values after unbind.
        target.mToolbar = null;
        target.mLayoutMediaBottomSheet = null;
    }
}
