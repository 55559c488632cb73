/*
 * Performs the binding that ButterKnife.bind(this) triggers for MediaControllerActivity. The
 * constructor looks up the two views by id under a root view and assigns them to the activity's
 * fields. unbind nulls those fields and drops the stored target, so a binding can be cleared only
 * once.
 */
package com.galvatro.feature.videoplayer.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class MediaControllerActivity_ViewBinding implements Unbinder {
    private MediaControllerActivity target;

    @UiThread
    public MediaControllerActivity_ViewBinding(MediaControllerActivity target) {
        // With no explicit root, the window's decor view is searched, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MediaControllerActivity_ViewBinding(MediaControllerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class.
        target.mSurfaceFrame = Utils.findRequiredViewAsType(source, R.id.surface_frame, "field 'mSurfaceFrame'", FrameLayout.class);
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaControllerActivity target = this.target;
        // A second unbind call throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSurfaceFrame = null;
        target.mSurfaceView = null;
    }
}
