/*
 * ButterKnife binding that fills the activity's toolbar field from the view tree and its string
 * fields from resources when it is constructed. The single-argument constructor binds against the
 * window's decor view. unbind clears the target reference, so a second call throws
 * IllegalStateException. Of the fields, it resets only mToolbar to null and leaves the strings in
 * place.
 */
package com.galvatro.feature.addAndUpdateSkillsPassport.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * class implementing Unbinder of butterknife
 */

public class AddAndUpdateSkillsPassportActivity_ViewBinding implements Unbinder {
  private AddAndUpdateSkillsPassportActivity target;

  @UiThread
  public AddAndUpdateSkillsPassportActivity_ViewBinding(AddAndUpdateSkillsPassportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAndUpdateSkillsPassportActivity_ViewBinding(AddAndUpdateSkillsPassportActivity target,
                                              View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.toolbar is missing or is not a Toolbar, and the quoted
    // field name appears in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The strings are read through the source view's Context, so they use that view's resources
    // and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAddSkillsPassportHeader = res.getString(R.string.add_skill_header);
    target.mEditSkillsPassportHeader = res.getString(R.string.edit_skill_header);
    target.mUpdateStr = res.getString(R.string.profile_update);
    target.mAddStr = res.getString(R.string.add);
    target.mChooseValidImageFile =
        res.getString(R.string.choose_valid_image_file_message);
    target.mReadStoragePermissionGranted =
        res.getString(R.string.read_storage_permission_granted);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAndUpdateSkillsPassportActivity target = this.target;
    // The null target marks an already-unbound binding and is checked before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
