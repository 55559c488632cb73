/*
 * Sets the cancel_required_permission string on a CommentBottomSheetDialog from its context's
 * resources; nothing is held afterwards, so unbind is empty.
 */
package com.galvatro.feature.comment.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.galvatro.R;

public final class CommentBottomSheetDialog_ViewBinding implements Unbinder {
    @Deprecated
    @UiThread
    public CommentBottomSheetDialog_ViewBinding(CommentBottomSheetDialog target, View source) {
        // Only source.getContext() is read before delegating to the Context constructor.
        this(target, source.getContext());
    }

    @UiThread
    public CommentBottomSheetDialog_ViewBinding(CommentBottomSheetDialog target, Context context) {
        Resources res = context.getResources();
        target.mRequiredPermission = res.getString(R.string.cancel_required_permission);
    }

    @Override
    public void unbind() {

    }
}
