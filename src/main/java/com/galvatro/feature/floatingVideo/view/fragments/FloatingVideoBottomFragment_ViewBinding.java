/*
 * Fills the four view fields and the views count format string of the bottom floating video
 * fragment from its inflated layout, and clears the view fields on unbind(). The fragment binds it
 * through ButterKnife.bind in onCreateView and releases it in onDestroyView.
 */
package com.galvatro.feature.floatingVideo.view.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class FloatingVideoBottomFragment_ViewBinding implements Unbinder {
  private FloatingVideoBottomFragment target;

  @UiThread
  public FloatingVideoBottomFragment_ViewBinding(FloatingVideoBottomFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.floating_video_title, "field 'mTitle'", TextView.class);
    target.mAuthorImage = Utils.findRequiredViewAsType(source, R.id.floating_video_author_image, "field 'mAuthorImage'", AppCompatImageView.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.floating_video_author_name, "field 'mAuthorName'", TextView.class);
    target.mViewsCount = Utils.findRequiredViewAsType(source, R.id.floating_video_views_count, "field 'mViewsCount'", TextView.class);

    Resources res = source.getContext().getResources();
    // The format string is read once at bind time, and unlike the views, unbind() does not clear
    // it.
    target.mViewsCountFormat = res.getString(R.string.floating_video_views_count);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloatingVideoBottomFragment target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mAuthorImage = null;
    target.mAuthorName = null;
    target.mViewsCount = null;
  }
}
