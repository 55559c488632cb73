/*
 * Connects SkillCoinFragment's annotated fields to its layout and resources. The constructor looks
 * up each required view by id and casts it to the field's type. It also wires the add button's
 * click to onClickAddSkillCoinsButton and reads the drawables and strings once from the source
 * view's context. unbind reverses the view fields and the click listener, and it can run only
 * once.
 */
package com.galvatro.feature.skillcoin.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class SkillCoinFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private SkillCoinFragment target;

  /**
   * The button is kept so unbind can remove its click listener after the target's fields have been
   * cleared.
   */
  private View addSkillCoinsButton;

  @UiThread
  public SkillCoinFragment_ViewBinding(final SkillCoinFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required view that is missing from the layout, or is of another type, makes binding fail
    // at once rather than leaving the field null.
    target.mSkillCoinRecyclerView = Utils.findRequiredViewAsType(source, R.id.skill_coin_rv, "field 'mSkillCoinRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_skill_coins_button, "field 'mAddSkillCoinToWalletButton' and method 'onClickAddSkillCoinsButton'");
    target.mAddSkillCoinToWalletButton = Utils.castView(view, R.id.add_skill_coins_button, "field 'mAddSkillCoinToWalletButton'", AppCompatButton.class);
    addSkillCoinsButton = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not
    // start two payment initiations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddSkillCoinsButton();
      }
    });
    target.mWalletRechargeListLayout = Utils.findRequiredViewAsType(source, R.id.wallet_recharge_list_layout, "field 'mWalletRechargeListLayout'", CloudTagLayout.class);
    target.mAmountToPayContainer = Utils.findRequiredViewAsType(source, R.id.amount_to_pay_container, "field 'mAmountToPayContainer'", ConstraintLayout.class);
    target.mAmountToPayTextView = Utils.findRequiredViewAsType(source, R.id.amount_to_pay_text_view, "field 'mAmountToPayTextView'", AppCompatTextView.class);
    target.mWalletBalanceTextView = Utils.findRequiredViewAsType(source, R.id.wallet_balance_text_view, "field 'mWalletBalanceTextView'", AppCompatTextView.class);
    target.mSwipeListLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeListLayout'", SwipeRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'mNestedScrollView'", NestedScrollView.class);
    // Drawables and strings are resolved once here; later resource changes are not reflected until
    // the fragment is bound again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDrawableFollow = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    target.mDefaultButtonColorBg = ContextCompat.getDrawable(context, R.drawable.blue_white_bg);
    target.mCardCreatePostButtonUnselectedBg = ContextCompat.getDrawable(context, R.drawable.card_create_post_button_unselected);
    target.mOkLabel = res.getString(R.string.ok);
    target.mTransactionErrorTitleLabel = res.getString(R.string.transaction_error_title_label);
    target.mTransactionErrorDescriptionLabel = res.getString(R.string.transaction_error_description_label);
  }

  @Override
  public void unbind() {
    SkillCoinFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the drawable and string fields keep their values.
    target.mSkillCoinRecyclerView = null;
    target.mAddSkillCoinToWalletButton = null;
    target.mWalletRechargeListLayout = null;
    target.mAmountToPayContainer = null;
    target.mAmountToPayTextView = null;
    target.mWalletBalanceTextView = null;
    target.mSwipeListLayout = null;
    target.mNestedScrollView = null;

    addSkillCoinsButton.setOnClickListener(null);
    addSkillCoinsButton = null;

    // The parent's bindings are released last, after this class's own fields.
    super.unbind();
  }
}
