/*
 * Lists the child cards of a pathway parent card in a RecyclerView and adds a load-more footer
 * row, marked by a card whose type is "progress". Each card row is bound to one of four states in
 * a fixed order: a paid-content lock panel, a not-authorized panel, the full card, or a shimmer
 * placeholder while the card has no cardType. For full cards, screenName picks the footer: a drag
 * handle with a menu, an add toggle, or a like button whose request runs on an IO thread and whose
 * result is applied on the main thread. User, organization and click handling come from
 * AdapterListener, so setAdapterListener must run before rows are bound or clicked. Card state
 * changes are broadcast on the default EventBus, and the scroll listener asks for more data when
 * the user nears the end.
 */
package com.galvatro.feature.detailedPathway.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindAnim;
import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.createPathway.helper.ItemTouchHelperAdapter;
import com.galvatro.feature.createPathway.helper.OnStartDragListener;
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent;
import com.galvatro.feature.detailedPathway.presenter.DetailedPathwayPresenter;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.ReboundAnimationUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.ShimmerFrameLayout;
import com.facebook.rebound.Spring;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Implementing ItemTouchHelperAdapter lets a touch helper reorder rows through moveItem and
 * onMoveFinished, and route swipes through removeItem.
 */
public class PathwaySmartBiteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * VIEW_TYPE_CARD is returned for every card whose type is not "progress".
     */
    public static final int VIEW_TYPE_CARD = 1;
    public static final int VIEW_TYPE_PROGRESS = 2;
    /**
     * Static, so every adapter instance shares it. It is replaced on each createUserClickListener
     * call.
     */
    public static AmplitudeEventParameters amplitudeEventParameters;
    /**
     * The constructor keeps the caller's list itself, so showProgress, moveItem and the removals
     * change that same list. addCards and addCard replace the field with whatever
     * removeDuplicateCards returns.
     */
    public List<Card> cards;
    public OnLoadMoreListener loadMoreListener;
    /**
     * Refreshed on every scroll callback and used only to decide when to load more.
     */
    private int lastVisibleItem, totalItemCount;
    private User user;
    private Organization organization;
    private String screenName;
    private Context context;
    /**
     * Set after a load-more trigger and cleared only by resetLoading. While it is true, further
     * scrolls do not trigger another load.
     */
    private boolean isLoading;
    /**
     * Number of rows left below the last visible one at which loading starts. Example: with 20
     * items and the last visible position 18, 20 <= 18 + 2 is true, so a load is triggered.
     */
    private int visibleThreshold = 2;
    private DetailedPathwayPresenter presenter;
    private LinearLayoutManager layoutManager;
    private OnStartDragListener dragListener;
    private RecyclerView recyclerView;
    /**
     * One instance serves every row's like animation.
     */
    private ReboundAnimationUtil reboundAnimationUtil = new ReboundAnimationUtil();
    private AdapterListener adapterListener;
    /**
     * Its packData list is read by adapter position in bindLockState, so it must follow the same
     * order as cards.
     */
    private Card parentCard;
    private LayoutInflater inflater;

    /**
     * The layout manager is captured once here, and only when it is a LinearLayoutManager. A
     * manager set on the RecyclerView afterwards is not seen by the scroll listener.
     */
    public PathwaySmartBiteListAdapter(Context context, Card parentCard, List<Card> cards, DetailedPathwayPresenter presenter, String screenName, RecyclerView recyclerView) {
        this.context = context;
        this.parentCard = parentCard;
        this.cards = cards;
        this.screenName = screenName;
        this.presenter = presenter;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.recyclerView = recyclerView;
        // Each adapter built for the same RecyclerView adds its own scroll listener. Listeners
        // from earlier adapters are never removed.
        initScrollListener();
        inflater = LayoutInflater.from(this.context);

    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both values come from the captured layout manager. The RecyclerView passed to
                // onScrolled is not used to get them.
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Triggers on any scroll, including upward scrolls, once the end is within the
                // threshold and no load is pending.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (loadMoreListener != null)
                        loadMoreListener.onLoadMore();
                    // The flag is set even when no load-more listener exists, so the adapter stays
                    // in the loading state until resetLoading is called.
                    isLoading = true;
                }
            }
        });
    }

    /**
     * The owner must call this after each page arrives, or no further load-more triggers fire.
     */
    public void resetLoading() {
        isLoading = false;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data exists.
        return cards != null ? cards.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Any card whose type equals "progress", ignoring case, is drawn as the spinner row, not
        // only the one added by showProgress.
        return "progress".equalsIgnoreCase(cards.get(position).type) ? VIEW_TYPE_PROGRESS : VIEW_TYPE_CARD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Returns null for any other view type. getItemViewType only ever produces these two
        // values.
        switch (viewType) {
            case VIEW_TYPE_CARD:
                View itemView = inflater.inflate(R.layout.pathway_sub_card_item_view, viewGroup, false);
                return new PathwaySubCardBiteViewHolder(itemView);
            case VIEW_TYPE_PROGRESS:
                View view = inflater.inflate(R.layout.progress_bar_load_more_item, viewGroup, false);
                return new ProgressViewHolder(view);
        }
        return null;
    }

    /**
     * Appends a placeholder card and announces it at the new last index. Example: with 5 cards it
     * is inserted at index 5. A null list is left alone.
     */
    public void showProgress() {
        if (cards != null) {
            Card card = new Card();
            card.type = "progress";
            cards.add(card);
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * Removes the last item whatever its type, unlike removeTrailingProgress, which checks it. The
     * list must contain at least one item.
     */
    public void removeLastCard() {
        if (cards != null) {
            int index = getItemCount() - 1;
            cards.remove(index);
            notifyItemRemoved(index);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_CARD:
                bindCard((PathwaySubCardBiteViewHolder) holder, position);
                break;
            case VIEW_TYPE_PROGRESS:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                // A new configurator is made on each bind. The user stays null until
                // setAdapterListener has supplied it.
                new ConfigureProgressViewHolder(context, user).tintProgress(progressViewHolder);
                break;
            default:
                break;
        }
    }

    /**
     * Rows are recycled, so each branch sets the visibility of the main, footer and private panels
     * itself. Otherwise a row could keep the state of the card it showed before.
     */
    private void bindCard(PathwaySubCardBiteViewHolder holder, int position) {

        Card card = cards.get(position);

        // The purchase check comes first, so a card that needs buying shows the paid panel even
        // when it also carries the not-authorized message.
        if (PresentationUtility.needsPurchase(card, organization, user)) {
            bindPrivateCard(holder, card, position);
        } else if (card != null && "You are not authorized to access this card".equalsIgnoreCase(card.message)) {
            bindPrivateData(holder);
        } else if (card != null && card.cardType != null) {
            // Stopping the shimmer also removes the placeholder backgrounds that showShimmer set.
            hideShimmer(holder);
            holder.mMainLayout.setVisibility(View.VISIBLE);
            holder.mBottomContainer.setVisibility(View.VISIBLE);
            holder.mPrivateViewContainer.setVisibility(View.GONE);
            bindTitle(holder, position, card);
            bindImage(holder, card,position);
            bindCompleted(holder, card);
            bindAuthor(holder, card);
            // The footer depends on the screen: reordering on the create screen, an add toggle on
            // the bookmark and add screens, and likes everywhere else.
            if ("create_pathway_screen".equalsIgnoreCase(screenName))
                bindActions(holder, card);
            else if ("bookmark_pathway_screen".equalsIgnoreCase(screenName) || "add_to_pathway_screen".equalsIgnoreCase(screenName))
                bindAddButton(holder, card);
            else bindLike(holder, card);

            // Runs after bindCompleted, so a video, stream or audio card shows its play button
            // again even when bindCompleted hid it for a completed card.
            bindPlayButton(holder, card);
            bindVideoStatus(holder, card);
            // Runs near the end so a lock can override the panel visibility set above. It is
            // skipped when the parent card has no packData.
            bindLockState(holder, position);
            bindPrice(holder,card);
        } else {
            showShimmer(holder);
        }

        // Set in every branch, including shimmer and private states. The position is captured at
        // bind time, which is why onMoveFinished triggers a full rebind after reordering.
        holder.mMainLayout.setOnClickListener(v -> onCardClicked(position, v));
    }

    /**
     * adapterListener must be set, because it is called without a null check.
     */
    private void onCardClicked(int position, View v) {
        adapterListener.onCardClick(cards, position);
    }

    public void setDragListener(OnStartDragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * On the create screen the like icon slot becomes a drag handle showing the reorder icon, and
     * the three-dot view opens the card's actions.
     */
    private void bindActions(PathwaySubCardBiteViewHolder holder, Card card) {
        holder.mPathwayPostLike.setImageDrawable(holder.mReOrderIcon);
        holder.mPathwayPostLike.setVisibility(View.VISIBLE);

        holder.mThreeDotsView.setImageDrawable(holder.mThreeDotIcon);
        holder.mThreeDotsView.setVisibility(View.VISIBLE);

        holder.mThreeDotsView.setOnClickListener(v -> onMenuClick(card, holder, v));

        // Returning true consumes every touch on the handle, so it never produces a click. Only
        // ACTION_DOWN starts the drag.
        holder.mPathwayPostLike.setOnTouchListener((v, event) -> onLikeTouch(holder, v, event));
    }

    private void onMenuClick(Card card, PathwaySubCardBiteViewHolder holder, View v) {
        if (adapterListener != null) {
            // Uses the holder's current adapter position, not the bound one. It is NO_POSITION
            // (-1) when the row is no longer in the adapter.
            adapterListener.onCardAction(card, holder.getAdapterPosition());
        }
    }

    private boolean onLikeTouch(PathwaySubCardBiteViewHolder holder, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (dragListener != null)
                dragListener.onStartDrag(holder);
        }
        return true;
    }

    @Override
    public boolean moveItem(int fromPosition, int toPosition) {
        if (cards != null) {
            Collections.swap(cards, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public void removeItem(int position) {
        if (cards != null && adapterListener != null) {
            Card card = cards.get(position);

            if (card != null) {
                if (adapterListener != null)
                    adapterListener.onCardAction(card, position);
            }
        }
    }

    @Override
    public void onMoveFinished(int fromPosition, int toPosition) {
        // The full refresh rebuilds the number prefix in each title and the positions captured by
        // the click listeners after a drag.
        notifyDataSetChanged();
    }

    /**
     * The like icon and count are hidden and replaced by the add toggle. Text and icon show
     * whether the card is currently selected.
     */
    private void bindAddButton(PathwaySubCardBiteViewHolder holder, Card card) {
        holder.mPathwayPostLike.setVisibility(View.GONE);
        holder.mPathwayLikeCount.setVisibility(View.GONE);
        holder.mAddSmartCardButtonView.setVisibility(View.VISIBLE);
        holder.mAddSmartCardButtonView.setText(holder.mScreenLabelAdd);

        if (card.isSmartCardSelected) {
            holder.mAddSmartCardButtonView.setTextColor(holder.mWhiteColor);
            // Uses the organization's stored primary color when a user is known. If that color is
            // light, the default color is used instead, so the white text and tick do not sit on a
            // light fill.
            int color = user != null ? Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user.organizationId)) : holder.mDefaultColor;
            holder.mAddSmartCardButtonView.setCompoundDrawablesWithIntrinsicBounds(holder.mRightTickWhiteIcon, null, null, null);
            holder.mAddSmartCardButtonView.setBackgroundDrawable(DrawableUtil.tintDrawable(holder.mSmartCardSelectedBackgroundDrawable, ActionBarUtil.isLightColor(color) ? holder.mDefaultColor : color));
        } else {
            holder.mAddSmartCardButtonView.setTextColor(holder.mLightBlue);
            holder.mAddSmartCardButtonView.setCompoundDrawablesWithIntrinsicBounds(holder.mPlusBlueIcon, null, null, null);
            // setBackground and setBackgroundDrawable both set the view background. The unselected
            // state uses the shared holder drawable without a tint.
            holder.mAddSmartCardButtonView.setBackground(holder.mSmartCardUnSelectedBackground);
        }

        holder.mAddSmartCardButtonView.setOnClickListener(v -> onAddButtonClick(card, v));
    }

    /**
     * Flips the flag on the card object itself and broadcasts it. The button is not re-bound here,
     * so its new look appears on the next bind of the row.
     */
    private void onAddButtonClick(Card card, View v) {
        card.isSmartCardSelected = !card.isSmartCardSelected;
        // The add screen receives a PathwayCardEvent carrying the screen name. The bookmark screen
        // gets a general UpdateCardEvent.
        if ("add_to_pathway_screen".equalsIgnoreCase(screenName)) {
            postCardSelected(card);
        } else postCardUpdate(card);
    }

    /**
     * The same shimmer drawable is applied as background to all six placeholder views while the
     * animation runs.
     */
    private void showShimmer(PathwaySubCardBiteViewHolder holder) {
        holder.mShimmerFrameLayout.startShimmerAnimation();
        setBackgrounds(holder, holder.mShimmerBg);
    }

    private void hideShimmer(PathwaySubCardBiteViewHolder holder) {
        holder.mShimmerFrameLayout.stopShimmerAnimation();
        setBackgrounds(holder, null);
    }

    /**
     * On screens other than search, bookmark and add, the title gets a 1-based number prefix in
     * the organization's primary color. Example: position 2 becomes a colored "3" followed by a
     * space. The search screen shows the divider and no number. On the bookmark and add screens
     * the divider visibility is left as it was.
     */
    private void bindTitle(PathwaySubCardBiteViewHolder holder, int position, Card card) {
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            if ("search_screen_type".equalsIgnoreCase(screenName)) {
                holder.mDividerView.setVisibility(View.VISIBLE);
            } else if (!"bookmark_pathway_screen".equalsIgnoreCase(screenName) && !"add_to_pathway_screen".equalsIgnoreCase(screenName)) {
                holder.mDividerView.setVisibility(View.GONE);
                String numberString = "" + (position + 1);
                spannableStringBuilder.append(numberString);
                // Organization id 0 is passed when no user is set, which leaves the color lookup
                // to PresentationUtility.
                int color = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0));
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), spannableStringBuilder.length() - numberString.length(),
                        spannableStringBuilder.length(), 0);
                spannableStringBuilder.append(" ");
            }
            // Falls back to the card's message when it has no title.
            String title = PresentationUtility.hasText(card.title) ? card.title : card.message;
            if (PresentationUtility.hasText(title)) {
                // The markdown is rendered into the view first. That styled text is then read back
                // and appended after the number prefix, so its formatting is kept.
                MarkDownToHtmlUtil.setMarkdownTextTruncated(context, holder.mSmartBiteTitle, title);
                if (spannableStringBuilder.length() > 0)
                    holder.mSmartBiteTitle.setText(spannableStringBuilder.append(holder.mSmartBiteTitle.getText()));
            }
            holder.mSmartBiteTitle.setOnClickListener(v -> onTitleClick(position, v));
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in setCardTitle :" + e.getMessage());
        }
    }

    /**
     * The title click does the same as a click on the whole card and also needs adapterListener to
     * be set.
     */
    private void onTitleClick(int position, View v) {
        adapterListener.onCardClick(cards, position);
    }

    /**
     * With an image URL the image is loaded and the type icon hidden. Without one, a rectangle
     * tinted with the card type color (MULTIPLY) is shown, with the type's default icon on top
     * when one exists.
     */
    private void bindImage(PathwaySubCardBiteViewHolder holder, Card card, int position) {
        String url = ImageUtil.getCardProfileImageUrl(card);
        if (url != null) {
            ImageUtil.getInstance().loadImage(context, url, holder.mSmartBiteImage, false);
            holder.mCardTypeDefaultPlaceHolder.setVisibility(View.GONE);
        } else {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.rectangle_bg);
            if (drawable != null) {
                int color = CardTypeUtil.getDefaultCardTypeColor(context, card);
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
                holder.mSmartBiteImage.setImageDrawable(drawable);
            }

            Drawable iconDrawable = CardTypeUtil.getCardTypeDefaultIcon(context, card);
            if (iconDrawable != null) {
                holder.mCardTypeDefaultPlaceHolder.setImageDrawable(iconDrawable);
                holder.mCardTypeDefaultPlaceHolder.setVisibility(View.VISIBLE);
            } else holder.mCardTypeDefaultPlaceHolder.setVisibility(View.GONE);
        }
        // From API 21 on, the image is clipped to its outline so it follows the shape of its
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.mSmartBiteImage.setClipToOutline(true);
        }

    }

    /**
     * The completed badge is shown only to users allowed to mark cards complete, and only when the
     * card is completed or has been attempted.
     */
    private void bindCompleted(PathwaySubCardBiteViewHolder holder, Card card) {
        if (UserPermissionUtil.canMarkAsComplete(user) &&
                (Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState) || card.hasAttempted)) {
            holder.mCardCompletedLayout.setVisibility(View.VISIBLE);
            holder.mSmartBiteImagePlayButton.setVisibility(View.GONE);
        } else {
            holder.mCardCompletedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the footer identity in order: provider logo, author avatar, content-source logo, or a
     * tinted circle with a text initial. When authors are hidden for the organization or no user
     * is known, the whole identity area is hidden and only the tag remains.
     */
    private void bindAuthor(PathwaySubCardBiteViewHolder holder, Card card) {

        if (OrganizationUtil.showAuthor(this.organization) && user != null) {
            if (PresentationUtility.hasText(card.providerImage) && OrganizationUtil.showProviderLogo(organization)) {
                showAuthorAvatar(holder);
                ImageUtil.getInstance().loadImage(context, card.providerImage, holder.mProfileIcon, false);
                // An empty provider name clears the label, so no text from a recycled row remains.
                holder.mProfileName.setText(PresentationUtility.hasText(card.provider) ? card.provider : "");

                holder.mProfileTag.setVisibility(View.GONE);
                holder.mImageViewSuspended.setVisibility(View.GONE);
            } else if (card.author != null) {
                showAuthorAvatar(holder);
                holder.mProfileIcon.setVisibility(View.VISIBLE);

                String url = ImageUtil.getUserMediumImageUrl(card.author);
                ImageUtil.getInstance().loadImage(context, url, holder.mProfileIcon, true);

                holder.mProfileName.setVisibility(View.VISIBLE);
                holder.mProfileName.setText(card.author.name);
                bindVideoTag(holder, card);

                // Another author's avatar, name and tag open that user through
                // UserOnClickListener. The current user's own entries go to their profile only
                // when the new home design flag is on. Each of the three calls makes a new
                // listener and overwrites the static event parameters. adapterListener must be
                // set.
                holder.mProfileIcon.setOnClickListener(card.author.id != user.id ? createUserClickListener(context, adapterListener.getSessionManager(), card.author) : v -> onAvatarClick(v));
                holder.mProfileName.setOnClickListener(card.author.id != user.id ? createUserClickListener(context, adapterListener.getSessionManager(), card.author) : v -> onProfileNameClick(v));
                holder.mProfileTag.setOnClickListener(card.author.id != user.id ? createUserClickListener(context, adapterListener.getSessionManager(), card.author) : v -> onProfileTagClick(v));


                holder.mImageViewSuspended.setVisibility(card.author.isSuspended ? View.VISIBLE : View.GONE);
            } else {
                if (PresentationUtility.hasText(card.eclSourceLogoUrl)) {
                    showAuthorAvatar(holder);
                    // The first letter is upper-cased and the rest kept. Example: "example source"
                    // becomes "Example source". An empty or missing name gives "".
                    String providerName = PresentationUtility.hasText(card.eclSourceDisplayName) && card.eclSourceDisplayName.length() > 0 ?
                            (card.eclSourceDisplayName.substring(0, 1).toUpperCase() + card.eclSourceDisplayName.substring(1)) : "";
                    holder.mProfileName.setText(providerName);
                    ImageUtil.getInstance().loadImage(context, card.eclSourceLogoUrl, holder.mProfileIcon, false);
                    holder.mImageViewSuspended.setVisibility(View.GONE);
                } else {
                    // Fallback when no logo exists. The circle is tinted with the card type color
                    // and shows the text from firstCharUpper. That text comes from the card's
                    // source name, or from the type label when the card has no source name.
                    showAuthorDrawable(holder);
                    String name = PresentationUtility.getCardSourceName(card);
                    holder.mProfileName.setText(name);

                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.circular_bg);
                    holder.authorDrawableIconIV.setImageDrawable(drawable);

                    int color = CardTypeUtil.getDefaultCardTypeColor(context, card);
                    holder.authorDrawableIconIV.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    name = !PresentationUtility.hasText(name) ? CardTypeUtil.getCardTypeLabel(context, card) : name;
                    holder.authorDrawableIconTextTV.setText(PresentationUtility.firstCharUpper(name));
                    ImageUtil.getInstance().loadImage(context, card.eclSourceLogoUrl, holder.mProfileIcon, false);
                    // The source display name replaces the label text. The circle text has already
                    // been computed from the source name.
                    if (PresentationUtility.hasText(card.eclSourceDisplayName))
                        holder.mProfileName.setText(card.eclSourceDisplayName);
                    bindVideoTag(holder, card);
                    holder.mImageViewSuspended.setVisibility(View.GONE);
                }
            }
        } else {
            holder.mProfileIcon.setVisibility(View.GONE);
            holder.authorDrawableIconIV.setVisibility(View.GONE);
            holder.authorDrawableIconTextTV.setVisibility(View.GONE);
            holder.mProfileName.setVisibility(View.GONE);
            holder.mImageViewSuspended.setVisibility(View.GONE);
            holder.mBlinkerLiveIV.setVisibility(View.GONE);
            holder.mProfileTag.setVisibility(View.VISIBLE);
            bindVideoStatus(holder, card);

        }
    }

    /**
     * Own-profile clicks do nothing unless the new home design flag is on for the user's
     * organization.
     */
    private void onAvatarClick(View v) {
        if (LaunchDarklyManager.isHomeNewDesignEnable(context, user.organizationId)) {
            BaseNavigator.navigateToProfile(context);
        }
    }

    private void onProfileNameClick(View v) {
        if (LaunchDarklyManager.isHomeNewDesignEnable(context, user.organizationId)) {
            BaseNavigator.navigateToProfile(context);
        }
    }

    private void onProfileTagClick(View v) {
        if (LaunchDarklyManager.isHomeNewDesignEnable(context, user.organizationId)) {
            BaseNavigator.navigateToProfile(context);
        }
    }

    /**
     * Likes appear only when the user is allowed to like content. A zero count shows as empty
     * text. Example: 0 gives "", 3 gives "3".
     */
    private void bindLike(PathwaySubCardBiteViewHolder holder, Card card) {
        if (UserPermissionUtil.canLikeContent(user)) {
            holder.mPathwayPostLike.setVisibility(View.VISIBLE);
            holder.mPathwayLikeCount.setVisibility(View.VISIBLE);
            String votesCount = card.votesCount > 0 ? (card.votesCount + "") : "";
            holder.mPathwayLikeCount.setText(votesCount);
        } else {
            holder.mPathwayPostLike.setVisibility(View.GONE);
            holder.mPathwayLikeCount.setVisibility(View.GONE);
        }

        // Passes setLikeScale as the callback for the spring values mapped here, so the like
        // icon's scale follows the spring below.
        reboundAnimationUtil.mapSpringValue(0, 1, 1, 0.2, value -> setLikeScale(holder, value));
        bindLikeState(holder, card.upVoted);
        // Replaces any touch listener the recycled row had, including the drag handle from
        // bindActions.
        holder.mPathwayPostLike.setOnTouchListener(new View.OnTouchListener() {

            // The listener fetches its spring once, when it is created on this bind.
            Spring spring = reboundAnimationUtil.getSpring();

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    // Pressing moves the spring toward 1, and release or cancel moves it back to
                    // 0. The icon scale follows through setLikeScale.
                    case MotionEvent.ACTION_DOWN:
                        spring.setEndValue(1);
                        break;
                    case MotionEvent.ACTION_UP:
                        // performClick keeps accessibility click handling working, because this
                        // listener consumes the touch.
                        view.performClick();
                        if (presenter != null) {
                            // The button stays disabled until the request finishes, so repeated
                            // taps cannot send overlapping requests.
                            holder.mPathwayPostLike.setEnabled(false);
                            // The target state is computed up front. The card keeps its old state
                            // unless the request succeeds.
                            boolean isLike = !card.upVoted;
                            presenter.setLike(String.valueOf(card.id), "Card", isLike)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SingleSubscriber<ResponseResult>() {
                                        @Override
                                        public void onSuccess(ResponseResult responseResult) {
                                            card.upVoted = isLike;
                                            if (card.upVoted) addVoter(card, user);
                                            else removeVoter(card, user.id);
                                            holder.mPathwayPostLike.setEnabled(true);
                                            // A like adds one. An unlike subtracts one but never
                                            // goes below 0. Example: 4 liked gives "5", and 0
                                            // unliked gives "0". bindLike would show that zero as
                                            // empty text on the next bind.
                                            String count = String.valueOf(isLike ? ++card.votesCount : (card.votesCount == 0 ? 0 : --card.votesCount));
                                            // The holder may have been recycled to another card
                                            // while the request ran. The card object is updated in
                                            // any case, but the row is redrawn only if it still
                                            // shows this card.
                                            if (isBoundTo(holder, card)) {
                                                bindLikeState(holder, card.upVoted);
                                                holder.mPathwayLikeCount.setText(count);
                                            }
                                            // Broadcasts the updated card after the like state,
                                            // voters and count have changed.
                                            postCardUpdate(card);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // On failure the button is enabled again and the error
                                            // message shown. The card's like state is left as it
                                            // was.
                                            holder.mPathwayPostLike.setEnabled(true);
                                            if (adapterListener != null)
                                                adapterListener.showError(holder.mApiFailureMsg);
                                        }
                                    });
                        }
                        spring.setEndValue(0);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        spring.setEndValue(0);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Checks by object identity that the holder's current position still holds this exact card, so
     * a replaced or moved card does not match.
     */
    private boolean isBoundTo(PathwaySubCardBiteViewHolder holder, Card card) {
        int pos = holder.getAdapterPosition();
        return cards != null && pos != RecyclerView.NO_POSITION && pos < cards.size() && cards.get(pos) == card;
    }

    private static void setLikeScale(PathwaySubCardBiteViewHolder holder, double value) {
        holder.mPathwayPostLike.setScaleX((float) value);
        holder.mPathwayPostLike.setScaleY((float) value);
    }

    /**
     * Removes only the first voter with the given id. The loop breaks right after the removal, so
     * the iterator is not advanced over the changed list.
     */
    public void removeVoter(Card card, int id) {
        if (card != null && card.voters != null && card.voters.size() > 0) {
            int index = -1;
            for (User voter : card.voters) {
                index++;
                if (voter.id == id) {
                    card.voters.remove(index);
                    break;
                }
            }
        }
    }


    /**
     * Creates the list when missing and puts the user first.
     */
    public void addVoter(Card card, User user) {
        if (card != null && user != null) {
            if (card.voters == null) {
                card.voters = new ArrayList<>();
            }
            card.voters.add(0, user);
        }
    }


    /**
     * A liked card shows the filled icon tinted with the organization's primary color. Otherwise
     * the outline icon is tinted light black.
     */
    private void bindLikeState(PathwaySubCardBiteViewHolder holder, boolean likeState) {
        if (holder.mPathwayPostLike != null) {
            if (likeState) {
                holder.mPathwayPostLike.setImageDrawable(holder.mDrawableLikeFilled);
                holder.mPathwayPostLike.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
            } else {
                holder.mPathwayPostLike.setImageDrawable(holder.mDrawableLike);
                holder.mPathwayPostLike.setColorFilter(holder.mColorBlack);
            }
        }
    }

    /**
     * Only the add-to-pathway screen posts this event, with the screen name attached.
     */
    private void postCardSelected(Card card) {
        PathwayCardEvent event = new PathwayCardEvent();
        event.screenName = screenName;
        event.card = card;
        EventBus.getDefault().post(event);
    }

    private void postCardUpdate(Card card) {
        UpdateCardEvent event = new UpdateCardEvent();
        event.card = card;
        EventBus.getDefault().post(event);
    }

    /**
     * Video and audio templates and video_stream cards show a play button. Audio gets the audio
     * icon, everything else the video icon.
     */
    private void bindPlayButton(PathwaySubCardBiteViewHolder holder, Card card) {

        if ("video".equalsIgnoreCase(card.templateType) ||
                "video_stream".equalsIgnoreCase(card.cardType) ||
                "audio".equalsIgnoreCase(card.templateType)) {

            holder.mSmartBiteImagePlayButton.setVisibility(View.VISIBLE);

            Drawable drawable = "audio".equalsIgnoreCase(card.templateType) ? holder.mAudioPlayIcon : holder.mVideoPlayIcon;

            holder.mSmartBiteImagePlayButton.setImageDrawable(drawable);
        } else {
            holder.mSmartBiteImagePlayButton.setVisibility(View.GONE);
        }
    }

    /**
     * For streams the tag text shows the stream state: ended, the formatted start time, or live
     * with a blinking marker. An unknown status sets empty text and leaves the tag's visibility
     * unchanged. Other cards show their type label, and the tag is hidden when that label is
     * empty.
     */
    private void bindVideoStatus(PathwaySubCardBiteViewHolder holder, Card card) {
        if ("video_stream".equalsIgnoreCase(card.cardType)) {
            if (card.videoStream != null) {
                String videoStatus = "";
                switch (card.videoStream.status) {
                    case "past":
                        holder.mBlinkerLiveIV.setVisibility(View.GONE);
                        videoStatus = context.getString(R.string.stream_ended_status);
                        holder.mSmartBiteImagePlayButton.setVisibility(View.VISIBLE);
                        break;
                    case "upcoming":
                        holder.mBlinkerLiveIV.setVisibility(View.GONE);
                        videoStatus = DateTimeUtil.formatDateTimeDefault(card.videoStream.startTime);
                        holder.mSmartBiteImagePlayButton.setVisibility(View.VISIBLE);
                        break;

                    case "live":
                        holder.mBlinkerLiveIV.setVisibility(View.VISIBLE);
                        // Marks the blinker as having transient state while it animates. The
                        // animation listener clears the mark when the animation ends.
                        ViewCompat.setHasTransientState(holder.mBlinkerLiveIV, true);
                        // Replaces the listener on this holder's own animation instance, so each
                        // bind keeps exactly one listener.
                        holder.mBlinkingAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                ViewCompat.setHasTransientState(holder.mBlinkerLiveIV, false);
                                holder.mBlinkingAnimation.cancel();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });

                        holder.mBlinkerLiveIV.startAnimation(holder.mBlinkingAnimation);

                        holder.mSmartBiteImagePlayButton.setVisibility(View.VISIBLE);
                        videoStatus = context.getString(R.string.streaming_status_live);
                        break;
                    default:

                        break;
                }

                holder.mProfileTag.setText(videoStatus);
            }
        } else {
            String cardType = CardTypeUtil.getCardTypeLabel(context, card);
            if (!cardType.isEmpty()) {
                holder.mProfileTag.setText(cardType);
                holder.mProfileTag.setVisibility(View.VISIBLE);
            } else {
                holder.mProfileTag.setVisibility(View.GONE);
            }

            holder.mBlinkerLiveIV.setVisibility(View.GONE);
        }
        // From API 21 on, the tag is clipped to its outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.mProfileTag.setClipToOutline(true);
        }
    }

    /**
     * Hides the card content and footer and shows the paid-content message. The click listener
     * starts the purchase flow for this card.
     */
    private void bindPrivateCard(PathwaySubCardBiteViewHolder holder, Card card, int position) {
        holder.mShimmerFrameLayout.stopShimmerAnimation();
        holder.mMainLayout.setVisibility(View.GONE);
        holder.mBottomContainer.setVisibility(View.GONE);
        holder.mPrivateViewContainer.setVisibility(View.VISIBLE);
        holder.mPrivateViewMessage.setText(holder.mPaidContentMessage);

        holder.mPrivateViewContainer.setOnClickListener(v->onPrivateCardClick(holder,card,position,v));
    }

    private void onPrivateCardClick(PathwaySubCardBiteViewHolder holder, Card card, int position, View v) {
        // The holder's progress bar is passed to the purchase helper. When the helper returns a
        // card, replaceCard swaps it into the list at the bound position.
        AdapterItemCommonMethod.handleSubCardUIPaidContent(context, holder.mProgressBar, card, organization,
                card1 -> replaceCard(position, card1), user);
    }

    /**
     * Replaces the entry and opens it through onCardClick. No change is announced to the adapter,
     * so the row is redrawn only on its next bind.
     */
    private void replaceCard(int position, Card card) {
        if (cards != null && cards.size() > 0 && card != null) {
            cards.set(position, card);
            adapterListener.onCardClick(cards, position);
        }
    }


    private void bindPrice(PathwaySubCardBiteViewHolder holder, Card card) {
        // Price and duration text are set together by the shared helper, using the user and
        // organization.
        CommonAdapterMethods.setPriceAndDuration(context, user, card, holder.mTvSmartBiteCardPrice, holder.mCardDurationTextView, organization);
    }
    /**
     * Shows the not-authorized message in place of the card. Unlike bindPrivateCard, no click
     * listener is set.
     */
    private void bindPrivateData(PathwaySubCardBiteViewHolder holder) {

        holder.mShimmerFrameLayout.stopShimmerAnimation();
        holder.mMainLayout.setVisibility(View.GONE);
        holder.mBottomContainer.setVisibility(View.GONE);
        holder.mPrivateViewContainer.setVisibility(View.VISIBLE);
        holder.mPrivateViewMessage.setText(holder.mPrivateDataString);
    }

    private void bindLockState(PathwaySubCardBiteViewHolder holder, int position) {
        if (parentCard != null && parentCard.packData != null && parentCard.packData.size() > 0) {
            // A locked card stays hidden until every card before it is completed or attempted
            boolean isLocked = parentCard.packData.get(position).locked && !isCompletedUpTo(position);
            holder.mPrivateViewContainer.setVisibility(isLocked ? View.VISIBLE : View.GONE);
            holder.mPrivateViewContainer.setClickable(isLocked);
            holder.mMainLayout.setVisibility(isLocked ? View.GONE : View.VISIBLE);
            // The lock message is written even when the card is unlocked and the panel hidden.
            holder.mPrivateViewMessage.setText(holder.mPrivateContentLockCardMsg);
        }
    }

    /**
     * Shows the tinted circle with text and hides the avatar image. showAuthorAvatar does the
     * reverse.
     */
    private void showAuthorDrawable(PathwaySubCardBiteViewHolder holder) {
        holder.mProfileIcon.setVisibility(View.GONE);
        holder.authorDrawableIconIV.setVisibility(View.VISIBLE);
        holder.authorDrawableIconTextTV.setVisibility(View.VISIBLE);
    }

    private void showAuthorAvatar(PathwaySubCardBiteViewHolder holder) {
        holder.mProfileIcon.setVisibility(View.VISIBLE);
        holder.authorDrawableIconIV.setVisibility(View.GONE);
        holder.authorDrawableIconTextTV.setVisibility(View.GONE);
    }

    /**
     * Only stream cards keep the tag, showing their type label. Other cards get empty text and a
     * hidden tag.
     */
    private void bindVideoTag(PathwaySubCardBiteViewHolder holder, Card card) {
        boolean isStream = "video_stream".equalsIgnoreCase(card.cardType);
        holder.mProfileTag.setVisibility(isStream ? View.VISIBLE : View.GONE);
        holder.mProfileTag.setText(isStream ? CardTypeUtil.getCardTypeLabel(context, card) : "");
    }

    /**
     * A null drawable removes the backgrounds. hideShimmer passes null, and showShimmer passes the
     * shimmer drawable.
     */
    private void setBackgrounds(PathwaySubCardBiteViewHolder holder, Drawable drawable) {
        ViewCompat.setBackground(holder.mSmartBiteTitle, drawable);
        ViewCompat.setBackground(holder.mSmartBiteImageLayout, drawable);
        ViewCompat.setBackground(holder.mProfileName, drawable);
        ViewCompat.setBackground(holder.mProfileIcon, drawable);
        ViewCompat.setBackground(holder.mProfileTag, drawable);
        ViewCompat.setBackground(holder.mPathwayPostLike, drawable);
    }

    /**
     * The constructor binds all fields at once. Non-private fields are needed so the binding class
     * in the same package can assign them.
     */
    static class PathwaySubCardBiteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shimmer_view_container)
        public ShimmerFrameLayout mShimmerFrameLayout;
        @BindView(R.id.main_content)
        public ConstraintLayout mMainLayout;
        @BindView(R.id.pathway_smartcard_title_tv)
        public AppCompatTextView mSmartBiteTitle;
        @BindView(R.id.card_price)
        public AppCompatTextView mTvSmartBiteCardPrice;
        @BindView(R.id.smartbite_image)
        public AppCompatImageView mSmartBiteImage;
        @BindView(R.id.place_holder_image)
        public AppCompatImageView mCardTypeDefaultPlaceHolder;
        @BindView(R.id.check_mark_button_container)
        public RelativeLayout mCardCompletedLayout;
        @BindView(R.id.play_button)
        public AppCompatImageView mSmartBiteImagePlayButton;
        @BindView(R.id.smartbite_image_layout)
        public RelativeLayout mSmartBiteImageLayout;
        @BindView(R.id.pathway_smart_card_footer_profile_icon)
        public AppCompatImageView mProfileIcon;
        @BindView(R.id.pathway_smart_card_footer_drawable_icon)
        public AppCompatImageView authorDrawableIconIV;
        @BindView(R.id.pathway_smart_card_footer_icon_text)
        public AppCompatTextView authorDrawableIconTextTV;
        @BindView(R.id.pathway_smart_card_footer_name)
        public AppCompatTextView mProfileName;
        @BindView(R.id.pathway_smart_card_footer_blinker_icon)
        public AppCompatImageView mBlinkerLiveIV;
        /**
         * Each holder gets its own animation instance, so the per-row listener set in
         * bindVideoStatus does not affect other rows.
         */
        @BindAnim(R.anim.blinking_animatation)
        public Animation mBlinkingAnimation;
        @BindView(R.id.pathway_smart_card_footer_handle)
        public AppCompatTextView mProfileTag;
        @BindView(R.id.pathway_smart_card_footer_suspendedIcon)
        public AppCompatImageView mImageViewSuspended;
        @BindView(R.id.like_count)
        public AppCompatTextView mPathwayLikeCount;
        @BindView(R.id.like)
        public AppCompatImageView mPathwayPostLike;
        @BindView(R.id.three_dots)
        public AppCompatImageView mThreeDotsView;
        @BindView(R.id.add_smart_card_button_view)
        public AppCompatTextView mAddSmartCardButtonView;
        @BindView(R.id.pathway_smart_card_divider)
        public View mDividerView;
        @BindView(R.id.pathway_smart_card_footer_container)
        public ConstraintLayout mBottomContainer;
        @BindView(R.id.private_view_container_cl)
        public ConstraintLayout mPrivateViewContainer;
        @BindView(R.id.private_view_icon_iv)
        public AppCompatImageView mPrivateViewIconIV;
        @BindView(R.id.private_view_message_tv)
        public AppCompatTextView mPrivateViewMessage;
        @BindView(R.id.pathway_sub_card_duration_tv)
        public AppCompatTextView mCardDurationTextView;
        @BindView(R.id.progressBar_PathwaySubCardPaymentUi)
        public ProgressBar mProgressBar;

        @BindColor(R.color.text_color_v2)
        int mDefaultColor;
        @BindColor(R.color.light_black)
        int mColorBlack;

        @BindColor(R.color.white)
        int mWhiteColor;
        @BindColor(R.color.ceruleans_blue)
        int mLightBlue;

        @BindDrawable(R.drawable.smartcard_selected_background)
        public Drawable mSmartCardSelectedBackgroundDrawable;
        @BindDrawable(R.drawable.ic_double_tick_indicator)
        public Drawable mCompletedStatusImage;
        @BindDrawable(R.drawable.shimmer_bg)
        public Drawable mShimmerBg;
        @BindDrawable(R.drawable.ic_like)
        public Drawable mDrawableLike;
        @BindDrawable(R.drawable.ic_like_filled)
        public Drawable mDrawableLikeFilled;

        @BindDrawable(R.drawable.smartcard_unselected_background)
        public Drawable mSmartCardUnSelectedBackground;
        @BindDrawable(R.drawable.ic_right_tick_white)
        public Drawable mRightTickWhiteIcon;
        @BindDrawable(R.drawable.ic_plus_blue)
        public Drawable mPlusBlueIcon;

        @BindDrawable(R.drawable.ic_three_dot_menu)
        Drawable mThreeDotIcon;

        @BindDrawable(R.drawable.ic_move)
        Drawable mReOrderIcon;
        @BindDrawable(R.drawable.ic_mini_card_video_play)
        Drawable mVideoPlayIcon;
        @BindDrawable(R.drawable.ic_audio_play)
        Drawable mAudioPlayIcon;

        @BindString(R.string.of_label)
        String mOfLabel;
        @BindString(R.string.shared_on)
        public String mSharedOn;
        @BindString(R.string.screen_label_quiz)
        String mQuizString;
        @BindString(R.string.api_unavailable_error_message)
        public String mApiFailureMsg;
        @BindString(R.string.private_data)
        public String mPrivateDataString;
        @BindString(R.string.paid_content_message)
        public String mPaidContentMessage;
        @BindString(R.string.private_content_message)
        public String mPrivateContentLockCardMsg;
        @BindString(R.string.screen_label_add)
        public String mScreenLabelAdd;

        /**
         * Binding happens in the constructor, so every field is set before the first
         * onBindViewHolder.
         */
        PathwaySubCardBiteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Creates a new parameter object on each call and stores it in the static field. Every
     * listener built here holds its own instance.
     */
    public UserOnClickListener createUserClickListener(Context context, SessionManagerService sessionManagerService, User user) {
        // An author bind calls this three times, so afterwards the static field holds the
        // parameters of the last listener made.
        amplitudeEventParameters = new AmplitudeEventParameters();
        amplitudeEventParameters.eventName = "view_user";
        amplitudeEventParameters.wherePageClass = "pathway_maina";
        amplitudeEventParameters.objectId = user.id;
        // The author being opened and the signed-in user (this.user) are passed separately.
        return new UserOnClickListener(context, sessionManagerService, user, this.user, null, amplitudeEventParameters);
    }

    /**
     * User and organization are copied once here. Later changes on the listener's side only arrive
     * when this is called again.
     */
    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
        if (adapterListener != null) {
            user = adapterListener.getUser();
            organization = adapterListener.getOrganization();
        }
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setParentCard(Card parentCard) {
        this.parentCard = parentCard;
    }

    /**
     * Appends, removes duplicates, then redraws everything. A null or empty batch changes nothing.
     */
    public void addCards(List<Card> cards) {
        if (cards != null && cards.size() > 0) {
            this.cards.addAll(cards);
            this.cards = DataUtils.removeDuplicateCards(this.cards);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a single card with the same duplicate removal and full redraw.
     */
    public void addCard(Card card) {
        if (card != null && cards != null) {
            cards.add(card);
            this.cards = DataUtils.removeDuplicateCards(this.cards);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the last row only when it is a progress placeholder. notifyItemRemoved gets the size
     * after removal, which is the old last index. Example: with 6 items it removes index 5 and
     * notifies 5.
     */
    public void removeTrailingProgress() {
        if (cards != null && cards.size() > 0) {
            Card refCard = cards.get(cards.size() - 1);
            if (refCard != null) {
                if ("progress".equalsIgnoreCase(refCard.type)) {
                    cards.remove(cards.size() - 1);
                    notifyItemRemoved(cards.size());
                }
            }
        }
    }

    public List<Card> getCards() {
        return cards;
    }

    /**
     * Matches ids ignoring case and removes only the first match. The break right after the
     * removal keeps the loop from continuing over the changed list.
     */
    public void removeCardById(String id) {
        if (id != null && id.length() > 0 && cards != null && cards.size() > 0) {
            for (Card card : cards) {
                if (card.id != null && card.id.equalsIgnoreCase(id)) {
                    cards.remove(card);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * A not-authorized result only copies its message onto the existing card. Any other result
     * replaces the card but keeps the old locked flag. The card object is passed as the change
     * payload. Exceptions are caught and logged only when logging is enabled, for example when a
     * card has a null id.
     */
    public void updateCard(Card takenAssignment) {
        try {
            if (cards != null) {
                for (int i = 0; i < cards.size(); i++) {
                    Card card = cards.get(i);
                    if (card.id.equals(takenAssignment.id) &&
                            "You are not authorized to access this card".equalsIgnoreCase(takenAssignment.message)) {
                        card.message = takenAssignment.message;
                        cards.set(i, card);
                        notifyItemChanged(i, card);
                        break;
                    } else if (card.id.equals(takenAssignment.id)) {
                        takenAssignment.locked = card.locked;
                        cards.set(i, takenAssignment);
                        notifyItemChanged(i, takenAssignment);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in updateSmartBiteCollection ==>> " + e.getMessage());
        }
    }

    /**
     * Empties the list in place, so the caller's list is emptied too.
     */
    public void clearCards() {
        if (cards != null) {
            cards.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns true when every card before the position is completed or attempted, counting up to
     * the first card that is not. Position 0 checks card 0's own state. Example at position 3:
     * cards 0 and 1 are done and card 2 is not, so the count is 2, not 3, and the result is false.
     * An empty list gives false.
     */
    private boolean isCompletedUpTo(int position) {
        boolean isAllCompleted = false;
        if (cards != null && cards.size() > 0) {
            if (position == 0) {
                Card card = cards.get(0);
                isAllCompleted = Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState) || card.hasAttempted;
            } else {
                int totalCompleted = 0;
                for (int i = 0; i < position; i++) {
                    Card sub = cards.get(i);
                    if (Assignment.TYPE_COMPLETED.equalsIgnoreCase(sub.completionState) || sub.hasAttempted) {
                        totalCompleted++;
                        continue;
                    }
                    break;
                }

                isAllCompleted = totalCompleted == position;
            }
        }
        return isAllCompleted;
    }

    /**
     * The host supplies user, organization and session data, and handles card clicks, actions and
     * errors.
     */
    public interface AdapterListener {
        User getUser();

        Organization getOrganization();

        void onCardClick(List<Card> cards, int position);

        void onCardAction(Card card, int position);

        void showError(String message);

        SessionManagerService getSessionManager();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever cards move or are removed.
        return position;
    }

}
