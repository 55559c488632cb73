/*
 * Binds the card creation settings screen to CardCreationSettingActivity. It finds each required
 * view by id, casts it to its declared type and stores it in a field on the activity. It also
 * attaches click and checked-change listeners that forward to the activity's handler methods, and
 * copies arrays, colors, drawables, an integer and strings from resources into activity fields.
 * The one-argument constructor uses the window's decor view as the search root and delegates to
 * the two-argument one, which does all the work. Every view that gets a listener is also kept in a
 * private field here, so that unbind can detach the listener after nulling the activity's view
 * fields. unbind works once per binding; a second call throws.
 */
package com.galvatro.feature.createInsight.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CardCreationSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and whose handlers are called. unbind sets it to null, and
   * that null is how a repeated unbind is detected.
   */
  private CardCreationSettingActivity target;

  /**
   * Kept as a plain View rather than a typed field so that unbind can cast it back to
   * CompoundButton and remove the checked-change listener.
   */
  private View privateContentSwitchView;

  private View allowRetrySwitchView;

  private View clearCardLevelView;

  private View languageSelectionView;

  private View cardTypeSelectView;

  private View cardTypePlaceHolderView;

  private View chooseProviderImageView;

  private View restrictIndividualSelectView;

  private View restrictGroupSelectView;

  private View clearRestrictIndividualView;

  private View clearRestrictGroupView;

  private View pricingSelectView;

  private View currencySelectView;

  /**
   * This view has a click handler but no field on the activity, so this reference is the only way
   * unbind can reach it to remove the listener.
   */
  private View cardTypeImageView;

  /**
   * Like cardTypeImageView, this view is bound only for its handler, and the activity never
   * receives it.
   */
  private View providerLogoRemoveView;

  /**
   * Also bound only for its handler. It routes to the same method as pricingSelectView.
   */
  private View pricingTextView;

  /**
   * Must run after the activity has set its content view. Otherwise the decor view does not yet
   * contain these ids and each required lookup fails with an exception instead of leaving a field
   * null.
   */
  @UiThread
  public CardCreationSettingActivity_ViewBinding(CardCreationSettingActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's layout,
    // including the toolbar, can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it. Each listener therefore holds
   * the activity until unbind removes it from its view.
   */
  @UiThread
  public CardCreationSettingActivity_ViewBinding(final CardCreationSettingActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener. It is
    // reassigned before each use, so the order of the blocks below does not matter.
    View view;
    // findRequiredViewAsType looks up the id under source and casts to the given class. The quoted
    // text names the field in the exception thrown when the id is absent or the view has another
    // type.
    target.mMainContainerView = Utils.findRequiredViewAsType(source, R.id.main_container_view, "field 'mMainContainerView'", ConstraintLayout.class);
    target.mSettingCardLevelRadioGroup = Utils.findRequiredViewAsType(source, R.id.card_setting_level_radio_group, "field 'mSettingCardLevelRadioGroup'", RadioGroup.class);
    target.mCardLevelBeginnerRadioBtn = Utils.findRequiredViewAsType(source, R.id.card_level_beginner_radio_btn, "field 'mCardLevelBeginnerRadioBtn'", RadioButton.class);
    target.mCardLevelIntermediateRadioBtn = Utils.findRequiredViewAsType(source, R.id.card_level_intermediate_radio_btn, "field 'mCardLevelIntermediateRadioBtn'", RadioButton.class);
    target.mCardLevelAdvancedRadioBtn = Utils.findRequiredViewAsType(source, R.id.card_level_advanced_radio_btn, "field 'mCardLevelAdvancedRadioBtn'", RadioButton.class);
    target.mSettingCardPrivateContentLockImageView = Utils.findRequiredViewAsType(source, R.id.card_setting_lock_image_view, "field 'mSettingCardPrivateContentLockImageView'", AppCompatImageView.class);
    target.mSettingCardPrivateContentLabelTv = Utils.findRequiredViewAsType(source, R.id.card_setting_private_content_label, "field 'mSettingCardPrivateContentLabelTv'", AppCompatTextView.class);
    target.mQuizRetryImageView = Utils.findRequiredViewAsType(source, R.id.card_setting_quiz_retry_icon_view, "field 'mQuizRetryImageView'", AppCompatImageView.class);
    target.mSettingAllowRetryLabelTV = Utils.findRequiredViewAsType(source, R.id.card_setting_allow_retry_label_view, "field 'mSettingAllowRetryLabelTV'", AppCompatTextView.class);
    // The lookup and cast are split here because the uncast view is also stored and given a
    // listener. The description names both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.card_setting_private_content_switch, "field 'mSettingCardPrivateContentSwitch' and method 'onCheckedItemListener'");
    target.mSettingCardPrivateContentSwitch = Utils.castView(view, R.id.card_setting_private_content_switch, "field 'mSettingCardPrivateContentSwitch'", SwitchCompat.class);
    // The cast to CompoundButton below succeeds for SwitchCompat and for the plain Switch used
    // next, since both extend CompoundButton.
    privateContentSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both switches forward to this one handler, so the activity must tell them apart by
        // buttonView rather than by which listener fired.
        target.onCheckedItemListener(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_setting_allow_retry_switch_view, "field 'mSettingCardAllowRetryQuizSwitch' and method 'onCheckedItemListener'");
    // Declared as android.widget.Switch, unlike the SwitchCompat above. The layout must hold a
    // view castable to Switch, or castView throws.
    target.mSettingCardAllowRetryQuizSwitch = Utils.castView(view, R.id.card_setting_allow_retry_switch_view, "field 'mSettingCardAllowRetryQuizSwitch'", Switch.class);
    allowRetrySwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Same handler and argument order as the private-content switch: the button first, then
        // its new checked state.
        target.onCheckedItemListener(buttonView, isChecked);
      }
    });
    // Bound as a field only, with no listener attached here, so unbind just nulls it.
    target.mSettingCardWifiOptionSwitch = Utils.findRequiredViewAsType(source, R.id.card_setting_wifi_option_switch, "field 'mSettingCardWifiOptionSwitch'", Switch.class);
    target.mCardLevelMainLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout_cardLevelMainLayout, "field 'mCardLevelMainLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.card_level_clear_textView, "field 'mCardLevelClearTextView' and method 'clearCardLevelClick'");
    target.mCardLevelClearTextView = Utils.castView(view, R.id.card_level_clear_textView, "field 'mCardLevelClearTextView'", AppCompatTextView.class);
    clearCardLevelView = view;
    // DebouncingOnClickListener shares one static enabled flag with all its instances. After one
    // click, further clicks on any debounced view are ignored until the flag is re-enabled on the
    // main thread's next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The handler receives the clicked view, although only one view routes to
        // clearCardLevelClick.
        target.clearCardLevelClick(clickedView);
      }
    });
    // The radio groups and buttons are bound without listeners here. Any selection handling lives
    // in the activity itself.
    target.mSettingCardMarkAsCompleteOptionRadioGroup = Utils.findRequiredViewAsType(source, R.id.card_setting_mark_as_complete_radio_group, "field 'mSettingCardMarkAsCompleteOptionRadioGroup'", RadioGroup.class);
    target.mMarkAsCompleteManuallyRadioBtn = Utils.findRequiredViewAsType(source, R.id.mark_as_complete_manually_radio_btn, "field 'mMarkAsCompleteManuallyRadioBtn'", RadioButton.class);
    target.mMarkAsCompleteAutomaticallyRadioBtn = Utils.findRequiredViewAsType(source, R.id.mark_as_complete_automatically_radio_btn, "field 'mMarkAsCompleteAutomaticallyRadioBtn'", RadioButton.class);
    target.mCardSettingSetLevelTV = Utils.findRequiredViewAsType(source, R.id.card_setting_set_level_textView, "field 'mCardSettingSetLevelTV'", AppCompatTextView.class);
    target.mCardSettingTagsTV = Utils.findRequiredViewAsType(source, R.id.card_setting_tags_textView, "field 'mCardSettingTagsTV'", AppCompatTextView.class);
    target.mSettingCardSetDurationPlaceHolderTV = Utils.findRequiredViewAsType(source, R.id.card_setting_advanced_duration_text_view, "field 'mSettingCardSetDurationPlaceHolderTV'", AppCompatTextView.class);
    // Despite the id naming a text view, the field is typed AppCompatEditText, so the layout view
    // at this id must be an EditText for the cast to succeed.
    target.mSettingCardSetDurationEditView = Utils.findRequiredViewAsType(source, R.id.card_setting_advanced_set_duration_text_view, "field 'mSettingCardSetDurationEditView'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.card_setting_language_selection_view, "field 'mSettingLanguageSelectionView' and method 'selectLanguage'");
    target.mSettingLanguageSelectionView = Utils.castView(view, R.id.card_setting_language_selection_view, "field 'mSettingLanguageSelectionView'", AppCompatTextView.class);
    languageSelectionView = view;
    // Language selection goes through the debounced path, so a double tap calls selectLanguage
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectLanguage(clickedView);
      }
    });
    // This text view, the placeholder label below and the image view bound later all call
    // setCardTypeItemClick. Tapping any part of the card type row starts the same handler, which
    // gets the tapped view.
    view = Utils.findRequiredView(source, R.id.card_setting_advanced_card_type_select_text_view, "field 'mSettingCardSelectCardTypeTextView' and method 'setCardTypeItemClick'");
    target.mSettingCardSelectCardTypeTextView = Utils.castView(view, R.id.card_setting_advanced_card_type_select_text_view, "field 'mSettingCardSelectCardTypeTextView'", AppCompatTextView.class);
    cardTypeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setCardTypeItemClick(clickedView);
      }
    });
    // Same handler as the select text view. This view is also stored on the activity as a field,
    // unlike the image view that shares the handler.
    view = Utils.findRequiredView(source, R.id.card_setting_advanced_card_type_text_view, "field 'mSettingCardLabelPlaceHolderTV' and method 'setCardTypeItemClick'");
    target.mSettingCardLabelPlaceHolderTV = Utils.castView(view, R.id.card_setting_advanced_card_type_text_view, "field 'mSettingCardLabelPlaceHolderTV'", AppCompatTextView.class);
    cardTypePlaceHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passing clickedView lets setCardTypeItemClick see which of its three source views was
        // tapped.
        target.setCardTypeItemClick(clickedView);
      }
    });
    target.mCardSettingAddTagsAutoCompleteView = Utils.findRequiredViewAsType(source, R.id.card_setting_add_tags_auto_complete_textview, "field 'mCardSettingAddTagsAutoCompleteView'", AppCompatAutoCompleteTextView.class);
    // The logo image view has no listener. Removing the logo is handled by a separate view bound
    // near the end.
    target.mProviderLogoImageView = Utils.findRequiredViewAsType(source, R.id.card_setting_provider_selected_image_iv, "field 'mProviderLogoImageView'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.card_setting_provider_choose_image_btn, "field 'mChooseProviderImageBtn' and method 'clickOnUploadProviderImage'");
    target.mChooseProviderImageBtn = Utils.castView(view, R.id.card_setting_provider_choose_image_btn, "field 'mChooseProviderImageBtn'", AppCompatButton.class);
    chooseProviderImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // clickOnUploadProviderImage takes no argument, so the clicked view is dropped here.
        target.clickOnUploadProviderImage();
      }
    });
    target.mCardSettingProviderViewCL = Utils.findRequiredViewAsType(source, R.id.provider_view_main_container_cl, "field 'mCardSettingProviderViewCL'", ConstraintLayout.class);
    target.mProviderNameEditText = Utils.findRequiredViewAsType(source, R.id.card_setting_provider_name_text_view, "field 'mProviderNameEditText'", AppCompatEditText.class);
    target.mCardSettingLanguageGroupView = Utils.findRequiredViewAsType(source, R.id.card_language_group_view, "field 'mCardSettingLanguageGroupView'", ConstraintLayout.class);
    // A ConstraintLayout Group shows or hides the views it references together. Setting visibility
    // on this field affects the whole provider block, not a single view.
    target.mCardSettingProviderContainerView = Utils.findRequiredViewAsType(source, R.id.card_provider_group_view, "field 'mCardSettingProviderContainerView'", Group.class);
    target.mCardSettingMarkAsCompleteGroupView = Utils.findRequiredViewAsType(source, R.id.card_setting_mark_as_complete_group_view, "field 'mCardSettingMarkAsCompleteGroupView'", Group.class);
    target.mCardSettingAllowRetryGroupView = Utils.findRequiredViewAsType(source, R.id.card_setting_allow_retry_group_view, "field 'mCardSettingAllowRetryGroupView'", Group.class);
    // Typed ConstraintLayout, not Group, as is mCardSettingLanguageGroupView. The layout at this
    // id must match that type for the cast to pass.
    target.mCardTypeGroupView = Utils.findRequiredViewAsType(source, R.id.card_setting_card_type_group_view, "field 'mCardTypeGroupView'", ConstraintLayout.class);
    target.mPrivateContentGroupView = Utils.findRequiredViewAsType(source, R.id.card_setting_private_content_group_view, "field 'mPrivateContentGroupView'", Group.class);
    target.mCardSettingWifiContainer = Utils.findRequiredViewAsType(source, R.id.card_wifi_container, "field 'mCardSettingWifiContainer'", Group.class);
    target.mCardSettingSetLevel = Utils.findRequiredViewAsType(source, R.id.card_setting_set_level_container, "field 'mCardSettingSetLevel'", Group.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mGroupRestrictTo = Utils.findRequiredViewAsType(source, R.id.group_restrict_to, "field 'mGroupRestrictTo'", Group.class);
    target.mTvRestrictToSubText = Utils.findRequiredViewAsType(source, R.id.tv_card_setting_restrict_to_sub_text, "field 'mTvRestrictToSubText'", AppCompatTextView.class);
    // The restrict-to select and clear views all call handlers that take no arguments, so each
    // view needs its own method.
    view = Utils.findRequiredView(source, R.id.tv_restrict_individual_select, "field 'mTvSelectRestrictedIndividual' and method 'onRestrictIndividualsClick'");
    target.mTvSelectRestrictedIndividual = Utils.castView(view, R.id.tv_restrict_individual_select, "field 'mTvSelectRestrictedIndividual'", AppCompatTextView.class);
    restrictIndividualSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Selecting individuals and selecting groups use separate handlers, so the activity can
        // keep the two selections apart.
        target.onRestrictIndividualsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restrict_group_select, "field 'mTvSelectRestrictedGroup' and method 'onRestrictGroupsClick'");
    target.mTvSelectRestrictedGroup = Utils.castView(view, R.id.tv_restrict_group_select, "field 'mTvSelectRestrictedGroup'", AppCompatTextView.class);
    restrictGroupSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRestrictGroupsClick();
      }
    });
    // Clearing the individual selection is a separate view and handler from opening it, so
    // clearing does not also reopen the picker.
    view = Utils.findRequiredView(source, R.id.iv_restrict_individual_clear_selection, "field 'mIvClearRestrictedIndividual' and method 'onClearRestrictIndividual'");
    target.mIvClearRestrictedIndividual = Utils.castView(view, R.id.iv_restrict_individual_clear_selection, "field 'mIvClearRestrictedIndividual'", AppCompatImageView.class);
    clearRestrictIndividualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClearRestrictIndividual();
      }
    });
    // The clear-group view calls onClearRestrictGroupClick, which is named differently from its
    // individual counterpart onClearRestrictIndividual. A rename must update both the handler and
    // this call.
    view = Utils.findRequiredView(source, R.id.iv_restrict_group_clear_selection, "field 'mIvClearRestrictedGroup' and method 'onClearRestrictGroupClick'");
    target.mIvClearRestrictedGroup = Utils.castView(view, R.id.iv_restrict_group_clear_selection, "field 'mIvClearRestrictedGroup'", AppCompatImageView.class);
    clearRestrictGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClearRestrictGroupClick();
      }
    });
    target.mClRestrictToFullContainer = Utils.findRequiredViewAsType(source, R.id.cl_restrict_to_wrapper, "field 'mClRestrictToFullContainer'", ConstraintLayout.class);
    target.mCardSettingDurationGroupContainer = Utils.findRequiredViewAsType(source, R.id.card_setting_duration_container, "field 'mCardSettingDurationGroupContainer'", Group.class);
    // This view and pricingTextView, bound at the end, both call setCardPricingItemClick with the
    // tapped view.
    view = Utils.findRequiredView(source, R.id.card_setting_pricing_select_text_view, "field 'mCardSettingPricingSelectTextView' and method 'setCardPricingItemClick'");
    target.mCardSettingPricingSelectTextView = Utils.castView(view, R.id.card_setting_pricing_select_text_view, "field 'mCardSettingPricingSelectTextView'", AppCompatTextView.class);
    pricingSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setCardPricingItemClick(clickedView);
      }
    });
    target.mPricingContainerView = Utils.findRequiredViewAsType(source, R.id.pricing_container, "field 'mPricingContainerView'", ConstraintLayout.class);
    // The currency selector routes to priceTypeSelectionClick, a separate handler from the pricing
    // selector above.
    view = Utils.findRequiredView(source, R.id.card_setting_currency_select_text_view, "field 'mCurrencyTypeSelectionTextView' and method 'priceTypeSelectionClick'");
    target.mCurrencyTypeSelectionTextView = Utils.castView(view, R.id.card_setting_currency_select_text_view, "field 'mCurrencyTypeSelectionTextView'", AppCompatTextView.class);
    currencySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.priceTypeSelectionClick(clickedView);
      }
    });
    target.mCardSettingCurrencySelectionGroupContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_cardSetting_currencyAmountView, "field 'mCardSettingCurrencySelectionGroupContainer'", ConstraintLayout.class);
    // The three price label views are plain fields with no listener. The activity sets their text
    // itself.
    target.mUSDPriceLabelTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_cardSetting_usdTypeAmount, "field 'mUSDPriceLabelTextView'", AppCompatTextView.class);
    target.mINRPriceLabelTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_cardSetting_inrTypeAmount, "field 'mINRPriceLabelTextView'", AppCompatTextView.class);
    target.mSkillCoinPriceLabelTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_cardSetting_skillCoinTypeAmount, "field 'mSkillCoinPriceLabelTextView'", AppCompatTextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_cardCreateSetting, "field 'mNestedScrollView'", NestedScrollView.class);
    // Only a method is named here, so there is no castView and no activity field. The view is kept
    // solely in cardTypeImageView.
    view = Utils.findRequiredView(source, R.id.card_setting_advanced_card_type_image_view, "method 'setCardTypeItemClick'");
    cardTypeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setCardTypeItemClick(clickedView);
      }
    });
    // clickOnRemoveProviderLogo takes no argument, so the removal view is not passed on.
    view = Utils.findRequiredView(source, R.id.card_setting_provider_logo_remove_iv, "method 'clickOnRemoveProviderLogo'");
    providerLogoRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnRemoveProviderLogo();
      }
    });
    // A second entry point to the pricing handler besides mCardSettingPricingSelectTextView. The
    // handler must accept either view as its argument.
    view = Utils.findRequiredView(source, R.id.card_setting_pricing_text_view, "method 'setCardPricingItemClick'");
    pricingTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setCardPricingItemClick(clickedView);
      }
    });
    // The context comes from the root view, not from the activity argument. With the one-argument
    // constructor the root is the decor view, so this is the activity's window context.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These resource values are copied once at bind time. unbind leaves them set, because they do
    // not reference the view tree.
    target.mPricingList = res.getStringArray(R.array.pricing_list);
    target.mCurrencyList = res.getStringArray(R.array.currency_list);
    // mPrimaryTextColor and mPrimaryBlackColor, and likewise mSecondaryTextColor and
    // mTextSecondaryColor, read the same color resource. Each pair therefore holds equal values,
    // and changing one resource changes both fields.
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary);
    target.mSecondaryTextColor = ContextCompat.getColor(context, R.color.text_secondary);
    target.mGrayColor = ContextCompat.getColor(context, R.color.gray);
    target.mRedColor = ContextCompat.getColor(context, R.color.red);
    target.mTextSecondaryColor = ContextCompat.getColor(context, R.color.text_secondary);
    target.mPrimaryBlackColor = ContextCompat.getColor(context, R.color.text_primary);
    // The lock and unlock drawables are both preloaded so the activity can swap the icon on toggle
    // without another resource lookup. The retry on and off pair works the same way.
    target.mPrivateContentUnlockDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_setting_private_content_unlock);
    target.mPrivateContentLockDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_setting_private_content_lock);
    target.mQuizRetryOnDrawable = ContextCompat.getDrawable(context, R.drawable.ic_quiz_retry_on);
    target.mQuizRetryOffDrawable = ContextCompat.getDrawable(context, R.drawable.ic_quiz_retry_off);
    target.mChooseImageDrawable = ContextCompat.getDrawable(context, R.drawable.blue_white_bg);
    target.mCornerRectangleDrawable = ContextCompat.getDrawable(context, R.drawable.corner_rectangle_border);
    target.mDefaultSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    // Read from an integer resource, so the value comes from resources and is not fixed in this
    // code.
    target.mInteger10 = res.getInteger(R.integer.integer_10);
    target.mSetLevelStr = res.getString(R.string.set_level);
    target.mAddTagsLabel = res.getString(R.string.add_tags_label);
    target.mSettingLabel = res.getString(R.string.settings_title);
    target.mContentTypeLabel = res.getString(R.string.content_type_label);
    // mSelectLabel and mSelectText both load R.string.select_text, so they always hold the same
    // string.
    target.mSelectLabel = res.getString(R.string.select_text);
    target.mPrivateContentLabel = res.getString(R.string.private_content);
    target.mAllowRetryLabel = res.getString(R.string.allow_retry_label);
    target.mAdvancedSettingLabel = res.getString(R.string.advanced_setting_label);
    target.mDurationLabel = res.getString(R.string.duration_text);
    target.mBeginnerLabel = res.getString(R.string.beginner_radio_text);
    target.mIntermediateLabel = res.getString(R.string.intermediate_radio_text);
    target.mAdvancedLabel = res.getString(R.string.advanced_radio_text);
    target.mManuallyLabel = res.getString(R.string.manually_label);
    target.mAutomaticallyLabel = res.getString(R.string.automatically_label);
    target.mDoneLabel = res.getString(R.string.done);
    target.mEnterDurationStr = res.getString(R.string.enter_duration);
    target.mChooseLanguageLabel = res.getString(R.string.setting_support_choose_language);
    // The individual and group labels come from user-assignment dialog strings, which are shared
    // with that dialog. Editing those strings changes both places.
    target.mIndividualLabel = res.getString(R.string.user_assign_dialog_member_message);
    target.mGroupLabel = res.getString(R.string.user_assign_dialog_group_message);
    target.mTotalSelectedText = res.getString(R.string.total_selected_text);
    target.mSelectText = res.getString(R.string.select_text);
    target.mAddText = res.getString(R.string.add);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mVideoCameraLabel = res.getString(R.string.post_insight_video_camera);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    // Message shown when an uploaded image is over a size limit. The limit itself is not read
    // here.
    target.mUploadImageSizeAlert = res.getString(R.string.maximum_image_size_crossed_message);
    target.mPricingLabel = res.getString(R.string.pricing_label);
    target.mCurrencyLabel = res.getString(R.string.currency_label);
    target.mMandatoryFieldConverter = res.getString(R.string.mandatory_field_converter);
    target.mSetDurationLabel = res.getString(R.string.set_duration_label);
    // The three error strings for price entry are loaded together with the pricing and currency
    // labels above. All are plain text, and none carries a format argument checked here.
    target.mMaxLimitAmountSelectionErrorMsg = res.getString(R.string.amount_should_less_than_error_label);
    target.mCurrencySelectionErrorMsg = res.getString(R.string.select_currency_type_label);
    target.mAmountSelectionErrorMsg = res.getString(R.string.enter_amount_and_press_add);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared before any other work, so a second call finds
    // null and throws instead of clearing views that are already gone.
    CardCreationSettingActivity target = this.target;
    // A repeated unbind fails loudly here rather than with a NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field on the activity so it no longer references the view tree. Resource
    // fields such as strings and colors are left in place.
    target.mMainContainerView = null;
    target.mSettingCardLevelRadioGroup = null;
    target.mCardLevelBeginnerRadioBtn = null;
    target.mCardLevelIntermediateRadioBtn = null;
    target.mCardLevelAdvancedRadioBtn = null;
    target.mSettingCardPrivateContentLockImageView = null;
    target.mSettingCardPrivateContentLabelTv = null;
    target.mQuizRetryImageView = null;
    target.mSettingAllowRetryLabelTV = null;
    target.mSettingCardPrivateContentSwitch = null;
    target.mSettingCardAllowRetryQuizSwitch = null;
    target.mSettingCardWifiOptionSwitch = null;
    target.mCardLevelMainLayout = null;
    target.mCardLevelClearTextView = null;
    target.mSettingCardMarkAsCompleteOptionRadioGroup = null;
    target.mMarkAsCompleteManuallyRadioBtn = null;
    target.mMarkAsCompleteAutomaticallyRadioBtn = null;
    target.mCardSettingSetLevelTV = null;
    target.mCardSettingTagsTV = null;
    target.mSettingCardSetDurationPlaceHolderTV = null;
    target.mSettingCardSetDurationEditView = null;
    target.mSettingLanguageSelectionView = null;
    target.mSettingCardSelectCardTypeTextView = null;
    target.mSettingCardLabelPlaceHolderTV = null;
    target.mCardSettingAddTagsAutoCompleteView = null;
    target.mProviderLogoImageView = null;
    target.mChooseProviderImageBtn = null;
    target.mCardSettingProviderViewCL = null;
    target.mProviderNameEditText = null;
    target.mCardSettingLanguageGroupView = null;
    target.mCardSettingProviderContainerView = null;
    target.mCardSettingMarkAsCompleteGroupView = null;
    target.mCardSettingAllowRetryGroupView = null;
    target.mCardTypeGroupView = null;
    target.mPrivateContentGroupView = null;
    target.mCardSettingWifiContainer = null;
    target.mCardSettingSetLevel = null;
    target.mToolbar = null;
    target.mGroupRestrictTo = null;
    target.mTvRestrictToSubText = null;
    target.mTvSelectRestrictedIndividual = null;
    target.mTvSelectRestrictedGroup = null;
    target.mIvClearRestrictedIndividual = null;
    target.mIvClearRestrictedGroup = null;
    target.mClRestrictToFullContainer = null;
    target.mCardSettingDurationGroupContainer = null;
    target.mCardSettingPricingSelectTextView = null;
    target.mPricingContainerView = null;
    target.mCurrencyTypeSelectionTextView = null;
    target.mCardSettingCurrencySelectionGroupContainer = null;
    target.mUSDPriceLabelTextView = null;
    target.mINRPriceLabelTextView = null;
    target.mSkillCoinPriceLabelTextView = null;
    // Once this last view field is cleared, the activity holds no view references from this
    // binding. The listeners still point at target until the steps below remove them.
    target.mNestedScrollView = null;

    ((CompoundButton) privateContentSwitchView).setOnCheckedChangeListener(null);
    // The cast back to CompoundButton mirrors the one done when binding, and passing null removes
    // the captured activity from the switch.
    privateContentSwitchView = null;
    ((CompoundButton) allowRetrySwitchView).setOnCheckedChangeListener(null);
    allowRetrySwitchView = null;
    // setOnClickListener(null) removes the handler, and with it the reference to the activity, but
    // leaves the view clickable.
    clearCardLevelView.setOnClickListener(null);
    clearCardLevelView = null;
    languageSelectionView.setOnClickListener(null);
    languageSelectionView = null;
    cardTypeSelectView.setOnClickListener(null);
    cardTypeSelectView = null;
    cardTypePlaceHolderView.setOnClickListener(null);
    cardTypePlaceHolderView = null;
    // Each stored view is detached and then nulled, so this binding itself drops all view
    // references after unbind.
    chooseProviderImageView.setOnClickListener(null);
    chooseProviderImageView = null;
    restrictIndividualSelectView.setOnClickListener(null);
    restrictIndividualSelectView = null;
    restrictGroupSelectView.setOnClickListener(null);
    restrictGroupSelectView = null;
    clearRestrictIndividualView.setOnClickListener(null);
    clearRestrictIndividualView = null;
    clearRestrictGroupView.setOnClickListener(null);
    clearRestrictGroupView = null;
    pricingSelectView.setOnClickListener(null);
    pricingSelectView = null;
    currencySelectView.setOnClickListener(null);
    currencySelectView = null;
    // These last three views exist only in this binding's fields, so this is the only place their
    // listeners are removed.
    cardTypeImageView.setOnClickListener(null);
    cardTypeImageView = null;
    providerLogoRemoveView.setOnClickListener(null);
    providerLogoRemoveView = null;
    pricingTextView.setOnClickListener(null);
    // After this line the binding holds neither the activity nor any view, so it can be discarded.
    pricingTextView = null;
  }
}
