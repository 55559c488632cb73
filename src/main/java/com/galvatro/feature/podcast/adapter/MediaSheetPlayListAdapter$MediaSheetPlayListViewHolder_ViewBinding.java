/*
 * Binds a MediaSheetPlayListViewHolder's fields to the views of one inflated playlist row and to
 * color, dimension and drawable resources, then releases the view fields on unbind. The
 * constructor resolves every view by id against source, then reads the resources from source's
 * context. unbind nulls only the view fields and leaves the resource values in place, and it can
 * run only once.
 */
package com.galvatro.feature.podcast.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.card.MaterialCardView;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class MediaSheetPlayListAdapter$MediaSheetPlayListViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private MediaSheetPlayListAdapter.MediaSheetPlayListViewHolder target;

  @UiThread
  public MediaSheetPlayListAdapter$MediaSheetPlayListViewHolder_ViewBinding(
      MediaSheetPlayListAdapter.MediaSheetPlayListViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes findRequiredViewAsType throw
    // IllegalStateException with the quoted field name in the message.
    target.mClPlaylistItemContainer =
        Utils.findRequiredViewAsType(source, R.id.cl_media_sheet_playlist_item_container, "field 'mClPlaylistItemContainer'", ConstraintLayout.class);
    target.mCvPlaylistThumbnailContainer =
        Utils.findRequiredViewAsType(source, R.id.cv_podcast_playlist_thumbnail_container, "field 'mCvPlaylistThumbnailContainer'", MaterialCardView.class);
    target.mIvPlaylistThumbnailImage =
        Utils.findRequiredViewAsType(source, R.id.iv_podcast_playlist_list_item_thumbnail, "field 'mIvPlaylistThumbnailImage'", AppCompatImageView.class);
    target.mIvPlaylistItemPlay =
        Utils.findRequiredViewAsType(source, R.id.iv_podcast_playlist_item_play, "field 'mIvPlaylistItemPlay'", AppCompatImageView.class);
    target.mTvPlaylistItemTitle =
        Utils.findRequiredViewAsType(source, R.id.tv_podcast_playlist_item_title, "field 'mTvPlaylistItemTitle'", AppCompatTextView.class);
    target.mTvPlaylistItemDuration =
        Utils.findRequiredViewAsType(source, R.id.tv_podcast_playlist_item_duration, "field 'mTvPlaylistItemDuration'", AppCompatTextView.class);
    target.mTvPlaylistItemAuthorName =
        Utils.findRequiredViewAsType(source, R.id.tv_podcast_playlist_item_author_name, "field 'mTvPlaylistItemAuthorName'", AppCompatTextView.class);
    target.mIvPlaylistItemAuthorImage =
        Utils.findRequiredViewAsType(source, R.id.iv_playlist_item_author_image, "field 'mIvPlaylistItemAuthorImage'", AppCompatImageView.class);
    // The divider is typed as a plain View, so it is found without any cast check.
    target.mViewPlaylistItemDivider =
        Utils.findRequiredView(source, R.id.view_podcast_playlist_item_divider, "field 'mViewPlaylistItemDivider'");

    // Resource values are resolved once per holder, against the context of the row view.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCurrentlyPlayingItemBackgroundColor = ContextCompat.getColor(context, R.color.podcast_playlist_currently_playing_indicator_color);
    target.mTextPrimaryColor = ContextCompat.getColor(context, R.color.text_primary);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mThumbnailDefaultBackgroundColor = ContextCompat.getColor(context, R.color.media_thumbnail_default_background_color);
    target.mDividerColor = ContextCompat.getColor(context, R.color.light_divider_color);
    // getDimensionPixelSize converts the dimension to whole pixels, rounding, and keeps at least
    // one pixel for a non-zero size; for example, if the value is 4dp, a density of 2.0 gives 8.
    target.mThumbnailPadding = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mSelectedBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.black_rectangle_bg);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaSheetPlayListAdapter.MediaSheetPlayListViewHolder target = this.target;
    // Calling unbind twice throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClPlaylistItemContainer = null;
    target.mCvPlaylistThumbnailContainer = null;
    target.mIvPlaylistThumbnailImage = null;
    target.mIvPlaylistItemPlay = null;
    target.mTvPlaylistItemTitle = null;
    target.mTvPlaylistItemDuration = null;
    target.mTvPlaylistItemAuthorName = null;
    target.mIvPlaylistItemAuthorImage = null;
    target.mViewPlaylistItemDivider = null;
  }
}
