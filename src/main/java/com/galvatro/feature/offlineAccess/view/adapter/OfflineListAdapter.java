/*
 * Shows a user's offline cards in a RecyclerView. getItemViewType maps each card's cardType, and
 * for media cards its templateType, to a view type. All content types share one item layout and
 * holder, a "progress" card gets a loading row, and -5 gets an empty placeholder.
 * bindCardViewHolder fills the holder from the card's author, download status, title and image,
 * and sends clicks to the OfflineItemClickListener. removeCard and updateCard change the list in
 * place by id and notify only the row that changed.
 */
package com.galvatro.feature.offlineAccess.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.feature.offlineAccess.view.listener.OfflineItemClickListener;
import com.galvatro.feature.offlineAccess.view.listener.OnLoadMoreListener;
import com.galvatro.feature.offlineAccess.view.viewholder.OfflineListViewHolder;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.viewholder.NoViewHolder;

import java.io.File;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class OfflineListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * View type ids returned by getItemViewType; -5 is used on its own for cards that cannot be
   * classified.
   */
  public static final int TYPE_VIDEO_STREAM = 1;
  public static final int TYPE_PACK = 2;
  public static final int TYPE_POLL = 3;
  public static final int TYPE_TEXT = 4;
  public static final int TYPE_IMAGE = 5;
  public static final int TYPE_LINK = 6;
  public static final int TYPE_VIDEO = 7;
  public static final int TYPE_FILE = 8;
  public static final int TYPE_AUDIO = 9;
  public static final int TYPE_PROGRESS = 10;

  private OfflineItemClickListener itemClickListener;

  private Context context;
  private List<Card> cards;
  private User user;
  /**
   * The organization's primary color, resolved once in the constructor and used for the
   * downloading label and the progress bar.
   */
  private int accentColor;
  private OnLoadMoreListener loadMoreListener;

  public OfflineListAdapter(Context context, List<Card> cards, User user) {
    this.context = context;
    this.cards = cards;
    this.user = user;
    // Color.parseColor throws IllegalArgumentException for an unparsable color string; without a
    // user the organizationId falls back to 0.
    this.accentColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Every value getItemViewType can return has a case below, so vh is not left null for those
    // types.
    RecyclerView.ViewHolder vh = null;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    switch(viewType) {
      case TYPE_VIDEO_STREAM:
      case TYPE_PACK:
      case TYPE_POLL:
      case TYPE_TEXT:
      case TYPE_IMAGE:
      case TYPE_LINK:
      case TYPE_VIDEO:
      case TYPE_FILE:
      case TYPE_AUDIO:
        View v1 = inflater.inflate(R.layout.offline_list_item, parent, false);
        vh = new OfflineListViewHolder(v1);
        break;
      case TYPE_PROGRESS:
        View v2 = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
        vh = new ProgressViewHolder(v2);
        break;
      case -5:
        View v5 = inflater.inflate(R.layout.common_list_item_no_view, parent, false);
        vh = new NoViewHolder(v5);
        if (EdDataConstant.enableLog) Timber.d("onCreateViewHolder() ==>> View Not Implemented");
        break;
      default:
        break;
    }

    return vh;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    // Switches on the holder's own view type, which matches the holder that onCreateViewHolder
    // made for it, so the casts below hold.
    switch(holder.getItemViewType()) {
      case TYPE_VIDEO_STREAM:
      case TYPE_PACK:
      case TYPE_POLL:
      case TYPE_TEXT:
      case TYPE_IMAGE:
      case TYPE_LINK:
      case TYPE_VIDEO:
      case TYPE_FILE:
      case TYPE_AUDIO:
        bindCardViewHolder((OfflineListViewHolder) holder, position);
        break;
      case TYPE_PROGRESS:
        ProgressViewHolder progressHolder = (ProgressViewHolder) holder ;
        // A new ConfigureProgressViewHolder is made on each bind of a progress row, using the
        // adapter's context and user.
        ConfigureProgressViewHolder configureProgressViewHolder = new ConfigureProgressViewHolder(context, user);
        configureProgressViewHolder.tintProgress(progressHolder);
        break;
      case -5:
        if (EdDataConstant.enableLog) Timber.d("onBindViewHolder() ==>> View Not Implemented");
        break;
      default:
        break;
    }
  }


  @Override
  public int getItemViewType(int position) {
    // Stays -5 for a null card, a null cardType, or a media card whose templateType matches none
    // of the checks below. For example, "media" with templateType "quiz" gives -5, while an
    // unknown cardType such as "course" falls through to TYPE_TEXT.
    int type = -5;

    Card card = cards.get(position);
    if (card != null && card.cardType != null) {
      if (card.cardType.equalsIgnoreCase("VideoStream")) {
        type = TYPE_VIDEO_STREAM;
      } else if (card.cardType.equalsIgnoreCase("pack")) {
        type = TYPE_PACK;
      } else if (card.cardType.equalsIgnoreCase("poll")) {
        type = TYPE_POLL;
      } else if (card.cardType.equalsIgnoreCase("media") && card.templateType != null) {
        if (card.templateType.equalsIgnoreCase("text")) {
          type = TYPE_TEXT;
        } else if (card.templateType.equalsIgnoreCase("image")) {
          type = TYPE_IMAGE;
        } else if (card.templateType.equalsIgnoreCase("link")) {
          type = TYPE_LINK;
        } else if (card.templateType.equalsIgnoreCase("video")) {
          type = TYPE_VIDEO;
        } else if (card.templateType.equalsIgnoreCase("file") || card.templateType.equalsIgnoreCase("doc")
            || card.templateType.equalsIgnoreCase("ppt")
            || card.templateType.equalsIgnoreCase("pdf")) {
          type = TYPE_FILE;
        } else if (card.templateType.equalsIgnoreCase("audio")) {
          type = TYPE_AUDIO;
        }
      } else if (card.cardType.equalsIgnoreCase("progress")) { // for loading more
        type = TYPE_PROGRESS;
      } else {
        type = TYPE_TEXT;
      }

    }
    return type;
  }

  /**
   * Fills one content row; a null card changes nothing, so a reused holder keeps whatever it
   * showed before.
   */
  private void bindCardViewHolder(OfflineListViewHolder holder, int position) {
    Card card = cards.get(position);

    if (card != null) {

      holder.mPlayButton.setVisibility("video_stream".equalsIgnoreCase(card.cardType) || "video".equalsIgnoreCase(card.templateType)
              || "audio".equalsIgnoreCase(card.templateType) ? View.VISIBLE : View.GONE);

      // The author, download label and tag are all set inside this block, so a card without an
      // author leaves those views untouched.
      if (card.author != null) {
        ImageUtil.getInstance().loadImage(context, card.author.picture, holder.mProfileIcon, true);
        holder.mAuthorName.setText(card.author.name);

        String downloadStatus = "";
        // The color is reset before the switch so that, on a reused row, only status 2 shows the
        // accent color.
        holder.mTextViewCustomDownloadLabel.setTextColor(holder.mColorTextPrimary);

        // Each status code from 1 to 5 picks its own label string; any other value leaves the
        // label empty.
        switch (card.downloadStatus) {

          case 1:
            downloadStatus = holder.mStringPending;
            break;
          case 2:
            holder.mTextViewCustomDownloadLabel.setTextColor(accentColor);
            downloadStatus = holder.mStringDownloading + "...";
            break;
          case 3:
            // For downloaded video, audio and file cards the label shows the size of the card
            // folder; for example, 3.5 MB becomes "3.50" (using the default locale's decimal mark)
            // inside mStringDownloadSize. Without a user the uid falls back to 0.
            if ("video_stream".equalsIgnoreCase(card.cardType) || (card.templateType != null && "video".equalsIgnoreCase(card.templateType))
                    || "audio".equalsIgnoreCase(card.templateType) || "file".equalsIgnoreCase(card.templateType)) {
              File cardDir = OfflineAccessHelper.getCardDir(context, user != null ? user.uid : 0, card.id);
              // If getCardDir returns null, the label stays empty.
              if (cardDir != null){
                float sizeInMb = OfflineAccessHelper.getFolderSizeMb(cardDir);
                downloadStatus = String.format(holder.mStringDownloadSize, String.format(Locale.getDefault(), "%.2f", sizeInMb));
              }
            } else {
              downloadStatus = holder.mStringDownloaded;
            }
            break;
          case 4:
            downloadStatus = holder.mStringFailed;
            break;
          case 5:
            downloadStatus = holder.mStringCancelled;
            break;
          default:
            break;
        }

        holder.mTag.setText(String.format(holder.mSharedStr, CardTypeUtil.getCardTypeLabel(context, card)));
        holder.mTextViewCustomDownloadLabel.setText(downloadStatus);
      }

      holder.mActionMore.setVisibility(View.VISIBLE);

      // Status 2 shows the progress bar and the percent text. For example, downloadProgress 40
      // sets the bar to 40 and puts "40" into mStringDownloadPercent.
      if (card.downloadStatus == 2) {
        holder.mCheckMarkButtonContainer.setVisibility(View.VISIBLE);
        holder.mRetryButton.setVisibility(View.GONE);
        holder.mProgressBarDownloads.setVisibility(View.VISIBLE);
        holder.mTextViewDownloadPercent.setVisibility(View.VISIBLE);
        holder.mProgressBarDownloads.setColor(accentColor);
        holder.mProgressBarDownloads.setProgress(card.downloadProgress);
        holder.mTextViewDownloadPercent.setText(String.format(holder.mStringDownloadPercent, String.valueOf(card.downloadProgress)));
      } else if (card.downloadStatus == 4 || card.downloadStatus == 5) {
        holder.mCheckMarkButtonContainer.setVisibility(View.VISIBLE);
        holder.mRetryButton.setVisibility(View.VISIBLE);
        holder.mProgressBarDownloads.setVisibility(View.GONE);
        holder.mTextViewDownloadPercent.setVisibility(View.GONE);
      } else {
        holder.mCheckMarkButtonContainer.setVisibility(View.GONE);
      }

			String titleMessage;
			// Uses the message when the title has no text; if the chosen value is null, the title
			// view and its click listener keep what they had.
			if (PresentationUtility.hasText(card.title)) {
				titleMessage = card.title;
			} else {
				titleMessage = card.message;
			}
      if (titleMessage != null) {
        MarkDownToHtmlUtil.setMarkdownTextTruncated(context, holder.mTitle, titleMessage);
        // Tapping the title follows the same rule as tapping the content area, through
        // handleCardClick.
        holder.mTitle.setOnClickListener(v -> handleCardClick(card, holder, v));
      }

      String imageUrl = ImageUtil.getCardProfileImageUrl(card);

      if (imageUrl != null) {
        ImageUtil.getInstance().loadImage(context, imageUrl, holder.mCardImage, false);
        holder.mPlaceHolderImage.setVisibility(View.GONE);
      } else if ("audio".equalsIgnoreCase(card.templateType)) {
        holder.mCardImage.setImageDrawable(holder.mDrawableHeadphone);
        holder.mCardImage.setBackground(holder.mDrawablePodcastBackground);
        holder.mCardImage.setScaleType(ImageView.ScaleType.CENTER);
      } else {
        Drawable placeholder = ContextCompat.getDrawable(context, R.drawable.rectangle_bg);
        if (placeholder != null) {
          int placeholderColor = CardTypeUtil.getDefaultCardTypeColor(context, card);
          // MULTIPLY tints the rectangle background with the card type's default color.
          placeholder.setColorFilter(new PorterDuffColorFilter(placeholderColor, PorterDuff.Mode.MULTIPLY));
          holder.mCardImage.setImageDrawable(placeholder);
        }
        Drawable drawable = CardTypeUtil.getCardTypeDefaultIcon(context, card);
        if (drawable != null) {
          holder.mPlaceHolderImage.setImageDrawable(drawable);
          holder.mPlaceHolderImage.setVisibility(View.VISIBLE);
        } else {
          holder.mPlaceHolderImage.setVisibility(View.GONE);
        }
      }

      getItemViewType(position);

      String labelStr = CardTypeUtil.getCardTypeLabel(context, card);
      if (labelStr != null) {
        holder.mLabel.setText(labelStr);
      }

      // itemClickListener is read when the click happens, so it can be set after binding but must
      // be non-null before any tap.
      holder.mActionMore.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          itemClickListener.onCardClick(card);
        }
      });

      // Only a fully downloaded card (status 3) is opened through onCardDeleteClick; any other
      // status sends the incomplete-card message to onCardIdClick.
      holder.mContentLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (card.downloadStatus == 3){
            itemClickListener.onCardDeleteClick(card);
          } else {
            itemClickListener.onCardIdClick(holder.mStringIncompleteCardClickMessage);
          }
        }
      });

      holder.mRetryButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          itemClickListener.onCardDownloadClick(card);
        }
      });

      // The last row hides its divider; for example, with 4 cards only position 3 does.
      if (position == cards.size() - 1) {
        holder.mViewDivider.setVisibility(View.GONE);
      } else {
        holder.mViewDivider.setVisibility(View.VISIBLE);
      }

    }
  }

	private void handleCardClick(Card card, OfflineListViewHolder holder, View v) {
    if (card.downloadStatus == 3){
      itemClickListener.onCardDeleteClick(card);
    } else {
      itemClickListener.onCardIdClick(holder.mStringIncompleteCardClickMessage);
    }
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows.
    return cards != null ? cards.size() : 0;
  }


  public void setItemClickListener(OfflineItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }
  public void setLoadMoreListener(OnLoadMoreListener listener){
    this.loadMoreListener = listener ;
  }

  /**
   * Stores the caller's list object itself and does not notify, so the caller must notify the
   * adapter after the swap.
   */
  public void setCards(List<Card> cards) {
    this.cards = cards;
  }

  public List<Card> getCards() {
    return cards;
  }

  /**
   * Removes the first card whose id matches, ignoring case, and notifies that position. The loop
   * breaks right after the removal, so the for-each iterator is not advanced after the list has
   * changed.
   */
  public void removeCard(String contentId) {
    if (cards != null) {
      int i = 0;
      for (Card card : cards) {
        if (card.id.equalsIgnoreCase(contentId)) {
          cards.remove(i);
          notifyItemRemoved(i);
          break;
        }
        i++;
      }
    }

  }

  /**
   * Puts the given object in place of the first card whose id matches, ignoring case, and
   * refreshes only that row; if no id matches, nothing changes.
   */
  public void updateCard(Card card) {
    if (cards != null) {
      int i = 0;
      for (Card cardTmp : cards) {
        if (cardTmp.id.equalsIgnoreCase(card.id)) {
          cards.set(i, card);
          notifyItemChanged(i);
          break;
        }
        i++;
      }
    }
  }

}
