/*
 * Copies views and resources into a VideoPlayerFragment's annotated fields for ButterKnife. The
 * constructor finds the progress bar and the player view by id, then loads both full-screen icons
 * and the error message. unbind clears only the two view fields and detaches from the fragment.
 */
package com.galvatro.feature.videoplayer.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Bind views and context resource to the fields
 */
public class VideoPlayerFragment_ViewBinding implements Unbinder {
  private VideoPlayerFragment target;

  @UiThread
  public VideoPlayerFragment_ViewBinding(VideoPlayerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout or
    // the view has a different type.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_videoPlayer, "field 'mProgressBar'", ProgressBar.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_player_container_view, "field 'mPlayerView'", PlayerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The drawables and the string come from the inflated view's context, so they follow that
    // context's theme and configuration.
    target.mFullScreenIcon = ContextCompat.getDrawable(context, R.drawable.ic_controller_full_screen);
    target.mFullScreenExitIcon = ContextCompat.getDrawable(context, R.drawable.ic_controller_full_screen_exit);
    target.mVideoResourceErrorMessage = res.getString(R.string.video_resource_error_message);
  }

  @Override
  @CallSuper public void unbind() {
    VideoPlayerFragment target = this.target;
    // A second unbind fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are cleared; the drawables and the string stay on the fragment after unbind.
    target.mProgressBar = null;
    target.mPlayerView = null;
  }
}
