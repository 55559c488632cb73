/*
 * Hosts the chat screen. On creation it binds views, builds the feature's dependency component,
 * then loads the current user and organization from the session manager before adding
 * EdBotFragment to the common container. After that it acts as the fragment's listener, turning
 * card, chat-link and text events into navigation calls. It also opens a bottom sheet whose
 * actions are forwarded back to the fragment. The user, organization and fragment fields are
 * filled asynchronously, so most of the code that forwards to the fragment checks edBotFragment
 * for null first.
 */
package com.galvatro.feature.edBot.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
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
import com.galvatro.feature.edBot.di.components.DaggerEdBotComponent;
import com.galvatro.feature.edBot.di.components.EdBotComponent;
import com.galvatro.feature.edBot.view.fragment.EdBotFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.CustomBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class EdBotActivity extends BaseActivity implements HasComponent, EdBotFragment.EdBotFragmentListener {

    /**
     * Built in initComponent during onCreate and handed out through getComponent, so it is null
     * until onCreate has run.
     */
    private EdBotComponent component;

    /**
     * Filled by the ButterKnife binding in onCreate and set back to null by unbind in onDestroy.
     */
    @BindView(R.id.toolbar) Toolbar mToolbar;

    @BindString(R.string.edbot_screen_title) String mEdbotScreenTitle;
    @BindString(R.string.user_assign_to) String mTypeOfAssignmentString;
    @BindString(R.string.user_assign_dialog_group_message) String mTypeOfAssignmentGroupString;
    @BindString(R.string.user_assign_dialog_member_message) String mTypeOfAssignmentIndividualString;

    @BindString(R.string.dismiss_card) public String mDissmissCardString;
    @BindString(R.string.dismiss_videostream) public String mDissmissVideoStreamString;
    @BindString(R.string.successful_assignment_label) public String mSuccessfulAssignmentLabel;
    @BindString(R.string.post_to_channel_successful) String mPostToChannelSuccessfulMsg;

    @BindString(R.string.please_note) public String mPleaseNoteStr;
    @BindString(R.string.mark_as_incomplete_message_text) public String mMarkAsIncompleteMessageStr;
    @BindString(R.string.assign_confirm_text) public String mConfirmStr;
    @BindString(R.string.cancel_label) String mCancelLabel;
    
    /**
     * Set only by the success callback in setupUser. It stays null if that lookup fails, which is
     * why the navigation helpers below fall back to organization id 0.
     */
    private User user;
    /**
     * Set only when the organization lookup succeeds; the fragment gets null from getOrganization
     * otherwise.
     */
    private Organization organization;
    /**
     * Assigned in addFragment, so it stays null until the user lookup has finished one way or the
     * other.
     */
    private EdBotFragment edBotFragment;
    private Context context;
    /**
     * Together with source, holds the selection from onCardChoice so that showBottomSheet can read
     * it.
     */
    private Card card;
    private String source;

    private Unbinder unbinder;

    @Override
    public Object getComponent() {
        return getEdBotComponent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, EdBotActivity.class);
    }

    /**
     * The order of steps matters. Views and string resources are bound before setupUser touches
     * mToolbar, and the component is built before any fragment exists, because the fragment is
     * added only from the asynchronous setupUser callbacks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        unbinder = ButterKnife.bind(this);
        context = this;
        getApplicationComponent().inject(this);
        initComponent();
        setupUser();
    }

    /**
     * Every callback path ends in addFragment. A user success goes on to loadOrganization, which
     * adds the fragment on both its success and its error. A user failure adds the fragment
     * directly, leaving user and organization null.
     */
    private void setupUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    EdBotActivity.this.user = user;
                    // A null user falls back to organization id 0 when choosing the toolbar
                    // colours.
                    ActionBarUtil.setupActionBar(context, mToolbar, mEdbotScreenTitle, true, true, null, EdBotActivity.this.user != null ? EdBotActivity.this.user.organizationId : 0);
                    if (mToolbar != null) {
                        Drawable drawable = mToolbar.getOverflowIcon();
                        if (drawable != null) {
                            // Wrapping and mutating gives this toolbar its own tintable drawable,
                            // so the tint does not spread to other users of the same drawable
                            // state.
                            drawable = DrawableCompat.wrap(drawable);
                            DrawableCompat.setTint(drawable.mutate(), ActionBarUtil.getContrastingColor(context, EdBotActivity.this.user != null ? EdBotActivity.this.user.organizationId : 0));
                            mToolbar.setOverflowIcon(drawable);
                        }
                    }
                    // The organization lookup needs user.organizationId, so it starts only after
                    // the user has arrived.
                    loadOrganization();
                }

                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + e.getMessage());
                    }
                    // Without a user the organization is never looked up, so getOrganization
                    // returns null for this screen.
                    addFragment();
                }
            });
        }
    }

    private void loadOrganization() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization org) {
                    EdBotActivity.this.organization = org;
                    addFragment();
                }

                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get LoggedInUser Organization from session manager " + e.getMessage());
                    }
                    addFragment();
                }

            }, user.organizationId);
        }
    }

    /**
     * Creates a new fragment on each call and replaces the stored reference.
     */
    private void addFragment() {
        edBotFragment = EdBotFragment.newInstance();
        addFragment(R.id.fragment_common_container, edBotFragment);
    }

    /**
     * Links the feature component to the application component and this activity's module.
     * getComponent returns it through getEdBotComponent.
     */
    private void initComponent() {
        component = DaggerEdBotComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build();
    }

    public EdBotComponent getEdBotComponent() {
        return component;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat_bot, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {

            case R.id.action_clear_chat:
                if (edBotFragment != null) {
                    // Clearing the chat does nothing while the fragment has not been added yet.
                    edBotFragment.refreshChats();
                }

                // Returning true marks the item as handled, so the superclass never sees it.
                return true;
            case android.R.id.home:
                // The exit animation is set right after finish so that it replaces the default
                // transition. onBackPressed does the same after its super call.
                finish();
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public void onCardAction(Card card, String screenType) {
        if (card != null) {
            // Null cards are ignored. Otherwise the loaded user, which may still be null, is
            // passed on to the card screen.
            CardNavigator.openCard(context, card, screenType, user, null, mSessionManagerService);
        }
    }

    @Override
    public void onCardSaved(Card card) {
        if (card != null) {
            // Only the card's id is passed to the video player.
            VideoNavigator.openVideoRecordingPlayer(context, card.id);
        } else {
            if (EdDataConstant.enableLog) Timber.d("Card is null");
        }
    }

    @Override
    public void onChatAction(String url, String title, boolean usingBrowser, String signin) {
        // A link goes to the in-app browser only when usingBrowser is true and the URL lacks that
        // host fragment. Every other link goes through PresentationUtility.openLink.
        if (usingBrowser && !url.contains("sharepoint.com")) {
            BrowserNavigator.openBrowser(this, url, title, usingBrowser, user != null ? user.organizationId : 0);
        } else {
            PresentationUtility.openLink(this, url, title, user != null ? user.organizationId : 0);

        }
    }

    @Override
    public void onCardOpened(Card card) {
        if (card != null) {
            CardNavigator.openComments(context, card);
        }
    }

    @Override
    public void onCardChoice(Card card, String source) {
        this.card = new Card();
        // Stored first because showBottomSheet reads the card and source from these fields rather
        // than taking them as parameters.
        this.source = source;
        this.card = card;
        showBottomSheet();
    }

    @Override
    public void onTextSubmitted(String text) {
        // The submitted text goes to the content analytics screen unchanged.
        BaseNavigator.navigateToContentAnalytics(this, text);
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    private void showBottomSheet() {
        // The dialog receives a list whose only entry is the string "bookmark".
        List<String> containerList = new ArrayList<>();
        containerList.add("bookmark");
        // Each callback the dialog fires is routed back here. Bookmark, promote, unpromote,
        // mark-incomplete and dismiss-assignment go to the fragment, and messages are shown by
        // this activity.
        new CustomBottomSheetDialog(context, card, source, user, organization, mSessionManagerService, containerList, new CustomBottomSheetDialog.OnBottomSheetItemClickListener() {
            @Override
            public void dismissBottomSheet(CustomBottomSheetDialog dialog) {
                dialog.dismissSheet();
            }

            @Override
            public Single bookmarkCard(Card card, boolean isBookmarked) {
                // Hands the fragment's bookmark Single straight back to the dialog.
                return edBotFragment.toggleBookmark(card, isBookmarked);
            }

            @Override
            public void dismissCard(Card card) {
            }

            @Override
            public Single publishCard(String cardId) {
                return null;
            }

            @Override
            public void promoteCard(Card card) {
                if (edBotFragment != null) {
                    edBotFragment.promoteCard(card);
                }

            }

            @Override
            public void showMessage(String message) {
                // Qualified with EdBotActivity.this because the anonymous listener declares its
                // own showMessage with the same signature, and an unqualified call would recurse
                // into itself.
                EdBotActivity.this.showMessage(message);
            }

            @Override
            public void removeInterest(Card card) {
            }

            @Override
            public void unpromoteCard(Card card) {
                if (edBotFragment != null) {
                    edBotFragment.unpromoteCard(card);
                }
            }

            @Override
            public void markAsIncomplete(Card card) {
                // markCardIncomplete runs only after the user confirms. The cancel button has no
                // listener and just closes the dialog.
                DialogInterface.OnClickListener listener = (dialog, which) -> {
                    dialog.dismiss();
                    if (edBotFragment != null) {
                        edBotFragment.markCardIncomplete(card);
                    }
                };
                DialogBuilderUtil.createAlertDialog(context, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel, listener, null, true, 0);
            }

            @Override
            public void onOptionSelected(String message) {
                // Selecting an option only shows its message; the choice is not forwarded to the
                // fragment.
                EdBotActivity.this.showMessage(message);
            }

            @Override
            public void dismissAssignment(Card card) {
                if (edBotFragment != null) {
                    edBotFragment.dismissAssignment(card);
                }
            }

            @Override
            public void deleteCard(Card card, String deleteMessage) {
            }
        }).showSheet();
    }

    /**
     * Only successful events that carry a task type produce a message. The two known task types
     * each show their own string, and any other type is ignored.
     */
    public void onEventMainThread(TaskUpdateEvent taskUpdateEvent) {
        if (taskUpdateEvent != null && taskUpdateEvent.success && taskUpdateEvent.taskType != null) {
            if (taskUpdateEvent.taskType.equals("assignment_task")) {
                showMessage(mSuccessfulAssignmentLabel);
            } else if (taskUpdateEvent.taskType.equals("post_to_channel_task")) {
                showMessage(mPostToChannelSuccessfulMsg);
            }
        }
    }

    @Override
    public void onDestroy() {
        // unbinder is assigned only in onCreate, so the null check covers the case where binding
        // never took place.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
