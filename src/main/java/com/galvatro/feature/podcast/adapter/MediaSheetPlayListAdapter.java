/*
 * Shows a list of Media items as playlist rows in a RecyclerView. It highlights the row whose id
 * matches the selected media and reports taps to a listener as adapter positions. Each bind resets
 * every visual property that a row's state can change, because holders are recycled between
 * positions. The highlight color is fixed at construction from the user's organization.
 */
package com.galvatro.feature.podcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.card.MaterialCardView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.media.controller.Media;

import java.util.List;

public class MediaSheetPlayListAdapter extends
        RecyclerView.Adapter<MediaSheetPlayListAdapter.MediaSheetPlayListViewHolder> {

    /***************************
     * Member Variables
     ***************************/
    private Context context;
    /**
     * Held by reference as passed in and may be null, in which case the adapter reports no items;
     * changes the caller makes to it show only after a notify call.
     */
    private List<Media> mediaList;
    /**
     * Compared with each row by id, ignoring case; null means no row is highlighted.
     */
    private Media selectedMedia;
    private OnMediaPlayListItemClickListener itemClickListener;
    private int highlightColor;

    /***************************
     * Constructor
     ***************************/
    public MediaSheetPlayListAdapter(Context context, List<Media> mediaList, User user) {
        this.context = context;
        this.mediaList = mediaList;
        // When user is null, the organization id passed is 0. Color.parseColor throws
        // IllegalArgumentException if the stored string is not a color it accepts, so construction
        // fails in that case.
        this.highlightColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(this.context, (user != null ? user.organizationId : 0)));
    }

    /***************************
     * Public APIs
     ***************************/
    public void setItemClickListener(OnMediaPlayListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public MediaSheetPlayListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaSheetPlayListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_media_sheet_playlist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaSheetPlayListViewHolder holder, int position) {
        // A null entry skips every step below, so the holder keeps whatever it showed for its
        // previous position.
        Media media = mediaList.get(position);
        if (media != null) {
            // Padding is cleared in the image branch because a recycled holder may still carry the
            // padding set by the default-thumbnail branch.
            if (media.getImage() != null) {
                // Apply media thumbnail
                holder.mIvPlaylistThumbnailImage.setPadding(0, 0, 0, 0);
                ImageUtil.getInstance().loadImage(context, media.getImage(), holder.mIvPlaylistThumbnailImage, false);
                holder.mCvPlaylistThumbnailContainer.setCardBackgroundColor(holder.mWhiteColor);
            } else {
                // Apply default media thumbnail
                holder.mCvPlaylistThumbnailContainer.setCardBackgroundColor(holder.mThumbnailDefaultBackgroundColor);
                holder.mIvPlaylistThumbnailImage.setPadding(holder.mThumbnailPadding, holder.mThumbnailPadding, holder.mThumbnailPadding, holder.mThumbnailPadding);
                holder.mIvPlaylistThumbnailImage.setImageResource(R.drawable.ic_headphone);
            }

            holder.mTvPlaylistItemTitle.setText(media.getName());
            // A null length clears the text view.
            if (media.getLengthText() != null) {
                holder.mTvPlaylistItemDuration.setText(media.getLengthText());
            } else {
                holder.mTvPlaylistItemDuration.setText(null);
            }

            // The selected id must be non-null and equal this media's id, ignoring case, so "ABC"
            // matches "abc"; a null id on this media never matches, because equalsIgnoreCase
            // returns false for null.
            if (selectedMedia != null && selectedMedia.getId() != null && selectedMedia.getId().equalsIgnoreCase(media.getId())) {
                holder.mTvPlaylistItemTitle.setTextColor(highlightColor);
                holder.mClPlaylistItemContainer.setBackground(holder.mSelectedBackgroundDrawable);
                // The cast assumes the selected-background drawable is a GradientDrawable, such as
                // a shape resource; its fill and a 1dp stroke in the divider color are then set on
                // it.
                GradientDrawable drawable = (GradientDrawable) holder.mClPlaylistItemContainer.getBackground();
                if (drawable != null) {
                    drawable.setColor(holder.mCurrentlyPlayingItemBackgroundColor);
                    drawable.setStroke((int) SystemUtil.dpToPx(context, 1.0F), holder.mDividerColor);
                }
            } else {
                // The unselected branch resets both the title color and the background, undoing
                // any highlight left on a recycled holder.
                holder.mTvPlaylistItemTitle.setTextColor(holder.mTextPrimaryColor);
                holder.mClPlaylistItemContainer.setBackgroundColor(holder.mWhiteColor);
            }

            // When an artist is present, the name is set only if it has text, yet the avatar still
            // loads from the thumbnail URL; with no artist, both the name and the avatar are
            // cleared.
            if (media.getArtist() != null) {
                if (PresentationUtility.hasText(media.getArtist().getName())) {
                    holder.mTvPlaylistItemAuthorName.setText(media.getArtist().getName());
                } else {
                    holder.mTvPlaylistItemAuthorName.setText(null);
                }

                ImageUtil.getInstance().loadImage(context, media.getArtist().getThumbnailUrl(), holder.mIvPlaylistItemAuthorImage, true);
            } else {
                holder.mTvPlaylistItemAuthorName.setText(null);
                holder.mIvPlaylistItemAuthorImage.setImageDrawable(null);
            }

            // The divider is hidden only on the last row: with 5 items, position 4 hides it and
            // positions 0 to 3 show it.
            holder.mViewPlaylistItemDivider.setVisibility(position == mediaList.size() - 1 ? View.GONE : View.VISIBLE);
            // The listener is replaced on every bind and reads the position only when tapped, so
            // it reports the holder's current place even after items move.
            holder.mClPlaylistItemContainer.setOnClickListener(view -> onItemClicked(holder,view));
        }
    }

    private void onItemClicked(MediaSheetPlayListViewHolder holder, View view) {

        // getAdapterPosition can return RecyclerView.NO_POSITION (-1), for example while the item
        // is being removed, and that value is passed on as is.
        if (itemClickListener != null)
            itemClickListener.onItemClick(holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        // Return either mediaList size if non-null or 0
        return mediaList != null ? mediaList.size() : 0;
    }

    public void setSelectedMedia(Media media) {
        this.selectedMedia = media;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference and rebinds every row; passing null empties the list, since
     * getItemCount then returns 0.
     */
    public void setMediaList(List<Media> mediaList) {
        this.mediaList = mediaList;
        notifyDataSetChanged();
    }
    /***************************
     * ViewHolder
     ***************************/
    class MediaSheetPlayListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_media_sheet_playlist_item_container)
        ConstraintLayout mClPlaylistItemContainer;

        @BindView(R.id.cv_podcast_playlist_thumbnail_container)
        MaterialCardView mCvPlaylistThumbnailContainer;

        @BindView(R.id.iv_podcast_playlist_list_item_thumbnail)
        AppCompatImageView mIvPlaylistThumbnailImage;

        @BindView(R.id.iv_podcast_playlist_item_play)
        AppCompatImageView mIvPlaylistItemPlay;

        @BindView(R.id.tv_podcast_playlist_item_title)
        AppCompatTextView mTvPlaylistItemTitle;

        @BindView(R.id.tv_podcast_playlist_item_duration)
        AppCompatTextView mTvPlaylistItemDuration;

        @BindView(R.id.tv_podcast_playlist_item_author_name)
        AppCompatTextView mTvPlaylistItemAuthorName;

        @BindView(R.id.iv_playlist_item_author_image)
        AppCompatImageView mIvPlaylistItemAuthorImage;

        @BindView(R.id.view_podcast_playlist_item_divider)
        View mViewPlaylistItemDivider;

        @BindColor(R.color.podcast_playlist_currently_playing_indicator_color)
        int mCurrentlyPlayingItemBackgroundColor;

        @BindColor(R.color.text_primary)
        int mTextPrimaryColor;

        @BindColor(R.color.white)
        int mWhiteColor;

        @BindColor(R.color.media_thumbnail_default_background_color)
        int mThumbnailDefaultBackgroundColor;

        @BindColor(R.color.light_divider_color)
        int mDividerColor;

        @BindDimen(R.dimen.dimen_4dp)
        int mThumbnailPadding;

        @BindDrawable(R.drawable.black_rectangle_bg)
        Drawable mSelectedBackgroundDrawable;

        /**
         * ButterKnife.bind runs the generated binding, which fills every annotated field from
         * itemView and its context before the adapter uses the holder.
         */
        MediaSheetPlayListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnMediaPlayListItemClickListener {
        void onItemClick(int position);
    }
}
