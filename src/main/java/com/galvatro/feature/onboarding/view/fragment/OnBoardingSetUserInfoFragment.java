/*
 * Runs the onboarding step where the user sets a first and last name, an optional password and a
 * profile picture, and accepts terms when the organization config asks for it. onCreate reads the
 * user and organization from the host activity's listener. onActivityCreated injects the
 * presenter, registers this view with it and reloads, and showInitialData then fills the form.
 * Text-change handlers keep a validity flag for each field. uploadSelectedImage either uploads the
 * picked image first, continuing in showProfileImage, or goes straight to validateAndSubmit. That
 * method builds the profile update, and a successful save is passed to the listener.
 */
package com.galvatro.feature.onboarding.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindColor;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.ProfileAttributes;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent;
import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.feature.onboarding.view.OnBoardingSetUserInfoView;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import javax.inject.Inject;

import timber.log.Timber;

public class OnBoardingSetUserInfoFragment extends LoadDataFragment
    implements OnBoardingSetUserInfoView{

  /**
   * Set in onCreateView and released in onDestroyView.
   */
  private Unbinder unbinder;
  /**
   * Starts as the user's current medium image URL in populateUserData and is replaced by the
   * uploaded file's URL in showProfileImage. It is always sent as pictureUrl, so a save without a
   * new picture resends the old one.
   */
  private String imageUrl = null;
  /**
   * Set only by setImageUri. When it is non-null, uploadSelectedImage uploads before saving.
   */
  private Uri imageUri;
  public Context context;
  /**
   * This is the host activity when it implements the interface, and null otherwise.
   * requestProfileImage and validateAndSubmit call it without a null check, so the host is
   * expected to implement it.
   */
  public OnBoardingSetUserInfoFragmentListener listener;
  private User user;
  /**
   * Becomes true in setupFormViews when the acceptance config is on. It then adds the checkbox to
   * isFormValid and tacAccepted to the saved parameters.
   */
  private boolean acceptanceRequired = false;
  /**
   * Copied from the loaded user. It decides whether the password field shows and whether field
   * errors are reported on submit.
   */
  private boolean passwordResetRequired;
  private Organization organization;
  @Inject
  OnBoardingPresenter mOnBoardingPresenter;
  @BindView(R.id.profile_icon)
  public AppCompatImageView mProfileImage;
  @BindString(R.string.only_alphabet_hyphen_allow_validation_message)
  String mOnlyAlphabetHyphenAllowValidationMsg;
  @BindString(R.string.onboarding_validation_message_password)
  String mPasswordValidationMsg;
  @BindView(R.id.user_profile_camera_icon)
  AppCompatImageView mIvEditProfileImage;
  /**
   * Used as the stroke width, in pixels, of the acceptance text's background.
   */
  @BindInt(R.integer.integer_3)
  public int mIntegerThree;
  @BindColor(R.color.discover_handle_color)
  public int mColorTnCBackground;
  @BindColor(R.color.onboarding_color_background_selected_interest)
  int mBlueColor;
  @BindColor(R.color.color_light_gray)
  int mGrayColor;
  @BindString(R.string.cancel)
  public String mCancelMsg;
  @BindString(R.string.grant)
  public String mGrant;
  @BindString(R.string.ok)
  public String mOk;
  @BindString(R.string.login_message_error1)
  public String mOpps;
  @BindString(R.string.signup_text_acceptance)
  String mStringAcceptErrorText;
  @BindString(R.string.permission_denied_message)
  String mPermissionDeniedMessage;
  @BindString(R.string.external_storage_permission_denied)
  public String mExternalStoragePermissionDeniedMsg;
  @BindString(R.string.camera_permission_denied)
  public String mCameraPermissionDeniedMsg;
  @BindString(R.string.error_please_accept_terms_and_conditions)
  public String mPleaseAcceptTermsAndConditions;
  @BindView(R.id.cb_userAcceptanceMsg) AppCompatCheckBox mCheckBoxUserAcceptanceMessage;
  @BindView(R.id.tv_userAcceptanceMsg) AppCompatTextView mTextViewUserAcceptance;
  @BindView(R.id.first_name_text_view) AppCompatTextView mFirstNameTextView;
  @BindView(R.id.last_name_text_view) AppCompatTextView mLastNameTextView;
  @BindView(R.id.password_text_view) AppCompatTextView mPasswordTextView;
  @BindView(R.id.progress_bar) ProgressBar mProgressBar;
  @BindView(R.id.coordinator_container) CoordinatorLayout mCoordinatorLayout;
  @BindString(R.string.edit_profile_first_name)
  String mFirstNameHintStr;
  @BindString(R.string.edit_profile_last_name)
  String mLastNameHintStr;
  @BindString(R.string.edit_profile_password)
  String mPasswordHintStr;
  @BindView(R.id.first_name) public AppCompatEditText mFirstName;
  @BindView(R.id.last_name) public AppCompatEditText mLastName;
  @BindView(R.id.password) public AppCompatEditText mPassword;
  /**
   * All three flags start false and are set by the text-change handlers. The setText calls in
   * populateUserData also fire those handlers, so names loaded from the server are validated too.
   */
  boolean firstNameValid;
  boolean lastNameValid;
  boolean passwordValid;


  public static OnBoardingSetUserInfoFragment newInstance() {
    return new OnBoardingSetUserInfoFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getActivity();
    if (context instanceof OnBoardingSetUserInfoFragmentListener) {
      listener = (OnBoardingSetUserInfoFragmentListener) context;
    }

    if (listener != null) {
      user = listener.getUser();
      organization = listener.getOrganization();
    }
    // Falls back to organization id 0 when the listener supplied no user.
    setOrganizationId(user != null ? user.organizationId : 0);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.onboarding_set_user_info_fragment, container, false);
    // Binding must come before showSkillsetLabels, which uses the bound label views.
    unbinder = ButterKnife.bind(this, view);
    SystemUtil.attachKeyboardHider(view, getActivity());
    // For the "skillset" domain, visible labels are added above the fields, using the same texts
    // as the hints.
    if(PresentationUtility.isDomainTypeL("skillset")){
      showSkillsetLabels();
    }
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Injection comes first because fetchOnBoardingData uses mOnBoardingPresenter. The form setup
    // that follows reads the organization stored in onCreate.
    injectDependencies();
    fetchOnBoardingData();
    updateProfileImageVisibility();
    setupFormViews();
  }

  private void setupFormViews() {
    mFirstName.setHint(mFirstNameHintStr);
    mLastName.setHint(mLastNameHintStr);
    mPassword.setHint(mPasswordHintStr);
    if(OrganizationUtil.isConfigEnabled(Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_FOR_SIGN_UP_ONBOARDING,
        organization)){
      mCheckBoxUserAcceptanceMessage.setVisibility(View.VISIBLE);
      mTextViewUserAcceptance.setVisibility(View.VISIBLE);
      acceptanceRequired = true;
      // The cast requires the acceptance text view's background to be a GradientDrawable.
      GradientDrawable gradientDrawable = (GradientDrawable) mTextViewUserAcceptance.getBackground();
      gradientDrawable.setStroke(mIntegerThree, mColorTnCBackground);
      if(organization != null && organization.configs != null && organization.configs.size() > 0){
        // The first config whose name matches case-insensitively supplies the markdown prompt. If
        // none matches, the text view keeps its layout text.
        for(OrganizationConfig configs : organization.configs){
          if(configs != null && Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_MESSAGE.equalsIgnoreCase(configs.name)){
            MarkDownToHtmlUtil.setMarkdownTextWithLinks(context, mTextViewUserAcceptance, configs.value, null, organization.id);
            break;
          }
        }
      }
    } else{
      mCheckBoxUserAcceptanceMessage.setVisibility(View.GONE);
      mTextViewUserAcceptance.setVisibility(View.GONE);
    }


  }

  private void updateProfileImageVisibility() {
    // When the organization hosts profile images itself, the camera icon is hidden, so the picker
    // cannot be opened from this screen.
    if (organization != null && organization.configs != null &&
        PresentationUtility
            .isConfigTrue(organization.configs,
                "customer_hosted_profile_image")) {
      mIvEditProfileImage.setVisibility(View.GONE);
    } else {
      mIvEditProfileImage.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent result) {
    super.onActivityResult(requestCode, resultCode, result);
  }

  private void showSkillsetLabels() {
    mFirstNameTextView.setVisibility(View.VISIBLE);
    mLastNameTextView.setVisibility(View.VISIBLE);
    mPasswordTextView.setVisibility(View.VISIBLE);
    mFirstNameTextView.setText(mFirstNameHintStr);
    mLastNameTextView.setText(mLastNameHintStr);
    mPasswordTextView.setText(mPasswordHintStr);
  }


  private void injectDependencies() {
    if (getComponent(OnBoardingComponent.class) != null) {
      getComponent(OnBoardingComponent.class).inject(this);
      mOnBoardingPresenter.setUserInfoView(this);
    }
  }

  private void fetchOnBoardingData() {
    mOnBoardingPresenter.reload();
  }

  @Override
  public void showInitialData(OnBoardingInitialData data) {
    populateUserData(data);
  }

  /**
   * A failed save, or a missing listener, produces no callback here.
   */
  @Override public void onSaveResult(boolean success) {
    if (success && listener != null) {
      listener.onProfileSaved();
    }
  }

  @Override
  public void showProfileImage(FileResource fileResource) {
    // If the upload returns no file URL, imageUrl keeps its earlier value, and submission goes
    // ahead either way.
    if (fileResource != null && fileResource.fileUrl != null) {
      imageUrl = PresentationUtility.addHttpsScheme(fileResource.fileUrl);

    }
    validateAndSubmit();
  }

  @Override
  public void showUserInfoSaved() {
    // Despite the method name, this shows a fixed message reporting an image upload failure.
    SnackBarUtil.showSnackBar(context, mCoordinatorLayout, "Image Uploading Failed", false, null, null);
  }

  private void populateUserData(OnBoardingInitialData onBoardingInitialData) {
    try {
      if (onBoardingInitialData != null && onBoardingInitialData.user != null){
        // The flag is stored before the completion check, so it is saved even when onboarding is
        // already done.
        PresentationUtility.saveBooleanPreference(context, "show.change.password.flag", onBoardingInitialData.user.passwordChangeable);
      }

      // Completed onboarding takes priority: the listener is told, and the form is not filled.
      if (onBoardingInitialData != null && onBoardingInitialData.onBoardingCompleted && listener != null) {
        listener.onOnboardingCompleted();
      } else if (onBoardingInitialData != null && onBoardingInitialData.user != null) {
        User user = onBoardingInitialData.user;
        passwordResetRequired = user.passwordResetRequired;
        // The password field shows only when a reset is required. Otherwise it is hidden and
        // counted as valid, so isFormValid never waits on it.
        if (passwordResetRequired = user.passwordResetRequired){
          mPassword.setVisibility(View.VISIBLE);
        } else {
          mPassword.setVisibility(View.GONE);
          passwordValid = true;
        }
        imageUrl = ImageUtil.getUserMediumImageUrl(user);
        ImageUtil.getInstance().loadImage(getActivity(), imageUrl, mProfileImage, true);
        mFirstName.setText(user.firstName);
        mLastName.setText(user.lastName);
        // With both names present and no reset required, the names are locked. A missing name
        // unlocks both fields.
        if (PresentationUtility.hasText(user.firstName) && PresentationUtility.hasText(user.lastName)){
          if (!passwordResetRequired){
            mFirstName.setEnabled(false);
            mLastName.setEnabled(false);
          }
        } else {
          mFirstName.setFocusable(true);
          mFirstName.setEnabled(true);
          mLastName.setEnabled(true);
        }
      }
    } catch (Exception ex) {
      // Any failure while filling the form is logged only when logging is on. Otherwise it is
      // dropped, which can leave the form partly filled.
      if (EdDataConstant.enableLog) {
        Timber
            .e("Exception Caught ==>> " + ex.getMessage());
      }
    }
  }




  /**
   * With a picked image, the save happens later in showProfileImage. Without one, the form is
   * submitted now.
   */
  public void uploadSelectedImage() {
    if (imageUri != null && imageUri.getPath() != null) {
      // The URI's path is passed on as the upload key.
      uploadImage(imageUri.getPath());
    } else {
      validateAndSubmit();
    }
  }

  public boolean isFormValid(){
    // Example: both names valid, password hidden (so valid), acceptance required but unchecked
    // gives false.
    return firstNameValid && lastNameValid && passwordValid && (!acceptanceRequired || mCheckBoxUserAcceptanceMessage.isChecked());
  }

  private void validateAndSubmit() {

    // Field errors are shown only when a password reset is required; a missing required
    // acceptance always stops the save. Only the first failing check is reported.
    if (!isFormValid() && (passwordResetRequired
        || (acceptanceRequired && !mCheckBoxUserAcceptanceMessage.isChecked()))){
      if(!firstNameValid && passwordResetRequired){
        mFirstName.setError(mOnlyAlphabetHyphenAllowValidationMsg);
      } else if (!lastNameValid && passwordResetRequired){
        mLastName.setError(mOnlyAlphabetHyphenAllowValidationMsg);
      } else if (!passwordValid && passwordResetRequired){
        mPassword.setError(mPasswordValidationMsg);
      } else if(acceptanceRequired && !mCheckBoxUserAcceptanceMessage.isChecked()){
        DialogBuilderUtil.createAlertDialog(context, mOpps, mPleaseAcceptTermsAndConditions,
            mOk,
            null, (dialog, which) -> dismissDialog(dialog, which), null,
            false, organization != null ? organization.id : 0);
      }
    } else {

      // This branch also runs when the form is invalid but no reset is required and acceptance is
      // satisfied. For example, first name "J0hn" with no reset still saves.
      String firstName = mFirstName.getText() != null ? mFirstName
          .getText().toString().trim() : null;
      String lastName = mLastName.getText() != null ? mLastName
          .getText().toString().trim() : null;
      String password = mPassword.getText() != null ? mPassword
          .getText().toString().trim() : null;
      // The length check applies only to a visible password. "abc123" (6 characters), or an empty
      // field, shows the error and stops the save.
      if (password != null && password.length() < 8 && mPassword.getVisibility() == View.VISIBLE) {
        mPassword.setError(mPasswordValidationMsg);
      } else {
        UpdateProfileParameters updateProfileParameters = new UpdateProfileParameters();
        updateProfileParameters.firstName = firstName;
        updateProfileParameters.lastName = lastName;
        // A blank password is left out, so no password change is sent.
        if(PresentationUtility.hasText(password)){
          updateProfileParameters.password = password;
        }
        if (acceptanceRequired) {
          updateProfileParameters.profileAttributes = new ProfileAttributes();
          updateProfileParameters.profileAttributes.tacAccepted = EdPresentationConstant.trueString;
        }
        updateProfileParameters.pictureUrl = imageUrl;
        // Every save sends clearAvatar true and step 1. The ids come from the listener, not from
        // the loaded user.
        updateProfileParameters.clearAvatar = true;
        updateProfileParameters.step = 1;
        mOnBoardingPresenter.saveProfile(updateProfileParameters, listener.getUserId(), listener.getOrganizationId());
      }
    }
  }

  private static void dismissDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  @OnTextChanged(R.id.first_name)
  public void OnTextChangedLastNameAppCompatEditText() {
    if (mFirstName.getText() != null) {
      String firstName = mFirstName
          .getText().toString().trim();
      firstNameValid =  firstName.matches("[-a-zA-Z .]+");
    }
  }

  @OnTextChanged(R.id.last_name)
  public void OnTextChangedFirstNameAppCompatEditText() {
    if (mLastName.getText() != null) {
      String lastName = mLastName
          .getText().toString().trim();
      lastNameValid = lastName.matches("[-a-zA-Z .]+");
    }
  }

  @OnTextChanged(R.id.password)
  public void OnTextChangedPasswordAppCompatEditText() {
    if (mPassword.getText() != null) {
      String password = mPassword
          .getText().toString();
      // The password is checked untrimmed, while the submit path trims it before the length check.
      passwordValid = PresentationUtility.isStrongPassword(password);
    }
  }


  @OnClick(R.id.user_profile_camera_icon)
  public void onClickCameraIcon() {
    requestProfileImage();
  }


  public void requestProfileImage() {
    // Runtime permissions are checked only above API 22. Camera is checked before storage, and
    // each tap requests at most one missing permission without opening the picker, so the user
    // taps again after granting.
    if (Build.VERSION.SDK_INT > 22) {
      if (ActivityCompat
          .checkSelfPermission(context, Manifest.permission.CAMERA) !=
          PackageManager.PERMISSION_GRANTED) {
        requestCameraPermission();
      } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
          != PackageManager.PERMISSION_GRANTED) {
        requestStoragePermission();
      } else {
        listener.openImagePicker(mProfileImage);
      }
    } else {
      listener.openImagePicker(mProfileImage);
    }
  }

  private void requestStoragePermission() {
    SystemUtil.requestPermissionWithRationale(context, getActivity(),
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        SystemUtil.WRITE_STORAGE_REQUEST_CODE, mPermissionDeniedMessage,
        mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, user != null ? user.organizationId : 0);
  }

  private void requestCameraPermission() {
    SystemUtil.requestPermissionWithRationale(context, getActivity(),
        Manifest.permission.CAMERA,
        SystemUtil.CAMERA_REQUEST_CODE, mPermissionDeniedMessage,
        mCameraPermissionDeniedMsg, mGrant, mCancelMsg, user != null ? user.organizationId : 0);
  }

  public void setImageUri(Uri imageUri) {
    try {
      // Null URIs, or URIs without a path, are ignored. The URI is stored before loading, so it is
      // kept even if loading runs out of memory.
      if (imageUri != null && imageUri.getPath() != null) {
        this.imageUri = imageUri;
        ImageUtil.getInstance().loadUriImage(context, imageUri, mProfileImage, true);
      }
    } catch (OutOfMemoryError ex) {
      if (EdDataConstant.enableLog) {
        Timber
            .e("Exception caught ==>> " + ex.getMessage());
      }
    }
  }

  public void uploadImage(String key) {
    // With an empty key or no bound image view, nothing is uploaded, so showProfileImage is not
    // reached from here and no save follows.
    if (key != null && !key.isEmpty() && mProfileImage != null) {
      mOnBoardingPresenter.uploadImage(key);
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    if (mOnBoardingPresenter != null) {
      // Presenter subscriptions are dropped before the views are unbound.
      mOnBoardingPresenter.unsubscribeAll();
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
  }


  /**
   * The contract the host activity implements to supply the user, organization and ids, open the
   * image picker, and receive the saved and completed callbacks.
   */
  public interface OnBoardingSetUserInfoFragmentListener {
    void openImagePicker(AppCompatImageView img);

    int getOrganizationId();

    int getUserId();

    void onProfileSaved();

    void onOnboardingCompleted();

    User getUser();

    Organization getOrganization();

  }
}
