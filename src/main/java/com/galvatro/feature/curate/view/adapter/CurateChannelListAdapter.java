/*
 * Drives a RecyclerView of cards under curation, where each ordinary card can be published,
 * rejected after a confirm dialog, or opened by tapping its image, placeholder or title.
 * getItemViewType sorts positions into a card row (333), a trailing "progress" placeholder row
 * (444) or a fallback row (-5), and onCreateViewHolder and onBindViewHolder switch on those same
 * codes. A scroll listener attached in the constructor calls the listener's onListEmpty once the
 * last visible row comes near the end. It then stays quiet until resetLoadMore is called. The card
 * list is changed by appendCards, addProgressItem, removeProgressItem, removeCard and clearCards,
 * each followed by the matching notify call.
 */
package com.galvatro.feature.curate.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.curate.interfaces.CurateChannelContentAdapterListener;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.viewholder.NoViewHolder;

import java.util.List;

import timber.log.Timber;

public class CurateChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Number of rows from the end at which the scroll listener asks for more data.
   */
  private int visibleThreshold = 2;
  private int lastVisiblePosition;
  private int totalItemCount;
  /**
   * Set true when a load-more request fires; only resetLoadMore sets it back to false.
   */
  private boolean isLoadingMore;
  private List<Card> cards;
  private LinearLayoutManager layoutManager;
  private Context context;
  private RecyclerView recyclerView;
  private CurateChannelContentAdapterListener listener;
  private User user;
  /**
   * Static, so it is shared by every adapter instance and overwritten by each
   * createUserClickListener call.
   */
  public static AmplitudeEventParameters amplitudeParams;


  public CurateChannelListAdapter(Context context,
                                  List<Card> cards,
                                  RecyclerView recyclerView,
                                  CurateChannelContentAdapterListener listener,
                                  User user) {
    this.context = context;
    this.cards = cards;
    this.recyclerView = recyclerView;
    // With any other kind of layout manager this field stays null and onScrolled does nothing, so
    // no load-more request is ever sent.
    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
      this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }
    attachScrollListener();
    this.listener = listener;
    this.user = user;
  }

  private void attachScrollListener() {
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (layoutManager != null) {
          totalItemCount = layoutManager.getItemCount();
          lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
          // Example with 20 items: if the last visible position is 18, 20 <= 18 + 2 holds and the
          // request fires; at 17, 20 <= 19 fails. A list whose rows all fit on screen meets the
          // test the first time onScrolled runs.
          if (!isLoadingMore && (totalItemCount <= lastVisiblePosition + visibleThreshold)) {
            if (listener != null) {
              listener.onListEmpty();
            }
            // Set even when listener is null, so the trigger stays disarmed until resetLoadMore.
            isLoadingMore = true;
          }
        }
      }
    });
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    RecyclerView.ViewHolder viewHolder = null;
    // The case labels must match the codes returned by getItemViewType.
    switch (viewType) {
      case 333:
        View view = LayoutInflater.from(this.context).inflate(R.layout.curate_channnel_card_adapter_view, null);
        viewHolder = new CurateChannelCardViewHolder(view);
        break;
      case -5:
        view = inflater.inflate(R.layout.common_list_item_no_view, parent, false);
        viewHolder = new NoViewHolder(view);
        if (EdDataConstant.enableLog)
          Timber.d("onCreateViewHolder() ==>> View Not Implemented");
        break;
      case 444:
        view = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
        viewHolder = new ProgressViewHolder(view);
        break;
    }
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The position is below getItemCount, so get stays within the list.
    Card card = this.cards.get(position);
    switch (holder.getItemViewType()) {
      case 333:
        // A null entry skips binding, so the recycled holder keeps whatever it showed before.
        if (card != null)
          bindCardView(position, card, ((CurateChannelCardViewHolder) holder));
        break;
      case 444:
        ProgressViewHolder progressView = (ProgressViewHolder) holder;
        // A new ConfigureProgressViewHolder is built on each bind to tint the progress bar using
        // the current user.
        ConfigureProgressViewHolder configureProgressViewHolder = new ConfigureProgressViewHolder(this.context, this.user);
        configureProgressViewHolder.tintProgress(progressView);
        break;
      case -5:
        if (EdDataConstant.enableLog)
          Timber.d("onBindViewHolder() ==>> View Not Implemented");
        break;
    }
  }

  private void bindCardView(final int position, final Card card, final CurateChannelCardViewHolder holder) {
    String cardPrimaryText;
    // The title is preferred and the message used as a fallback; the chosen text is converted from
    // markdown to HTML and then rendered with Html.fromHtml.
    if (PresentationUtility.hasText(card.title)) {
      cardPrimaryText = card.title;
    } else {
      cardPrimaryText = card.message;
    }
    if (PresentationUtility.hasText(cardPrimaryText)) {
      String htmlString = MarkDownToHtmlUtil.markdownToHtmlString(cardPrimaryText);
      holder.mCurateChannelCardTitleTV.setText(Html.fromHtml(htmlString));
    } else {
      // Cleared explicitly because holders are recycled and could still show a previous card's
      // title.
      holder.mCurateChannelCardTitleTV.setText("");
    }
    bindCardImage(holder, card, position);
    bindAuthor(holder, card);
    holder.mCurateChannelCardTypeTV.setText(CardTypeUtil.getCardTypeLabel(this.context, card));
    // The publish background is the bound drawable tinted with the stored primary color for the
    // user's organization id, or for id 0 when there is no user. Color.parseColor throws
    // IllegalArgumentException if that stored string is not a color it can parse.
    holder.mCurateChannelCardPublishBtn.setBackgroundDrawable(ActionBarUtil.tintDrawable(holder.mCurateCardPublishBtnDrawable, Color.parseColor(PresentationUtility.getStoredPrimaryColor(this.context, this.user != null ? this.user.organizationId : 0))));
    holder.mCurateChannelCardPublishBtn.setTextColor(Color.WHITE);
    // Reject only opens a confirm dialog; the listener is called only from its positive button,
    // through onRejectConfirmed.
    holder.mCurateChannelCardRejectBtn.setOnClickListener((view) -> {
      Context context = this.context;
      String title = null;
      String message = holder.mRejectContentAlertMsg;
      String positiveText = holder.mConfirmActionLabel;
      String negativeText = holder.mCancelActionLabel;
      // Card and position are captured at bind time. Listeners are set again on every bind, so a
      // recycled holder always acts on the card it last showed.
      DialogInterface.OnClickListener onPositive = (dialog, which) -> onRejectConfirmed(card, position, dialog, which);
      DialogInterface.OnClickListener onNegative = (dialog, which) -> dismissDialog(dialog, which);
      int brandingId = this.user != null ? this.user.organizationId : 0;
      DialogBuilderUtil.createAlertDialog(context, title, message, positiveText, negativeText, onPositive, onNegative, true, brandingId);
    });
    holder.mCurateChannelCardPublishBtn.setOnClickListener((view) -> onPublishClicked(card, position, view));
    holder.mCurateChannelCardImageView.setOnClickListener(v -> onImageClicked(card, v));
    holder.mCurateChannelCardPlaceHolderImageView.setOnClickListener(v -> onPlaceholderClicked(card, v));
    holder.mCurateChannelCardTitleTV.setOnClickListener(v -> onTitleClicked(card, v));
    // 10dp of horizontal padding is converted to pixels for this screen; vertical padding is zero.
    holder.mMainContainer.setPadding(PresentationUtility.dpToPx(this.context, 10.0F), 0, PresentationUtility.dpToPx(this.context, 10.0F), 0);
  }

  private void onRejectConfirmed(Card card, int position, DialogInterface dialogInterface, int which) {
    // Same listener callback as publish, told apart by the code 111 here against 222 in
    // onPublishClicked.
    this.listener.skipOrPublishCard(card.id, position, 111);
    dialogInterface.dismiss();
  }

  /**
   * Static because dismissing needs no adapter state.
   */
  private static void dismissDialog(DialogInterface dialogInterface, int which) {
    dialogInterface.dismiss();
  }

  private void onPublishClicked(Card card, int position, View view) {
    this.listener.skipOrPublishCard(card.id, position, 222);
  }

  /**
   * Image, placeholder and title taps all forward the card to onCardSelected in the same way.
   */
  private void onImageClicked(Card card, View v) {
    listener.onCardSelected(card);
  }


  private void onPlaceholderClicked(Card card, View view) {
    listener.onCardSelected(card);
  }

  private void onTitleClicked(Card card, View view) {
    listener.onCardSelected(card);
  }

  private void bindCardImage(final CurateChannelCardViewHolder holder, final Card card, int position) {
    // With a URL, the remote image is loaded and the placeholder is hidden. Without one, a
    // rectangle tinted with the card-type color fills the image view, and the type's default icon
    // is shown over it if one exists.
    String imageURL = ImageUtil.getCardProfileImageUrl(card);
    if (imageURL != null) {
      ImageUtil.getInstance().loadImage(this.context, imageURL, holder.mCurateChannelCardImageView, false);
      holder.mCurateChannelCardPlaceHolderImageView.setVisibility(View.GONE);
    } else {
      Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.rectangle_bg);
      if (drawable != null) {
        // MULTIPLY blends the rectangle drawable with the card-type color.
        drawable.setColorFilter(new PorterDuffColorFilter(CardTypeUtil.getDefaultCardTypeColor(this.context, card), PorterDuff.Mode.MULTIPLY));
        holder.mCurateChannelCardImageView.setImageDrawable(drawable);
      }
      Drawable placeholderDrawable = CardTypeUtil.getCardTypeDefaultIcon(this.context, card);
      if (placeholderDrawable != null) {
        holder.mCurateChannelCardPlaceHolderImageView.setImageDrawable(placeholderDrawable);
        holder.mCurateChannelCardPlaceHolderImageView.setVisibility(View.VISIBLE);
      } else {
        holder.mCurateChannelCardPlaceHolderImageView.setVisibility(View.GONE);
      }
    }
    // setClipToOutline exists only from API 21; on older devices the image is not clipped to its
    // background outline.
    if (Build.VERSION.SDK_INT >= 21) {
      holder.mCurateChannelCardImageView.setClipToOutline(true);
    }
  }

  /**
   * Three author cases are handled. A card author gets an avatar and a name, both clickable. A
   * source logo URL gets that logo plus the capitalized source name. Any other card gets a colored
   * circle holding the first letter of the source name or card-type label.
   */
  private void bindAuthor(final CurateChannelCardViewHolder holder, final Card card) {
    if (card.author != null) {
      showImageAuthor(holder);
      String authorImageUrl = ImageUtil.getUserMediumImageUrl(card.author);
      ImageUtil.getInstance().loadImage(this.context, authorImageUrl, holder.mCurateChannelCardAuthorIconTV, true);
      holder.mCurateChannelCardAuthorNameTV.setText(card.author.name);
      //Author click
      holder.mCurateChannelCardAuthorIconTV.setOnClickListener(this.createUserClickListener(this.context, listener.getSessionManager(), card.author));
      holder.mCurateChannelCardAuthorNameTV.setOnClickListener(this.createUserClickListener(this.context, listener.getSessionManager(), card.author));
    } else if (PresentationUtility.hasText(card.eclSourceLogoUrl)) {
      showImageAuthor(holder);
      String organizationName = "";
      // Only the first letter is upper-cased and the rest is kept, so "wikipedia" becomes
      // "Wikipedia"; with no display name the name view is set to an empty string.
      if (PresentationUtility.hasText(card.eclSourceDisplayName) && card.eclSourceDisplayName.length() > 0) {
        String curatedByFirstLetter = card.eclSourceDisplayName.substring(0, 1).toUpperCase();
        String curatedByText = card.eclSourceDisplayName.substring(1);
        organizationName = curatedByFirstLetter + curatedByText;
      }
      holder.mCurateChannelCardAuthorNameTV.setText(organizationName);
      ImageUtil.getInstance().loadImage(this.context, card.eclSourceLogoUrl, holder.mCurateChannelCardAuthorIconTV, false);
    } else {
      showCustomAuthor(holder);
      String organizationName = "";
      if (PresentationUtility.hasText(card.eclSourceDisplayName) && card.eclSourceDisplayName.length() > 0) {
        String curatedByFirstLetter = card.eclSourceDisplayName.substring(0, 1).toUpperCase();
        String curatedByText = card.eclSourceDisplayName.substring(1);
        organizationName = curatedByFirstLetter + curatedByText;
      }
      holder.mCurateChannelCardAuthorNameTV.setText(organizationName);
      Drawable drawable = ContextCompat.getDrawable(context, R.drawable.circular_bg);
      holder.mCurateChannelCardAuthorCustomIconTV.setImageDrawable(drawable);
      // SRC_IN replaces the circle's color with the card-type color while keeping its shape.
      holder.mCurateChannelCardAuthorCustomIconTV.setColorFilter(CardTypeUtil.getDefaultCardTypeColor(this.context, card), PorterDuff.Mode.SRC_IN);
      String customInitialsText = "";
      String curatedByText;
      // The initial comes from the source name, else from the card-type label; for a label such as
      // "Video" the circle shows "V". Unlike the name, this letter is not upper-cased.
      if (PresentationUtility.hasText(card.eclSourceDisplayName)) {
        curatedByText = card.eclSourceDisplayName;
      } else {
        curatedByText = CardTypeUtil.getCardTypeLabel(context, card);
      }
      if (PresentationUtility.hasText(curatedByText) && curatedByText.length() > 0) {
        customInitialsText = curatedByText.substring(0, 1);
      }
      holder.mCurateChannelCardAuthorCustomTextTV.setText(customInitialsText);
      ImageUtil.getInstance().loadImage(this.context, card.eclSourceLogoUrl, holder.mCurateChannelCardAuthorIconTV, false);
    }
  }

  /**
   * Create a user click listener
   *
   * @param context    Context
   * @param userObject valid user object
   */
  public UserOnClickListener createUserClickListener(Context context, SessionManagerService sessionManager, User userObject) {
    // A new instance is created on each call and kept in the static field. Every listener
    // built here holds its own object.
    amplitudeParams = new AmplitudeEventParameters();
    amplitudeParams.eventName = "view_user";
    amplitudeParams.wherePageClass = "pathway_maina";
    // userObject must be non-null, because its id is read directly.
    amplitudeParams.objectId = userObject.id;
    // Both the tapped user and the adapter's current user are passed to the listener.
    return new UserOnClickListener(context, sessionManager, userObject, user, null, amplitudeParams);
  }


  private void showCustomAuthor(CurateChannelCardViewHolder holder) {
    holder.mCurateChannelCardAuthorIconTV.setVisibility(View.GONE);
    holder.mCurateChannelCardAuthorCustomIconTV.setVisibility(View.VISIBLE);
    holder.mCurateChannelCardAuthorCustomTextTV.setVisibility(View.VISIBLE);
  }

  /**
   * Unlike showCustomAuthor, this also makes the name view visible.
   */
  private void showImageAuthor(CurateChannelCardViewHolder holder) {
    holder.mCurateChannelCardAuthorIconTV.setVisibility(View.VISIBLE);
    holder.mCurateChannelCardAuthorNameTV.setVisibility(View.VISIBLE);
    holder.mCurateChannelCardAuthorCustomIconTV.setVisibility(View.GONE);
    holder.mCurateChannelCardAuthorCustomTextTV.setVisibility(View.GONE);
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty.
    return (cards != null ? cards.size() : 0);
  }

  @Override
  public int getItemViewType(int position) {
    // Guards against a null list or a position past the end by returning the fallback code instead
    // of throwing.
    if (cards == null || cards.size() <= position) {
      return -5;
    }
    Card card = cards.get(position);
    // Matched case-insensitively against the same "progress" type that addProgressItem sets.
    if (card.type != null && "progress".equalsIgnoreCase(card.type)) {
      return 444;
    }
    return 333;
  }

  public void appendCards(List<Card> cardList) {
    if (cardList != null) {
      cards.addAll(cardList);
      // Duplicates are removed after appending, and the result is assigned back to the field, so
      // cards may afterwards refer to a different list than the one passed in. A full refresh is
      // used because removal can shift positions.
      cards = DataUtils.removeDuplicateCards(cards);
      notifyDataSetChanged();
    }
  }

  public void addProgressItem() {
    // No placeholder is added to an empty list, and each call appends another one even if one is
    // already present.
    if (cards != null && cards.size() > 0) {
      Card progressItem = new Card();
      progressItem.type = "progress";
      cards.add(progressItem);
      notifyItemInserted(cards.size() - 1);
    }
  }

  public void removeProgressItem() {
    if (cards != null && cards.size() > 0) {
      Card lastCard = cards.get(cards.size() - 1);
      if (lastCard != null && "progress".equalsIgnoreCase(lastCard.type)) {
        cards.remove(cards.size() - 1);
        // After removal the size equals the removed index: with 6 items, index 5 is removed, the
        // size becomes 5, and notifyItemRemoved(5) is sent.
        notifyItemRemoved(cards.size());
      }
    }
  }

  public void removeCard(String cardId) {
    // cardId must be non-null; an empty id does nothing. Only the first card with a matching id is
    // removed.
    if (cardId.length() > 0) {
      int index = -1;
      for (Card card : cards) {
        // index tracks the position of the card that the for-each loop is currently visiting.
        ++index;
        if (cardId.equals(card.id)) {
          cards.remove(index);
          notifyItemRemoved(index);
          // Leaving the loop right after remove means the iteration never continues over the
          // changed list.
          break;
        }
      }
    }
  }

  /**
   * Re-arms the scroll trigger; the owner calls this once more data has arrived or loading has
   * ended.
   */
  public void resetLoadMore() {
    isLoadingMore = false;
  }

  public void clearCards() {
    if (cards != null) {
      // isLoadingMore is left unchanged, so a pending load-more state survives clearing.
      cards.clear();
      notifyDataSetChanged();
    }
  }


  /**
   * Fields are filled by the generated binding through ButterKnife.bind in the constructor.
   */
  public static class CurateChannelCardViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.curate_channel_main_container)
    ConstraintLayout mMainContainer;
    @BindView(R.id.curate_channel_card_title_TV)
    AppCompatTextView mCurateChannelCardTitleTV;
    @BindView(R.id.curate_channel_card_adapter_IV)
    AppCompatImageView mCurateChannelCardImageView;
    @BindView(R.id.curate_channel_card_empty_placeholder_IV)
    AppCompatImageView mCurateChannelCardPlaceHolderImageView;
    @BindView(R.id.curate_channel_card_author_icon_IV)
    AppCompatImageView mCurateChannelCardAuthorIconTV;
    @BindView(R.id.curate_channel_card_author_custom_icon_IV)
    AppCompatImageView mCurateChannelCardAuthorCustomIconTV;
    @BindView(R.id.curate_channel_card_author_custom_text_TV)
    AppCompatTextView mCurateChannelCardAuthorCustomTextTV;
    @BindView(R.id.curate_channel_card_author_custom_view_group)
    Group mCurateChannelCardAuthorCustomViewGroup;
    @BindView(R.id.curate_channel_card_author_name_TV)
    AppCompatTextView mCurateChannelCardAuthorNameTV;
    @BindView(R.id.curate_channel_card_blinker_icon_IV)
    AppCompatImageView mCurateChannelCardTypeBlinkerIV;
    @BindView(R.id.curate_channel_card_type_TV)
    AppCompatTextView mCurateChannelCardTypeTV;
    @BindView(R.id.curate_channel_card_reject_btn)
    AppCompatButton mCurateChannelCardRejectBtn;
    @BindView(R.id.curate_channel_card_publish_btn)
    AppCompatButton mCurateChannelCardPublishBtn;


    /**
     * Tinted on each bind in bindCardView to form the publish button background.
     */
    @BindDrawable(R.drawable.feed_card_button_selected)
    public Drawable mCurateCardPublishBtnDrawable;


    @BindString(R.string.pathway_label_publish)
    String mPublishBtnLabel;

    @BindString(R.string.next_button_skip)
    String mSkipLabel;
    @BindString(R.string.assign_confirm_text)
    String mConfirmActionLabel;
    @BindString(R.string.cancel)
    String mCancelActionLabel;
    @BindString(R.string.rejected_content_alert_msg)
    String mRejectContentAlertMsg;

    public CurateChannelCardViewHolder(@NonNull View itemView) {
      super(itemView);
      // Binding happens here, so every view field is set before onBindViewHolder can use it.
      ButterKnife.bind(this, itemView);
    }
  }
}
