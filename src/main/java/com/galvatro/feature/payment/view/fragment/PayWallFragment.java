/*
 * Shows the pay-wall screen. It takes the user and organization from the hosting activity through
 * PayWallListener, fills the subscription message with the user's organization home page, and
 * injects and attaches a PayWallPresenter once the activity exists. Tapping the check label makes
 * the presenter fetch the user again. showUser then copies the fresh annual-subscription flag onto
 * the cached user, and either shows a blocking dialog while the pay wall still applies or asks the
 * listener to go home. The logout button posts a SessionExpiredEvent on the default EventBus.
 */
package com.galvatro.feature.payment.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.session.event.SessionExpiredEvent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.payment.components.PayWallComponent;
import com.galvatro.feature.payment.presenter.PayWallPresenter;
import com.galvatro.feature.payment.view.PayWallView;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import timber.log.Timber;

public class PayWallFragment extends LoadDataFragment implements PayWallView {

  // Components
  @Inject PayWallPresenter mPayWallPresenter;
  @BindView(R.id.logout_button) public AppCompatButton mLogoutButton;
  @BindView(R.id.subscription_detail_label) public AppCompatTextView mSubscriptionMessageTextView;
  @BindString(R.string.paywall_subscription_text) public String mPayWallSubscriptionText;
  @BindString(R.string.paywall_dialog_title) public String mPayWallDialogTitle;
  @BindString(R.string.paywall_dialog_message) public String mPayWallDialogMessage;
  @BindString(R.string.ok) public String mOKText;
  private Unbinder unbinder;
  /**
   * The hosting activity, captured in onCreate and used as the Context for the colour, dialog and
   * logout helpers.
   */
  private Context activity;
  private int textColor;
  private User user;
  private Organization organization;
  /**
   * Null when the host does not implement PayWallListener, in which case loading the user and
   * organization and navigating home are all skipped.
   */
  private PayWallListener listener;

  public static PayWallFragment newInstance() {
    return new PayWallFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.activity = getActivity();
    // instanceof is also false for a null activity, so listener stays null if the fragment is not
    // attached.
    if (activity instanceof PayWallListener) {
      listener = (PayWallListener) activity;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    int organizationId;
    View view = inflater.inflate(R.layout.paywall_fragment, container, false);
    unbinder = ButterKnife.bind(this, view);
    // Reads the values the activity stored; they are null if its lookups failed.
    if (listener != null) {
      user = listener.getUser();
      organization = listener.getOrganization();
    }
    // Falls back to organization id 0 for the colour lookup when no user is available.
    organizationId = (user != null) ? user.organizationId : 0;
    // Color.parseColor throws IllegalArgumentException if the stored string is not a valid colour.
    textColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(activity, organizationId));
    updateSubscriptionMessage();
    return view;
  }

  private void updateSubscriptionMessage() {
    if (user != null) {
      // The resource string is a format pattern that takes one argument, the organization home
      // page. With no user, the label keeps its layout text.
      mSubscriptionMessageTextView.setText(String.format(mPayWallSubscriptionText, user.organizationHomePage));
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after onCreateView, so the presenter is attached only once the views are bound and the
    // cached user is set.
    bindPresenter();
  }

  private void bindPresenter() {
    // If no component is found, the presenter stays null and tapping check-subscription does
    // nothing.
    if (getComponent(PayWallComponent.class) != null) {
      getComponent(PayWallComponent.class).inject(this);
    }

    if (mPayWallPresenter != null) {
      mPayWallPresenter.setView(this);
    }
  }

  @OnClick(R.id.check_subscription_label) public void onClickCheckSubscriptionButton() {
    if (mPayWallPresenter != null) {
      mPayWallPresenter.checkSubscription();
    }
  }

  @OnClick(R.id.logout_button) public void onClickLogoutButton() {
    // Uses 0 as the user id when no user was loaded.
    int userId = user != null ? user.id : 0;
    PresentationUtility.toggleFeatureOnLogout(activity, userId);
    SessionExpiredEvent event = new SessionExpiredEvent();
    event.type = 3;
    EventBus.getDefault().post(event);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mPayWallPresenter != null) {
      // Stops the interactor's pending work before the views are unbound.
      mPayWallPresenter.unsubscribe();
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void showUser(User user) {
    try {
      // Only the annual-subscription flag is taken from the fetched user; everything else comes
      // from the cached user. Nothing happens if either user is null.
      if (this.user != null && user != null) {
        this.user.orgAnnualSubscriptionPaid = user.orgAnnualSubscriptionPaid;
        // OrganizationUtil decides from the updated user and the organization: if the pay wall
        // still applies, a non-cancelable-looking alert is built, otherwise the listener navigates
        // home.
        if (OrganizationUtil.isPayWallEnabled(activity, organization, this.user)) {
          DialogBuilderUtil.createAlertDialog(activity, mPayWallDialogTitle, mPayWallDialogMessage,
              mOKText, null, null, null, false, this.user.organizationId);
        } else {
          if (listener != null) {
            listener.navigateHome();
          }
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught in onSuccessUserDetails ==>> %s ", e.getMessage());
      }
    }
  }

  @Override
  public void showUserError() {
  }

  /**
   * Implemented by the host activity to supply the cached user and organization and to leave the
   * pay wall.
   */
  public interface PayWallListener {

    User getUser();

    Organization getOrganization();

    void navigateHome();
  }
}
