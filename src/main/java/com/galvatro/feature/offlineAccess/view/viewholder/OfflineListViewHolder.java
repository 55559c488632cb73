/*
 * RecyclerView row holder for one offline card, exposing its child views, strings, colour and
 * drawables as public fields for other classes to read and update. The constructor hands itemView
 * to ButterKnife, which fills every annotated field through OfflineListViewHolder_ViewBinding
 * before the holder is returned. Every field is public and non-final so that the binding class can
 * assign it and row-rendering code can use it directly without getters.
 */
package com.galvatro.feature.offlineAccess.view.viewholder;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.util.RoundedImageView;
import com.galvatro.view.CircularProgressBar;

public class OfflineListViewHolder extends RecyclerView.ViewHolder {
    /**
     * The string, colour and drawable fields are resolved once per holder at bind time, so
     * recycled rows reuse the same values instead of reloading resources for each card.
     */
    @BindString(R.string.offline_share_download_status)
    public String mSharedStr;
    @BindString(R.string.downloaded)
    public String mStringDownloaded;
    @BindString(R.string.pending_label)
    public String mStringPending;
    @BindString(R.string.downloading)
    public String mStringDownloading;
    @BindString(R.string.download_failed_text)
    public String mStringFailed;
    @BindString(R.string.offline_incomplete_card_click_message)
    public String mStringIncompleteCardClickMessage;
    @BindString(R.string.download_percent)
    public String mStringDownloadPercent;
    @BindString(R.string.download_cancelled)
    public String mStringCancelled;
    @BindString(R.string.download_size_string)
    public String mStringDownloadSize;
    /**
     * Stored as a resolved colour int, not a resource id, so it can be passed directly to text
     * colour setters.
     */
    @BindColor(R.color.text_primary)
    public int mColorTextPrimary;
    @BindDrawable(R.drawable.podcast_background_rounded)
    public Drawable mDrawablePodcastBackground;
    @BindDrawable(R.drawable.ic_headphone)
    public Drawable mDrawableHeadphone;
    /**
     * Root of the row's content; the remaining views are looked up inside the same itemView and
     * must all exist in the row layout, or binding throws.
     */
    @BindView(R.id.content_layout)
    public RelativeLayout mContentLayout;
    @BindView(R.id.profile_icon)
    public AppCompatImageView mProfileIcon;
    @BindView(R.id.name)
    public AppCompatTextView mAuthorName;
    @BindView(R.id.tag)
    public AppCompatTextView mTag;
    @BindView(R.id.title)
    public AppCompatTextView mTitle;
    @BindView(R.id.play_button)
    public AppCompatImageView mPlayButton;
    @BindView(R.id.rounded_image)
    public RoundedImageView mCardImage;
    @BindView(R.id.place_holder_image)
    public AppCompatImageView mPlaceHolderImage;
    @BindView(R.id.check_mark_button_container)
    public RelativeLayout mCheckMarkButtonContainer;
    @BindView(R.id.retry_button)
    public AppCompatImageView mRetryButton;
    @BindView(R.id.action_more)
    public AppCompatImageView mActionMore;
    @BindView(R.id.label)
    public AppCompatTextView mLabel;
    /**
     * Custom progress view tied to a download-progress id; together with the percent and custom
     * status label fields it forms the per-row download state display.
     */
    @BindView(R.id.progressBar_offlineListItem_downloadProgress)
    public CircularProgressBar mProgressBarDownloads;
    @BindView(R.id.textView_offlineListItem_downloadPercent)
    public TextView mTextViewDownloadPercent;
    @BindView(R.id.textView_offlineListItem_customDownloadStatusLabel)
    public AppCompatTextView mTextViewCustomDownloadLabel;
    /**
     * Declared as a plain View because the divider only needs visibility or layout changes, so no
     * cast is applied when binding it.
     */
    @BindView(R.id.divider)
    public View mViewDivider;

    public OfflineListViewHolder(View itemView) {
        super(itemView);
        // ButterKnife locates the matching _ViewBinding class and runs its constructor here; the
        // returned Unbinder is discarded, so these bindings live as long as the holder.
        ButterKnife.bind(this, itemView);
    }

}
