/*
 * Runs the screen for sharing a card, assigning it, assigning it to oneself or posting it to a
 * channel. onCreate reads a card id and screen type from the "card_bundle" extra, then chains
 * session-manager loads of user, organization and card. Only when the card arrives is
 * ShareAssignCardFragment added, with that same bundle. The screen type picks the title, the Done
 * label and whether Done calls shareCard or assignCard on the fragment. The fragment reads card,
 * user and organization back through the listener getters and reports selection changes, which
 * enable or grey out Done.
 */
package com.galvatro.feature.shareassign.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.shareassign.di.component.DaggerShareAssignComponent;
import com.galvatro.feature.shareassign.di.component.ShareAssignComponent;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignCardFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * As the fragment's listener the activity serves the loaded card, user and organization, and
 * receives the selection changes that drive the Done button.
 */
public class ShareAssignCardActivity extends BaseActivity implements HasComponent, ShareAssignCardFragment.ShareCardFragmentListener {

    @BindString(R.string.share_with_static_text)
    String mShareCardTitle;

    @BindString(R.string.assign_to_text)
    String mAssignCardTitle;

    @BindString(R.string.assign_to_me_title)
    String mAssignToMeText;

    @BindString(R.string.home_actionbar_title_share)
    String mDoneShareText;

    @BindString(R.string.assign_this_title)
    String mDoneAssignText;

    @BindString(R.string.cancel)
    String mCancelText;

    @BindString(R.string.bottom_sheet_post_to_channel)
    String mPostToChannel;

    @BindString(R.string.create_forum_post_post)
    String mPostButtonStr;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.assignment_title)
    AppCompatTextView mTvAssignmentTitle;
    @BindView(R.id.button_next)
    AppCompatTextView mTvNextButton;
    @BindView(R.id.button_done)
    AppCompatTextView mTvDoneButton;
    @BindView(R.id.button_cancel)
    AppCompatTextView mTvCancelButton;

    @BindColor(R.color.white)
    int mColorWhite;
    @BindColor(R.color.disable_next_btn_color)
    int mDisableColor;

    /**
     * Set to this activity in onCreate and kept for the ActionBarUtil calls and the internet
     * check.
     */
    private Context context;
    private ShareAssignComponent component;
    private Unbinder unbinder;
    private ShareAssignCardFragment fragment;
    /**
     * Both stay null when the intent has no "card_bundle" extra; a null screenType matches no
     * branch, so the title and Done label fall back to the assign texts and Done does nothing.
     */
    private String cardId, screenType;
    private User user;
    private Organization organization;
    private Card card;
    /**
     * Held so onDestroy can unsubscribe whichever loads are still pending; each is stored at the
     * moment its load starts.
     */
    private SingleSubscriber<User> userSubscriber;
    private SingleSubscriber<Organization> organizationSubscriber;
    private SingleSubscriber<Card> cardSubscriber;

    @Override
    public Object getComponent() {
        // Returns the component built in initComponent, which is null until onCreate has run.
        return getShareAssignComponent();
    }

    /**
     * Carries no extras; callers add a "card_bundle" bundle holding "cardId" and "screen_type" for
     * the screen to know its card and type.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ShareAssignCardActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No fragment is restored: a restored copy reads a null card and user, and the one that
        // the card load adds would lie over it.
        super.onCreate(null);
        setContentView(R.layout.activity_assignment);
        // Bound after setContentView so the views exist, and before any load callback can touch
        // them.
        unbinder = ButterKnife.bind(this);
        context = this;
        initComponent();
        // The bundle may be null; it is still passed unchanged down to
        // ShareAssignCardFragment.newInstance.
        Bundle bundle = getIntent().getBundleExtra("card_bundle");
        if (bundle != null) {
            cardId = bundle.getString("cardId");
            screenType = bundle.getString("screen_type");
        }
        loadUser(bundle);
    }

    // Loads the user, then the organization, then the card before showing the fragment
    private void loadUser(Bundle bundle) {
        // With no session manager nothing loads, the views are never set up and no fragment is
        // added.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(userSubscriber = new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    ShareAssignCardActivity.this.user = user;
                    // Views are set up only once the user is known, because the contrast styling
                    // uses the user's organization id.
                    setupViews();
                    loadOrganization(bundle);
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    // On failure the organization load is skipped, since it needs
                    // user.organizationId, and setupViews is not run; the card still loads, so the
                    // fragment can appear with a null user.
                    loadCard(bundle);
                }
            });
        }
    }

    private void loadOrganization(Bundle bundle) {
        if (mSessionManagerService != null) {
            mSessionManagerService.getOrganization(organizationSubscriber = new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    ShareAssignCardActivity.this.organization = organization;
                    loadCard(bundle);
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to get LoggedInUser Organization from session manager " + error.getMessage());
                    // The organization stays null, but the card still loads.
                    loadCard(bundle);
                }
            }, user.organizationId);
        }
    }

    private void loadCard(Bundle bundle) {
        // No null check on the service here: this is only reached from callbacks of that same
        // service.
        mSessionManagerService.getCard(cardSubscriber = new SingleSubscriber<Card>() {
            @Override
            public void onSuccess(Card card) {
                ShareAssignCardActivity.this.card = card;
                showCardFragment(bundle);
            }

            @Override
            public void onError(Throwable error) {
                // No fragment is added on failure, so clickOnDoneButton keeps returning early.
                if (EdDataConstant.enableLog)
                    Timber.d("Unable to get card from session manager");
            }
        }, cardId);
    }

    private void setupViews() {
        // Falls back to organization id 0 when there is no user.
        ActionBarUtil.setupActionBar(context, mToolbar, null, false, true, null, user != null ? user.organizationId : 0);
        mTvNextButton.setVisibility(View.GONE);
        mTvDoneButton.setVisibility(View.VISIBLE);
        // Done starts enabled only on the assign-to-me screen, matched here with exact case; on
        // the other screens it waits for onSelectionStateChanged.
        mTvDoneButton.setEnabled("assign_to_me_screen".equals(screenType));
        updateDoneButton("assign_to_me_screen".equals(screenType));
        ActionBarUtil.setTextWithContrast(context, mTvCancelButton, mCancelText, user != null ? user.organizationId : 0);
        String title;
        // Matching ignores case, so "SHARE_CARD_SCREEN" still gets the share title; any other or
        // null type, including "assign_card_screen", gets the assign title.
        if("assign_to_me_screen".equalsIgnoreCase(screenType)){
            title = mAssignToMeText;
        }else if("share_card_screen".equalsIgnoreCase(screenType)){
            title = mShareCardTitle;
        }else if("post_to_channel_screen".equalsIgnoreCase(screenType)) {
            title = mPostToChannel;
        }else {
            title = mAssignCardTitle;
        }
        ActionBarUtil.setTextWithContrast(context, mTvAssignmentTitle, title, user != null ? user.organizationId : 0);

    }

    /**
     * Picks the label from the screen type the same way setupViews picks the title; an enabled
     * button gets the organization's contrast styling, a disabled one the fixed disable colour.
     */
    private void updateDoneButton(boolean enable) {
        String buttonTitle;
        if ("assign_to_me_screen".equalsIgnoreCase(screenType)) {
            buttonTitle = mDoneAssignText;
        } else if ("share_card_screen".equalsIgnoreCase(screenType)) {
            buttonTitle = mDoneShareText;
        } else if ("post_to_channel_screen".equalsIgnoreCase(screenType)) {
            buttonTitle = mPostButtonStr;
        } else {
            buttonTitle = mDoneAssignText;
        }
        if (enable) {
            ActionBarUtil.setTextWithContrast(context, mTvDoneButton, buttonTitle, user != null ? user.organizationId : 0);
        } else {
            mTvDoneButton.setText(buttonTitle);
            mTvDoneButton.setTextColor(mDisableColor);
        }
    }

    private void initComponent() {
        // Uses the application component and activity module from BaseActivity, and runs in
        // onCreate before any load starts.
        component = DaggerShareAssignComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build();
    }

    private void showCardFragment(Bundle bundle) {
        // Created only after the card is stored, so the fragment's getCard call already finds the
        // loaded card.
        fragment = ShareAssignCardFragment.newInstance(bundle);
        addFragment(R.id.assign_container, fragment);
    }

    public ShareAssignComponent getShareAssignComponent() {
        return component;
    }

    @OnClick(R.id.button_done)
    void clickOnDoneButton() {
        // The fragment only exists once the card has been loaded
        if (fragment == null) {
            return;
        }
        // Offline, nothing is sent and the fragment shows its snack bar instead.
        if (SystemUtil.isInternetAvailable(context)) {
            // Share and post-to-channel both share; assign and assign-to-me both assign; any other
            // type does nothing.
            if("share_card_screen".equalsIgnoreCase(screenType)||"post_to_channel_screen".equalsIgnoreCase(screenType)) {
                fragment.shareCard();
            }else if("assign_card_screen".equalsIgnoreCase(screenType)||"assign_to_me_screen".equalsIgnoreCase(screenType)) {
                fragment.assignCard();
            }
        } else {
            fragment.showSnackBar();
        }
    }

    @OnClick(R.id.button_cancel)
    void clickOnCancelButton() {
        onBackPressed();
    }

    @Override
    public void onSelectionStateChanged(boolean enable) {
        updateDoneButton(enable);
        mTvDoneButton.setEnabled(enable);
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public User getUser() {
        // Null if the user load failed.
        return user;
    }

    @Override
    public Organization getOrganization() {
        // Null if either the user load or the organization load failed.
        return organization;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A load still pending answers no more: its callbacks touch the views unbound below.
        if (userSubscriber != null)
            userSubscriber.unsubscribe();
        if (organizationSubscriber != null)
            organizationSubscriber.unsubscribe();
        if (cardSubscriber != null)
            cardSubscriber.unsubscribe();
        // Unbinding clears the view fields and may be done only once per binding.
        if (unbinder != null)
            unbinder.unbind();
    }
}
