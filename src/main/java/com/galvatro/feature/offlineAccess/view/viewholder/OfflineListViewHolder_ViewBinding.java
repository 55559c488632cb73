/*
 * ButterKnife binding that attaches every annotated field of OfflineListViewHolder to the views
 * and resources of a row's itemView. The constructor looks up each child view by id with a type
 * check, then resolves one colour, two drawables and several strings from the view's context.
 * unbind clears the view references and marks the binding spent, so a second call throws. Because
 * the holder's constructor does not keep the Unbinder, in practice only the constructor path runs
 * during normal row creation.
 */
package com.galvatro.feature.offlineAccess.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.RoundedImageView;
import com.galvatro.view.CircularProgressBar;

public class OfflineListViewHolder_ViewBinding implements Unbinder {
  /**
   * Reference to the holder being bound; set to null in unbind to record that this binding has
   * been released.
   */
  private OfflineListViewHolder target;

  @UiThread
  public OfflineListViewHolder_ViewBinding(OfflineListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing from the row layout
    // or the view is not of the expected class.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", RelativeLayout.class);
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mAuthorName'", AppCompatTextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", AppCompatTextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
    target.mPlayButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'mPlayButton'", AppCompatImageView.class);
    // RoundedImageView is a project view class, so the row layout must declare this exact type
    // under rounded_image for the type check to pass.
    target.mCardImage = Utils.findRequiredViewAsType(source, R.id.rounded_image, "field 'mCardImage'", RoundedImageView.class);
    target.mPlaceHolderImage = Utils.findRequiredViewAsType(source, R.id.place_holder_image, "field 'mPlaceHolderImage'", AppCompatImageView.class);
    target.mCheckMarkButtonContainer = Utils.findRequiredViewAsType(source, R.id.check_mark_button_container, "field 'mCheckMarkButtonContainer'", RelativeLayout.class);
    target.mRetryButton = Utils.findRequiredViewAsType(source, R.id.retry_button, "field 'mRetryButton'", AppCompatImageView.class);
    target.mActionMore = Utils.findRequiredViewAsType(source, R.id.action_more, "field 'mActionMore'", AppCompatImageView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", AppCompatTextView.class);
    target.mProgressBarDownloads = Utils.findRequiredViewAsType(source, R.id.progressBar_offlineListItem_downloadProgress, "field 'mProgressBarDownloads'", CircularProgressBar.class);
    target.mTextViewDownloadPercent = Utils.findRequiredViewAsType(source, R.id.textView_offlineListItem_downloadPercent, "field 'mTextViewDownloadPercent'", TextView.class);
    target.mTextViewCustomDownloadLabel = Utils.findRequiredViewAsType(source, R.id.textView_offlineListItem_customDownloadStatusLabel, "field 'mTextViewCustomDownloadLabel'", AppCompatTextView.class);
    // Uses the untyped lookup because the field is a plain View; it still throws if the divider id
    // is missing.
    target.mViewDivider = Utils.findRequiredView(source, R.id.divider, "field 'mViewDivider'");

    // Values are resolved from the inflated view's context, so theme and configuration qualifiers
    // match the context the row was inflated with.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the colour and drawables in a way that works across platform
    // versions, returning a colour int and Drawable objects ready to use.
    target.mColorTextPrimary = ContextCompat.getColor(context, R.color.text_primary);
    target.mDrawablePodcastBackground = ContextCompat.getDrawable(context, R.drawable.podcast_background_rounded);
    target.mDrawableHeadphone = ContextCompat.getDrawable(context, R.drawable.ic_headphone);
    // Strings are read once per holder; since holders are recycled, every card shown in this row
    // reuses these copies.
    target.mSharedStr = res.getString(R.string.offline_share_download_status);
    target.mStringDownloaded = res.getString(R.string.downloaded);
    target.mStringPending = res.getString(R.string.pending_label);
    target.mStringDownloading = res.getString(R.string.downloading);
    target.mStringFailed = res.getString(R.string.download_failed_text);
    target.mStringIncompleteCardClickMessage = res.getString(R.string.offline_incomplete_card_click_message);
    target.mStringDownloadSize = res.getString(R.string.download_size_string);
    target.mStringDownloadPercent = res.getString(R.string.download_percent);
    target.mStringCancelled = res.getString(R.string.download_cancelled);
  }

  /**
   * Subclasses overriding unbind must call this implementation so the target is cleared and
   * double-unbind detection still works.
   */
  @CallSuper
  @Override
  public void unbind() {
    // Capturing the field locally and nulling it before clearing the views means any later unbind
    // throws "Bindings already cleared".
    OfflineListViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only the view fields are nulled; the colour, drawables and strings remain on the holder
    // after unbinding.
    target.mContentLayout = null;
    target.mProfileIcon = null;
    target.mAuthorName = null;
    target.mTag = null;
    target.mTitle = null;
    target.mPlayButton = null;
    target.mCardImage = null;
    target.mPlaceHolderImage = null;
    target.mCheckMarkButtonContainer = null;
    target.mRetryButton = null;
    target.mActionMore = null;
    target.mLabel = null;
    target.mProgressBarDownloads = null;
    target.mTextViewDownloadPercent = null;
    target.mTextViewCustomDownloadLabel = null;
    target.mViewDivider = null;
  }
}
