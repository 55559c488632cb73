/*
 * Resolves the black color resource into VideoPlayerActivity.mBlackColor when ButterKnife binds
 * the activity, using the activity itself as the Context. Only a color value is stored and no
 * views are bound, so unbind has nothing to clear.
 */
package com.galvatro.feature.videoplayer.view.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.galvatro.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {

    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
        this(target, target);
    }

    @Deprecated
    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
        // Uses only the view's Context, so the color is resolved the same way as in the other
        // constructors.
        this(target, source.getContext());
    }

    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, Context context) {
        target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
