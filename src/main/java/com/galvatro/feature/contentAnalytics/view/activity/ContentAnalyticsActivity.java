/*
 * Hosts the content analytics screen for one card. It reads the card id from the launching intent
 * or from saved state, builds the Dagger component that child fragments reach through
 * getComponent, and then asks the session manager for the current user. Both the success and the
 * error path of that lookup end by adding the analytics fragment, but only the success path sets
 * up the toolbar. The card id, and a flag telling whether a fragment was already added, are
 * written to saved state so that recreation reuses the fragment that the fragment manager
 * restores.
 */
package com.galvatro.feature.contentAnalytics.view.activity;

import android.content.Context;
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
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.contentAnalytics.di.component.ContentAnalyticsComponent;
import com.galvatro.feature.contentAnalytics.di.component.DaggerContentAnalyticsComponent;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class ContentAnalyticsActivity extends BaseActivity implements HasComponent, ContentAnalyticsFragment.ContentAnalyticsFragmentListener {

    @BindView(R.id.toolbar) Toolbar mToolbar;

    @BindString(R.string.bottom_sheet_content_analytics)
    String mBottomSheetContentAnalytics;

    private  Context context;
    /**
     * Static, so every instance of this activity shares it and each onCreate overwrites it; the
     * analytics fragment is built from this value.
     */
    public static String cardId;
    private User user;
    private  ContentAnalyticsFragment contentAnalyticsFragment;
    private  ContentAnalyticsComponent contentAnalyticsComponent;
    private  Unbinder unbinder;
    /**
     * True when saved state says a fragment was already added, which makes
     * showContentAnalyticsFragment skip adding another.
     */
    private boolean fragmentRestored;

    @Override
    public Object getComponent() {
        return getContentAnalyticsComponent();
    }

    /**
     * The intent carries no extras, so callers add the "cardId" string extra themselves; onCreate
     * reads that extra only on a fresh start.
     */
    public static Intent newIntent(Context packageContext){
        return new Intent(packageContext, ContentAnalyticsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_analytics);
        unbinder = ButterKnife.bind(this);
        context = this;
        if (savedInstanceState == null){
            cardId = getIntent().getStringExtra("cardId");
        } else {
            cardId = savedInstanceState.getString("cardId");
            fragmentRestored = savedInstanceState.getBoolean("fragmentAdded");
        }
        // The component is built before the user lookup because the fragment added afterwards gets
        // its dependencies through getComponent.
        initializeInjector();
        loadUser();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cardId", cardId);
        // Stores true if a fragment was added in this instance or restored into it, so the flag
        // survives several recreations in a row.
        outState.putBoolean("fragmentAdded", fragmentRestored || contentAnalyticsFragment != null);
    }

    /** Loads the session user, sets up the toolbar and then shows the analytics fragment. */
    private void loadUser() {
        // Without a session manager nothing below runs, so neither the toolbar nor the fragment is
        // set up.
        if(mSessionManagerService!=null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    ContentAnalyticsActivity.this.user = user;
                    // Organization id 0 is passed when the session returns no user.
                    ActionBarUtil.setupActionBar(context, mToolbar, mBottomSheetContentAnalytics, true, true, null, ContentAnalyticsActivity.this.user != null ? ContentAnalyticsActivity.this.user.organizationId : 0);
                    showContentAnalyticsFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    // A failed lookup still shows the fragment, and getUser then returns null.
                    showContentAnalyticsFragment();
                }
            });
        }
    }

    private void showContentAnalyticsFragment() {
        // Adds a new fragment instance built from the current static cardId, unless the fragment
        // manager already restored one.
        if (fragmentRestored) {
            return;
        }
        contentAnalyticsFragment= ContentAnalyticsFragment.newInstance(cardId);
        addFragment(R.id.fragment_common_container,contentAnalyticsFragment);
    }

    private void initializeInjector() {
        contentAnalyticsComponent = DaggerContentAnalyticsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .contentAnalyticsModule(new ContentAnalyticsModule())
                .build();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The home item closes this screen; the base class handles every other item.
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /** Returns the ContentAnalyticsComponent.*/
    public ContentAnalyticsComponent getContentAnalyticsComponent()  {
        return contentAnalyticsComponent;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against unbinding when the views were never bound.
        if(unbinder != null){
            unbinder.unbind();
        }
    }

}
