/*
 * Fills the row holder's view fields from its item view, resolves the colors and padding the
 * holder reads, and clears the view fields again on unbind. The constructor looks up each view by
 * id under the given source view. unbind may run only once; it nulls the target reference and the
 * view fields, leaving the int color and dimension fields as they were.
 */
package com.galvatro.feature.podcast.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.design.card.MaterialCardView;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PodCastExplorerBottomPodCastListAdapter$PodCastExplorerBottomPodCastListViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is how a second unbind call is detected.
   */
  private PodCastExplorerBottomPodCastListAdapter.PodCastExplorerBottomPodCastListViewHolder target;

  /**
   * Runs on the UI thread, as the annotation states. Every lookup below is required, so a layout
   * that lacks one of these ids, or holds a view of another type there, makes ButterKnife throw,
   * naming the field from the quoted description.
   */
  @UiThread
  public PodCastExplorerBottomPodCastListAdapter$PodCastExplorerBottomPodCastListViewHolder_ViewBinding(PodCastExplorerBottomPodCastListAdapter.PodCastExplorerBottomPodCastListViewHolder target,
      View source) {
    this.target = target;

    target.mTvBottomListItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_podcast_explorer_bottom_list_item_title, "field 'mTvBottomListItemTitle'", AppCompatTextView.class);
    target.mCvBottomListItemThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.cv_podcast_explorer_bottom_list_thumbnail_container, "field 'mCvBottomListItemThumbnailContainer'", MaterialCardView.class);
    target.mIvBottomListItemThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_podcast_explorer_bottom_list_item_thumbnail, "field 'mIvBottomListItemThumbnail'", AppCompatImageView.class);
    target.mIvBottomListItemPlayButton = Utils.findRequiredViewAsType(source, R.id.iv_podcast_explorer_bottom_list_item_play_button, "field 'mIvBottomListItemPlayButton'", AppCompatImageView.class);
    target.mTvBottomListItemTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_podcast_explorer_bottom_list_item_label, "field 'mTvBottomListItemTimeLabel'", AppCompatTextView.class);
    target.mIvBottomListItemAuthorImage = Utils.findRequiredViewAsType(source, R.id.iv_podcast_explorer_bottom_list_item_author_image, "field 'mIvBottomListItemAuthorImage'", AppCompatImageView.class);
    target.mTvBottomListItemAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_podcast_explorer_bottom_list_item_author_name, "field 'mTvBottomListItemAuthorName'", AppCompatTextView.class);
    target.mIvBottomListItemAuthorDrawableIcon = Utils.findRequiredViewAsType(source, R.id.iv_podcast_explorer_bottom_list_item_drawable_icon, "field 'mIvBottomListItemAuthorDrawableIcon'", AppCompatImageView.class);
    target.mTvBottomListItemAuthorIconText = Utils.findRequiredViewAsType(source, R.id.tv_podcast_explorer_bottom_list_item_icon_text, "field 'mTvBottomListItemAuthorIconText'", AppCompatTextView.class);
    target.mGroupBottomListItemDrawableIconContainer = Utils.findRequiredViewAsType(source, R.id.group_podcast_explorer_bottom_list_item_drawable_icon_view_container, "field 'mGroupBottomListItemDrawableIconContainer'", Group.class);
    target.mIvBottomListItemSuspendedUser = Utils.findRequiredViewAsType(source, R.id.iv_podcast_explorer_bottom_list_item_suspendedIcon, "field 'mIvBottomListItemSuspendedUser'", AppCompatImageView.class);
    target.mIvPodcastExplorerMoreItem = Utils.findRequiredViewAsType(source, R.id.iv_podcast_explorer_bottom_list_item_more, "field 'mIvPodcastExplorerMoreItem'", AppCompatImageView.class);
    // The divider is looked up as a plain View, so its type is not checked.
    target.mDivider = Utils.findRequiredView(source, R.id.view_podcast_explorer_bottom_list_item_divider, "field 'mDivider'");

    // Colors and the dimension are resolved once here against the source view's context and
    // resources, so the holder reads plain ints at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();

    target.mThumbnailDefaultBackgroundColor = ContextCompat.getColor(context, R.color.media_thumbnail_default_background_color);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    // getDimensionPixelSize converts the dimension into whole pixels for the current screen
    // density.
    target.mThumbnailPadding = res.getDimensionPixelSize(R.dimen.dimen_8dp);
  }

  @Override
  @CallSuper
  public void unbind() {
    PodCastExplorerBottomPodCastListAdapter.PodCastExplorerBottomPodCastListViewHolder target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are nulled, so the local copy is what still holds the
    // holder.
    this.target = null;

    target.mTvBottomListItemTitle = null;
    target.mCvBottomListItemThumbnailContainer = null;
    target.mIvBottomListItemThumbnail = null;
    target.mIvBottomListItemPlayButton = null;
    target.mTvBottomListItemTimeLabel = null;
    target.mIvBottomListItemAuthorImage = null;
    target.mTvBottomListItemAuthorName = null;
    target.mIvBottomListItemAuthorDrawableIcon = null;
    target.mTvBottomListItemAuthorIconText = null;
    target.mGroupBottomListItemDrawableIconContainer = null;
    target.mIvBottomListItemSuspendedUser = null;
    target.mIvPodcastExplorerMoreItem = null;
    target.mDivider = null;
  }
}
