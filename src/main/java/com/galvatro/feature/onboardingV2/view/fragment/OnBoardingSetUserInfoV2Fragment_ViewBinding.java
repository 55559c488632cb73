/*
 * Wires the onboarding user-info fragment's views, listeners and resources when constructed, and
 * tears them down in unbind. The constructor first lets the LoadDataFragment binding fill its own
 * fields. It then looks up each required view in the source hierarchy and stores it on the target
 * fragment. Click, text and check listeners forward to argument-less methods on the target, which
 * must read the bound fields themselves. Colors, drawables, an integer and strings are resolved
 * once from the source view's Context; unbind may run only once per binding and detaches listeners
 * through the binding's own saved references.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class OnBoardingSetUserInfoV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Fragment receiving the bindings; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private OnBoardingSetUserInfoV2Fragment target;

  /**
   * Views that carry listeners are kept here as well as on the target, because unbind nulls the
   * target's fields before detaching listeners and needs these references to do it.
   */
  private View viewUserImageEdit;

  private View viewFirstName;

  /**
   * Each watcher is held so the same instance can be passed to removeTextChangedListener in
   * unbind; a newly created watcher would not match and would stay attached.
   */
  private TextWatcher firstNameTextWatcher;

  private View viewLastName;

  private TextWatcher lastNameTextWatcher;

  private View viewPassword;

  private TextWatcher passwordTextWatcher;

  private View viewPasswordToggle;

  private View viewUserAcceptance;

  private View viewNext;

  @UiThread
  public OnBoardingSetUserInfoV2Fragment_ViewBinding(final OnBoardingSetUserInfoV2Fragment target,
      View source) {
    // Runs first so the LoadDataFragment fields are bound before this subclass touches the target.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has a
    // different type, so a layout mismatch fails at bind time instead of as a later
    // NullPointerException.
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_onBoardingV2UserInfo_userImage, "field 'mIvUserImage'", AppCompatImageView.class);
    // For listener-bearing views the lookup and cast are split so the untyped View can be kept and
    // given a listener; the description names both the field and the handler for any failure
    // message.
    view = Utils.findRequiredView(source, R.id.iv_onBoardingV2UserInfo_userImageEdit, "field 'mIvUserImageEdit' and method 'onClickImageEdit'");
    target.mIvUserImageEdit = Utils.castView(view, R.id.iv_onBoardingV2UserInfo_userImageEdit, "field 'mIvUserImageEdit'", AppCompatImageView.class);
    viewUserImageEdit = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been released, so a fast double tap reaches onClickImageEdit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickImageEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.etv_onBoardingV2UserInfo_firstName, "field 'mEtvFirstName' and method 'onTextChangedFirstName'");
    target.mEtvFirstName = Utils.castView(view, R.id.etv_onBoardingV2UserInfo_firstName, "field 'mEtvFirstName'", AppCompatEditText.class);
    viewFirstName = view;
    // Only onTextChanged forwards, and it fires for every edit, including programmatic setText, so
    // onTextChangedFirstName must cope with being called while the fragment fills the field
    // itself; the other two callbacks are required by the interface and do nothing.
    firstNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedFirstName();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(firstNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.etv_onBoardingV2UserInfo_lastName, "field 'mEtvLastName' and method 'onTextChangedLastName'");
    target.mEtvLastName = Utils.castView(view, R.id.etv_onBoardingV2UserInfo_lastName, "field 'mEtvLastName'", AppCompatEditText.class);
    viewLastName = view;
    lastNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedLastName();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(lastNameTextWatcher);
    // The password watcher follows the same pattern, so onTextChangedPassword runs on each
    // character typed or removed and must read mEtvPassword for the current text.
    view = Utils.findRequiredView(source, R.id.etv_onBoardingV2UserInfo_password, "field 'mEtvPassword' and method 'onTextChangedPassword'");
    target.mEtvPassword = Utils.castView(view, R.id.etv_onBoardingV2UserInfo_password, "field 'mEtvPassword'", AppCompatEditText.class);
    viewPassword = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedPassword();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    // The toggle uses the same debounced click handling as the other tappable views.
    view = Utils.findRequiredView(source, R.id.iv_onBoardingV2UserInfo_passwordToggle, "field 'mIvPasswordToggle' and method 'onPasswordToggleClick'");
    target.mIvPasswordToggle = Utils.castView(view, R.id.iv_onBoardingV2UserInfo_passwordToggle, "field 'mIvPasswordToggle'", AppCompatImageView.class);
    viewPasswordToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPasswordToggleClick();
      }
    });
    // Display-only views get no listener, so they are cast during lookup and not stored in the
    // binding.
    target.mTvPasswordValidation = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_passwordValidationMessage, "field 'mTvPasswordValidation'", AppCompatTextView.class);
    target.mCardUserAcceptanceParent = Utils.findRequiredViewAsType(source, R.id.card_onBoardingV2UserInfo_userAcceptanceParent, "field 'mCardUserAcceptanceParent'", CardView.class);
    target.mTvUserAcceptanceMessage = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_userAcceptanceMessage, "field 'mTvUserAcceptanceMessage'", AppCompatTextView.class);
    // The checkbox listener fires on user taps and on programmatic setChecked alike and passes no
    // state; onCheckChangedUserAcceptance must read mCbUserAcceptance to learn the new value.
    view = Utils.findRequiredView(source, R.id.cb_onBoardingV2UserInfo_userAcceptance, "field 'mCbUserAcceptance' and method 'onCheckChangedUserAcceptance'");
    target.mCbUserAcceptance = Utils.castView(view, R.id.cb_onBoardingV2UserInfo_userAcceptance, "field 'mCbUserAcceptance'", AppCompatCheckBox.class);
    viewUserAcceptance = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChangedUserAcceptance();
      }
    });
    target.mTvScreenSequence = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_screenSequence, "field 'mTvScreenSequence'", AppCompatTextView.class);
    // Debouncing here keeps a quick double tap on Next from calling onNextClicked twice in the
    // same frame.
    view = Utils.findRequiredView(source, R.id.btn_onBoardingV2UserInfo_next, "field 'mBtnNext' and method 'onNextClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_onBoardingV2UserInfo_next, "field 'mBtnNext'", AppCompatButton.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
    // A ConstraintLayout Group applies its visibility to every view it references, so toggling
    // mGroupPassword shows or hides those password views together.
    target.mGroupPassword = Utils.findRequiredViewAsType(source, R.id.group_onBoardingV2UserInfo_password, "field 'mGroupPassword'", Group.class);
    target.mProgressUserImage = Utils.findRequiredViewAsType(source, R.id.pb_onBoardingV2UserInfo_userImageProgress, "field 'mProgressUserImage'", ProgressBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_onBoardingV2UserInfo_parent, "field 'mScrollView'", ScrollView.class);
    target.mTvFnameError = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_firstNameError, "field 'mTvFnameError'", TextView.class);
    target.mTvLnameError = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_lastNameError, "field 'mTvLnameError'", TextView.class);
    target.mProgressNextButton = Utils.findRequiredViewAsType(source, R.id.pb_onBoardingV2UserInfo_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);
    // Values are read through the source view's Context, so they reflect that context's
    // configuration and theme at bind time; they are plain values and unbind does not clear them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorActiveColor = ContextCompat.getColor(context, R.color.onBoarding_active_background_v2);
    target.mColorInActiveColor = ContextCompat.getColor(context, R.color.onBoarding_inactive_background_v2);
    target.mColorErrorState = ContextCompat.getColor(context, R.color.red);
    target.mColorNormalState = ContextCompat.getColor(context, R.color.color_divider_v2);
    // ContextCompat.getDrawable may return drawables that share constant state with other users of
    // the same resource, so call mutate before changing tint or alpha if the change must stay
    // local.
    target.mDrawableEyeOpen = ContextCompat.getDrawable(context, R.drawable.ic_password_eye_open);
    target.mDrawableEyeClosed = ContextCompat.getDrawable(context, R.drawable.ic_password_eye_hide);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableDefaultUser = ContextCompat.getDrawable(context, R.drawable.ic_default_user);
    target.mIntegerOne = res.getInteger(R.integer.integer_1);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mPasswordConditionsStr = res.getString(R.string.password_condition_hint);
    target.mStrAtLeastEightCharacters = res.getString(R.string.at_least_8_characters);
    target.mStrOneUpperCaseLetter = res.getString(R.string.one_uper_case_letter);
    target.mStrOneSymbol = res.getString(R.string.one_symbol);
    target.mStrOneNumber = res.getString(R.string.one_number);
    target.mStringNameError = res.getString(R.string.onBoaring_fname_lName_error);
    target.mStringImageUploadFail = res.getString(R.string.onBoarding_image_upload_failed);
    target.mStringNext = res.getString(R.string.bt_next);
    target.mStringScreenSequence = res.getString(R.string.onBoarding_screen_sequence);
    target.mStringSomethingWentWong = res.getString(R.string.something_went_wrong);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before any clearing makes a second call hit the
    // IllegalStateException instead of touching already-cleared references.
    OnBoardingSetUserInfoV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled here; colors, drawables, the integer and strings stay on the
    // fragment.
    target.mIvUserImage = null;
    target.mIvUserImageEdit = null;
    target.mEtvFirstName = null;
    target.mEtvLastName = null;
    target.mEtvPassword = null;
    target.mIvPasswordToggle = null;
    target.mTvPasswordValidation = null;
    target.mCardUserAcceptanceParent = null;
    target.mTvUserAcceptanceMessage = null;
    target.mCbUserAcceptance = null;
    target.mTvScreenSequence = null;
    target.mBtnNext = null;
    target.mGroupPassword = null;
    target.mProgressUserImage = null;
    target.mScrollView = null;
    target.mTvFnameError = null;
    target.mTvLnameError = null;
    target.mProgressNextButton = null;

    // Listeners are removed through the binding's saved views, since the target's fields are
    // already null at this point; this breaks the links from the views back to the fragment.
    viewUserImageEdit.setOnClickListener(null);
    viewUserImageEdit = null;
    ((TextView) viewFirstName).removeTextChangedListener(firstNameTextWatcher);
    // The watcher is nulled only after removal, because removeTextChangedListener needs the very
    // instance that was added.
    firstNameTextWatcher = null;
    viewFirstName = null;
    ((TextView) viewLastName).removeTextChangedListener(lastNameTextWatcher);
    lastNameTextWatcher = null;
    viewLastName = null;
    ((TextView) viewPassword).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    viewPassword = null;
    viewPasswordToggle.setOnClickListener(null);
    viewPasswordToggle = null;
    ((CompoundButton) viewUserAcceptance).setOnCheckedChangeListener(null);
    viewUserAcceptance = null;
    viewNext.setOnClickListener(null);
    viewNext = null;

    // Superclass cleanup runs last, the reverse of the constructor, where it ran first.
    super.unbind();
  }
}
