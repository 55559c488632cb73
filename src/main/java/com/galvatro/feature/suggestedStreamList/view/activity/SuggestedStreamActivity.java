/*
 * Hosts the suggested stream list fragment and handles the card actions that the fragment reports.
 * onCreate binds views and strings, reads the intent extras and builds the Dagger component. It
 * then asks the session manager for the current user and, once that succeeds, for that user's
 * organization. The fragment is created only when one of those callbacks finishes, whether it
 * succeeded or failed. The user and organization fields filled by those callbacks are read later
 * by the listener methods, so they can still be null if loading failed.
 */
package com.galvatro.feature.suggestedStreamList.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.suggestedStreamList.di.components.DaggerSuggestedStreamComponent;
import com.galvatro.feature.suggestedStreamList.di.components.SuggestedStreamComponent;
import com.galvatro.feature.suggestedStreamList.view.fragment.SuggestedStreamListFragment;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.CustomBottomSheetDialog;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class SuggestedStreamActivity extends BaseActivity implements HasComponent, SuggestedStreamListFragment.SuggestedStreamListener {

    /**
     * Built in initDependencies before any session call starts, and handed out through
     * getComponent and getStreamComponent.
     */
    private SuggestedStreamComponent component;
    private Unbinder unbinder;
    /**
     * Stays null until initializeActivity runs at the end of the session loading chain.
     */
    private SuggestedStreamListFragment listFragment;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindString(R.string.user_assign_to)
    String mTypeOfAssignmentString;

    @BindString(R.string.suggested_stream_label_video)
    String mVideoLabelText;


    @BindString(R.string.user_assign_dialog_group_message)
    String mTypeOfAssignmentGroupString;

    @BindString(R.string.user_assign_dialog_member_message)
    String mTypeOfAssignmentIndividualString;

    @BindString(R.string.successful_assignment_label)
    public String mSuccessfulAssignmentLabel;

    @BindString(R.string.post_to_channel_successful)
    String mPostToChannelSuccessfulMsg;

    @BindString(R.string.please_note)
    public String mPleaseNoteStr;

    @BindString(R.string.mark_as_incomplete_message_text)
    public String mMarkAsIncompleteMessageStr;

    @BindString(R.string.assign_confirm_text)
    public String mConfirmStr;

    @BindString(R.string.cancel_label)
    String mCancelLabel;

    /**
     * Set only by a successful user load; the listener methods fall back to 0 for uid and
     * organization id while it is null.
     */
    private User user;
    private Organization organization;
    /**
     * Kept so onDestroy can unsubscribe a user request that is still pending.
     */
    private SingleSubscriber<User> sessionSubscriber;
    private Context context;
    /**
     * Both values come from intent extras; createIntent adds neither, so both are null when the
     * activity is started through it.
     */
    private String streamListType;
    private String screenName;

    @Override
    public Object getComponent() {
        return getStreamComponent();
    }

    /**
     * The intent carries no extras, so the toolbar title falls back to mVideoLabelText and the
     * fragment gets a null list type.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SuggestedStreamActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Binding must come first because the user callback reads mToolbar and mVideoLabelText.
        unbinder = ButterKnife.bind(this);
        this.context = this;
        readIntentExtras();
        // The component is built before loadUser so that it exists by the time the fragment is
        // added.
        initDependencies();
        loadUser();
    }

    /**
     * On success this stores the user, sets up the toolbar and chains into loadOrganization. On
     * error it skips both steps and adds the fragment directly, leaving user null.
     */
    private void loadUser() {

        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(sessionSubscriber = new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {

                    SuggestedStreamActivity.this.user = user;

                    // A null screen_name extra gives the video label as the title; a null user
                    // passes organization id 0.
                    ActionBarUtil.setupActionBar(context,
                            mToolbar,
                            screenName == null ? mVideoLabelText : screenName,
                            true,
                            true,
                            null,
                            user != null ? user.organizationId : 0);

                    loadOrganization();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    initializeActivity();
                }
            });
        }
    }

    /**
     * The organization is requested by the loaded user's organization id. Both outcomes end in
     * initializeActivity, so a failed lookup still shows the list with organization left null.
     */
    private void loadOrganization() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    SuggestedStreamActivity.this.organization = organization;
                    initializeActivity();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get LoggedInUser Organization from session manager " + error.getMessage());
                    }
                    initializeActivity();
                }
            }, user.organizationId);
        }
    }


    private void readIntentExtras() {
        streamListType = getIntent().getStringExtra("stream_list_type");
        screenName = getIntent().getStringExtra("screen_name");
    }

    private void initializeActivity() {
        if (EdDataConstant.enableLog) {
            Timber.d(" called initializeActivity ");
        }
        // The list type from the intent is passed through unchanged, even when it is null.
        listFragment = SuggestedStreamListFragment.newInstance(streamListType);
        addFragment(R.id.fragment_common_container, listFragment);
    }

    private void initDependencies() {
        this.component = DaggerSuggestedStreamComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    public SuggestedStreamComponent getStreamComponent() {
        return component;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow closes this screen instead of navigating to a parent activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public void onCardSelected(Card card) {
        // A null card is silently ignored here and in onCardTypeSelected.
        if (card == null) return;
        CardNavigator.openComments(context, card);
    }

    @Override
    public void onCardTypeSelected(Card card, String title) {
        if (card == null) return;
        CardNavigator.openCard(context, card, title, user, null, mSessionManagerService);
    }

    @Override
    public void onLinkSelected(String url, String title, boolean openInApp, String _id) {
        // A web URL opens with its title and the flag set to true; any other string opens with a
        // null title and false. The same transition runs in both cases.
        if (PresentationUtility.isWebUrl(url)) {
            BrowserNavigator.openBrowser(context, url, title, true, user != null ? user.organizationId : 0);
        } else {
            BrowserNavigator.openBrowser(context, url, null, false, user != null ? user.organizationId : 0);
        }
        overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
    }

    /**
     * Playback starts only when saveCard reports true. A false result or an error leaves the
     * screen unchanged.
     */
    @Override
    public void onCardPositionSelected(Card card, int position) {

        // The card is saved first, and playback depends on the Boolean result. The uid and
        // organization id default to 0 when no user was loaded.
        if (mSessionManagerService != null && card != null) {
            mSessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean update) {
                    if (update) {
                        VideoNavigator.playCardVideo(context, card, position, user != null ? user.uid : 0,
                                user != null ? user.organizationId : 0);
                        if (EdDataConstant.enableLog) {
                            Timber.d("Got True from the updateCard ");
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("executed onError of the updateCard " + error.getMessage());
                    }
                }
            }, card);
        } else {
            // This line logs regardless of enableLog, and it also runs when the session manager is
            // null.
            Timber.e("card object is null");
        }
    }

    @Override
    public void onCardSourceSelected(Card card, String title) {

        // The sheet receives the current user and organization, and either one may still be null.
        // Its callbacks route bookmark, promote and mark-as-incomplete actions back to the list
        // fragment.
        CustomBottomSheetDialog bsd = new CustomBottomSheetDialog(context,
                card,
                title,
                user,
                organization,
                mSessionManagerService,
                null,
                new CustomBottomSheetDialog.OnBottomSheetItemClickListener() {
                    @Override
                    public void dismissBottomSheet(CustomBottomSheetDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void showMessage(String message) {
                        SuggestedStreamActivity.this.showMessage(message);
                    }

                    @Override
                    public void onOptionSelected(String message) {
                        SuggestedStreamActivity.this.showMessage(message);
                    }

                    @Override
                    public void dismissCard(Card card) {

                    }

                    @Override
                    public void deleteCard(Card card, String deleteMessage) {

                    }

                    @Override
                    public Single bookmarkCard(Card card, boolean isBookmarked) {
                        // Returns null when the fragment has not been added yet, for example while
                        // session loading is still in progress.
                        if (listFragment != null) {
                            return listFragment.getCardStreamSingle(card, isBookmarked);
                        }
                        return null;
                    }

                    @Override
                    public void promoteCard(Card card) {
                        // Promoting is carried out through the fragment's bookmarkCard, and
                        // unpromoting through unbookmarkCard.
                        listFragment.bookmarkCard(card);
                    }

                    @Override
                    public void unpromoteCard(Card card) {
                        listFragment.unbookmarkCard(card);
                    }

                    @Override
                    public void markAsIncomplete(Card card) {

                        // The actual change is deferred until the user confirms in the alert
                        // dialog.
                        DialogInterface.OnClickListener confirmListener = (confirmDialog, which) -> {
                            confirmMarkAsIncomplete(card, confirmDialog, which);
                        };

                        // The dialog is titled with the please-note text and offers confirm and
                        // cancel buttons; the cancel button has a null listener.
                        DialogBuilderUtil.createAlertDialog(context,
                                mPleaseNoteStr,
                                mMarkAsIncompleteMessageStr,
                                mConfirmStr,
                                mCancelLabel,
                                confirmListener,
                                null,
                                true,
                                0);

                    }

                    private void confirmMarkAsIncomplete(Card card, final DialogInterface dialog, final int which) {
                        // The dialog is dismissed first. The incomplete state is then applied
                        // through the fragment's likeCard.
                        dialog.dismiss();
                        listFragment.likeCard(card);
                    }

                    @Override
                    public void removeInterest(Card card) {

                    }

                    @Override
                    public void dismissAssignment(Card card) {
                    }

                    @Override
                    public Single publishCard(String cardId) {
                        return null;
                    }
                });
        bsd.show();
    }

    @Override
    public void onCardPlayRequested(Card card) {

        // This follows the same save-then-play pattern as onCardPositionSelected, but it opens the
        // recording player using only the card id.
        if (mSessionManagerService != null && card != null) {
            mSessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean update) {
                    if (update) {
                        VideoNavigator.openVideoRecordingPlayer(context, card.id);
                        if (EdDataConstant.enableLog) {
                            Timber.d("Got True from the updateCard ");
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("executed onError of the updateCard " + error.getMessage());
                    }
                }
            }, card);
        } else {
            Timber.e("card object is null");
        }
    }

    /**
     * Returns null until the user load succeeds, and permanently if it fails.
     */
    @Override
    public User getCurrentUser() {
        return user;
    }

    /**
     * Returns null until the organization load succeeds.
     */
    @Override
    public Organization getCurrentOrganization() {
        return organization;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(TaskUpdateEvent event) {
        // Only successful events with one of the two listed task types show a message; every other
        // event is ignored.
        if (event != null && event.success) {
            if ("assignment_task".equals(event.taskType)) {
                showMessage(mSuccessfulAssignmentLabel);
            } else if ("post_to_channel_task".equals(event.taskType)) {
                showMessage(mPostToChannelSuccessfulMsg);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops delivery of a late user result to an activity that is being destroyed.
        if (sessionSubscriber != null)
            sessionSubscriber.unsubscribe();
        super.onDestroy();
        // The view bindings are released only after the superclass teardown has finished.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
