/*
 * Binds the fragment's views, click handler and resources with ButterKnife. The constructor looks
 * up the required views and wires the next button's click to onFabNextClick. It also resolves the
 * colors, the drawable and the strings once from the view's context. unbind clears the view fields
 * and the click listener, then defers to the parent binding.
 */
package com.galvatro.feature.nasscomonboarding.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class NasscomOnBoardingInterestFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private NasscomOnBoardingInterestFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view2131363505;

  @UiThread
  public NasscomOnBoardingInterestFragment_ViewBinding(final NasscomOnBoardingInterestFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, naming the field in the
    // message.
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.nasscom_fragment_container, "field 'mMainContainer'", RelativeLayout.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRvInterestList = Utils.findRequiredViewAsType(source, R.id.rv_interest_list, "field 'mRvInterestList'", RecyclerView.class);
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.fb_next, "field 'mFabNext' and method 'onFabNextClick'");
    target.mFabNext = Utils.castView(view, R.id.fb_next, "field 'mFabNext'", FloatingActionButton.class);
    view2131363505 = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables, so a
    // double tap sends one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabNextClick();
      }
    });
    target.mTvSelectMessage = Utils.findRequiredViewAsType(source, R.id.tv_select_message, "field 'mTvSelectMessage'", AppCompatTextView.class);
    target.mTvChangeAnyTime = Utils.findRequiredViewAsType(source, R.id.tv_change_anytime, "field 'mTvChangeAnyTime'", AppCompatTextView.class);

    // Resource values are resolved once with the view's context; unbind leaves them alone.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorBlack = ContextCompat.getColor(context, R.color.black);
    target.mNasscomWhiteShadeColor = ContextCompat.getColor(context, R.color.nasscom_white_shade);
    target.mNasscomWhiteShade2 = ContextCompat.getColor(context, R.color.nassscom_white_shade_2);
    target.mDisabledColor = ContextCompat.getColor(context, R.color.new_detailed_course_gray_color);
    target.mGreenColor = ContextCompat.getColor(context, R.color.skillset_green);
    target.mNasscomPrimaryColor = ContextCompat.getColor(context, R.color.wef_primary_color);
    target.mNasscomLightBgColor = ContextCompat.getColor(context, R.color.nasscom_light_background_color);
    target.mNextDrawable = ContextCompat.getDrawable(context, R.drawable.ic_next_navigation);
    target.mSelectTechnologyMessage = res.getString(R.string.select_technology_message);
    target.mChangeTechnologyMessage = res.getString(R.string.change_technology_message);
    target.mDigitalSkillText = res.getString(R.string.digit_skill_text);
    target.mUserInfoUpdateSuccessfully = res.getString(R.string.profile_user_info_update);
    target.mApiFailureMsg = res.getString(R.string.onboarding_api_failure_msg);
  }

  @Override
  public void unbind() {
    NasscomOnBoardingInterestFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContainer = null;
    target.mCollapsingToolbar = null;
    target.mAppBarLayout = null;
    target.mRvInterestList = null;
    target.mFabNext = null;
    target.mTvSelectMessage = null;
    target.mTvChangeAnyTime = null;

    // Detaches the click so the view no longer points back at the fragment.
    view2131363505.setOnClickListener(null);
    view2131363505 = null;

    // The parent clears its own bindings after this class's are cleared.
    super.unbind();
  }
}
