/*
 * Binds the views, click handlers, text-change handlers and resource values of an
 * EditProfileFragmentV3 to its layout, and undoes the view part in unbind. The constructor first
 * lets LoadDataFragment_ViewBinding bind the inherited views. It then looks up each required view
 * by id, assigns it to the fragment's field, and wires clicks through DebouncingOnClickListener
 * and text edits through TextWatcher callbacks that call fragment methods. Views that get a
 * listener are also kept in this object's own fields. That lets unbind detach exactly those
 * listeners after it clears the fragment's fields, before it calls the parent's unbind.
 */
package com.galvatro.feature.editProfile.view.fragment;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.RoundedImageView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class EditProfileFragmentV3_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Holds the fragment while bound. A null value means unbind has already run, and the
   * double-unbind check relies on that.
   */
  private EditProfileFragmentV3 target;

  /**
   * The view fields below keep the views that got a listener, so unbind can reach them after the
   * fragment's fields are nulled.
   */
  private View learningTopicsEmptyView;

  private View firstNameView;

  /**
   * The watcher is kept because removeTextChangedListener needs the same instance that was added.
   * A new watcher object would not remove this one.
   */
  private TextWatcher firstNameTextWatcher;

  private View lastNameView;

  private TextWatcher lastNameTextWatcher;

  private View changeCoverView;

  private View bioView;

  private TextWatcher bioTextWatcher;

  private View closeImageView;

  private View editImageView;

  private View skillsPassportViewAllView;

  private View addSkillsView;

  /**
   * Must run on the main thread, since it reads views and attaches listeners to them.
   */
  @UiThread
  public EditProfileFragmentV3_ViewBinding(final EditProfileFragmentV3 target, View source) {
    // The parent binding runs first, so the inherited fields of LoadDataFragment are set before
    // this class's fields.
    super(target, source);

    this.target = target;

    // A single local is reused for every view that needs both a field and a listener.
    View view;
    // findRequiredViewAsType fails if the id is absent from source or the view is not of the given
    // class. The quoted text names the field in that error.
    target.mLearningTopicsLayout = Utils.findRequiredViewAsType(source, R.id.learning_topics_layout, "field 'mLearningTopicsLayout'", ConstraintLayout.class);
    target.mLearningTopicsRV = Utils.findRequiredViewAsType(source, R.id.learning_topics_RV, "field 'mLearningTopicsRV'", RecyclerView.class);
    // The view is fetched once as a plain View and then cast for the field, so the same object
    // serves the field, the listener and the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.learning_topics_empty_view_container, "field 'mLearningTopicsEmptyViewContainer' and method 'onClickSkillsEmptyView'");
    target.mLearningTopicsEmptyViewContainer = Utils.castView(view, R.id.learning_topics_empty_view_container, "field 'mLearningTopicsEmptyViewContainer'", ConstraintLayout.class);
    learningTopicsEmptyView = view;
    // The debouncing listener ignores further clicks until the current one has been handled. This
    // keeps a quick double tap from starting onClickSkillsEmptyView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSkillsEmptyView();
      }
    });
    target.mEmptyMyLearningTV = Utils.findRequiredViewAsType(source, R.id.my_learning_text_view, "field 'mEmptyMyLearningTV'", AppCompatTextView.class);
    target.mAddTopicsTV = Utils.findRequiredViewAsType(source, R.id.add_topics_text_view, "field 'mAddTopicsTV'", AppCompatTextView.class);
    target.mTvMySkillTitle = Utils.findRequiredViewAsType(source, R.id.learning_topics_TV, "field 'mTvMySkillTitle'", AppCompatTextView.class);
    target.mSwipeListLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeListLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.edit_profile_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.cover_image_view, "field 'mCoverImageView'", RoundedImageView.class);
    target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'mAvatarImageView'", AppCompatImageView.class);
    target.mDesignationInputLayout = Utils.findRequiredViewAsType(source, R.id.designation_input_layout, "field 'mDesignationInputLayout'", TextInputLayout.class);
    target.mDesignationAutoCompleteTV = Utils.findRequiredViewAsType(source, R.id.designation_auto_complete_text_view, "field 'mDesignationAutoCompleteTV'", AppCompatAutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.first_name_auto_complete_text_view, "field 'mFirstNameAutoCompleteTV' and method 'onTextChangesFirstName'");
    target.mFirstNameAutoCompleteTV = Utils.castView(view, R.id.first_name_auto_complete_text_view, "field 'mFirstNameAutoCompleteTV'", AppCompatAutoCompleteTextView.class);
    firstNameView = view;
    // Only onTextChanged forwards to the fragment. It passes no text or range, so the fragment
    // must read the field itself to see the new value.
    firstNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangesFirstName();
      }

      // beforeTextChanged and afterTextChanged are required by the interface but are left empty
      // here.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(firstNameTextWatcher);
    // Last-name edits get their own watcher instance, so either watcher can be removed without
    // touching the other.
    view = Utils.findRequiredView(source, R.id.last_name_auto_complete_text_view, "field 'mLastNameAutoCompleteTV' and method 'onTextChangeLastName'");
    target.mLastNameAutoCompleteTV = Utils.castView(view, R.id.last_name_auto_complete_text_view, "field 'mLastNameAutoCompleteTV'", AppCompatAutoCompleteTextView.class);
    lastNameView = view;
    lastNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeLastName();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(lastNameTextWatcher);
    // A tap on the change-cover label runs uploadCoverImage, debounced like the other click
    // targets.
    view = Utils.findRequiredView(source, R.id.change_cover_text_view, "field 'mChangeCoverTV' and method 'uploadCoverImage'");
    target.mChangeCoverTV = Utils.castView(view, R.id.change_cover_text_view, "field 'mChangeCoverTV'", AppCompatTextView.class);
    changeCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.uploadCoverImage();
      }
    });
    // TextWatcher also fires on text set from code. So filling the bio field programmatically
    // calls onTextChangeBioEditView too, just as typing does.
    view = Utils.findRequiredView(source, R.id.bio_auto_complete_text_view, "field 'mBioAutoCompleteTV' and method 'onTextChangeBioEditView'");
    target.mBioAutoCompleteTV = Utils.castView(view, R.id.bio_auto_complete_text_view, "field 'mBioAutoCompleteTV'", AppCompatAutoCompleteTextView.class);
    bioView = view;
    bioTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeBioEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(bioTextWatcher);
    // The close image runs closeBanner. The view is kept so its listener can be cleared on unbind.
    view = Utils.findRequiredView(source, R.id.close_image, "field 'mCloseImageView' and method 'closeBanner'");
    target.mCloseImageView = Utils.castView(view, R.id.close_image, "field 'mCloseImageView'", AppCompatImageView.class);
    closeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeBanner();
      }
    });
    // Views without listeners are only assigned to fields. Nothing about them is kept in this
    // object.
    target.mProfileImageTV = Utils.findRequiredViewAsType(source, R.id.profile_image_text_view, "field 'mProfileImageTV'", AppCompatTextView.class);
    target.mSkillsPassportListRV = Utils.findRequiredViewAsType(source, R.id.skills_passport_list_rv, "field 'mSkillsPassportListRV'", RecyclerView.class);
    target.mSkillsPassportHeaderTitle = Utils.findRequiredViewAsType(source, R.id.skills_passport_header_title, "field 'mSkillsPassportHeaderTitle'", AppCompatTextView.class);
    target.mTextCountTV = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mTextCountTV'", AppCompatTextView.class);
    // The edit image triggers editImage with a debounced click.
    view = Utils.findRequiredView(source, R.id.edit_image_view, "field 'mIvEditProfileImage' and method 'editImage'");
    target.mIvEditProfileImage = Utils.castView(view, R.id.edit_image_view, "field 'mIvEditProfileImage'", AppCompatImageView.class);
    editImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.editImage();
      }
    });
    // The "view all" label and the add-skills label at the end both call navigateToSkillsPassport.
    // Each has its own listener and stored view, so both are detached on unbind.
    view = Utils.findRequiredView(source, R.id.skills_passport_view_all, "field 'mSkillsPassportViewAll' and method 'navigateToSkillsPassport'");
    target.mSkillsPassportViewAll = Utils.castView(view, R.id.skills_passport_view_all, "field 'mSkillsPassportViewAll'", AppCompatTextView.class);
    skillsPassportViewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.navigateToSkillsPassport();
      }
    });
    // A failed lookup of any required view stops the constructor, so the fields assigned after it
    // stay unset.
    target.mSkillsPassportProgressBar = Utils.findRequiredViewAsType(source, R.id.skills_passport_progress_bar, "field 'mSkillsPassportProgressBar'", ProgressBar.class);
    target.mSkillsPassportContainer = Utils.findRequiredViewAsType(source, R.id.skills_passport_item_container_cl, "field 'mSkillsPassportContainer'", ConstraintLayout.class);
    target.mSkillsPassportEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.skills_passport_empty_view_container, "field 'mSkillsPassportEmptyViewContainer'", CardView.class);
    target.mSkillsPassportEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.skills_passport_empty_message, "field 'mSkillsPassportEmptyViewMessage'", AppCompatTextView.class);
    // This is the second entry point to navigateToSkillsPassport, for the add-skills label.
    view = Utils.findRequiredView(source, R.id.add_skills, "field 'mAddSkillsTV' and method 'navigateToSkillsPassport'");
    target.mAddSkillsTV = Utils.castView(view, R.id.add_skills, "field 'mAddSkillsTV'", AppCompatTextView.class);
    addSkillsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.navigateToSkillsPassport();
      }
    });

    // Resources come from the source view's context. The values are copied into the fragment once
    // at bind time and do not change until a new binding is made.
    Resources res = source.getContext().getResources();
    // This integer is read from resources like the strings below. Its use is up to the fragment.
    target.mInteger50 = res.getInteger(R.integer.integer_50);
    target.mSkillsPassportHeaderStr = res.getString(R.string.skills_passport_header);
    target.mFirstNameStr = res.getString(R.string.edit_profile_first_name);
    target.mLastNameStr = res.getString(R.string.edit_profile_last_name);
    target.mBioNameStr = res.getString(R.string.edit_profile_bio);
    target.mProfileImageStr = res.getString(R.string.profile_image);
    // This message and the strings that follow are copied into plain fields, and unbind does not
    // clear them.
    target.mAllowOnlyAlphabetAndHyphenMessage = res.getString(R.string.only_alphabet_hyphen_allow_validation_message);
    target.mChangeCoverStr = res.getString(R.string.change_cover);
    target.mAddCoverStr = res.getString(R.string.add_cover);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCoverImageDeleteConfirmMessage = res.getString(R.string.cover_image_delete_confirm_message);
    target.mYesStr = res.getString(R.string.yes);
    target.mNoStr = res.getString(R.string.no);
    target.mAddSkills = res.getString(R.string.add_skill_header);
    target.mEmptySkillsMessage = res.getString(R.string.empty_skills_message);
    target.mSomethingWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mUserInfoUpdateSuccessfully = res.getString(R.string.profile_user_info_update);
    target.mUserInfoNotUpdateSuccessfully = res.getString(R.string.profile_user_info_update_error);
    target.mNoInternetMessage = res.getString(R.string.exception_message_no_connection_try_later);
    target.mStringMySkillTitle = res.getString(R.string.profile_expertise_title);
    target.mStringMySkillsEmptyMessage = res.getString(R.string.profile_expertise_empty_msg);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mStringDesignation = res.getString(R.string.designation_str);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
  }

  /**
   * Releases the view references and listeners set up by the constructor, then lets the parent
   * release its own.
   */
  @Override
  public void unbind() {
    EditProfileFragmentV3 target = this.target;
    // A second unbind throws IllegalStateException, because target was set to null by the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest of the work, so a later call fails the check above even if
    // this one throws partway.
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be freed while the fragment
    // object itself may live on.
    target.mLearningTopicsLayout = null;
    target.mLearningTopicsRV = null;
    target.mLearningTopicsEmptyViewContainer = null;
    target.mEmptyMyLearningTV = null;
    target.mAddTopicsTV = null;
    target.mTvMySkillTitle = null;
    target.mSwipeListLayout = null;
    target.mCoordinatorLayout = null;
    target.mCoverImageView = null;
    target.mAvatarImageView = null;
    target.mDesignationInputLayout = null;
    target.mDesignationAutoCompleteTV = null;
    target.mFirstNameAutoCompleteTV = null;
    target.mLastNameAutoCompleteTV = null;
    target.mChangeCoverTV = null;
    target.mBioAutoCompleteTV = null;
    target.mCloseImageView = null;
    target.mProfileImageTV = null;
    target.mSkillsPassportListRV = null;
    target.mSkillsPassportHeaderTitle = null;
    target.mTextCountTV = null;
    target.mIvEditProfileImage = null;
    target.mSkillsPassportViewAll = null;
    target.mSkillsPassportProgressBar = null;
    target.mSkillsPassportContainer = null;
    target.mSkillsPassportEmptyViewContainer = null;
    target.mSkillsPassportEmptyViewMessage = null;
    target.mAddSkillsTV = null;

    // Listeners are removed through the views stored here, because the fragment's matching fields
    // were already nulled above.
    learningTopicsEmptyView.setOnClickListener(null);
    learningTopicsEmptyView = null;
    ((TextView)firstNameView).removeTextChangedListener(firstNameTextWatcher);
    // The watcher reference is dropped only after its removal, which needs the same instance.
    firstNameTextWatcher = null;
    firstNameView = null;
    ((TextView)lastNameView).removeTextChangedListener(lastNameTextWatcher);
    lastNameTextWatcher = null;
    lastNameView = null;
    // Clearing the click listener drops the anonymous class's reference to the fragment.
    changeCoverView.setOnClickListener(null);
    changeCoverView = null;
    ((TextView)bioView).removeTextChangedListener(bioTextWatcher);
    bioTextWatcher = null;
    bioView = null;
    closeImageView.setOnClickListener(null);
    closeImageView = null;
    // Each remaining clickable view is detached the same way: clear the listener, then drop the
    // reference.
    editImageView.setOnClickListener(null);
    editImageView = null;
    skillsPassportViewAllView.setOnClickListener(null);
    skillsPassportViewAllView = null;
    addSkillsView.setOnClickListener(null);
    addSkillsView = null;

    // The parent binding is released last, the reverse of the constructor's order.
    super.unbind();
  }
}
