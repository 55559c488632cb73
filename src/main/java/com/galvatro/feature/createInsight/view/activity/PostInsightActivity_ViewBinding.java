/*
 * Fills PostInsightActivity's bound string fields from resources. The single-argument constructor
 * uses the activity itself as the Context, and the View constructor uses the view's context; every
 * constructor ends in the Context one, which reads the same ten strings. No views are held, so
 * unbind has nothing to clear and the strings stay set afterwards.
 */
package com.galvatro.feature.createInsight.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.galvatro.R;

public class PostInsightActivity_ViewBinding implements Unbinder {

    @UiThread
    public PostInsightActivity_ViewBinding(PostInsightActivity target) {
        this(target, target);
    }

    @Deprecated
    @UiThread
    public PostInsightActivity_ViewBinding(PostInsightActivity target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public PostInsightActivity_ViewBinding(PostInsightActivity target, Context context) {
        // Strings are resolved against the given context's resources, so they follow that
        // context's current configuration, such as its locale.
        Resources res = context.getResources();
        target.mPathwayScreenTitle = res.getString(R.string.post_pathway_text);
        target.mReadStoragePermissionGranted = res.getString(R.string.read_storage_permission_granted);
        target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
        target.mCancelMsg = res.getString(R.string.cancel);
        target.mGrant = res.getString(R.string.grant);
        target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
        target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
        target.mVideoCameraLabel =res.getString(R.string.post_insight_video_camera);
        target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
        target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    }

    @CallSuper
    @Override
    public void unbind() {
    }
}
