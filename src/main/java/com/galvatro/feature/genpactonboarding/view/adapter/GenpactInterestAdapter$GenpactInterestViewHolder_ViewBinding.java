/*
 * Connects a GenpactInterestViewHolder to its inflated item view. The constructor looks up the
 * image, label, card and check-mark views by ID and assigns them to the holder's fields. It then
 * reads the 4dp stroke size and the selected-border drawable from the view's resources, and unbind
 * releases the holder afterwards.
 */
package com.galvatro.feature.genpactonboarding.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class GenpactInterestAdapter$GenpactInterestViewHolder_ViewBinding implements Unbinder {
  private GenpactInterestAdapter.GenpactInterestViewHolder target;

  @UiThread
  public GenpactInterestAdapter$GenpactInterestViewHolder_ViewBinding(
      GenpactInterestAdapter.GenpactInterestViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the layout or the view has another type, and
    // the message names the field. A layout change that breaks this therefore fails here, when the
    // holder is created.
    target.mIvTopicImage = Utils.findRequiredViewAsType(source, R.id.iv_topic_image, "field 'mIvTopicImage'", AppCompatImageView.class);
    target.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'mTvTopicName'", AppCompatTextView.class);
    target.mCvTopicContainer = Utils.findRequiredViewAsType(source, R.id.cv_topic_container, "field 'mCvTopicContainer'", CardView.class);
    target.mIvSelectedCheckMark = Utils.findRequiredViewAsType(source, R.id.iv_selected_check_mark, "field 'mIvSelectedCheckMark'", AppCompatImageView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTopicSelectedStrokeSize = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mTopicSelectBg = ContextCompat.getDrawable(context, R.drawable.genpact_selected_topic_border);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws. Only the four view fields are cleared; the
    // dimension and drawable stay on the holder.
    GenpactInterestAdapter.GenpactInterestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTopicImage = null;
    target.mTvTopicName = null;
    target.mCvTopicContainer = null;
    target.mIvSelectedCheckMark = null;
  }
}
