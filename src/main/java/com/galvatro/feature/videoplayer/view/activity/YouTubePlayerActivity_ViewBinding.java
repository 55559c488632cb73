/*
 * Binds the activity's YouTube player view field to the view with id youtube_view, found either
 * under a given root view or under the window's decor view. unbind clears that field again.
 */
package com.galvatro.feature.videoplayer.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.youtube.player.YouTubePlayerView;

public class YouTubePlayerActivity_ViewBinding implements Unbinder {
  private YouTubePlayerActivity target;

  @UiThread
  public YouTubePlayerActivity_ViewBinding(YouTubePlayerActivity target) {
    // The lookup starts from the decor view, so it covers the whole window; the activity's content
    // view must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouTubePlayerActivity_ViewBinding(YouTubePlayerActivity target, View source) {
    this.target = target;

    target.mYoutubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_view, "field 'mYoutubePlayerView'", YouTubePlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouTubePlayerActivity target = this.target;
    // Each binding can be cleared only once; because target is nulled below, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYoutubePlayerView = null;
  }
}
