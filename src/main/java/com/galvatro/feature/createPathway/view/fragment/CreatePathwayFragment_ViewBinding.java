/*
 * Binds a CreatePathwayFragment to its layout. The constructor lets the base binding fill the
 * inherited fields, then looks up each view by id in source, stores it in the fragment, and gives
 * the clickable views debounced listeners that forward to the fragment's handler methods. It ends
 * by loading colors, a pixel dimension, drawables and many strings into the fragment. Each
 * clickable view is also kept in a field of its own so that unbind can detach its listener after
 * the fragment's view fields have been cleared. unbind may run only once per binding; the resource
 * fields are left as they are.
 */
package com.galvatro.feature.createPathway.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class CreatePathwayFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CreatePathwayFragment target;

  /**
   * This and the View fields below each hold one clicked view from the constructor, so unbind can
   * remove its listener even after the matching target field is null.
   */
  private View cardCancelView;

  private View channelButtonView;

  private View groupButtonView;

  private View individualButtonView;

  private View addCoverImageView;

  private View cancelSelectedImageView;

  private View postPathwayButtonView;

  private View draftPathwayButtonView;

  private View cardSettingIconView;

  private View removeBadgeView;

  private View addBadgeContainerView;

  /**
   * The only reference this class keeps to the floating add button, because the fragment has no
   * field for it.
   */
  private View addSmartBiteButtonView;

  @UiThread
  public CreatePathwayFragment_ViewBinding(final CreatePathwayFragment target, View source) {
    // Must run on the main thread, since it touches views and attaches listeners; any missing id
    // or wrong view type throws before the binding is complete.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType combines the lookup and the cast; the quoted text is used only to
    // name the field in the exception message.
    target.mBadgeImageView = Utils.findRequiredViewAsType(source, R.id.badge_image, "field 'mBadgeImageView'", AppCompatImageView.class);
    target.mBadgeTitleTextView = Utils.findRequiredViewAsType(source, R.id.badge_title, "field 'mBadgeTitleTextView'", AppCompatTextView.class);
    target.mAddTitleTextInputLayoutView = Utils.findRequiredViewAsType(source, R.id.add_title_text_input_layout, "field 'mAddTitleTextInputLayoutView'", TextInputLayout.class);
    target.mAddTitleEditTextView = Utils.findRequiredViewAsType(source, R.id.add_title_view, "field 'mAddTitleEditTextView'", AutoCompleteTextView.class);
    target.mAddDescriptionTextInputLayout = Utils.findRequiredViewAsType(source, R.id.add_description_text_input_layout, "field 'mAddDescriptionTextInputLayout'", TextInputLayout.class);
    target.mAddDescriptionEditTextView = Utils.findRequiredViewAsType(source, R.id.add_decription_view, "field 'mAddDescriptionEditTextView'", AutoCompleteTextView.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.card_create_top_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    target.mCreatePathwayTextView = Utils.findRequiredViewAsType(source, R.id.card_create_screen_title, "field 'mCreatePathwayTextView'", AppCompatTextView.class);
    View view;
    // A single lookup feeds the field, the listener field and the click wiring, so the view is
    // found once even though it is used three ways.
    view = Utils.findRequiredView(source, R.id.card_creation_cancel_tv, "field 'mCardCancelTv' and method 'cancelPathwayClick'");
    target.mCardCancelTv = Utils.castView(view, R.id.card_creation_cancel_tv, "field 'mCardCancelTv'", AppCompatTextView.class);
    cardCancelView = view;
    // Each DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released on the next main-thread pass, so rapid taps do not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelPathwayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_post_to_channel_btn, "field 'mChannelButton' and method 'postToChannelClick'");
    target.mChannelButton = Utils.castView(view, R.id.card_create_post_to_channel_btn, "field 'mChannelButton'", AppCompatButton.class);
    channelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The channel, group, individual and header-setting handlers receive the clicked view; the
        // other handlers take no argument.
        target.postToChannelClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_post_to_group_btn, "field 'mGroupButton' and method 'postToGroupClick'");
    target.mGroupButton = Utils.castView(view, R.id.card_create_post_to_group_btn, "field 'mGroupButton'", AppCompatButton.class);
    groupButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postToGroupClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_post_to_individual_btn, "field 'mIndividualButton' and method 'postToIndividualClick'");
    target.mIndividualButton = Utils.castView(view, R.id.card_create_post_to_individual_btn, "field 'mIndividualButton'", AppCompatButton.class);
    individualButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postToIndividualClick(v);
      }
    });
    // The cover text view is both displayed as text and used as the button that starts adding a
    // pathway image.
    view = Utils.findRequiredView(source, R.id.cover_text_view, "field 'mAddCoverImageTextView' and method 'clickAddPathwayImage'");
    target.mAddCoverImageTextView = Utils.castView(view, R.id.cover_text_view, "field 'mAddCoverImageTextView'", AppCompatTextView.class);
    addCoverImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddPathwayImage();
      }
    });
    target.mBadgeDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.badge_description, "field 'mBadgeDescriptionTextView'", AppCompatTextView.class);
    target.mPathwayImageView = Utils.findRequiredViewAsType(source, R.id.selected_image_view, "field 'mPathwayImageView'", AppCompatImageView.class);
    // The cancel icon for the chosen image is bound as a field and as a click target, so the
    // fragment can show or hide it while clicks still reach cancelSelectedImage.
    view = Utils.findRequiredView(source, R.id.cancel_selected_image, "field 'mCancelSelectedImageView' and method 'cancelSelectedImage'");
    target.mCancelSelectedImageView = Utils.castView(view, R.id.cancel_selected_image, "field 'mCancelSelectedImageView'", AppCompatImageView.class);
    cancelSelectedImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelSelectedImage();
      }
    });
    target.mSmartCardRv = Utils.findRequiredViewAsType(source, R.id.selected_smart_card_rv, "field 'mSmartCardRv'", RecyclerView.class);
    // The layout's done_button is exposed to this fragment as mPostPathwayButton, and a click on
    // it calls postPathwayToServerClick.
    view = Utils.findRequiredView(source, R.id.done_button, "field 'mPostPathwayButton' and method 'postPathwayToServerClick'");
    target.mPostPathwayButton = Utils.castView(view, R.id.done_button, "field 'mPostPathwayButton'", AppCompatButton.class);
    postPathwayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postPathwayToServerClick();
      }
    });
    // The draft button is wired the same way, but its clicks go to draftPathwayPathwayClick.
    view = Utils.findRequiredView(source, R.id.draft_button, "field 'mDraftPathwayButton' and method 'draftPathwayPathwayClick'");
    target.mDraftPathwayButton = Utils.castView(view, R.id.draft_button, "field 'mDraftPathwayButton'", AppCompatButton.class);
    draftPathwayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.draftPathwayPathwayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_creation_setting_iv, "field 'mCardSettingIcon' and method 'headerSettingViewClick'");
    target.mCardSettingIcon = Utils.castView(view, R.id.card_creation_setting_iv, "field 'mCardSettingIcon'", AppCompatImageView.class);
    cardSettingIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.headerSettingViewClick(v);
      }
    });
    // The empty-state container and the two hint texts are plain fields with no listeners, so they
    // need no entries in the listener cleanup.
    target.mEmptySmartCardView = Utils.findRequiredViewAsType(source, R.id.empty_smartcard_view, "field 'mEmptySmartCardView'", LinearLayout.class);
    target.mAddSmartCardHintView = Utils.findRequiredViewAsType(source, R.id.add_smart_card_hint_view, "field 'mAddSmartCardHintView'", AppCompatTextView.class);
    target.mAddSmartCardHintMessgeView = Utils.findRequiredViewAsType(source, R.id.add_smart_card_hint_message_view, "field 'mAddSmartCardHintMessgeView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.remove_badge_view, "field 'mRemoveBadgeView' and method 'removeBadgeClick'");
    target.mRemoveBadgeView = Utils.castView(view, R.id.remove_badge_view, "field 'mRemoveBadgeView'", AppCompatTextView.class);
    removeBadgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeBadgeClick();
      }
    });
    target.mSmartBiteCountText = Utils.findRequiredViewAsType(source, R.id.smartbite_count_text, "field 'mSmartBiteCountText'", AppCompatTextView.class);
    target.mPostDraftContainer = Utils.findRequiredViewAsType(source, R.id.post_draft_container, "field 'mPostDraftContainer'", ConstraintLayout.class);
    // The badge container is a ConstraintLayout, and a tap anywhere inside it that no child
    // consumes runs clickAddBadgeLayout.
    view = Utils.findRequiredView(source, R.id.add_badge_layout, "field 'mAddBadgeContainer' and method 'clickAddBadgeLayout'");
    target.mAddBadgeContainer = Utils.castView(view, R.id.add_badge_layout, "field 'mAddBadgeContainer'", ConstraintLayout.class);
    addBadgeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddBadgeLayout();
      }
    });
    // Only the method is bound here; there is no castView because no field receives the button.
    view = Utils.findRequiredView(source, R.id.floating_add_button, "method 'addSmartBiteClick'");
    addSmartBiteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addSmartBiteClick();
      }
    });
    // Values are resolved through the layout's context, so they match the theme and configuration
    // in effect when the binding is made.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getColor returns a packed ARGB int that the fragment can apply directly, with no further
    // resource lookup.
    target.mDoneInactiveColor = ContextCompat.getColor(context, R.color.podcast_post_inactive_button_color);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.transparent_color);
    // getDimensionPixelSize converts the dimension to whole pixels, rounding and never returning
    // zero for a non-zero size; if the resource is 88dp on a screen with density 2.0, the field
    // gets 176.
    target.mSpaceEightyEightMargin = res.getDimensionPixelSize(R.dimen.dimen_88dp);
    // Each drawable is fetched once here, and the fragment reuses the same object for the whole
    // life of the binding.
    target.mIcPathwayPlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_pathway_placeholder);
    target.mTransparentBlackBackround = ContextCompat.getDrawable(context, R.drawable.organization_background);
    target.mIcGallery = ContextCompat.getDrawable(context, R.drawable.ic_gallery);
    target.mIcAddImage = ContextCompat.getDrawable(context, R.drawable.ic_podcast_add);
    target.mSampleBadgeImageIcon = ContextCompat.getDrawable(context, R.drawable.ic_sample_add_badge);
    target.mSettingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_header_setting_icon);
    // Strings are read once at bind time, so a locale change takes effect only after the fragment
    // is bound again.
    target.mDoneText = res.getString(R.string.done);
    target.mCancelText = res.getString(R.string.cancel);
    target.mAddBadgeNameText = res.getString(R.string.add_badge_name_text);
    target.mSelectAddBadgeText = res.getString(R.string.select_badge_text);
    target.mCreatePathwayLabel = res.getString(R.string.create_pathway_label);
    target.mSomethingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mChannelText = res.getString(R.string.screen_label_channel);
    target.mGroupText = res.getString(R.string.assign_my_group_list_title);
    target.mIndividualText = res.getString(R.string.user_assign_dialog_member_message);
    target.mAddCoverImageText = res.getString(R.string.podcast_preview_add_cover_image);
    target.mAddTitleHintText = res.getString(R.string.podcast_preview_add_title_star_hint);
    target.mTitleHintText = res.getString(R.string.title_star_label);
    target.mAddDescriptionText = res.getString(R.string.add_description);
    target.mDescriptionText = res.getString(R.string.description_label);
    target.mAddTagsLabel = res.getString(R.string.add_tags_label);
    target.mDurationLabel = res.getString(R.string.duration_text);
    target.mPathwayBadgeTitleText = res.getString(R.string.pathway_badge_title);
    target.mBadgeDescriptionText = res.getString(R.string.pathway_badge_description);
    target.mBadgeName = res.getString(R.string.badge_name);
    target.mMaxSizeCrossedMessage = res.getString(R.string.maximum_image_size_crossed_message);
    target.mChangeImageText = res.getString(R.string.change_image);
    target.mShowNoInternetMessage = res.getString(R.string.exception_message_no_connection);
    target.mPathwayTitleMandatoryMessage = res.getString(R.string.pathway_title_mandatory);
    target.mPublishLabel = res.getString(R.string.pathway_label_publish);
    target.mSaveDraftLabel = res.getString(R.string.save_draft);
    target.mRemoveLabel = res.getString(R.string.remove);
    target.mBadgeNameMandatoryLabel = res.getString(R.string.badge_name_mandatory_label);
    target.mAddSmartCardHintMessgeLabel = res.getString(R.string.pathway_smart_card_hint_message);
    target.mAddSmartCardLabel = res.getString(R.string.pathway_add_smartcards);
    target.mSmartCardsText = res.getString(R.string.screen_label_smartbites);
    target.mDraftTitleText = res.getString(R.string.pathway_draft_title);
    target.mDraftMessageText = res.getString(R.string.pathway_draft_message);
    target.mDiscardText = res.getString(R.string.discard_label);
    target.mGoBackText = res.getString(R.string.go_back);
    target.mAutomaticallyLabel = res.getString(R.string.automatically_label);
    target.mEditPathwayLabel = res.getString(R.string.edit_pathway_screen_title);
    target.mBadgeTitleLengthErrorMessage = res.getString(R.string.badge_title_length_err_message);
    target.mValidationMsg = res.getString(R.string.fields_are_required);
    target.mPathwayDraftShareErrorMessage = res.getString(R.string.pathway_draft_share_error_msg);
    // This is the last resource assignment; none of these resource fields is touched in unbind.
    target.mOkLabel = res.getString(R.string.ok);
  }

  @Override
  public void unbind() {
    // A local copy lets the method clear this.target first and still null the fragment's fields.
    CreatePathwayFragment target = this.target;
    // A second call finds target already null and throws here, before it would call
    // setOnClickListener on listener fields that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled, so the fragment no longer holds the old view tree; colors,
    // drawables and strings stay set.
    target.mBadgeImageView = null;
    target.mBadgeTitleTextView = null;
    target.mAddTitleTextInputLayoutView = null;
    target.mAddTitleEditTextView = null;
    target.mAddDescriptionTextInputLayout = null;
    target.mAddDescriptionEditTextView = null;
    target.mHeaderLayoutContainer = null;
    target.mCreatePathwayTextView = null;
    target.mCardCancelTv = null;
    target.mChannelButton = null;
    target.mGroupButton = null;
    target.mIndividualButton = null;
    target.mAddCoverImageTextView = null;
    target.mBadgeDescriptionTextView = null;
    target.mPathwayImageView = null;
    target.mCancelSelectedImageView = null;
    target.mSmartCardRv = null;
    target.mPostPathwayButton = null;
    target.mDraftPathwayButton = null;
    target.mCardSettingIcon = null;
    target.mEmptySmartCardView = null;
    target.mAddSmartCardHintView = null;
    target.mAddSmartCardHintMessgeView = null;
    target.mRemoveBadgeView = null;
    target.mSmartBiteCountText = null;
    target.mPostDraftContainer = null;
    target.mAddBadgeContainer = null;

    // Each listener is removed before its field is dropped, which breaks the view's reference to
    // the anonymous listener that captures the fragment.
    cardCancelView.setOnClickListener(null);
    cardCancelView = null;
    channelButtonView.setOnClickListener(null);
    channelButtonView = null;
    groupButtonView.setOnClickListener(null);
    groupButtonView = null;
    individualButtonView.setOnClickListener(null);
    individualButtonView = null;
    addCoverImageView.setOnClickListener(null);
    addCoverImageView = null;
    cancelSelectedImageView.setOnClickListener(null);
    cancelSelectedImageView = null;
    postPathwayButtonView.setOnClickListener(null);
    postPathwayButtonView = null;
    draftPathwayButtonView.setOnClickListener(null);
    draftPathwayButtonView = null;
    cardSettingIconView.setOnClickListener(null);
    cardSettingIconView = null;
    removeBadgeView.setOnClickListener(null);
    removeBadgeView = null;
    addBadgeContainerView.setOnClickListener(null);
    addBadgeContainerView = null;
    // The floating button's listener is removed through this field alone, because no target field
    // refers to that button.
    addSmartBiteButtonView.setOnClickListener(null);
    addSmartBiteButtonView = null;

    // The base unbind runs last, so inherited fields are cleared after this class's own fields.
    super.unbind();
  }
}
