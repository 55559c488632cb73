/*
 * Hosts the detailed pathway screen. It loads the signed-in user and then that user's organization
 * from the session manager, and only once that chain ends, whether it succeeded or failed, does it
 * add DetailedPathwayFragment. The pathway on screen lives in the static currentCard and pathwayId
 * fields: createIntent fills them before launch, and onResume and onCardSelected replace the card
 * later. The options menu and the more-options bottom sheet read that card and the cached user to
 * decide what to show, and they send chosen actions to the fragment. The DetailedPathwayListener
 * methods return or update these same fields.
 */
package com.galvatro.feature.detailedPathway.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.detailedPathway.di.DaggerDetailedPathwayComponent;
import com.galvatro.feature.detailedPathway.di.DetailedPathwayComponent;
import com.galvatro.feature.detailedPathway.view.fragment.DetailedPathwayFragment;
import com.galvatro.feature.detailedPathway.view.interfaces.DetailedPathwayListener;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.CustomBottomSheetDialog;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class DetailedPathwayActivity extends BaseActivity implements HasComponent, DetailedPathwayListener {

    /**
     * Static, so the value is shared by every instance of this activity and outlives any single
     * instance within the process. The Intent itself carries no card.
     */
    private static Card currentCard;
    private static String pathwayId;
    private DetailedPathwayComponent component;
    private DetailedPathwayFragment detailedPathwayFragment;
    private Context context;
    private User loggedInUser;
    private Organization userOrganization;
    /**
     * Copied from the "smartbite_screen_type" Intent extra. It is null when the extra is absent,
     * and it is what getPathwayTitle returns.
     */
    private String screenType;
    private Menu optionsMenu;
    private MenuItem publishMenuItem;
    private MenuItem moreMenuItem;

    private Unbinder unbinder;

    @BindString(R.string.exception_message_no_connection)
    String mNoInternetConnectionStr;
    @BindString(R.string.pathway_label_publish)
    String mPublishStr;
    @BindDrawable(R.drawable.ic_action_overflow)
    Drawable mActionOverFlowIcon;
    @BindString(R.string.please_note)
    public String mPleaseNoteStr;
    @BindString(R.string.cancel_label)
    String mCancelLabel;
    @BindString(R.string.mark_as_incomplete_message_text)
    public String mMarkAsIncompleteMessageStr;
    @BindString(R.string.assign_confirm_text)
    public String mConfirmStr;

    @BindDrawable(R.drawable.ic_insight_selected)
    Drawable mPublishMenuIcon;
    @BindString(R.string.pathway_delete_successfully_message)
    String mPathwayDeleteSuccessfulStr;
    @BindColor(R.color.white)
    int mWhiteColor;

    public Object getComponentInstance() {
        return getComponent();
    }

    /**
     * This screen must be launched through this method, because it stores the card and its id in
     * the static fields that showFragment and onResume depend on. A null card throws a
     * NullPointerException at card.id.
     */
    public static Intent createIntent(Context context, Card card) {
        currentCard = card;
        pathwayId = card.id;
        return new Intent(context, DetailedPathwayActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_pathway);
        unbinder = ButterKnife.bind(this);
        this.context = this;
        // The Dagger component is built before the user lookup starts, so it already exists when
        // showFragment adds the fragment and getComponentInstance is asked for it.
        initComponent();
        screenType = getIntent().getStringExtra("smartbite_screen_type");
        loadCurrentUser();
    }

    private void loadCurrentUser() {
        // With no session manager nothing is loaded, and the fragment is never added.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    loggedInUser = user;
                    // The status bar colour comes from the stored primary colour for the user's
                    // organization, falling back to organization id 0 when the user is null.
                    ActionBarUtil.setStatusBarColor((Activity) context, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, loggedInUser != null ? loggedInUser.organizationId : 0)));
                    // The organization lookup needs loggedInUser.organizationId, so it starts only
                    // after the user has arrived.
                    loadOrganization();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    // On failure the fragment is still added, with loggedInUser and
                    // userOrganization left null.
                    showFragment();
                }
            });
        }
    }

    private void loadOrganization() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    userOrganization = organization;
                    showFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get LoggedInUser Organization session manager " + error.getMessage());
                    }
                    // Success and failure both end in showFragment, so a missing organization
                    // leaves userOrganization null instead of holding up the screen.
                    showFragment();
                }
            }, loggedInUser.organizationId);
        }
    }


    private void showFragment() {
        // Without a current card no fragment is added, and the container stays empty.
        if (currentCard != null) {
            detailedPathwayFragment = DetailedPathwayFragment.newInstance();
            addFragment(R.id.fragment_detailed_pathway_container, detailedPathwayFragment);
            // If the menu was created before the fragment arrived, onCreateOptionsMenu runs again
            // so that publishMenuItem and moreMenuItem are looked up from the menu once more.
            if (optionsMenu != null) {
                onCreateOptionsMenu(optionsMenu);
            }
        }
    }

    private void initComponent() {
        component = DaggerDetailedPathwayComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept so that showFragment can run this method again later.
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.pathway_menu, menu);
        publishMenuItem = menu.findItem(R.id.action_publish_pathway);
        moreMenuItem = menu.findItem(R.id.action_more);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The rules are checked in order. A card of type pack in the published state shows the
        // more item for any user. Otherwise, when the signed-in user's id equals the card author's
        // id, the more item is shown, plus the publish item for a draft that DataUtils.hasPackData
        // accepts. Example: an author viewing a draft pack with data sees both items, while a
        // non-author viewing a draft changes nothing. Items not touched keep their menu-resource
        // defaults.
        if (currentCard != null && "pack".equalsIgnoreCase(currentCard.cardType) && ("published".equalsIgnoreCase(currentCard.state))) {
            moreMenuItem.setVisible(true);
        } else if (loggedInUser != null && currentCard != null && currentCard.author != null && loggedInUser.id == currentCard.author.id) {
            if (("draft".equalsIgnoreCase(currentCard.state)) && DataUtils.hasPackData(currentCard)) {
                publishMenuItem.setVisible(true);
                publishMenuItem.setTitle(mPublishStr);
            }
            moreMenuItem.setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_publish_pathway:
                // Publishing is handed to the fragment, and it is skipped if the fragment has not
                // been added yet.
                if (detailedPathwayFragment != null && currentCard != null) {
                    detailedPathwayFragment.publishCard(currentCard);
                }
                break;
            case R.id.action_more:
                showMoreOptions(currentCard);
                break;
            case android.R.id.home:
                // Finishing here uses the same exit animation as onBackPressed.
                finish();
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
                break;
        }
        // The superclass result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    private void showMoreOptions(Card card) {
        if (card != null) {
            // The sheet is tagged with the "detailed_pathway_screen" name and gets the cached user
            // and organization, either of which may still be null if loading failed.
            new CustomBottomSheetDialog(context, card, "detailed_pathway_screen", loggedInUser, userOrganization, mSessionManagerService, null, new CustomBottomSheetDialog.OnBottomSheetItemClickListener() {
                @Override
                public void dismissBottomSheet(CustomBottomSheetDialog dialog) {
                    dialog.dismissSheet();
                }

                @Override
                public void onOptionSelected(String message) {
                    // The message argument is ignored, and every call shows the no-connection
                    // text.
                    showNoInternetError();
                }

                @Override
                public void deleteCard(Card updatedCard, String deleteMessage) {
                    if (detailedPathwayFragment != null) {
                        // The deleteMessage argument is not used. The pathway-specific success
                        // string is passed instead, with false as the second argument.
                        detailedPathwayFragment.deleteCard(updatedCard, false, mPathwayDeleteSuccessfulStr);
                    }
                }

                @Override
                public Single publishCard(String cardId) {
                    if (detailedPathwayFragment != null) {
                        // Returns null when no fragment is attached, so the sheet gets no Single.
                        return detailedPathwayFragment.getCardSingle(cardId);
                    }
                    return null;
                }

                @Override
                public Single bookmarkCard(Card card, boolean isBookmarked) {
                    // Returns null in every case, and dismissCard and removeInterest below do
                    // nothing.
                    return null;
                }

                @Override
                public void dismissCard(Card updatedCard) {

                }

                @Override
                public void removeInterest(Card updatedCard) {

                }

                @Override
                public void promoteCard(Card card) {
                    if (detailedPathwayFragment != null) {
                        // Promoting maps to the fragment's requestCardSubmit, and unpromoting maps
                        // to requestCardShare.
                        detailedPathwayFragment.requestCardSubmit(card);
                    }
                }

                @Override
                public void unpromoteCard(Card card) {
                    if (detailedPathwayFragment != null) {
                        detailedPathwayFragment.requestCardShare(card);
                    }
                }

                @Override
                public void markAsIncomplete(Card card) {
                    // Marking a card incomplete first asks for confirmation, and the fragment is
                    // asked to remove the card only from the confirm listener.
                    DialogInterface.OnClickListener onClickListener = (dialog, which) -> onMarkIncompleteConfirmed(card, dialog, which);
                    DialogBuilderUtil.createAlertDialog(context, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel, onClickListener, null, true, 0);
                }

                private void onMarkIncompleteConfirmed(Card card, DialogInterface dialogInterface, int i) {
                    // The dialog is dismissed before the request, so it closes even when no
                    // fragment is attached.
                    dialogInterface.dismiss();
                    if (detailedPathwayFragment != null) {
                        detailedPathwayFragment.requestCardRemoval(card);
                    }
                }

                @Override
                public void showMessage(String message) {
                    DetailedPathwayActivity.this.showMessage(message);
                }

                @Override
                public void dismissAssignment(Card card) {
                    if (detailedPathwayFragment != null) {
                        detailedPathwayFragment.dismissAssignment(card);
                    }
                }
            }).showSheet();
        }
    }

    private void showNoInternetError() {
        showMessage(mNoInternetConnectionStr);
    }

    public DetailedPathwayComponent getComponent() {
        return component;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public void onCardsReordered(List<Card> cardlist, int position) {
        if (currentCard != null) {
            // Only the position is used: it opens the detailed card view for the current pathway
            // at that index with the pathway source, and cardlist is ignored.
            CardNavigator.openDetailedCard(context, currentCard.id, position, null, EdDataConstant.SOURCE_PATHWAY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches the pathway by id again and replaces the static card when a non-null
        // one arrives. The menu is not invalidated here, and on error the previous card is kept.
        if (pathwayId != null) {
            mSessionManagerService.getCard(new SingleSubscriber<Card>() {
                @Override
                public void onSuccess(Card card) {
                    if (card != null) {
                        DetailedPathwayActivity.currentCard = card;
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("executed onError of the getCard " + error.getMessage());
                    }
                }
            }, pathwayId);
        }
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public void onCardSelected(Card selectedCardModel) {
        if (selectedCardModel != null) {
            DetailedPathwayActivity.currentCard = selectedCardModel;
            // Invalidating the menu makes onPrepareOptionsMenu apply its visibility rules again to
            // the newly selected card.
            invalidateOptionsMenu();
        }
    }

    @Override
    public void onPathwayActionConfirmed(String url, String title, boolean isExtUrl) {
        // External links open in the browser, except SharePoint ones
        if (isExtUrl && !url.contains("sharepoint.com")) {
            // In both branches, a missing user falls back to organization id 0.
            BrowserNavigator.openBrowser(this, url, title, isExtUrl, loggedInUser != null ? loggedInUser.organizationId : 0);
        } else {
            PresentationUtility.openLink(this, url, title, loggedInUser != null ? loggedInUser.organizationId : 0);
        }
    }

    @Override
    public void setProgressVisible(boolean progressVisible) {
        if (progressVisible) {
            // While progress is visible, the overflow icon is tinted with the organization colour.
            // When progress hides, the icon tinted with -1 is put back on the more item, but only
            // if both menu items have been found.
            ActionBarUtil.applyColorFilter(context, mActionOverFlowIcon, loggedInUser != null ? loggedInUser.organizationId : 0);
        } else {
            if (publishMenuItem != null && moreMenuItem != null) {
                moreMenuItem.setIcon(DrawableUtil.tintDrawable(mActionOverFlowIcon, -1));
            }
        }
    }

    @Override
    public void refreshPathway() {
        if (moreMenuItem != null) {
            // Only the more item is hidden, and publishMenuItem keeps its current state.
            moreMenuItem.setVisible(false);
        }
    }

    @Override
    public Card getCurrentCard() {
        return currentCard;
    }

    @Override
    public User getCurrentUser() {
        return loggedInUser;
    }

    @Override
    public Organization getOrganization() {
        return userOrganization;
    }

    @Override
    public String getPathwayId() {
        return pathwayId;
    }

    @Override
    public String getPathwayTitle() {
        // Returns the screen-type extra read in onCreate, not a title taken from the card.
        return screenType;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // View bindings are released first, then the session use case subscription if one exists.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mSessionUseCase != null) {
            mSessionUseCase.unsubscribe();
        }
    }


}
