/*
 * Binds a WalletRechargeViewHolder to its chip view. The constructor looks up the required text
 * view and loads the selected and unselected chip drawables into the holder. unbind clears the
 * view reference and fails if called twice.
 */
package com.galvatro.feature.skillcoin.view.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class WalletRechargeAdapter$WalletRechargeViewHolder_ViewBinding implements Unbinder {
  private WalletRechargeAdapter.WalletRechargeViewHolder target;

  @UiThread
  public WalletRechargeAdapter$WalletRechargeViewHolder_ViewBinding(
      WalletRechargeAdapter.WalletRechargeViewHolder target, View source) {
    this.target = target;

    // Throws if the inflated chip lacks this id or the view is not an AppCompatTextView.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.wallet_recharge_text_view, "field 'mTextView'", AppCompatTextView.class);
    Context context = source.getContext();
    target.mSelectedBackground = ContextCompat.getDrawable(context, R.drawable.wallet_recharge_selected);
    target.mUnSelectedBackground = ContextCompat.getDrawable(context, R.drawable.wallet_recharge_unselected);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletRechargeAdapter.WalletRechargeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The two drawables stay set; only the text view is released.
    target.mTextView = null;
  }
}
