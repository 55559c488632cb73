/*
 * Binds PayWallFragment to its inflated layout. After the LoadDataFragment bindings, it looks up
 * the message label and the logout button, attaches debouncing click listeners to the logout
 * button and the check-subscription label, and loads four string resources into the fragment.
 * unbind clears the fields and listeners it set, then those of the superclass, and may run only
 * once.
 */
package com.galvatro.feature.payment.view.fragment;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class PayWallFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private PayWallFragment target;

  private View logoutButtonView;
  private View checkSubscriptionView;

  @UiThread
  public PayWallFragment_ViewBinding(final PayWallFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws an exception naming the field if the id is missing from the layout or the view has
    // the wrong type.
    target.mSubscriptionMessageTextView = Utils.findRequiredViewAsType(source, R.id.subscription_detail_label, "field 'mSubscriptionMessageTextView'", AppCompatTextView.class);
    View view;
    // The same view backs the mLogoutButton field and the click handler, so it is kept in
    // logoutButtonView for unbinding.
    view = Utils.findRequiredView(source, R.id.logout_button, "field 'mLogoutButton' and method 'onClickLogoutButton'");
    target.mLogoutButton = Utils.castView(view, R.id.logout_button, "field 'mLogoutButton'", AppCompatButton.class);
    logoutButtonView = view;
    // The debouncing listener ignores a tap that arrives before the previous one's handling is
    // reset, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogoutButton();
      }
    });
    // The label has only a click handler and no field, so just the view reference is kept.
    view = Utils.findRequiredView(source, R.id.check_subscription_label, "method 'onClickCheckSubscriptionButton'");
    checkSubscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCheckSubscriptionButton();
      }
    });

    // Strings are read from the resources of the source view's context, so they follow that
    // context's configuration.
    Resources res = source.getContext().getResources();
    target.mPayWallSubscriptionText = res.getString(R.string.paywall_subscription_text);
    target.mPayWallDialogTitle = res.getString(R.string.paywall_dialog_title);
    target.mPayWallDialogMessage = res.getString(R.string.paywall_dialog_message);
    target.mOKText = res.getString(R.string.ok);
  }

  @Override
  public void unbind() {
    PayWallFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubscriptionMessageTextView = null;
    target.mLogoutButton = null;

    // Removing the listeners stops these views from holding a reference to the fragment.
    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;
    checkSubscriptionView.setOnClickListener(null);
    checkSubscriptionView = null;

    super.unbind();
  }
}
