/*
 * Wires a ShareAssignRecentListAdapterViewHolder to its item layout. The constructor looks up the
 * date text view under the item root, then copies two colors, a pixel dimension and the selection
 * drawable from resources into the holder. The holder's constructor creates one of these through
 * ButterKnife.bind, so all fields are set before any bind pass reads them.
 */
package com.galvatro.feature.shareassign.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ShareAssignRecentDateListAdapter$ShareAssignRecentListAdapterViewHolder_ViewBinding implements Unbinder {
  private ShareAssignRecentDateListAdapter.ShareAssignRecentListAdapterViewHolder target;

  @UiThread
  public ShareAssignRecentDateListAdapter$ShareAssignRecentListAdapterViewHolder_ViewBinding(ShareAssignRecentDateListAdapter.ShareAssignRecentListAdapterViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_date is absent or is not an AppCompatTextView, so a layout without it fails
    // when the holder is created rather than when it is bound.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mTextPrimaryColor = ContextCompat.getColor(context, R.color.default_text_primary_color);
    target.mStrokeWidth = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    target.mSelectedBackground = ContextCompat.getDrawable(context, R.drawable.selected_date_background);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAssignRecentDateListAdapter.ShareAssignRecentListAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw. Only the view is
    // released; the colors, dimension and drawable stay on the holder.
    this.target = null;

    target.mTvDate = null;
  }
}
