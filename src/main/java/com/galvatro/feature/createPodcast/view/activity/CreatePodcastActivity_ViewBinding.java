/*
 * ButterKnife binding for CreatePodcastActivity. The constructor finds the toolbar under the
 * window's decor view, or under a given source view, and fills the four string fields from
 * resources. unbind clears the view reference.
 */
package com.galvatro.feature.createPodcast.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CreatePodcastActivity_ViewBinding implements Unbinder {
  private CreatePodcastActivity target;

  @UiThread
  public CreatePodcastActivity_ViewBinding(CreatePodcastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatePodcastActivity_ViewBinding(CreatePodcastActivity target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks R.id.toolbar or that view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCreatePodCastTitle = res.getString(R.string.create_podcast_title);
    target.mRecordAudioPermissionGranted = res.getString(R.string.record_audio_permission_granted);
    target.mStoragePermissionGranted = res.getString(R.string.storage_permission_granted);
    target.mSomethingWentWrong = res.getString(R.string.something_went_wrong);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePodcastActivity target = this.target;
    // Unbinding is allowed only once. A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view field is nulled. The resource strings stay on the activity.
    target.mToolbar = null;
  }
}
