/*
 * Binds a CurateChannelCardViewHolder to its inflated item layout in the style of Butter Knife's
 * generated bindings. The constructor looks up each required child view by id, casts it to the
 * declared widget type and stores it on the holder. It then loads one drawable and five strings
 * from the view's resources. unbind releases the view references and can succeed only once per
 * binding, because it clears the stored target first.
 */
package com.galvatro.feature.curate.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CurateChannelListAdapter$CurateChannelCardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set by the constructor and nulled by unbind, which treats null as proof
   * that bindings were already cleared.
   */
  private CurateChannelListAdapter.CurateChannelCardViewHolder target;

  @UiThread
  public CurateChannelListAdapter$CurateChannelCardViewHolder_ViewBinding(CurateChannelListAdapter.CurateChannelCardViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted field name goes into that error, so a layout lacking any of these ids fails
    // here rather than later with a null field.
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.curate_channel_main_container, "field 'mMainContainer'", ConstraintLayout.class);
    target.mCurateChannelCardTitleTV = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_title_TV, "field 'mCurateChannelCardTitleTV'", AppCompatTextView.class);
    target.mCurateChannelCardImageView = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_adapter_IV, "field 'mCurateChannelCardImageView'", AppCompatImageView.class);
    target.mCurateChannelCardPlaceHolderImageView = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_empty_placeholder_IV, "field 'mCurateChannelCardPlaceHolderImageView'", AppCompatImageView.class);
    target.mCurateChannelCardAuthorIconTV = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_author_icon_IV, "field 'mCurateChannelCardAuthorIconTV'", AppCompatImageView.class);
    target.mCurateChannelCardAuthorCustomIconTV = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_author_custom_icon_IV, "field 'mCurateChannelCardAuthorCustomIconTV'", AppCompatImageView.class);
    target.mCurateChannelCardAuthorCustomTextTV = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_author_custom_text_TV, "field 'mCurateChannelCardAuthorCustomTextTV'", AppCompatTextView.class);
    target.mCurateChannelCardAuthorCustomViewGroup = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_author_custom_view_group, "field 'mCurateChannelCardAuthorCustomViewGroup'", Group.class);
    target.mCurateChannelCardAuthorNameTV = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_author_name_TV, "field 'mCurateChannelCardAuthorNameTV'", AppCompatTextView.class);
    target.mCurateChannelCardTypeBlinkerIV = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_blinker_icon_IV, "field 'mCurateChannelCardTypeBlinkerIV'", AppCompatImageView.class);
    target.mCurateChannelCardTypeTV = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_type_TV, "field 'mCurateChannelCardTypeTV'", AppCompatTextView.class);
    target.mCurateChannelCardRejectBtn = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_reject_btn, "field 'mCurateChannelCardRejectBtn'", AppCompatButton.class);
    target.mCurateChannelCardPublishBtn = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_publish_btn, "field 'mCurateChannelCardPublishBtn'", AppCompatButton.class);

    // Resources come from the inflated view's own context, so themed drawables and localized
    // strings match the screen hosting the list.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the drawable against this context's theme on every API level;
    // bindCardView tints this drawable for each card it binds.
    target.mCurateCardPublishBtnDrawable = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
    target.mPublishBtnLabel = res.getString(R.string.pathway_label_publish);
    target.mSkipLabel = res.getString(R.string.next_button_skip);
    target.mConfirmActionLabel = res.getString(R.string.assign_confirm_text);
    target.mCancelActionLabel = res.getString(R.string.cancel);
    target.mRejectContentAlertMsg = res.getString(R.string.rejected_content_alert_msg);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the holder's fields can still be cleared after this.target is nulled.
    CurateChannelListAdapter.CurateChannelCardViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling before clearing fields makes any second unbind call throw instead of silently
    // repeating.
    this.target = null;

    // Only view references are released; the drawable and string fields keep their loaded values.
    target.mMainContainer = null;
    target.mCurateChannelCardTitleTV = null;
    target.mCurateChannelCardImageView = null;
    target.mCurateChannelCardPlaceHolderImageView = null;
    target.mCurateChannelCardAuthorIconTV = null;
    target.mCurateChannelCardAuthorCustomIconTV = null;
    target.mCurateChannelCardAuthorCustomTextTV = null;
    target.mCurateChannelCardAuthorCustomViewGroup = null;
    target.mCurateChannelCardAuthorNameTV = null;
    target.mCurateChannelCardTypeBlinkerIV = null;
    target.mCurateChannelCardTypeTV = null;
    target.mCurateChannelCardRejectBtn = null;
    target.mCurateChannelCardPublishBtn = null;
  }
}
