/*
 * Connects a CreateCardOptionsFragment to the views inside a root view and later disconnects it.
 * The constructor runs the base binding first, then assigns views to the fragment's fields, then
 * attaches click listeners, then loads drawables and strings into the fragment. Several views
 * share one handler: the pathway label, image and arrow call createPathwayClick; the search label,
 * background and arrow call addCardFromSearchClick; the three dynamic-pathway views call
 * createDynamicPathwayClick; the close button calls closeScreenClick. unbind undoes this and may
 * run only once per binding.
 */
package com.galvatro.feature.createInsight.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class CreateCardOptionsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Doubles as the bound/unbound flag: unbind sets it to null, and a later unbind call that finds
   * it null throws.
   */
  private CreateCardOptionsFragment target;

  /**
   * Each of these view fields holds a view that got a click listener, so that unbind can remove
   * the listener again.
   */
  private View createPathwayLabelView;

  private View createPathwayImageView;

  private View addCardFromSearchLabelView;

  private View closeButtonView;

  private View createPathwayArrowView;

  private View searchPathwayBackgroundView;

  private View searchArrowView;

  private View createDynamicPathwayBackgroundView;

  private View createDynamicPathwayLabelView;

  private View createDynamicPathwayArrowView;

  @UiThread
  public CreateCardOptionsFragment_ViewBinding(final CreateCardOptionsFragment target,
      View source) {
    // The base binding runs before this class assigns any of its own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id and casts to the given class, throwing if the view is
    // missing or of another type; the quoted text names the field in that error.
    target.mCardCreateOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_create_options_recycler_view, "field 'mCardCreateOptionRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCreatePathwaySectionLayout = Utils.findRequiredViewAsType(source, R.id.create_pathway_section, "field 'mCreatePathwaySectionLayout'", ConstraintLayout.class);
    target.mToolbarCustomTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_custom_title, "field 'mToolbarCustomTitle'", AppCompatTextView.class);
    target.mCreateSmartCardTV = Utils.findRequiredViewAsType(source, R.id.create_smartcard_label_tv, "field 'mCreateSmartCardTV'", AppCompatTextView.class);
    target.mCreatePathwayLabelTV = Utils.findRequiredViewAsType(source, R.id.create_pathway_label_tv, "field 'mCreatePathwayLabelTV'", AppCompatTextView.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.card_create_option_item_name_tv, "field 'mCreatePathwayOptionLabelTV' and method 'createPathwayClick'");
    target.mCreatePathwayOptionLabelTV = Utils.castView(view, R.id.card_create_option_item_name_tv, "field 'mCreatePathwayOptionLabelTV'", AppCompatTextView.class);
    // Keeps the clicked view here as well as in the fragment field, so unbind can still clear its
    // listener.
    createPathwayLabelView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // createPathwayClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createPathwayClick();
      }
    });
    // The pathway image is a second tap target for the same createPathwayClick handler as the
    // label.
    view = Utils.findRequiredView(source, R.id.card_create_option_pathway_background_color_iv, "field 'mPathwayImageView' and method 'createPathwayClick'");
    target.mPathwayImageView = Utils.castView(view, R.id.card_create_option_pathway_background_color_iv, "field 'mPathwayImageView'", AppCompatImageView.class);
    createPathwayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createPathwayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_search_option_item_name_tv, "field 'mAddCardFromSearchView' and method 'addCardFromSearchClick'");
    target.mAddCardFromSearchView = Utils.castView(view, R.id.card_search_option_item_name_tv, "field 'mAddCardFromSearchView'", AppCompatTextView.class);
    addCardFromSearchLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCardFromSearchClick();
      }
    });
    // The close button is the only view here that calls closeScreenClick.
    view = Utils.findRequiredView(source, R.id.close_button_image_view, "field 'mCardCreateOptionCloseButton' and method 'closeScreenClick'");
    target.mCardCreateOptionCloseButton = Utils.castView(view, R.id.close_button_image_view, "field 'mCardCreateOptionCloseButton'", AppCompatImageView.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeScreenClick();
      }
    });
    // These two Groups are only assigned to fields and get no click handling here.
    target.mDynamicPathwayContainer = Utils.findRequiredViewAsType(source, R.id.dynamic_pathway_container, "field 'mDynamicPathwayContainer'", Group.class);
    target.mGroupForAddCardFromSearchView = Utils.findRequiredViewAsType(source, R.id.group_for_search, "field 'mGroupForAddCardFromSearchView'", Group.class);
    // The arrow gets no fragment field; it only needs a listener, so the error text names just the
    // method.
    view = Utils.findRequiredView(source, R.id.card_create_option_item_arrow_iv, "method 'createPathwayClick'");
    createPathwayArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createPathwayClick();
      }
    });
    // Search background and arrow share addCardFromSearchClick with the search label.
    view = Utils.findRequiredView(source, R.id.card_search_option_pathway_background_color_iv, "method 'addCardFromSearchClick'");
    searchPathwayBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCardFromSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_search_option_item_arrow_iv, "method 'addCardFromSearchClick'");
    searchArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCardFromSearchClick();
      }
    });
    // The three dynamic-pathway views are bound only for clicks; none is stored in the fragment.
    view = Utils.findRequiredView(source, R.id.card_create_option_dynamic_pathway_background_color_iv, "method 'createDynamicPathwayClick'");
    createDynamicPathwayBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createDynamicPathwayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_option_dynamic_item_name_tv, "method 'createDynamicPathwayClick'");
    createDynamicPathwayLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createDynamicPathwayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_option_dynamic_item_arrow_iv, "method 'createDynamicPathwayClick'");
    createDynamicPathwayArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createDynamicPathwayClick();
      }
    });

    // Resources come from the root view's context, so drawables and strings follow that context's
    // theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getDrawable gives the same lookup across API levels.
    target.mTextCardCreationDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_text_link_option_drawable);
    target.mPollCardDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_poll_option_drawable);
    target.mQuizCardDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_quiz_option_drawable);
    target.mLiveStreamDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_livestream_option_drawable);
    target.mAMACardDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_ask_me_anything_option_drawable);
    target.mPYPCardDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_perfect_your_pitch_option_drawable);
    target.mPodcastCardDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_podcast_option_drawable);
    target.mCreatePathwayDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_pathway_option_drawable);
    target.mBookmarkDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bookmark_circle);
    target.mCardCreateOptionCloseButtonDrawable = ContextCompat.getDrawable(context, R.drawable.ic_add_smart_card);
    // Strings are read once here; the fragment keeps these copies rather than re-reading
    // resources.
    target.mFromSearchLabel = res.getString(R.string.from_search);
    target.mCreateLabelStr = res.getString(R.string.post_pathway_button_text);
    target.mCreateSmartCardLabel = res.getString(R.string.create_smartcard);
    target.mCreatePathwayLabel = res.getString(R.string.create_pathway_label);
    target.mPathwayLabel = res.getString(R.string.screen_label_pathway);
    target.mExistingSmartcardLabel = res.getString(R.string.existing_smartcard_label);
    target.mFromBookMarkLabel = res.getString(R.string.from_bookmark);
    target.mTextLabel = res.getString(R.string.create_text_label);
    target.mLinkLabel = res.getString(R.string.create_link_label);
    target.mUploadLabel = res.getString(R.string.create_upload_label);
    target.mTextAndLinkLabel = res.getString(R.string.create_text_and_link_label);
    target.mTextAndUploadLabel = res.getString(R.string.create_text_and_upload_label);
    target.mLinkAndUploadLabel = res.getString(R.string.create_link_and_upload_label);
    target.mTextLinkAndUploadLabel = res.getString(R.string.create_text_link_and_upload_label);
    target.mPollLabel = res.getString(R.string.screen_label_poll);
    target.mQuizLabel = res.getString(R.string.screen_label_quiz);
    target.mPodcastLabel = res.getString(R.string.podcast_text);
  }

  /**
   * Drops view references and listeners so the fragment no longer holds views that may outlive it.
   */
  @Override
  public void unbind() {
    CreateCardOptionsFragment target = this.target;
    // A second call lands here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding counts as spent even if a later step fails.
    this.target = null;

    // The drawable and string fields are not reset here; only view fields are.
    target.mCardCreateOptionRecyclerView = null;
    target.mToolbar = null;
    target.mCreatePathwaySectionLayout = null;
    target.mToolbarCustomTitle = null;
    target.mCreateSmartCardTV = null;
    target.mCreatePathwayLabelTV = null;
    target.mCreatePathwayOptionLabelTV = null;
    target.mPathwayImageView = null;
    target.mAddCardFromSearchView = null;
    target.mCardCreateOptionCloseButton = null;
    target.mDynamicPathwayContainer = null;
    target.mGroupForAddCardFromSearchView = null;

    // Each listener is removed before the reference is dropped, so a tap after unbind cannot call
    // into the fragment.
    createPathwayLabelView.setOnClickListener(null);
    createPathwayLabelView = null;
    createPathwayImageView.setOnClickListener(null);
    createPathwayImageView = null;
    addCardFromSearchLabelView.setOnClickListener(null);
    addCardFromSearchLabelView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    createPathwayArrowView.setOnClickListener(null);
    createPathwayArrowView = null;
    searchPathwayBackgroundView.setOnClickListener(null);
    searchPathwayBackgroundView = null;
    searchArrowView.setOnClickListener(null);
    searchArrowView = null;
    createDynamicPathwayBackgroundView.setOnClickListener(null);
    createDynamicPathwayBackgroundView = null;
    createDynamicPathwayLabelView.setOnClickListener(null);
    createDynamicPathwayLabelView = null;
    createDynamicPathwayArrowView.setOnClickListener(null);
    createDynamicPathwayArrowView = null;

    // The base class is unbound last, the reverse of the order in the constructor.
    super.unbind();
  }
}
