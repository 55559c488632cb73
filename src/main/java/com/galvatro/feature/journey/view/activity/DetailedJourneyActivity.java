/*
 * Hosts the detailed journey screen. It reads the card id and other extras from its intent and
 * builds the journey Dagger component, then loads the session user, that user's organization and
 * the card one after another, adding the journey fragment only once the card arrives. The fragment
 * calls back through the listener methods here to read this state and to open cards, channels,
 * links and assignments. The options menu offers a publish action on the author's draft journeys,
 * and a more item opens a bottom sheet whose actions are routed back to the fragment.
 */
package com.galvatro.feature.journey.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.journey.di.component.DaggerJourneyComponent;
import com.galvatro.feature.journey.di.component.JourneyComponent;
import com.galvatro.feature.journey.view.fragment.DetailedJourneyFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.CustomBottomSheetDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Serves both as the component host for its fragments and as the listener the detailed journey
 * fragment reports to. The listener getters return whatever has loaded so far, so each can be null
 * before the load chain finishes.
 */
public class DetailedJourneyActivity extends BaseActivity implements HasComponent,
        DetailedJourneyFragment.DetailedJourneyFragmentListener {

    /**
     * Same object as this, kept as a Context for the callbacks and navigators below.
     */
    private Context context;
    private String cardId;
    /**
     * Set when the session user loads and stays null if that fails, so the calls below fall back
     * to organization id 0.
     */
    private User user;
    /**
     * Stays null if either the user lookup or the organization lookup fails.
     */
    private Organization organization;
    /**
     * Set by loadCard and replaced by onCardUpdated, and read by onCreateOptionsMenu and
     * publishJourney.
     */
    private Card card;
    private DetailedJourneyFragment journeyFragment;
    private JourneyComponent journeyComponent;
    @BindColor(R.color.black)
    int mBlackColor;
    @BindColor(R.color.white)
    int mWhiteColor;
    @BindDrawable(R.drawable.ic_action_overflow)
    Drawable mMoreDrawable;
    @BindString(R.string.pathway_label_publish)
    String mPublishLabel;
    @BindString(R.string.please_note)
    public String mPleaseNoteStr;
    @BindString(R.string.mark_as_incomplete_message_text)
    public String mMarkAsIncompleteMessageStr;
    @BindString(R.string.assign_confirm_text)
    public String mConfirmStr;
    @BindString(R.string.cancel_label)
    String mCancelLabel;
    @BindString(R.string.journey_publish_successfully_message)
    String mJourneyPublishSuccessfully;
    @BindString(R.string.journey_not_publish_successfully_message)
    String mJourneyNotPublishSuccessfully;
    @BindString(R.string.journey_nocard_error_message)
    String mNoCardErrorMessage;
    @BindString(R.string.feed_constants_comingsoon_button)
    String mComingSoonLabel;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;

    private MenuItem moreMenuItem;
    private MenuItem bookmarkMenuItem;
    private Unbinder unbinder;
    private String screenType;
    /**
     * Read from the scroll_to_journey_section extra, false when absent, and returned by isCurated.
     */
    private boolean scrollToJourneySection;
    private String pathwayId;
    /**
     * Holds the latest publish call so that onDestroy can unsubscribe it.
     */
    private Subscription subscription;


    @Override
    public Object getComponent() {
        return getJourneyComponent();
    }

    /**
     * Returns an intent with no extras. Callers must add the cardId extra, because without it
     * loadCard does nothing and no fragment is shown. screen_type, pathway_id and
     * scroll_to_journey_section are optional.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, DetailedJourneyActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_no_actionbar);
        unbinder = ButterKnife.bind(this);
        context = this;
        cardId = getIntent().getStringExtra("cardId");
        screenType = getIntent().getStringExtra("screen_type");
        pathwayId = getIntent().getStringExtra("pathway_id");
        scrollToJourneySection = getIntent().getBooleanExtra("scroll_to_journey_section", false);
        // The component is built here, before the load chain that adds the fragment starts.
        initComponent();
        // Starts the chain of user, then organization, then card. Nothing loads if the session
        // manager service is null.
        loadUser();
    }

    private void loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    DetailedJourneyActivity.this.user = user;
                    // Uses organization id 0 for the stored header color when the user is null.
                    ActionBarUtil.setStatusBarColor((Activity) context, Color.parseColor(PresentationUtility.
                            getStoredHeaderColor(context, DetailedJourneyActivity.this.user != null ? DetailedJourneyActivity.this.user.organizationId : 0)));
                    loadOrganization();
                }

                @Override
                public void onError(Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + throwable.getMessage());
                    }
                    // Without a user, the organization lookup is skipped because it needs the
                    // user's organization id, and the card is loaded directly.
                    loadCard();
                }
            });
        }
    }

    private void loadOrganization() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    DetailedJourneyActivity.this.organization = organization;
                    loadCard();
                }

                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get LoggedInUser Organization session manager " + e.getMessage());
                    }
                    // A failed organization lookup still loads the card and leaves organization
                    // null.
                    loadCard();
                }
            }, user.organizationId);
        }
    }

    private void initComponent() {
        journeyComponent = DaggerJourneyComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    private void loadCard() {
        // Both a card id and a session manager service are needed; otherwise the fragment is never
        // added.
        if (null != cardId && mSessionManagerService != null) {
            mSessionManagerService.getCard(new SingleSubscriber<Card>() {
                @Override
                public void onSuccess(Card card) {
                    DetailedJourneyActivity.this.card = card;
                    addJourneyFragment();
                }

                @Override
                public void onError(Throwable throwable) {
                    // Errors are only logged, so the screen stays without the journey fragment.
                    if (EdDataConstant.enableLog)
                        Timber.d("inside onError in DetailedJourneyActivity while fetching card from cache : " + throwable.toString());
                }
            }, cardId);
        }
    }

    private void addJourneyFragment() {
        // The fragment gets no arguments. The listener getters in this class expose the card id,
        // card, user, organization and pathway id.
        journeyFragment = DetailedJourneyFragment.newInstance();
        addFragment(R.id.fragment_container, journeyFragment);
    }

    public JourneyComponent getJourneyComponent() {
        return journeyComponent;
    }

    @Override
    public String getJourneyId() {
        return cardId;
    }

    @Override
    public String getScreenType() {
        return screenType;
    }

    @Override
    public boolean isCurated() {
        // Returns the scroll_to_journey_section extra, not a separate curated flag.
        return scrollToJourneySection;
    }

    @Override
    public Card getJourneyCard() {
        return card;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }


    /**
     * Only the card's id, the position and the journey section id are passed on. The cards list is not
     * used.
     */
    @Override
    public void openJourneyCards(Card card, List<Card> cards, int position, String journeySectionId) {
        if (null != card) {
            CardNavigator.openDetailedCard(context, card.id, position, journeySectionId, "individual_journey_card_screen");
        }
    }

    @Override
    public void openUrl(String url) {
        CardNavigator.openCardCompletion(context, url, "detailed_journey_screen");
    }

    @Override
    public void openChannel(Channel channel) {
        // A null channel, or one that does not allow following, shows the coming-soon message
        // instead of opening it.
        if (null != channel && channel.allowFollow) {
            CardNavigator.openChannel(context, channel, "detailed_journey_screen", user != null ? user.organizationId : 0);
        } else {
            showMessage(mComingSoonLabel);
        }
    }

    @Override
    public void openCardFromSource(Card card, String screenName) {
        List<String> optionsList = new ArrayList<>();
        // Limits the bottom sheet to the bookmark option; screenName is not used.
        optionsList.add("bookmark");
        showBottomSheet(card, optionsList);
    }

    @Override
    public void openCard(Card card) {
        if (null != card) {
            CardNavigator.openComments(context, card);
        }
    }

    @Override
    public void onPathwayChanged(String pathwayId) {
        BaseNavigator.navigateToContentAnalytics(this, pathwayId);
    }

    @Override
    public void openAssignment(String lmsCourseUrl, String providerName, boolean isOpenExternally) {
        // Only external links that are not on sharepoint.com go to the browser. Everything else,
        // including sharepoint.com links, opens through PresentationUtility.openLink. When
        // isOpenExternally is false, contains is never evaluated.
        if (isOpenExternally && !lmsCourseUrl.contains("sharepoint.com")) {
            BrowserNavigator.openBrowser(this, lmsCourseUrl, providerName, isOpenExternally, user != null ? user.organizationId : 0);
        } else {
            PresentationUtility.openLink(this, lmsCourseUrl, providerName, user != null ? user.organizationId : 0);
        }
    }

    @Override
    public void onJourneyClosed() {
        // Hides the more item once the fragment reports the journey closed. Before the menu is
        // created there is nothing to hide.
        if (null != moreMenuItem) {
            moreMenuItem.setVisible(false);
        }
    }

    @Override
    public User getCurrentUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public String getParentPathwayId() {
        return pathwayId;
    }

    @Override
    public void onCardUpdated(Card card) {
        if (null != card) {
            this.card = card;
            // Re-runs onCreateOptionsMenu so the publish item reflects the new card, for example
            // hiding it once the state is no longer draft.
            invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bookmark_more_menu, menu);
        moreMenuItem = menu.findItem(R.id.action_more);
        bookmarkMenuItem = menu.findItem(R.id.action_bookmark);
        // Show the publish button only when the logged in user is the author of a draft journey
        // that has journey sections
        if (null != card && null != card.author && user != null && card.author.id == user.id && "draft"
                .equalsIgnoreCase(card.state) && DataUtils.hasJourneySectionPacks(card)) {
            // The bookmark item is reused as the publish button, and selecting it calls
            // publishJourney.
            bookmarkMenuItem.setTitle(mPublishLabel);
            bookmarkMenuItem.setVisible(true);
        } else {
            bookmarkMenuItem.setVisible(false);
        }
        moreMenuItem.setIcon(mMoreDrawable);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_bookmark:
                publishJourney();
                break;
            case R.id.action_more:
                showBottomSheet(card, null);
                break;
            default:
                break;
        }
        // Every item still reaches the base class, including home after finish.
        return super.onOptionsItemSelected(item);
    }


    private void publishJourney() {
        // Nothing happens without a loaded fragment, a card and a journey section list. An empty
        // list shows the no-card message instead.
        if (null != journeyFragment && null != card && null != card.journeySection) {
            if (card.journeySection.size() > 0) {
                // Runs the fragment's pathway request on the io scheduler and handles the result
                // on the main thread.
                subscription = journeyFragment.fetchPathwayById(card.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleSubscriber<ResponseResult>() {
                            @Override
                            public void onSuccess(ResponseResult responseResult) {
                                if (EdDataConstant.enableLog) {
                                    Timber.d("publishJourney successful");
                                }
                                // The local card is marked published before it is posted, so
                                // subscribers and the refreshed menu see the new state. With the
                                // state no longer draft, the publish item hides.
                                card.state = "published";
                                postCardUpdateEvent(card);
                                showMessage(mJourneyPublishSuccessfully);
                                invalidateOptionsMenu();
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.enableLog) {
                                    Timber.e("publishJourney onError ==>> " + error.getMessage());
                                }
                                // On failure the card keeps its draft state, so the publish item
                                // stays.
                                showMessage(mJourneyNotPublishSuccessfully);
                            }
                        });
            } else {
                showMessage(mNoCardErrorMessage);
            }
        }
    }

    private void postCardUpdateEvent(Card card) {
        if (null != card) {
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = card;
            // Posts on the default EventBus so that subscribers to UpdateCardEvent receive the
            // changed card.
            EventBus.getDefault().post(updateCardEvent);
        }
    }

    /**
     * Gets options as null from the more item and as a single bookmark option from
     * openCardFromSource. Each sheet action is forwarded to the journey fragment or to this
     * activity.
     */
    private void showBottomSheet(Card card, List<String> options) {
        new CustomBottomSheetDialog(context, card, "detailed_journey_screen", user, organization, mSessionManagerService, options, new CustomBottomSheetDialog.OnBottomSheetItemClickListener() {
            @Override
            public void showMessage(String message) {
                DetailedJourneyActivity.this.showMessage(message);
            }

            @Override
            public void promoteCard(Card card) {
                journeyFragment.loadCardFromPresenter(card);
            }

            @Override
            public void unpromoteCard(Card card) {
                journeyFragment.unloadCard(card);
            }

            @Override
            public void markAsIncomplete(Card card) {
                // Both buttons dismiss the dialog, but only the positive button removes the card
                // from the pathway.
                DialogInterface.OnClickListener listener = (dialog, which) -> {
                    dialog.dismiss();
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        journeyFragment.removeCardFromPathway(card);
                    }
                };
                DialogBuilderUtil.createAlertDialog(context, mPleaseNoteStr, mMarkAsIncompleteMessageStr,
                        mConfirmStr, mCancelLabel, listener, null, true, 0);
            }

            @Override
            public void dismissAssignment(Card card) {
                if (null != journeyFragment) {
                    journeyFragment.assignCard(card);
                }
            }

            @Override
            public Single publishCard(String cardId) {
                // Hands the fragment's Single back to the sheet unchanged.
                return journeyFragment.fetchPathwayById(cardId);
            }

            @Override
            public Single bookmarkCard(Card card, boolean shouldPublish) {
                return journeyFragment.fetchCard(card, shouldPublish);
            }

            @Override
            public void dismissCard(Card card) {

            }

            @Override
            public void dismissBottomSheet(CustomBottomSheetDialog bottomSheetDialog) {
                bottomSheetDialog.dismissSheet();
            }

            @Override
            public void removeInterest(Card card) {

            }

            @Override
            public void onOptionSelected(String message) {
                // Ignores the message and shows the no-internet snack bar.
                showSnackBar();
            }

            @Override
            public void deleteCard(Card card, String deleteMessage) {

            }
        }).showSheet();
    }

    private void showSnackBar() {
        // Uses organization id 0 when the user has not loaded.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings, the pending publish call and the base class's
        // session use case, checking each for null first.
        if (null != unbinder) {
            unbinder.unbind();
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (mSessionUseCase != null) {
            mSessionUseCase.unsubscribe();
        }
    }
}
