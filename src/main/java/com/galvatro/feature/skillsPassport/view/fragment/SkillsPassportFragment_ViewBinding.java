/*
 * Links the fragment's annotated view fields and string to a layout and later clears them. The
 * constructor lets the LoadDataFragment binding run first, then looks up each view id in the
 * source view and reads the empty-skills text from its resources. unbind can run once per binding:
 * it nulls the fragment's view fields and then unbinds the base class.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class SkillsPassportFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private SkillsPassportFragment target;

  @UiThread
  public SkillsPassportFragment_ViewBinding(SkillsPassportFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when an id is missing or its view has another type; the quoted
    // field name is used in that error message.
    target.mSkillsPassportListRV = Utils.findRequiredViewAsType(source, R.id.skills_passport_list_rv, "field 'mSkillsPassportListRV'", RecyclerView.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.skills_passport_list_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSkillsPassportEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.skills_passport_empty_view_container, "field 'mSkillsPassportEmptyViewContainer'", CardView.class);
    target.mSkillsPassportEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.skills_passport_empty_message, "field 'mSkillsPassportEmptyViewMessage'", AppCompatTextView.class);
    target.mAddSkills = Utils.findRequiredViewAsType(source, R.id.add_skills, "field 'mAddSkills'", AppCompatTextView.class);

    Context context = source.getContext();
    // The text is read through the source view's context, so it comes from the resources of
    // whichever context inflated the layout.
    target.mEmptySkillsMessage = context.getResources().getString(R.string.empty_skills_message);
  }

  @Override
  public void unbind() {
    SkillsPassportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes any second unbind fail at the check above
    // instead of running again.
    this.target = null;

    target.mSkillsPassportListRV = null;
    target.mEmptyViewMessage = null;
    target.mProgressBarLayout = null;
    target.mSwipeNotificationList = null;
    target.mCoordinatorLayout = null;
    target.mSkillsPassportEmptyViewContainer = null;
    target.mSkillsPassportEmptyViewMessage = null;
    target.mAddSkills = null;

    // The base class is unbound last, which reverses the order of the constructor.
    super.unbind();
  }
}
