/*
 * Shows one sign-in button per SingleSignOns entry in a RecyclerView. onCreateViewHolder picks a
 * row layout from loginScreenType, the holder fills its views and resources through ButterKnife,
 * and bindItem sets the label, chooses a logo by matching ssoName against the localized provider
 * button texts, and wires the row click. Clicks reach the caller only through a listener given via
 * setListener; until then they are ignored.
 */
package com.galvatro.feature.newLogin.view.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.SingleSignOns;
import com.galvatro.util.PresentationUtility;

import java.util.List;

public class ThirdPartyLoginAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Caller's list reference, kept as given; null is allowed and makes getItemCount report zero
   * rows.
   */
  public List<SingleSignOns> ssoList;
  ThirdPartyLoginAdapterListener listener;
  Context context;
  private String loginScreenType;

  public ThirdPartyLoginAdapter(Context context, List<SingleSignOns> list, String loginScreenType) {
    this.context = context;
    this.ssoList = list;

    this.loginScreenType = loginScreenType;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    LayoutInflater layoutInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    View view = null;
    // Case-insensitive match; any other value, including null, gets the old layout. Tinting in
    // bindItem separately requires "old_login_screen", so "legacy" gets the old layout without a
    // tint while "OLD_LOGIN_SCREEN" gets both.
    if ("new_login_screen".equalsIgnoreCase(loginScreenType)) {
      view = layoutInflater.inflate(R.layout.third_party_login_layout, parent, false);
    } else {

      view = layoutInflater.inflate(R.layout.third_party_login_for_old_login, parent, false);
    }
    return new ThirdPartyViewHolder(view);
  }

  public void setListener(ThirdPartyLoginAdapterListener listener) {
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever creates ThirdPartyViewHolder instances.
    ThirdPartyViewHolder itemHolder = (ThirdPartyViewHolder) holder;
    bindItem(itemHolder, position);
  }

  private void bindItem(final ThirdPartyViewHolder itemHolder, int position) {
    if (ssoList != null) {
      // Position comes from RecyclerView and stays within getItemCount, which equals the list size
      // here.
      final SingleSignOns ssoItem = ssoList.get(position);

      // Falls back to the generic single-sign-on label whenever PresentationUtility.hasText
      // rejects labelName.
      itemHolder.mNameView.setText(PresentationUtility.hasText(ssoItem.labelName) ? ssoItem.labelName : itemHolder.mSingleSignOnDefaultLabel);

      Drawable logoIcon = null;
      // ssoName is compared, ignoring case, with the localized button texts, so it must equal one
      // of those strings; a null or unmatched name leaves logoIcon null and the logo is hidden.
      if (itemHolder.mGoogleLabel.equalsIgnoreCase(ssoItem.ssoName)) {
        logoIcon = itemHolder.mIcGoogle;
      } else if (itemHolder.mFacebookLabel.equalsIgnoreCase(ssoItem.ssoName)) {
        logoIcon = itemHolder.mIcFacebook;
      } else if (itemHolder.mLinkdinLabel.equalsIgnoreCase(ssoItem.ssoName)) {
        logoIcon = itemHolder.mIcLinkedin;
      }

      if (logoIcon != null) {
        if ("old_login_screen".equalsIgnoreCase(loginScreenType)) {

          // On the old screen the icon colors are multiplied by the bound button text color; the
          // new screen shows the drawable untinted.
          logoIcon.setColorFilter(
              new PorterDuffColorFilter(itemHolder.mSocialLoginIconcolor, PorterDuff.Mode.MULTIPLY));
        }
        // The icon is set as the view's background, not its image content.
        itemHolder.mLogoView.setBackgroundDrawable(logoIcon);
        itemHolder.mLogoView.setVisibility(View.VISIBLE);
      } else {
        // Hiding matters on recycled rows, which may still show the previous item's logo.
        itemHolder.mLogoView.setVisibility(View.GONE);
      }

      // Set on every bind, replacing any earlier listener, so a recycled row always reports the
      // item it currently shows.
      itemHolder.mLayoutView.setOnClickListener(v -> onItemClicked(ssoItem, itemHolder, v));
    }
  }

  private void onItemClicked(
      SingleSignOns ssoItem, ThirdPartyViewHolder itemHolder, View view
  ) {

    // With no listener set, the click has no effect.
    if (listener != null) {
      listener.onSsoSelected(ssoItem);
    } else if (listener != null) {
      listener.onErrorMessage(itemHolder.mSomeThingWentWrong);
    }
  }

  @Override
  public int getItemCount() {
    return this.ssoList != null ? this.ssoList.size() : 0;
  }

  /**
   * Callbacks to the screen hosting the list: the chosen sign-on entry, or a message to show.
   */
  public interface ThirdPartyLoginAdapterListener {
    void onSsoSelected(SingleSignOns singleSignOns);

    void onErrorMessage(String msg);
  }

  /**
   * Static, so holders keep no reference to the adapter; all fields are filled by ButterKnife.bind
   * in the constructor.
   */
  static class ThirdPartyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.name_view)
    AppCompatTextView mNameView;

    @BindView(R.id.logo_view)
    AppCompatImageView mLogoView;

    @BindView(R.id.layout_btn_view)
    LinearLayout mLayoutView;

    @BindDrawable(R.drawable.ic_google)
    Drawable mIcGoogle;

    @BindDrawable(R.drawable.ic_facebook)
    Drawable mIcFacebook;

    @BindDrawable(R.drawable.ic_linkedin)
    Drawable mIcLinkedin;

    @BindString(R.string.single_sign_on_sso)
    String mSingleSignOnDefaultLabel;

    @BindString(R.string.login_and_signup_message_socialauth_google_button_text)
    String mGoogleLabel;

    @BindString(R.string.login_and_signup_message_socialauth_linkedin_button_text)
    String mLinkdinLabel;

    @BindString(R.string.login_and_signup_message_socialauth_facebook_button_text)
    String mFacebookLabel;

    @BindString(R.string.onboarding_api_failure_msg)
    String mSomeThingWentWrong;

    @BindColor(R.color.color_signin_or_signup_button_text)
    int mSocialLoginIconcolor;

    public ThirdPartyViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
