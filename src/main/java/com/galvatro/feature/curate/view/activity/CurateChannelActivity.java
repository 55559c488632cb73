/*
 * Screen that hosts the curate tabs in a ViewPager. onCreate binds the views, builds the home
 * component and injects, then asks the session service for the current user. On success the
 * toolbar is set up for the user's organization and the pager is built, with the first tab taken
 * from the intent and tab colours from the stored primary colour. As the content listener, it
 * gives tab fragments the session manager, the user and card navigation. onDestroy cancels the
 * session request and unbinds the views.
 */
package com.galvatro.feature.curate.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.curate.interfaces.CurateChannelContentListener;
import com.galvatro.feature.curate.view.adapter.CurateChannelTabAdapter;
import com.galvatro.feature.home.di.components.DaggerHomeComponent;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.FadePageTransformer;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Hosts the curate tabs. The pager is built only after the session returns a user, so no tabs
 * appear if getCurrentUser fails or mSessionManagerService is null.
 */
public class CurateChannelActivity extends BaseActivity
        implements HasComponent, CurateChannelContentListener {

    /**
     * Key shared by createIntent, which writes it, and setupViewPager, which reads it.
     */
    private static final String EXTRA_INITIAL_TAB = "initial_tab";
    /**
     * Kept so onDestroy can unsubscribe, which stops a late user result from touching unbound
     * views.
     */
    private SingleSubscriber<User> sessionSubscriber;
    private Context context;
    private Unbinder unbinder;
    /**
     * Set in injectDependencies, so getComponent returns null if called before onCreate.
     */
    private HomeComponent homeComponent;
    @BindView(R.id.curate_channel_action_main_container_CL)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbarLayout;
    @BindView(R.id.curate_channel_activity_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.curate_channel_view_pager)
    ViewPager mViewPager;
    @BindString(R.string.curate_for_channel)
    String mCurateForChannelStr;

    /**
     * Null until the session callback succeeds; getCurrentUser returns null until then.
     */
    private User user;
    /**
     * Tracks the shown page through the listener below; setupViewPager selects it, and it is 0
     * when the pager is first built.
     */
    private int currentPage = 0;

    @Override
    public Object getComponent() {
        return getHomeComponent();
    }

    // The tab is carried in the intent and read when the pager is built.
    public static Intent createIntent(Context context, int initialTabVal) {
        return new Intent(context, CurateChannelActivity.class).putExtra(EXTRA_INITIAL_TAB, initialTabVal);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curate_channel);
        // Binds the views before anything else touches them.
        unbinder = ButterKnife.bind(this);

        context = this;
        // The home component is built before the application component injects, and injection must
        // come before loadCurrentUser because it reads mSessionManagerService.
        injectDependencies();
        getApplicationComponent().inject(this);

        loadCurrentUser();
    }

    private void loadCurrentUser() {
        if (mSessionManagerService != null) {
            sessionSubscriber = new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User currentUser) {
                    user = currentUser;

                    ActionBarUtil.setupActionBar(context,
                            mToolbarLayout, mCurateForChannelStr, true, true, null,
                            user != null ? user.organizationId : 0);

                    // The pager is built only here; the error path just logs.
                    setupViewPager();
                }

                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + e.getMessage());
                    }
                }
            };
            mSessionManagerService.getCurrentUser(sessionSubscriber);
        }
    }

    private void setupViewPager() {

        CurateChannelTabAdapter adapter = new CurateChannelTabAdapter(context,
                getSupportFragmentManager(), getIntent().getIntExtra(EXTRA_INITIAL_TAB, 0), user);

        adapter.setTabConfigs(CustomTabConfigUtil.buildCurateTabs(context));

        mViewPager.setPageTransformer(false, new FadePageTransformer());
        mViewPager.setAdapter(adapter);

        mTabLayout.setupWithViewPager(mViewPager);

        // Color.parseColor throws IllegalArgumentException if the stored colour string cannot be
        // parsed; organization id 0 is used without a user.
        mTabLayout.setTabTextColors(Color.GRAY, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));

        // Pages within two positions of the current one stay alive instead of being rebuilt on
        // each swipe.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        // Runs before the listener below is added, so setting the item here does not go through
        // it.
        mViewPager.setCurrentItem(currentPage);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // position is the page at the left edge, so swiping from page 2 toward page 1 sets
                // currentPage to 1 before the swipe settles.
                currentPage = position;
            }

            @Override
            public void onPageSelected(int position) {

                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Combines the application component with this activity's module; getComponent and
     * getHomeComponent return the result.
     */
    private void injectDependencies() {
        homeComponent = DaggerHomeComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels a pending user request so its callback cannot run after destruction.
        if (sessionSubscriber != null) {
            sessionSubscriber.unsubscribe();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onCardRemoved(Card card) {
        // Opens the card through CardNavigator with the curate channel type and the session user,
        // which may still be null.
        CardNavigator.openCard(context, card, EdDataConstant.curateChannelType, user, null, mSessionManagerService);
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public User getCurrentUser() {
        return user;
    }

    public HomeComponent getHomeComponent() {
        return homeComponent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow acts as back; super is still called afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
