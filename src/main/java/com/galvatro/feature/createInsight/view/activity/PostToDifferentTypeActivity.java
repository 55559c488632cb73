/*
 * Shows the screen for choosing where a card is posted. It reads channel maps and screen names
 * from the intent, loads the current user and organization, and then adds a
 * PostToDifferentTypeFragment with them and the card given to newIntent. The card and edit flag
 * travel in static fields, not in the intent, so newIntent must run before the activity starts,
 * and a later call replaces them for every instance. The load chain runs only when the container
 * is empty, so a recreated activity keeps its restored fragment.
 */
package com.galvatro.feature.createInsight.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createInsight.di.components.DaggerPostToDifferentTypeComponent;
import com.galvatro.feature.createInsight.di.components.PostToDifferentTypeComponent;
import com.galvatro.feature.createInsight.view.fragment.PostToDifferentTypeFragment;
import com.galvatro.view.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import rx.SingleSubscriber;

import timber.log.Timber;

public class PostToDifferentTypeActivity extends BaseActivity implements HasComponent {

    private PostToDifferentTypeComponent component;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private Unbinder unbinder;
    private HashMap<String, ArrayList<Integer>> channelIds;
    private HashMap<String, ArrayList<String>> channelNames;
    // Held statically by newIntent and handed to the fragment when it is shown.
    private static Card pendingCard;
    /**
     * Holds newIntent's isEditCard and passes it to the fragment unchanged.
     */
    private static boolean pendingFlag;
    private String postToScreen;
    private User user;
    private Organization organization;
    private String screenType;
    /**
     * Kept with organizationSubscriber so that onDestroy can unsubscribe any load still pending.
     */
    private SingleSubscriber<User> userSubscriber;
    private SingleSubscriber<Organization> organizationSubscriber;

    @Override
    public Object getComponent() {
        return getPostToDifferentTypeComponent();
    }

    /**
     * Stores the card and flag before building the intent. The intent itself carries no extras, so
     * callers must add the channel maps and screen strings.
     */
    public static Intent newIntent(Context context, Card card, boolean isEditCard) {
        pendingCard = card;
        pendingFlag = isEditCard;
        return new Intent(context, PostToDifferentTypeActivity.class);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        unbinder = ButterKnife.bind(this);
        setupToolbar();
        readIntentExtras();
        injectComponent();
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) == null) {
            loadUser();
        }
    }


    /**
     * A null user or an error shows the fragment with null user and organization. Otherwise the
     * organization load runs first and then shows it.
     */
    private void loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(userSubscriber = new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User loggedInUser) {
                    user = loggedInUser;
                    if (user != null) {
                        loadOrganization();
                    } else {
                        showFragment();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    showFragment();

                }
            });
        }
    }

    private void loadOrganization() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getOrganization(organizationSubscriber = new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization loggedInUserOrganization) {
                    organization = loggedInUserOrganization;
                    showFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to getLoggedInUserOrganization from session manager " + error.getMessage());
                    showFragment();
                }
            }, user.organizationId);
        }
    }

    private void readIntentExtras() {
        // The channel maps come from the extras bundle and are both null when there is no bundle.
        // The two screen strings are null when absent.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            channelNames = (HashMap<String, ArrayList<String>>) args.getSerializable("channelNames");
            channelIds = (HashMap<String, ArrayList<Integer>>) args.getSerializable("channelIds");
        }
        postToScreen = getIntent().getStringExtra("post_to_screen");
        screenType = getIntent().getStringExtra("screen_type");
    }

    private void setupToolbar() {
        // The toolbar is installed as the action bar and then hidden, so no action bar shows on
        // this screen.
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    private void showFragment() {
        addFragment(R.id.fragment_common_container, PostToDifferentTypeFragment.newInstance(postToScreen, channelIds,channelNames, pendingCard, pendingFlag,screenType,user, organization));
    }

    private void injectComponent() {
        component = DaggerPostToDifferentTypeComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build();
    }

    public PostToDifferentTypeComponent getPostToDifferentTypeComponent() {
        return component;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userSubscriber != null) {
            userSubscriber.unsubscribe();
        }
        if (organizationSubscriber != null) {
            organizationSubscriber.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
