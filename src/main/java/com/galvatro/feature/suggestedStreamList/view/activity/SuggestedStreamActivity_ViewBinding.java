/*
 * Looks up the toolbar and loads the string resources into the matching fields of
 * SuggestedStreamActivity. It does this either from the window's decor view or from a view passed
 * in. unbind releases only the toolbar reference.
 */
package com.galvatro.feature.suggestedStreamList.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SuggestedStreamActivity_ViewBinding implements Unbinder {
    private SuggestedStreamActivity target;

    @UiThread
    public SuggestedStreamActivity_ViewBinding(SuggestedStreamActivity target) {
        // Uses the activity's decor view as the source, so the toolbar is searched for across the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuggestedStreamActivity_ViewBinding(SuggestedStreamActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the toolbar id is missing
        // from the source view.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // The strings are read from the source view's context resources.
        target.mVideoLabelText = res.getString(R.string.suggested_stream_label_video);
        target.mTypeOfAssignmentGroupString = res.getString(R.string.user_assign_dialog_group_message);
        target.mTypeOfAssignmentIndividualString = res.getString(R.string.user_assign_dialog_member_message);
        target.mTypeOfAssignmentString = res.getString(R.string.user_assign_to);
        target.mSuccessfulAssignmentLabel = res.getString(R.string.successful_assignment_label);
        target.mPostToChannelSuccessfulMsg = res.getString(R.string.post_to_channel_successful);
        target.mPleaseNoteStr = res.getString(R.string.please_note);
        target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
        target.mConfirmStr = res.getString(R.string.assign_confirm_text);
        target.mCancelLabel = res.getString(R.string.cancel_label);
    }

    @CallSuper
    @Override
    public void unbind() {
        SuggestedStreamActivity target = this.target;
        // A second call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the toolbar is cleared; the string fields keep their values.
        target.mToolbar = null;
    }
}
