/*
 * Binds the child views of a mini "Vilt" card holder, adding content, date, time, status and
 * container views to the shared header and footer binding. The constructor fills the base fields,
 * then ten fields by id from the item view, then reads a placeholder drawable and a format string.
 * unbind nulls the view fields, then lets the base binding clear its own. Repeating unbind throws.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.galvatro.R;

public final class MiniCardV2ViltViewHolder_ViewBinding extends MiniCardV2HeaderFooterViewHolder_ViewBinding {
  /**
   * Holder whose fields are set; cleared to null by unbind and used to detect a second call.
   */
  private MiniCardV2ViltViewHolder target;

  @UiThread
  public MiniCardV2ViltViewHolder_ViewBinding(MiniCardV2ViltViewHolder target, View source) {
    // The base binding must run first so header and footer fields are set before these.
    super(target, source);

    this.target = target;

    // A lookup throws IllegalStateException, naming the field, when its id is absent or its view
    // has an unexpected type. So all ten ids must be in the layout.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Vilt_content, "field 'mTvContent'", AppCompatTextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Vilt_date, "field 'mTvDate'", AppCompatTextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Vilt_time, "field 'mTvTime'", AppCompatTextView.class);
    target.mTvViltStatus = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Vilt_viltStatus, "field 'mTvViltStatus'", AppCompatTextView.class);
    target.mClViltParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2Vilt_parent, "field 'mClViltParent'", ConstraintLayout.class);
    // The buy-now, paid-content and locked views use the same ids as the other mini card bindings.
    target.mBtnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    target.mClPaidContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);
    target.mPbBuyProgress = Utils.findRequiredViewAsType(source, R.id.pb_miniV2PaidContent_buyProgress, "field 'mPbBuyProgress'", ProgressBar.class);
    target.mClLockedContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV2Locked_mainContainer, "field 'mClLockedContainer'", ConstraintLayout.class);
    target.mTvLockedMessage = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV2_lockedMessage, "field 'mTvLockedMessage'", AppCompatTextView.class);

    // Resources are read through the item view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDrawableImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_image_placeholder);
    // The format string is stored as raw text; this binding does no formatting.
    target.mDateTimeBinderFormat = res.getString(R.string.date_time_binder);
  }

  @Override
  public void unbind() {
    MiniCardV2ViltViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are released; the drawable and the format string stay on the holder.
    target.mTvContent = null;
    target.mTvDate = null;
    target.mTvTime = null;
    target.mTvViltStatus = null;
    target.mClViltParent = null;
    target.mBtnBuyNow = null;
    target.mClPaidContentParent = null;
    target.mPbBuyProgress = null;
    target.mClLockedContainer = null;
    target.mTvLockedMessage = null;

    // Base fields are released last.
    super.unbind();
  }
}
