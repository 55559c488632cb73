/*
 * Hosts the public profile screen. onCreate builds the Dagger component and reads the profile's
 * userId and screen type from the intent. It then fetches the current user and, on success, that
 * user's organization, and only after that adds the profile fragment. A failure at either step
 * still adds the fragment, but leaves user or organization null; if the session service field is
 * null, no fragment is ever added. The PublicProfileListner methods expose the user, organization,
 * profile id and session service, and card actions arriving here open a bottom sheet whose choices
 * are forwarded to the fragment.
 */
package com.galvatro.feature.userProfile.user.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.userProfile.user.PublicProfileListner;
import com.galvatro.feature.userProfile.user.di.components.DaggerPublicProfileComponent;
import com.galvatro.feature.userProfile.user.di.components.PublicProfileComponent;
import com.galvatro.feature.userProfile.user.view.fragment.PublicProfileV3Fragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.CustomBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class PublicProfileActivity extends BaseActivity implements HasComponent, PublicProfileListner {
    private PublicProfileComponent component;
    private PublicProfileV3Fragment profileFragment;
    /**
     * Filled from string resources when ButterKnife.bind runs in onCreate; null before that.
     */
    @BindString(R.string.please_note)
    public String mPleaseNoteStr;
    @BindString(R.string.dismiss_card)
    public String mDissmissCardString;
    @BindString(R.string.mark_as_incomplete_message_text)
    public String mMarkAsIncompleteMessageStr;
    @BindString(R.string.assign_confirm_text)
    public String mConfirmStr;
    @BindString(R.string.cancel_label)
    String mCancelLabel;
    @BindString(R.string.user_assign_to)
    String mTypeOfAssignmentString;

    @BindString(R.string.user_assign_dialog_group_message)
    String mTypeOfAssignmentGroupString;

    @BindString(R.string.user_assign_dialog_member_message)
    String mTypeOfAssignmentIndividualString;

    @BindString(R.string.successful_assignment_label)
    public String mSuccessfulAssignmentLabel;

    @BindString(R.string.post_to_channel_successful)
    String mPostToChannelSuccessfulMsg;
    private Context context;
    /**
     * Id of the profile being viewed, taken from the "userId" extra; 0 when the extra is absent.
     */
    private int userId;
    /**
     * Starts from the intent extra and is replaced by every onCardAction before the bottom sheet
     * reads it.
     */
    private String peopleScreenType;
    /**
     * Null until showProfileFragment reads the serializable extra, and stays null if the intent
     * carries none.
     */
    private AmplitudeEventParameters amplitudeEventParams;
    private Card card;
    /**
     * Stays null when its load fails.
     */
    private User user;
    /**
     * Also stays null whenever loading the user fails, because that path skips loadOrganization
     * entirely.
     */
    private Organization organization;
    private Unbinder unbinder;

    public PublicProfileActivity() {
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, PublicProfileActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No fragment is restored: a restored copy reads a null user and profile id 0 (its
        // content list throws on the null user), and the one that the startup chain adds would
        // lie over it.
        super.onCreate(null);
        setContentView(R.layout.activity_profile);
        // Binding comes before any dialog or message is shown, since the bottom sheet and the
        // task-event handler read these strings.
        unbinder = ButterKnife.bind(this);
        this.context = this;
        // Runs before loadUser, so the component already exists by the time any fragment is added.
        this.injectDependencies();

        this.userId = this.getIntent().getIntExtra("userId", 0);
        this.peopleScreenType = getIntent().getStringExtra("people_screen_type");
        loadUser();
    }

    /**
     * First step of the startup chain. On success it stores the user, tints the status bar and
     * calls loadOrganization; on error it skips the organization and goes straight to
     * showProfileFragment. When mSessionManagerService, an inherited field, is null, neither
     * callback runs.
     */
    private void loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User value) {
                    user = value;
                    // A null user falls back to organization id 0. Color.parseColor throws
                    // IllegalArgumentException if the stored header value is not a parsable color
                    // string.
                    ActionBarUtil.setStatusBarColor((Activity) context, Color.parseColor(PresentationUtility.getStoredHeaderColor(context, user != null ? user.organizationId : 0)));
                    loadOrganization();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager");
                    }
                    showProfileFragment();
                }
            });
        }
    }

    /**
     * Needs user to be set first, because the organization id passed at the end comes from it (0
     * when user is null). Both callbacks end in showProfileFragment.
     */
    private void loadOrganization() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization value) {
                    organization = value;
                    // Repeats the tint from loadUser with the same key, the user's organization
                    // id, now that the organization has loaded.
                    ActionBarUtil.setStatusBarColor((Activity) context, Color.parseColor(PresentationUtility.getStoredHeaderColor(context, user != null ? user.organizationId : 0)));
                    showProfileFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get LoggedInUser Organization from session manager");
                    }
                    showProfileFragment();
                }
            }, user != null ? user.organizationId : 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void injectDependencies() {
        component = DaggerPublicProfileComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    /**
     * Reached exactly once per onCreate through the startup chain; each call creates and adds a
     * fresh fragment instance.
     */
    private void showProfileFragment() {
        profileFragment = PublicProfileV3Fragment.newInstance();
        addFragment(R.id.fragment_profile_container, profileFragment);
        this.amplitudeEventParams = (AmplitudeEventParameters) getIntent().getSerializableExtra("amplitude_event_view_user");
        // Logs only when the extra's event name equals "view_user", ignoring case; a missing
        // extra, a missing name or any other name logs nothing.
        if (amplitudeEventParams != null && amplitudeEventParams.eventName != null && amplitudeEventParams.eventName.equalsIgnoreCase("view_user")) {
            AmplitudeUtil.logViewUser(amplitudeEventParams);
        }
    }


    @Override
    public Object getComponent() {
        return getProfileComponent();
    }

    public PublicProfileComponent getProfileComponent() {
        return component;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen through onRefresh rather than navigating to a parent.
            case android.R.id.home:
                onRefresh();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onCardAction(final Card card, final String peopleScreenType) {
        this.card = new Card();
        this.peopleScreenType = peopleScreenType;
        this.card = card;
        showBottomSheet();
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
     * Opens a sheet offering only the "bookmark" reason. The listener maps each choice onto the
     * profile fragment; every fragment-backed action is skipped, or returns null, while
     * profileFragment is still null.
     */
    private void showBottomSheet() {
        List<String> reasonList = new ArrayList<>();
        reasonList.add("bookmark");
        CustomBottomSheetDialog
                bottomSheetDialog = new CustomBottomSheetDialog(context, this.card, this.peopleScreenType, user, organization, mSessionManagerService, reasonList, new CustomBottomSheetDialog.OnBottomSheetItemClickListener() {

            @Override
            public void showMessage(String message) {

                PublicProfileActivity.this.showMessage(message);
            }

            @Override
            public void onOptionSelected(String message) {
                PublicProfileActivity.this.showMessage(message);
            }

            // Dismiss, delete and remove-interest choices do nothing on this screen.
            @Override
            public void dismissCard(Card card) {
            }

            @Override
            public void deleteCard(Card card, String deleteMessage) {
            }

            @Override
            public void dismissBottomSheet(CustomBottomSheetDialog bottomSheetDialog) {
                bottomSheetDialog.dismissSheet();
            }

            @Override
            public Single publishCard(String cardId) {
                // No publish request is made from this screen; callers receive null.
                return null;
            }

            @Override
            public Single bookmarkCard(Card cardToUpdate, boolean isBookmarked) {
                // Returns the fragment's Single, so the sheet can follow the bookmark result.
                if (profileFragment != null) {
                    return profileFragment.toggleBookmark(cardToUpdate, isBookmarked);
                }
                return null;
            }

            @Override
            public void removeInterest(Card cardToUpdate) {
            }

            @Override
            public void promoteCard(Card cardToUpdate) {
                if (profileFragment != null) {
                    profileFragment.promoteCard(cardToUpdate);
                }
            }

            @Override
            public void unpromoteCard(Card cardToHide) {
                if (profileFragment != null) {
                    profileFragment.unpromoteCard(cardToHide);
                }
            }

            @Override
            public void markAsIncomplete(final Card cardToUnmark) {
                // Any button closes the dialog, but only the positive button marks the card
                // incomplete.
                DialogInterface.OnClickListener successListener = (dialogInterface, which) -> {

                    dialogInterface.dismiss();
                    if (which == DialogInterface.BUTTON_POSITIVE && profileFragment != null) {
                        profileFragment.markCardIncomplete(cardToUnmark);
                    }
                };
                // Passes no negative-button listener, so Cancel only dismisses.
                DialogBuilderUtil.createAlertDialog(context, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr,
                        mCancelLabel, successListener, null, true, 0);
            }

            @Override
            public void dismissAssignment(Card card) {
                if (profileFragment != null) {
                    profileFragment.requestDismissAssignment(card);
                }
            }
        });
        bottomSheetDialog.showSheet();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getProfileUserId() {
        return userId;
    }

    /**
     * Finishes with a stay-still/slide-out animation pair; the up button uses this as well as
     * listener callers.
     */
    @Override
    public void onRefresh() {
        finish();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public AmplitudeEventParameters getAmplitudeEventParameters() {
        return amplitudeEventParams;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded bottom sheet in the fragment; only a press with the
        // sheet collapsed, or with no fragment yet, leaves the screen, using the same exit
        // animation as onRefresh.
        if (profileFragment != null && profileFragment.isBottomSheetExpanded) {
            profileFragment.collapseBottomSheet();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding; for this class the generated unbind has nothing to
        // clear.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Named after the EventBus main-thread convention. It shows a success message only for
     * successful events whose taskType is "assignment_task" or "post_to_channel_task", and it
     * ignores failed or null events, as well as events of other task types.
     */
    public void onEventMainThread(TaskUpdateEvent message) {
        if (message != null && message.success && message.taskType != null) {
            if (message.taskType.equals("assignment_task")) {
                showMessage(mSuccessfulAssignmentLabel);
            } else if (message.taskType.equals("post_to_channel_task")) {
                showMessage(mPostToChannelSuccessfulMsg);
            }
        }
    }


}
