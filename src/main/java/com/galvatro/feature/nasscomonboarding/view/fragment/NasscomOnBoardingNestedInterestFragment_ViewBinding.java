/*
 * Binds the fragment's views, colors, drawable, strings and next-button click from the inflated
 * layout; ButterKnife.bind in onCreateView builds it, and unbind undoes the view and listener
 * bindings. Each lookup is required, so a missing view or wrong type fails during binding.
 */
package com.galvatro.feature.nasscomonboarding.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class NasscomOnBoardingNestedInterestFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private NasscomOnBoardingNestedInterestFragment target;

  private View fabNextView;

  @UiThread
  public NasscomOnBoardingNestedInterestFragment_ViewBinding(final NasscomOnBoardingNestedInterestFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvInterestList = Utils.findRequiredViewAsType(source, R.id.rv_interest_list, "field 'mRvInterestList'", RecyclerView.class);
    // One lookup serves both the field and the click handler; the view is kept in fabNextView so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.fb_next, "field 'mFabNext' and method 'onNextButtonClick'");
    target.mFabNext = Utils.castView(view, R.id.fb_next, "field 'mFabNext'", FloatingActionButton.class);
    fabNextView = view;
    // The debouncing listener ignores clicks arriving in quick succession, so a double tap leads
    // to a single onNextButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextButtonClick();
      }
    });
    target.mTvChooseRole = Utils.findRequiredViewAsType(source, R.id.tv_choose_role, "field 'mTvChooseRole'", AppCompatTextView.class);

    // Colors, the drawable and the strings are resolved once from the layout's context, when
    // binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDisabledColor = ContextCompat.getColor(context, R.color.new_detailed_course_gray_color);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mNasscomPrimaryColor = ContextCompat.getColor(context, R.color.wef_primary_color);
    target.mSkillSetGreenColor = ContextCompat.getColor(context, R.color.skillset_green);
    target.mNextDrawable = ContextCompat.getDrawable(context, R.drawable.ic_next_navigation);
    target.mSelectJobRoleMessage = res.getString(R.string.select_job_role_message);
    target.mUserInfoUpdateSuccessfully = res.getString(R.string.profile_user_info_update);
    target.mApiFailureMsg = res.getString(R.string.onboarding_api_failure_msg);
  }

  @Override
  public void unbind() {
    NasscomOnBoardingNestedInterestFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; colors, drawable and strings stay set on the fragment.
    target.mToolbar = null;
    target.mRvInterestList = null;
    target.mFabNext = null;
    target.mTvChooseRole = null;

    fabNextView.setOnClickListener(null);
    fabNextView = null;

    // The parent's bindings are released last.
    super.unbind();
  }
}
