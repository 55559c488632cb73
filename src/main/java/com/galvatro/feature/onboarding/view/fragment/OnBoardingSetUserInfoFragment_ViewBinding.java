/*
 * Wires the sign-up user-info fragment to its views and resources. The constructor looks up each
 * required view by id and stores it in the fragment's fields. It attaches a text watcher to each
 * of the three edit fields and a debounced click listener to the camera icon, then fills the
 * colour, integer and string fields from resources. unbind() reverses this: it clears the
 * fragment's view fields and detaches each listener it added before calling the parent unbind. The
 * watchers and their views are kept in this binding's own fields so they can be removed later, and
 * unbind() may run only once per instance.
 */
package com.galvatro.feature.onboarding.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * The bound fragment is held here; a null value marks the binding as already cleared.
 */
public class OnBoardingSetUserInfoFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private OnBoardingSetUserInfoFragment target;

  /**
   * Each view and watcher pair is kept because removeTextChangedListener needs the exact watcher
   * instance that was added, and a new anonymous watcher would not match.
   */
  private View firstNameView;
  private TextWatcher firstNameWatcher;
  private View lastNameView;
  private TextWatcher lastNameWatcher;
  private View passwordView;
  private TextWatcher passwordWatcher;
  /**
   * Kept only so unbind() can clear the click listener set on this view.
   */
  private View cameraIconView;

  @UiThread
  public OnBoardingSetUserInfoFragment_ViewBinding(final OnBoardingSetUserInfoFragment target,
      View source) {
    // super must run first, and super.unbind() runs last in unbind(), so teardown mirrors setup
    // order.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted description names the field in that error message.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileImage'", AppCompatImageView.class);
    // The untyped lookup is used because the plain View is needed afterwards to attach the
    // watcher; castView then checks the type on its own.
    view = Utils.findRequiredView(source, R.id.first_name, "field 'mFirstName' and method 'OnTextChangedLastNameAppCompatEditText'");
    target.mFirstName = Utils.castView(view, R.id.first_name, "field 'mFirstName'", AppCompatEditText.class);
    firstNameView = view;
    // Only onTextChanged forwards to the fragment. It fires on every edit, including programmatic
    // setText calls, so the fragment's handler runs once per change.
    firstNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.OnTextChangedLastNameAppCompatEditText();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(firstNameWatcher);
    // Same pattern as the field above: this watcher calls the fragment method named in the
    // description string.
    view = Utils.findRequiredView(source, R.id.last_name, "field 'mLastName' and method 'OnTextChangedFirstNameAppCompatEditText'");
    target.mLastName = Utils.castView(view, R.id.last_name, "field 'mLastName'", AppCompatEditText.class);
    lastNameView = view;
    lastNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.OnTextChangedFirstNameAppCompatEditText();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(lastNameWatcher);
    // Same pattern for the password field, forwarding each change to the password handler.
    view = Utils.findRequiredView(source, R.id.password, "field 'mPassword' and method 'OnTextChangedPasswordAppCompatEditText'");
    target.mPassword = Utils.castView(view, R.id.password, "field 'mPassword'", AppCompatEditText.class);
    passwordView = view;
    passwordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.OnTextChangedPasswordAppCompatEditText();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordWatcher);
    // Labels, progress bar and the acceptance checkbox and text are typed lookups only, with no
    // listeners attached.
    target.mFirstNameTextView = Utils.findRequiredViewAsType(source, R.id.first_name_text_view, "field 'mFirstNameTextView'", AppCompatTextView.class);
    target.mLastNameTextView = Utils.findRequiredViewAsType(source, R.id.last_name_text_view, "field 'mLastNameTextView'", AppCompatTextView.class);
    target.mPasswordTextView = Utils.findRequiredViewAsType(source, R.id.password_text_view, "field 'mPasswordTextView'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mCheckBoxUserAcceptanceMessage = Utils.findRequiredViewAsType(source, R.id.cb_userAcceptanceMsg, "field 'mCheckBoxUserAcceptanceMessage'", AppCompatCheckBox.class);
    target.mTextViewUserAcceptance = Utils.findRequiredViewAsType(source, R.id.tv_userAcceptanceMsg, "field 'mTextViewUserAcceptance'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.user_profile_camera_icon, "field 'mIvEditProfileImage' and method 'onClickCameraIcon'");
    target.mIvEditProfileImage = Utils.castView(view, R.id.user_profile_camera_icon, "field 'mIvEditProfileImage'", AppCompatImageView.class);
    cameraIconView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap reaches onClickCameraIcon once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCameraIcon();
      }
    });

    // Resources are resolved once, from the layout's context, so they reflect the configuration at
    // bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns the resolved ARGB int, so the fragment stores plain colour
    // values.
    target.mBlueColor = ContextCompat.getColor(context, R.color.onboarding_color_background_selected_interest);
    target.mGrayColor = ContextCompat.getColor(context, R.color.color_light_gray);
    target.mColorTnCBackground = ContextCompat.getColor(context, R.color.discover_handle_color);
    // Read as a plain int from an integer resource; its value lives in the resource, not in this
    // code.
    target.mIntegerThree = res.getInteger(R.integer.integer_3);
    target.mOnlyAlphabetHyphenAllowValidationMsg = res.getString(R.string.only_alphabet_hyphen_allow_validation_message);
    target.mPasswordValidationMsg = res.getString(R.string.onboarding_validation_message_password);
    target.mStringAcceptErrorText = res.getString(R.string.signup_text_acceptance);
    target.mFirstNameHintStr = res.getString(R.string.edit_profile_first_name);
    target.mLastNameHintStr = res.getString(R.string.edit_profile_last_name);
    target.mPasswordHintStr = res.getString(R.string.edit_profile_password);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mOpps = res.getString(R.string.login_message_error1);
    target.mOk = res.getString(R.string.ok);
    target.mPleaseAcceptTermsAndConditions = res.getString(R.string.error_please_accept_terms_and_conditions);
  }

  @Override
  public void unbind() {
    OnBoardingSetUserInfoFragment target = this.target;
    // A second unbind() fails fast here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the other fields are touched, so the guard above trips on any later call even
    // if a step below throws.
    this.target = null;

    // Nulling the view fields stops the fragment from holding on to views after the hierarchy is
    // torn down.
    target.mCoordinatorLayout = null;
    target.mProfileImage = null;
    target.mFirstName = null;
    target.mLastName = null;
    target.mPassword = null;
    target.mFirstNameTextView = null;
    target.mLastNameTextView = null;
    target.mPasswordTextView = null;
    target.mProgressBar = null;
    target.mCheckBoxUserAcceptanceMessage = null;
    target.mTextViewUserAcceptance = null;
    target.mIvEditProfileImage = null;

    ((TextView) firstNameView).removeTextChangedListener(firstNameWatcher);
    // The references are dropped only after removal, because removal needed this exact watcher
    // instance.
    firstNameWatcher = null;
    firstNameView = null;
    ((TextView) lastNameView).removeTextChangedListener(lastNameWatcher);
    lastNameWatcher = null;
    lastNameView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
    passwordWatcher = null;
    passwordView = null;
    // Clearing the listener drops the anonymous listener, which captures the fragment.
    cameraIconView.setOnClickListener(null);
    cameraIconView = null;

    // The parent unbind runs last, matching the constructor, where super ran first.
    super.unbind();
  }
}
