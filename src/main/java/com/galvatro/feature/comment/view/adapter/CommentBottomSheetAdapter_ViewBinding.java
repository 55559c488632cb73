/*
 * Copies four localized strings from the app resources into fields of a CommentBottomSheetAdapter
 * as soon as it is constructed. No reference to the target is kept, so unbind has nothing to
 * clear.
 */
package com.galvatro.feature.comment.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.galvatro.R;

public final class CommentBottomSheetAdapter_ViewBinding implements Unbinder {
    @Deprecated
    @UiThread
    public CommentBottomSheetAdapter_ViewBinding(CommentBottomSheetAdapter target, View source) {
        // Only the view's Context is read; the strings come from its resources.
        this(target, source.getContext());
    }

    @UiThread
    public CommentBottomSheetAdapter_ViewBinding(CommentBottomSheetAdapter target, Context context) {
        Resources res = context.getResources();
        target.mDeleteCommentConfirmMessage = res.getString(R.string.delete_comment_confirm_message);
        target.mConfirmText = res.getString(R.string.assign_confirm_text);
        target.mCancel = res.getString(R.string.cancel);
        target.mAlreadyCommentReported = res.getString(R.string.already_comment_reported_message);
    }

    @Override
    public void unbind() {
    }
}
