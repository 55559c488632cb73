/*
 * Binds a file-attachment card onto a BigCardFileTypeViewHolder: the shared big-card parts through
 * CommonAdapterMethods, then the profile thumbnail, the first attached file, and the SkillCoins
 * purchase section, in that order. bindFileType runs after bindThumbnails and can show the
 * thumbnail container again and overwrite its images and play icon, so the later step decides what
 * stays visible. Taps on the thumbnail report the card as clicked, and taps on the file row ask
 * the listener to open file index 0. A null card leaves the views untouched.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView;

import android.content.Context;
import android.view.View;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardFileTypeViewHolder;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

public class ConfigureFileTypeCard {

  /**
   * BigCardAdapter of the the current card.
   */
  private BigCardAdapter adapter;
  /**
   * context of the app.
   */
  private Context context;
  /**
   * viewHolder of the Card currently binding.
   */
  private BigCardFileTypeViewHolder viewHolder;
  /**
   * Card object of the current card.
   */
  private Card card;
  /**
   * user Object passed along when loading images and binding card sections.
   */
  private User user;
  /**
   * position of the card currently binding.
   */
  private int position;
  /**
   * listener notified of card actions and changes.
   */
  private BigCardListener listener;

  /**
   * source identifier passed along when binding the card.
   */
  private String sourceId;

  /**
   * Organization passed to the shared binding helpers and to the purchase check.
   */
  private Organization organization;

  public ConfigureFileTypeCard(BigCardAdapter adapter, Context context, User user,
      BigCardFileTypeViewHolder viewHolder, Card card, int position, BigCardListener listener, String sourceId, Organization organization) {
    this.context = context;
    this.adapter = adapter;
    this.viewHolder = viewHolder;
    this.user = user;
    this.organization = organization;
    this.card = card;
    this.position = position;
    this.listener = listener;
    this.sourceId = sourceId;
  }

  /**
   * bind the data of Card to it's respective views and displays them
   */
  public void bind() {
    if (card != null) {
      // Shared big-card views come first; the type-specific steps below then set the thumbnail and
      // file parts.
      CommonAdapterMethods.configureBigCard(context, adapter, card, viewHolder, listener, user, sourceId, position, organization);
      bindThumbnails();
      bindFileType();
      bindBuySkillCoinsSection();
    }
  }

  /**
   * bind the view for buy with SkillCoins Section.
   */
  private void bindBuySkillCoinsSection() {
    // When no purchase is needed the whole container is removed from layout rather than left
    // showing an earlier price.
    if (PresentationUtility.needsPurchase(card, organization, user)) {
      CommonAdapterMethods.setupSkillCoinPayment(context, user, viewHolder.mBuySkillCoinsCardTitle, viewHolder.mPriceInSkillCoins, viewHolder.mBuyWithSkillsButton,
          viewHolder.mPaymentProgressBar, viewHolder.mMiniCardBuySkillCoinsViewContainer, card, null, listener, organization);
    } else {
      viewHolder.mMiniCardBuySkillCoinsViewContainer.setVisibility(View.GONE);
    }
  }

  /**
   * bind the thumbnail views with respective data of card.
   */
  private void bindThumbnails() {
    final String imageUrl = ImageUtil.getCardProfileImageUrl(card);
    // With no profile image URL the thumbnail container is hidden, though bindFileType may still
    // show it for an image or video file.
    if (imageUrl != null) {
      ImageUtil.getInstance().loadImage(context, imageUrl, viewHolder.mVideoViewThumbnailIV, false);
      ImageUtil.getInstance().loadBlurredImage(context, imageUrl, viewHolder.mBlurThumbnailIV, user);
      viewHolder.mVideoViewContainer.setVisibility(View.VISIBLE);
      // The play icon starts hidden; bindFileType shows it only when templateType is "video",
      // ignoring case.
      viewHolder.mPlayVideoIV.setVisibility(View.GONE);
    } else {
      viewHolder.mVideoViewContainer.setVisibility(View.GONE);
    }
    CommonAdapterMethods.setHolderPriceAndDuration(context, user, viewHolder, card, organization);
    CommonAdapterMethods.setupRatingAndMarkAsComplete(context, viewHolder, card, listener, adapter, user, sourceId, organization);
  }

  /**
   * bind the filetype of the data of the card.
   */
  private void bindFileType() {
    // Only the first file is shown. A null or empty list leaves the file row hidden.
    viewHolder.mFileTypeItemContainer.setVisibility(View.GONE);
    if (card.filestack != null && card.filestack.size() > 0) {
      String thumbURL;
      // Preview source is the file's thumbnailUrl, falling back to the file url when that is null.
      if (card.filestack.get(0).thumbnailUrl != null) {
        thumbURL = card.filestack.get(0).thumbnailUrl;
      } else {
        thumbURL = card.filestack.get(0).url;
      }
      // A file counts as an image when its mime type is an image type or
      // ImageUtil.hasSingleThumbnail accepts the file list.
      boolean hasImage = CardTypeUtil.isImageMimeType(card.filestack.get(0).mimetype) || ImageUtil.hasSingleThumbnail(card.filestack);
      final boolean hasVideo = CardTypeUtil.isVideoMimeType(card.filestack.get(0).mimetype);
      // Any image or video file puts its preview in the thumbnail container, and taps on it then
      // report a card click.
      if (hasVideo || hasImage) {
        viewHolder.mVideoViewContainer.setVisibility(View.VISIBLE);
        viewHolder.mVideoViewContainer.setOnClickListener(this::onVideoClick);
        ImageUtil.getInstance().loadImage(context, thumbURL, viewHolder.mVideoViewThumbnailIV, false);
        ImageUtil.getInstance().loadBlurredImage(context, thumbURL, viewHolder.mBlurThumbnailIV, user);
        viewHolder.mPlayVideoIV.setVisibility("video".equalsIgnoreCase(
            card.templateType) ? View.VISIBLE : View.GONE);
      }
      // The file row is shown unless the file is both video and image; for example a PDF with no
      // image preview gives false for both, so only the row appears, with the PDF drawable and,
      // when filename is null, the name "pdf".
      if (!hasVideo || !hasImage) {
        viewHolder.mFileTypeItemContainer.setVisibility(View.VISIBLE);
        Filestack fileStack = card.filestack.get(0);
        if (fileStack != null) {
          String fileName = fileStack.filename;
          String thumbnailUrl = fileStack.thumbnailUrl;
          String fileStackMimeType = fileStack.mimetype;
          // Checks run in order: video, image, pdf, then substring matches for presentation or
          // powerpoint and for application/msword; anything else, or a null mime type, gets the
          // default drawable.
          if (fileStackMimeType != null) {
            if (CardTypeUtil.isVideoMimeType(fileStackMimeType)) {
              if (fileName == null) {
                // Each type branch fills in a name only when filename is null; the default
                // branches keep a null name.
                fileName = "video";
              }
              ImageUtil.getInstance().loadImage(context,
                  fileStack.thumbnailUrl != null ? fileStack.thumbnailUrl : thumbnailUrl, viewHolder.mFileTypeImageView,
                  true);
            } else if (CardTypeUtil.isImageMimeType(fileStackMimeType)) {
              if (fileName == null) {
                fileName = "image";
              }
              // Image files show the full file url, falling back to the thumbnail URL.
              ImageUtil.getInstance().loadImage(context, fileStack.url != null ? fileStack.url : thumbnailUrl,
                  viewHolder.mFileTypeImageView,
                  true);
            } else if (fileStackMimeType.equalsIgnoreCase("application/pdf")) {
              if (fileName == null) {
                fileName = "pdf";
              }
              viewHolder.mFileTypeImageView.setImageDrawable(viewHolder.mPDFTypeDrawable);
            } else if (fileStackMimeType.contains("presentation") || fileStackMimeType.contains("powerpoint")) {
              if (fileName == null) {
                fileName = "ppt";
              }
              viewHolder.mFileTypeImageView.setImageDrawable(viewHolder.mPPTTypeDrawable);
            } else if (fileStackMimeType.contains("application/msword")) {
              if (fileName == null) {
                fileName = "doc";
              }
              viewHolder.mFileTypeImageView.setImageDrawable(viewHolder.mDocsTypeDrawable);
            } else {
              viewHolder.mFileTypeImageView.setImageDrawable(viewHolder.mDefaultFileTypeDrawable);
            }
          } else {
            viewHolder.mFileTypeImageView.setImageDrawable(viewHolder.mDefaultFileTypeDrawable);
          }
          viewHolder.mFileTypeNameTV.setText(fileName);
          DataUtils.showFileSize(context, viewHolder.mFileSizeTV, fileStack.size);
          viewHolder.mFileTypeItemContainer.setOnClickListener(this::onFileTypeClick);
        }
      }
    }
  }

  private void onVideoClick(View view) {
    listener.onCardClicked(card);
  }

  private void onFileTypeClick(View view) {
    if (listener != null) {
      // Index 0 matches the only file this row shows.
      listener.openFileStackItem(0, card);
    }
  }
}
