/*
 * Binds CommentActivity's toolbar and loads its six string resources into the activity's fields.
 * The one-argument constructor uses the window's decor view as the root for both the lookup and
 * the resources. unbind clears only the toolbar field, because the strings are plain values. A
 * second call throws, since the target is already gone.
 */
package com.galvatro.feature.comment.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target, View source) {
        this.target = target;

        // The lookup fails with an exception if the layout has no view with this id or it is not a
        // Toolbar.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.mCardCommentTitle = res.getString(R.string.card_comment_title);
        target.mVideoStreamCommentTitle = res.getString(R.string.videostream_comment_title);
        target.mEditProfileChooseFromLibrary = res.getString(R.string.edit_profile_choose_from_library);
        target.mEditProfileTakePhoto = res.getString(R.string.edit_profile_take_photo);
        target.mEditProfileAddPhoto = res.getString(R.string.edit_profile_add_photo);
        target.mCancel = res.getString(R.string.cancel);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentActivity target = this.target;
        // target is nulled on the first unbind, so any repeat call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
