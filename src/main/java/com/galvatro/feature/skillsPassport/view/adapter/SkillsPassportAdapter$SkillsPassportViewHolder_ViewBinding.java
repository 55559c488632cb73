/*
 * Looks up every view the skills passport item holder needs inside the inflated item view and
 * stores each one on the holder's fields. It then reads four pixel dimensions and four label
 * strings from the view's resources. The constructor fills the holder, and unbind releases the
 * view references. A second unbind call throws because the holder reference has already been
 * cleared. The resource ids and field names here mirror the @BindView, @BindString and @BindDimen
 * annotations on SkillsPassportViewHolder, so a change on one side must be matched on the other.
 */
package com.galvatro.feature.skillsPassport.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SkillsPassportAdapter$SkillsPassportViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a repeated unbind is detected.
   */
  private SkillsPassportAdapter.SkillsPassportViewHolder target;

  @UiThread
  public SkillsPassportAdapter$SkillsPassportViewHolder_ViewBinding(
      SkillsPassportAdapter.SkillsPassportViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mSkillPassportBadgeIcon = Utils.findRequiredViewAsType(source, R.id.skill_passport_badge_icon, "field 'mSkillPassportBadgeIcon'", AppCompatImageView.class);
    target.mBlurThumbnail = Utils.findRequiredViewAsType(source, R.id.blur_thumbnail, "field 'mBlurThumbnail'", AppCompatImageView.class);
    target.mSkillName = Utils.findRequiredViewAsType(source, R.id.tv_skill_name, "field 'mSkillName'", AppCompatTextView.class);
    target.mSkillsPassportItemContainerCL = Utils.findRequiredViewAsType(source, R.id.skills_passport_item_container_cl, "field 'mSkillsPassportItemContainerCL'", ConstraintLayout.class);
    target.mSkillDescription = Utils.findRequiredViewAsType(source, R.id.tv_skill_description, "field 'mSkillDescription'", AppCompatTextView.class);
    target.mLevelLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_level_label, "field 'mLevelLabel'", AppCompatTextView.class);
    target.mLevelValue = Utils.findRequiredViewAsType(source, R.id.tv_skill_level_value, "field 'mLevelValue'", AppCompatTextView.class);
    target.mExperienceLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_experience_label, "field 'mExperienceLabel'", AppCompatTextView.class);
    target.mExperienceValue = Utils.findRequiredViewAsType(source, R.id.tv_skill_experience_value, "field 'mExperienceValue'", AppCompatTextView.class);
    target.mExpiryLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_expiry_label, "field 'mExpiryLabel'", AppCompatTextView.class);
    target.mExpiryValue = Utils.findRequiredViewAsType(source, R.id.tv_skill_expiry_value, "field 'mExpiryValue'", AppCompatTextView.class);
    target.mSkillPassportEdit = Utils.findRequiredViewAsType(source, R.id.skill_passport_edit_icon, "field 'mSkillPassportEdit'", AppCompatImageView.class);
    target.mCredentialNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_credential_name_label, "field 'mCredentialNameLabel'", AppCompatTextView.class);
    target.mCredentialNameValue = Utils.findRequiredViewAsType(source, R.id.tv_skill_credential_name_value, "field 'mCredentialNameValue'", AppCompatTextView.class);
    target.mCredentialUrl = Utils.findRequiredViewAsType(source, R.id.tv_skill_credential_url, "field 'mCredentialUrl'", AppCompatTextView.class);
    // Group views set the visibility of the label and value views they reference together, which
    // is how bindItem hides a whole field row with one call.
    target.mSkillLevelGroup = Utils.findRequiredViewAsType(source, R.id.skill_level_group, "field 'mSkillLevelGroup'", Group.class);
    target.mSkillExperienceGroup = Utils.findRequiredViewAsType(source, R.id.skill_experience_group, "field 'mSkillExperienceGroup'", Group.class);
    target.mSkillExpiryGroup = Utils.findRequiredViewAsType(source, R.id.skill_expiry_group, "field 'mSkillExpiryGroup'", Group.class);
    target.mSkillCredentialNameGroup = Utils.findRequiredViewAsType(source, R.id.skill_credential_name_group, "field 'mSkillCredentialNameGroup'", Group.class);
    target.mSkillPassportCV = Utils.findRequiredViewAsType(source, R.id.skill_passport_container_cv, "field 'mSkillPassportCV'", CardView.class);
    // Resources come from the item view's own context, so dimension values are converted with that
    // context's display density.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts to whole pixels, e.g. a 4dp dimension on a density-2.0 screen
    // gives 8.
    target.mPadding4dp = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mMargin10dp = res.getDimensionPixelSize(R.dimen.dimen_10dp);
    target.mLayoutHeight = res.getDimensionPixelSize(R.dimen.dimen_170dp);
    target.mLayoutWidth = res.getDimensionPixelSize(R.dimen.dimen_310dp);
    // Label strings are read once per holder; bindItem copies them into the label views on every
    // bind.
    target.mLevelLabelStr = res.getString(R.string.skill_level_label);
    target.mCredentialNameLabelStr = res.getString(R.string.skill_cred_name_label);
    target.mExpiryLabelStr = res.getString(R.string.skill_expiry_label);
    target.mExperienceLabelStr = res.getString(R.string.skill_experience_label);
  }

  /**
   * Must be called at most once per binding and only on the UI thread along with the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SkillsPassportAdapter.SkillsPassportViewHolder target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's views so this binding no longer keeps the holder
    // alive.
    this.target = null;

    // Only view references are nulled; the int dimensions and label strings stay on the holder
    // since they hold no view.
    target.mSkillPassportBadgeIcon = null;
    target.mBlurThumbnail = null;
    target.mSkillName = null;
    target.mSkillsPassportItemContainerCL = null;
    target.mSkillDescription = null;
    target.mLevelLabel = null;
    target.mLevelValue = null;
    target.mExperienceLabel = null;
    target.mExperienceValue = null;
    target.mExpiryLabel = null;
    target.mExpiryValue = null;
    target.mSkillPassportEdit = null;
    target.mCredentialNameLabel = null;
    target.mCredentialNameValue = null;
    target.mCredentialUrl = null;
    target.mSkillLevelGroup = null;
    target.mSkillExperienceGroup = null;
    target.mSkillExpiryGroup = null;
    target.mSkillCredentialNameGroup = null;
    target.mSkillPassportCV = null;
  }
}
