/*
 * Shows one card, or every page of a pack or journey card, in a swipeable pager with previous and
 * next buttons, index labels and a horizontal progress bar. Loading runs as a callback chain:
 * readIntentData supplies the ids, then loadUser, loadOrganization and loadCard run in turn, and
 * showCard fills the page list before refreshUi builds the toolbar and pager. The fields card (the
 * fetched container), cards (the pages) and position (the current page) are shared by navigation,
 * the DetailCardCallback methods that page fragments call, and the poll-leap logic. An answered
 * assessment poll can send the pager to a page named in the container's leaps. On journey and
 * pathway screens, pressing back may open a mark-as-complete bottom sheet.
 */
package com.galvatro.feature.detailedCard.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.InPathways;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.detailedCard.DetailCardData;
import com.galvatro.feature.detailedCard.adapter.DetailCardPagerAdapter;
import com.galvatro.feature.detailedCard.di.components.DaggerDetailedCardComponent;
import com.galvatro.feature.detailedCard.di.components.DetailedCardComponent;
import com.galvatro.feature.detailedCard.interfaces.DetailCardCallback;
import com.galvatro.feature.detailedCard.view.fragment.DetailedCardFragment;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Hosts the detail pager and serves as the callback that page fragments use to read the user,
 * organization, pages and current position.
 */
public class DetailedCardActivity extends BaseActivity implements HasComponent, DetailCardCallback {

  /**
   * Page count, refreshed in setupPager and updateNavigation; updateProgress divides by it.
   */
  private int cardCount;
  @BindView(R.id.detail_card_toolbar)
  Toolbar mToolbar;
  @BindView(R.id.current_index_indicator)
  AppCompatTextView mCurrentIndexIndicator;
  @BindView(R.id.detail_card_view_pager)
  ViewPager mViewPager;
  @BindView(R.id.detail_card_navigation_container)
  RelativeLayout mNavigationContainer;
  @BindView(R.id.detail_card_progress_bar_container)
  FrameLayout mHorizontalProgressBarLayout;
  @BindView(R.id.pb_detailed_card_loader)
  ProgressBar mPbDetailedCardLoader;
  @BindView(R.id.progress_bar)
  ProgressBar mProgressBar;
  @BindView(R.id.last_index_indicator)
  AppCompatTextView mLastIndexIndicator;
  @BindView(R.id.col_bottom_sheet_holder)
  CoordinatorLayout mCordniatorLayout;
  @BindView(R.id.next_navigation)
  AppCompatImageView mNextNavigation;
  @Inject
  GetCard mGetCard;
  @BindView(R.id.previous_navigation)
  AppCompatImageView mPreviousNavigation;
  @BindString(R.string.will_do_tis_later)
  String mWillDoThisLaterString;
  @BindString(R.string.mark_as_complete)
  String mMarkAsCompleteString;
  @BindString(R.string.journey_complete_bottom_sheet_message)
  String mJourneyCompleteMessage;
  @BindString(R.string.pathway_complete_bottom_sheet_message)
  String mPathwayCompleteMessage;
  @BindDimen(R.dimen.dimen_48dp)
  int mBottomMargin;
  @BindDrawable(R.drawable.ic_next_navigation)
  Drawable mNextNavigationDrawable;
  @BindDrawable(R.drawable.ic_previous_navigation)
  Drawable mPreviousNavigationDrawable;
  @BindColor(R.color.black)
  int mBlackColor;
  @BindColor(R.color.white)
  int mWhiteColor;
  @BindColor(R.color.new_detailed_course_gray_color)
  int mGrayColor;
  @BindColor(R.color.white_shade_actionbar)
  int mWhiteShadeActionBarColor;
  @BindDrawable(R.drawable.ic_action_overflow)
  Drawable mMoreDrawable;
  @BindString(R.string.cancel)
  String mCancel;
  @BindString(R.string.edit_profile_choose_from_library)
  String mEditProfileChooseFromLibrary;
  @BindString(R.string.multiple_choice_quiz)
  String mMultipleChoiceQuiz;
  @BindString(R.string.edit_profile_add_photo)
  String mEditProfileAddPhoto;
  @BindString(R.string.edit_profile_take_photo)
  String mEditProfileTakePhoto;
  private Context context;
  private User user;
  private Organization organization;
  /**
   * Pages shown in the pager: a one-item list for a plain card, or the packData of a pack or
   * journey.
   */
  private List<Card> cards;
  /**
   * The card fetched by cardId; for a pack or journey its leaps decide where an answered poll
   * jumps.
   */
  private Card card;
  private String cardId;
  /**
   * Index of the current page, first taken from the "card_position" extra and then kept in step by
   * the page-change listener and the leap logic.
   */
  private int position = 0;
  private GetJourneyCardSubscriber journeyCardSubscriber;
  private String journeySectionId;
  private Unbinder unbinder;
  private DetailedCardComponent component;
  private int accentColor;
  /**
   * True while the mark-as-complete sheet is open, so onBackPressed does not prompt a second time.
   */
  private boolean markCompleteShowing = false;
  /**
   * Set only through setListener; while it is null the sheet's mark-complete button does nothing.
   */
  private DetailCardPagerAdapterListener listener;
  private DetailCardPagerAdapter pagerAdapter;
  private String screenType;

  /**
   * First load goes through the session manager. On error it retries once through mGetCard with a
   * true flag; if the retry also fails it only logs, and the loader stays visible.
   */
  private SingleSubscriber<Card> cardSubscriber = new SingleSubscriber<Card>() {
    @Override
    public void onSuccess(Card card) {
      showCard(card);
    }

    @Override
    public void onError(Throwable e) {
      if (EdDataConstant.enableLog) {
        Timber.e("onError inside of loadCard() : " + e.getMessage());
      }
      if (mGetCard != null && cardId != null) {
        mGetCard.subscribeCard(new SingleSubscriber<Card>() {
          @Override
          public void onSuccess(Card card) {
            showCard(card);
          }

          @Override
          public void onError(Throwable error) {
            if (EdDataConstant.enableLog) {
              Timber.e("Unable to get card from cloud" + error.getMessage());
            }
          }
        }, cardId, true);
      }
    }
  };

  /**
   * Carries no extras; without "card_id" in the intent, cardId stays null and loadCard never
   * fetches.
   */
  public static Intent newIntent(Context context) {
    return new Intent(context, DetailedCardActivity.class);
  }

  /**
   * Views are bound before anything touches them, and injection runs before loadUser so injected
   * fields such as mGetCard are set before any load callback can use them.
   */
  @Override
  public void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    setContentView(R.layout.activity_detailed_card);
    unbinder = ButterKnife.bind(this);
    // cardId must be read before loadUser, because loadCard does nothing while cardId is null.
    readIntentData();
    context = this;
    setupComponent();
    loadUser();
  }

  /**
   * Missing extras leave cardId, journeySectionId and screenType null and position 0; an exception
   * is logged and these defaults stand.
   */
  private void readIntentData() {
    try {
      Intent intent = getIntent();
      if (intent != null) {
        cardId = intent.getStringExtra("card_id");
        position = intent.getIntExtra("card_position", 0);
        journeySectionId = intent.getStringExtra("journey_section_id");
        screenType = intent.getStringExtra("screen_type");
      }
    } catch (Exception ex) {
      Timber.e("Exception caught in getIntentData : " + ex.getMessage());
    }
  }

  /**
   * Nothing loads if the session manager is absent. On success the accent color comes from the
   * primary color stored for the user's organization id, or for 0 when there is no user.
   */
  private void loadUser() {
    if (mSessionManagerService != null) {
      mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
        @Override
        public void onSuccess(User loggedInUser) {
          user = loggedInUser;
          accentColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, (user != null ? user.organizationId : 0)));

          Drawable mProgressDrawable = mPbDetailedCardLoader != null ? mPbDetailedCardLoader.getIndeterminateDrawable() : null;
          if (mProgressDrawable != null) {
            mProgressDrawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
          }
          // The card is loaded only after the organization callback, so page fragments see it
          // already assigned. If that fetch fails, the card is loaded with organization still null.
          loadOrganization();
        }

        @Override
        public void onError(Throwable e) {
          if (EdDataConstant.enableLog) {
            Timber.e("Unable to get user from session manager " + e.getMessage());
          }
          // If the user fails to load, the organization is skipped and the card loads with user
          // and organization both null, and accentColor still 0.
          loadCard();
        }
      });
    }
  }


  /**
   * Fetches by the loaded user's organization id; either outcome calls loadCard, so the card loads
   * once on this path.
   */
  private void loadOrganization() {
    if (mSessionManagerService != null) {
      mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
        @Override
        public void onSuccess(Organization loggedInUserOrganization) {
          organization = loggedInUserOrganization;
          loadCard();
        }

        @Override
        public void onError(Throwable e) {
          if (EdDataConstant.enableLog) {
            Timber.e("Unable to get LoggedInUser Organization from session manager " + e.getMessage());
          }
          loadCard();
        }
      }, user.organizationId);
    }
  }

  /**
   * All three must be present; the loader shown here is hidden by showCard once the page list is
   * ready.
   */
  private void loadCard() {
    if (mSessionManagerService != null && cardId != null && mPbDetailedCardLoader != null) {
      mPbDetailedCardLoader.setVisibility(View.VISIBLE);
      mSessionManagerService.getCard(cardSubscriber, cardId);
    }
  }

  /**
   * A null card is ignored and the loader stays. If fetching a pack's or journey's pages fails,
   * only a log line is written, the loader stays visible and refreshUi never runs.
   */
  private void showCard(Card fetchedCard) {
    if (fetchedCard != null) {
      card = fetchedCard;
      // Type names match without regard to case: "Poll" gives a single-page list, while "PACK" or
      // "Journey" takes the fetch path.
      if (!"pack".equalsIgnoreCase(card.cardType) && !"journey".equalsIgnoreCase(card.cardType)) {
        cards = new ArrayList<>();
        cards.add(card);
        if (mPbDetailedCardLoader != null) {
          mPbDetailedCardLoader.setVisibility(View.GONE);
        }
        refreshUi();
      } else {
        fetchCardList(card, new FetchCardListCallback() {
          @Override
          public void onCardsLoaded(List<Card> packCards) {
            cards = packCards;
            if (mPbDetailedCardLoader != null) {
              mPbDetailedCardLoader.setVisibility(View.GONE);
            }
            refreshUi();
          }

          @Override
          public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
              Timber.e("onError inside getPackCardListFromCard : " + e.getMessage());
            }
          }
        });
      }
    }
  }

  /**
   * Pack pages come from packData synchronously. Journey pages are fetched over the session
   * manager. For any other type neither callback fires, but showCard sends only packs and journeys
   * here.
   */
  private void fetchCardList(Card cCard, FetchCardListCallback fetchCallback) {
    if (cCard != null && fetchCallback != null) {
      if ("pack".equalsIgnoreCase(cCard.cardType)) {
        if (cCard.packData != null) {
          fetchCallback.onCardsLoaded(cCard.packData);
        } else {
          fetchCallback.onError(new Exception("Unable to get Pack Data for Pathway"));
        }
      } else if ("journey".equalsIgnoreCase(cCard.cardType)) {
        fetchJourneyCards(cCard, fetchCallback);
      }
    }
  }


  /**
   * Journey pages come from a second card fetched by journeySectionId, not from cCard. If the
   * section list is empty or journeySectionId is null, no callback fires and the loader stays
   * visible.
   */
  private void fetchJourneyCards(@NotNull Card cCard, FetchCardListCallback fetchCallback) {
    if (cCard.journeySection != null && cCard.journeySection.size() > 0 && journeySectionId != null && mSessionManagerService != null) {
      // Kept in a field so onDestroy can unsubscribe it.
      journeyCardSubscriber = new GetJourneyCardSubscriber(fetchCallback);
      mSessionManagerService.getCard(journeyCardSubscriber, journeySectionId);
    }
  }


  /**
   * The built component is handed to fragments through getComponent, while this activity's own
   * fields are injected from the application component.
   */
  private void setupComponent() {
    component = DaggerDetailedCardComponent.builder()
        .applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule())
        .build();
    getApplicationComponent().inject(this);
  }

  /**
   * Runs only after pages exist, so the toolbar title can come from the card at position.
   */
  private void refreshUi() {
    setupToolbar();
    setupPager();
  }

  /**
   * The progress bar is tinted with accentColor, which stays 0 (fully transparent) if the user
   * never loaded.
   */
  private void setupToolbar() {
    ActionBarUtil.setupActionBar(context, mToolbar, getToolbarTitle(), true, true, null, user != null ? user.organizationId : 0);
    Drawable progressDrawable = mProgressBar.getProgressDrawable();
    if (progressDrawable != null) {
      progressDrawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
    }
  }

  /**
   * If position is past the list, for example 5 with 3 pages, a null card is passed to
   * CardTypeUtil.
   */
  private String getToolbarTitle() {
    Card tempCard = (cards != null && cards.size() > position) ? cards.get(position) : null;

    String cardLabel = CardTypeUtil.getCardTypeLabel(context, tempCard);

    return cardLabel;
  }


  /**
   * An empty or null list leaves the pager untouched. A new adapter is built on each call, and
   * setCurrentItem(position) opens the page given by the intent.
   */
  private void setupPager() {
    if (cards != null && cards.size() > 0) {
      mNextNavigation.setImageDrawable(mNextNavigationDrawable);
      mPreviousNavigation.setImageDrawable(mPreviousNavigationDrawable);
      cardCount = cards.size();
      updateNavigationVisibility(cards.size());
      updateNavigation();
      pagerAdapter = new DetailCardPagerAdapter(getSupportFragmentManager(), cards, screenType);
      mViewPager.setAdapter(pagerAdapter);
      mViewPager.setCurrentItem(position);
      mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int pos) {
          // Reads the card at the stored position, which is the page being left, before position
          // changes; if it is an answered assessment poll, the pager is redirected to its leap
          // target instead of pos.
          Card pollCard = (cards != null && position > -1 && position < cards.size()) ? cards.get(position) : null;
          if (isPollLeap(pollCard)) {
            int targetPosition = getLeapTargetPosition(pollCard);
            mViewPager.setCurrentItem(targetPosition);
            position = targetPosition;
          } else {
            position = pos;
          }
          updateNavigation();
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
      });
    }
  }

  /**
   * Navigation and progress are hidden only for a single page outside journey and pathway screens;
   * those two screen types keep them even for one page.
   */
  private void updateNavigationVisibility(int cardCount) {
    if (cardCount == 1 && !"individual_journey_card_screen".equalsIgnoreCase(screenType) && !EdDataConstant.pathwayScreenType.equalsIgnoreCase(screenType)) {
      mNavigationContainer.setVisibility(View.GONE);
      mHorizontalProgressBarLayout.setVisibility(View.GONE);
    } else {
      mNavigationContainer.setVisibility(View.VISIBLE);
      mHorizontalProgressBarLayout.setVisibility(View.VISIBLE);
    }
  }


  @Override
  public DetailedCardComponent getComponent() {
    return component;
  }

  @OnClick(R.id.previous_navigation)
  public void onPreviousNavigationClick() {
    goToPreviousCard();
  }

  /**
   * Moves one page back from the stored position; onPageSelected then updates position and the
   * indicators.
   */
  public void goToPreviousCard() {
    if (position > 0) {
      mViewPager.setCurrentItem(position - 1);
    }
  }

  @OnClick(R.id.next_navigation)
  public void onNextNavigationClick() {
    // An out-of-range position gives a null card, which is never a leap, so the pager advances by
    // one.
    Card tempCard = (cards != null && position > -1 && position < cards.size()) ? cards.get(position) : null;
    goToNextCard(tempCard);
  }

  /**
   * Send current card as param
   *
   * @param card current Card
   */
  public void goToNextCard(Card card) {
    // Example: on page 2 with a plain card this selects page 3; on an answered assessment poll it
    // selects the page given by the leap.
    mViewPager.setCurrentItem(isPollLeap(card) ? getLeapTargetPosition(card) : position + 1);
  }

  @Override
  public SessionManagerService getSessionManager() {
    return mSessionManagerService;
  }

  /**
   * Returns the fetched card only when it is a pack or journey container; for a single card
   * fragments get null.
   */
  @Override
  public Card getCard() {
    if (card != null && ("pack".equalsIgnoreCase(card.cardType) || "journey".equalsIgnoreCase(card.cardType))) {
      return card;
    }
    return null;
  }

  /**
   * Only a non-empty message replaces the action bar title; context is this activity, so the cast
   * holds.
   */
  @Override
  public void showMessage(String message) {
    ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
    if (actionBar != null) {
      if (PresentationUtility.hasText(message)) {
        actionBar.setTitle(message);
      }
    }
  }

  @Override
  public User getUser() {
    return user;
  }

  @Override
  public Organization getOrganization() {
    return organization;
  }

  /**
   * Replaces the page at the given index with the updated card; an index outside the list makes
   * List.set throw IndexOutOfBoundsException.
   */
  @Override
  public void markCardSeenAt(Card card, int position) {
    if (card != null && cards != null && cards.size() > 0) {
      cards.set(position, card);
    }
  }

  /**
   * Closes the screen with the exit animation rather than reloading the pages in place.
   */
  @Override
  public void refreshCards() {
    finish();
    overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
  }

  @Override
  public void markCardSeenById(String cardId) {
    CardNavigator.openCardCompletion(context, cardId, screenType);
  }

  @Override
  public int getPosition() {
    return position;
  }

  @Override
  public List<Card> getCards() {
    return cards;
  }

  /**
   * Requires a non-null cards list. There are four cases: a single page, where both arrows are
   * gray and disabled; the first page; the last page; and a middle page. Example: with 3 pages at
   * position 2 the labels read "3" and "3", previous is black and next is gray and disabled.
   */
  private void updateNavigation() {
    cardCount = cards.size();
    mCurrentIndexIndicator.setText(String.valueOf(position + 1));
    mLastIndexIndicator.setText(String.valueOf(cards.size()));
    if (position == 0 && cardCount - 1 == 0) {
      mPreviousNavigationDrawable.setColorFilter(mGrayColor, PorterDuff.Mode.SRC_ATOP);
      mNextNavigationDrawable.setColorFilter(mGrayColor, PorterDuff.Mode.SRC_ATOP);
      mNextNavigation.setEnabled(false);
      mPreviousNavigation.setEnabled(false);
    } else if (position == 0) {
      mPreviousNavigationDrawable.setColorFilter(mGrayColor, PorterDuff.Mode.SRC_ATOP);
      mNextNavigationDrawable.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
      mNextNavigation.setEnabled(true);
      mPreviousNavigation.setEnabled(false);
    } else if (position == cardCount - 1) {
      mPreviousNavigationDrawable.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
      mNextNavigationDrawable.setColorFilter(mGrayColor, PorterDuff.Mode.SRC_ATOP);
      mNextNavigation.setEnabled(false);
      mPreviousNavigation.setEnabled(true);
    } else {
      mPreviousNavigationDrawable.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
      mNextNavigationDrawable.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
      mNextNavigation.setEnabled(true);
      mPreviousNavigation.setEnabled(true);
    }
    updateProgress();
  }

  private void updateProgress() {
    // Integer percent of pages reached, counting the current one: position 1 of 3 gives 200/3 =
    // 66, and the last page gives 100.
    int progress = (100 * (position + 1)) / cardCount;
    mProgressBar.setProgress(progress);
  }

  /**
   * Get Leap target position for poll card
   */
  public int getLeapTargetPosition(Card pollCard) {
    int targetPosition = position; // Default to current position
    // Finds the leap entry for this poll, takes correctId if the attempted option was correct and
    // wrongId otherwise, and maps that id to a page index; an id that is not in the pages leaves
    // the position unchanged.
    if (pollCard != null && card != null) {
      int leapCardPosition = getLeapCardPosition(pollCard);
      targetPosition = (pollCard.attemptedOption != null && pollCard.attemptedOption.isCorrect) ? findCardPosition(card.leaps.inPathways.get(leapCardPosition).correctId) : findCardPosition(card.leaps.inPathways.get(leapCardPosition).wrongId);
    }
    return targetPosition;
  }

  /**
   * Linear search for the leap entry whose cardId equals the poll's numeric id. It returns that
   * entry's index, or the list size when none matches, which isPollLeap rejects. Example: entries
   * 11 and 42 with poll id "42" give 1, and poll id "7" gives 2.
   */
  private int getLeapCardPosition(Card pollCard) {
    int cardPosition = 0;
    try {
      if (pollCard != null && card != null && card.leaps != null && card.leaps.inPathways != null) {
        for (InPathways inPathways : card.leaps.inPathways) {
          if (inPathways.cardId == Integer.parseInt(pollCard.id)) {
            break;
          }
          cardPosition++;
        }
      }
    } catch (NumberFormatException ex) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception Inside getLeapCardPosition", ex.getMessage());
      }
    }
    return cardPosition;
  }


  /**
   * Is current card leap to the another card
   */
  private boolean isPollLeap(Card tempCard) {
    // A leap needs a poll that is an attempted assessment, a container with leaps, and a matching
    // leap entry, meaning an index below the entry count.
    if (tempCard != null && "poll".equalsIgnoreCase(tempCard.cardType) && tempCard.isAssessment && tempCard.hasAttempted && card != null && card.leaps != null && card.leaps.inPathways != null && getLeapCardPosition(tempCard) < card.leaps.inPathways.size()) {
      return true;
    }
    return false;
  }

  /**
   * Find card position into cards by cardId
   *
   * @param id     Card Id that need to jump
   * @return       Return card position. in case of not found return current position
   */
  private int findCardPosition(int id) {
    int mPosition = position;
    if (cards != null && cards.size() > 0) {
      int index = -1;
      for (Card card : cards) {
        index++;
        // Page ids are parsed as ints to compare with leap ids; the first match wins.
        if (Integer.parseInt(card.id) == id) {
          return index;
        }
      }
    }
    return mPosition;
  }


  /**
   * Whether every card before the given position is completed or attempted
   *
   * @param position   position to check
   */
  public boolean isPositionUnlocked(int position) {
    // For position 0 the first card must itself be completed or attempted; for any other position
    // only the cards before it are checked. Example: card 0 completed and card 1 untouched gives
    // true for 1 and false for 2. No pages gives false.
    if (cards != null && cards.size() > 0) {
      if (position == 0) {
        Card initialCard = cards.get(0);
        return Assignment.TYPE_COMPLETED.equalsIgnoreCase(initialCard.completionState) || initialCard.hasAttempted;
      } else {
        int unlockedCard = 0;
        for (int i = 0; i < position; i++) {
          Card card = cards.get(i);
          if (Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState) || card.hasAttempted) {
            unlockedCard++;
          } else {
            return false;
          }
        }
        if (unlockedCard != position) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  /**
   * Returns 0 until the pages have loaded.
   */
  public int getCardCount() {
    return cards != null ? cards.size() : 0;
  }

  /**
   * The position argument is not used; playback receives 0 as its third argument plus the user's
   * uid and organization id, or 0 for each when there is no user.
   */
  @Override
  public void onCardPositionClick(Card card, int position) {
    VideoNavigator.playCardVideo(this, card, 0, user != null ? user.uid : 0,
        (user != null ? user.organizationId : 0));
  }

  /**
   * Opens the url: links that need no internal browser, or that contain "sharepoint.com", go
   * through PresentationUtility.openLink and all others through BrowserNavigator. The url must not
   * be null.
   */
  @Override
  public void updateCardStatus(String url, String title, boolean needInternalBrowser) {
    if (!needInternalBrowser || url.contains("sharepoint.com")) {
      PresentationUtility.openLink(this, url, title, user != null ? user.organizationId : 0);
    } else {
      BrowserNavigator.openBrowser(this, url, title, needInternalBrowser, (user != null ? user.organizationId : 0));
    }
  }

  @Override
  public void onCardClick(Card card) {
    if (card != null) {
      VideoNavigator.openVideoRecordingPlayer(this, card.id);
    }
  }

  /**
   * Saves the card through the session manager. Only a true result opens live streaming for
   * card.id; a false result or an error is only logged.
   */
  @Override
  public void markCardSeen(final Card card) {
    mSessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
      @Override
      public void onSuccess(Boolean aBoolean) {
        if (aBoolean) {
          VideoNavigator.openLiveStreaming(context, card.id, true);
        } else {
          if (EdDataConstant.enableLog) {
            Timber.d("Got False from the addCard ");
          }
        }
      }

      @Override
      public void onError(Throwable error) {
        if (EdDataConstant.enableLog) {
          Timber.e("executed onError of the addVideoStream " + error.getMessage());
        }
      }
    }, card);
  }

  /**
   * Clears the shared DetailCardData instance and cancels pending loads, so late callbacks do not
   * reach the unbound views.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    DetailCardData.instance = null;
    if (cardSubscriber != null) {
      cardSubscriber.unsubscribe();
    }
    if (journeyCardSubscriber != null) {
      journeyCardSubscriber.unsubscribe();
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
    if (mSessionUseCase != null) {
      mSessionUseCase.unsubscribe();
    }
  }

  /**
   * Order: leave fullscreen first. Then, on journey and pathway screens, prompt if the container
   * is not a draft, is nearly complete and no sheet is open. Otherwise pause the video and leave
   * with the exit animation.
   */
  @Override
  public void onBackPressed() {
    DetailedCardFragment currentFragment = pagerAdapter != null ? pagerAdapter.getFragmentAt(position) : null;
    if (currentFragment != null && currentFragment.isFullscreen()) {
      currentFragment.exitFullscreen();
    } else {
      if ("individual_journey_card_screen".equalsIgnoreCase(screenType) || EdDataConstant.pathwayScreenType.equalsIgnoreCase(screenType)) {
        // A null state skips the prompt.
        if (card != null && card.state != null && !"draft".equalsIgnoreCase(card.state) && isJourneyComplete() && !markCompleteShowing) {
          showMarkAsCompleteDialog();
          return;
        }
      }
      if (currentFragment != null) {
        currentFragment.pauseVideo();
      }
      super.onBackPressed();
      overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }
  }

  /**
   * Means not yet marked completed but at least 98 percent done: 98 prompts, 97 does not, and an
   * already completed card never prompts.
   */
  private boolean isJourneyComplete() {
    return card != null && !Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState) && card.completedPercentage >= 98;
  }

  /**
   * The flag is set just after show and reset by the dismiss listener on every dismissal. If
   * inflation or lookup throws, the error is logged and that back press does nothing, because
   * onBackPressed has already returned.
   */
  private void showMarkAsCompleteDialog() {
    try {
      View view = getLayoutInflater().inflate(R.layout.mark_complete_bottom_sheet_dialog, null, false);
      final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
      dialog.setContentView(view);
      dialog.show();
      markCompleteShowing = true;
      AppCompatTextView mJourneyCompleteView = (AppCompatTextView) view.findViewById(R.id.journey_complete_view);
      final AppCompatTextView mMarkComplete = (AppCompatTextView) view.findViewById(R.id.mark_complete);
      AppCompatTextView mLeaveThis = (AppCompatTextView) view.findViewById(R.id.do_later);
      // Pathway screens get the pathway message and all other screens the journey message.
      mJourneyCompleteView.setText(EdDataConstant.pathwayScreenType.equalsIgnoreCase(screenType) ? mPathwayCompleteMessage : mJourneyCompleteMessage);
      mMarkComplete.setText(mMarkAsCompleteString);
      mMarkComplete.setTextColor(accentColor);
      mLeaveThis.setText(mWillDoThisLaterString);
      mMarkComplete.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // With no listener set, the dialog stays open.
          if (listener != null) {
            listener.markComplete(card);
            dialog.dismiss();
          }
        }
      });

      mLeaveThis.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The flag is still true while this dialog is open, so calling onBackPressed here skips
          // the prompt and leaves the screen. The dialog is then dismissed.
          onBackPressed();
          dialog.dismiss();
        }
      });
      dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
          markCompleteShowing = false;
        }
      });
    } catch (Exception ex) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught in createMarkAsCompleteDialog ==>> " + ex.getMessage());
      }
    }
  }

  /**
   * Must be called before the sheet's mark-complete button can do anything.
   */
  public void setListener(DetailCardPagerAdapterListener listener) {
    this.listener = listener;
  }

  /**
   * Receives the container card when the user confirms completion from the sheet.
   */
  public interface DetailCardPagerAdapterListener {
    void markComplete(Card card);
  }

  /**
   * Connects fetchCardList to showCard; onCardsLoaded may be called synchronously for packs and
   * asynchronously for journeys.
   */
  interface FetchCardListCallback {
    void onCardsLoaded(List<Card> packCards);
    void onError(Throwable e);
  }

  /**
   * Passes the journey section card's packData on as the page list; a null packData becomes a null
   * list, and setupPager then leaves the pager unset.
   */
  class GetJourneyCardSubscriber extends SingleSubscriber<Card> {
    private FetchCardListCallback callback;

    GetJourneyCardSubscriber(FetchCardListCallback callback) {
      this.callback = callback;
    }

    @Override
    public void onSuccess(Card journeyCard) {
      if (journeyCard != null) {
        callback.onCardsLoaded(journeyCard.packData);
      } else {
        callback.onError(new Exception("unable to get Card for journey section"));
      }
    }

    @Override
    public void onError(Throwable error) {
      callback.onError(error);
    }
  }


}
