/*
 * Shows premium content for one category, passed in through the Intent extra read in onCreate.
 * After the Dagger component is built, the current user is fetched; on success the organization is
 * requested and the toolbar titled, and whichever way the organization request ends the category
 * fragment is added. If the user request fails the fragment is added straight away with user and
 * organization left null. The fragment calls back for the user, organization and selected content,
 * and the two Rx subscribers are kept in fields so onDestroy can unsubscribe them.
 */
package com.galvatro.feature.featuredProvider.view.activity;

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
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.User;
import com.galvatro.feature.featuredProvider.di.component.DaggerFeaturedProviderComponent;
import com.galvatro.feature.featuredProvider.di.component.FeaturedProviderComponent;
import com.galvatro.feature.featuredProvider.di.module.FeaturedProviderModule;
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderVerticalListFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class FeaturedProviderVerticalListActivity extends BaseActivity implements HasComponent,
        FeaturedProviderVerticalListFragment.FeaturedProviderVerticalListFragmentListener {

    /**
     * Read from the Intent that started this instance, so each screen keeps its own category.
     */
    private String featuredCategory;

    /**
     * Key shared by newIntent and onCreate; both must use it for the category to arrive.
     */
    private static final String EXTRA_FEATURED_CATEGORY = "featured_category";

    /**
     * Kept so onDestroy can cancel a pending result.
     */
    private SingleSubscriber<User> userSubscriber;
    private SingleSubscriber<Organization> organizationSubscriber;

    private FeaturedProviderComponent component;
    private Context context;
    /**
     * Null if the user request fails; the toolbar then uses organization id 0.
     */
    private User user;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private Unbinder unbinder;
    private FeaturedProviderVerticalListFragment fragment;

    @BindString(R.string.discover_premium_content)
    public String mFeaturedProviderHeaderText;

    /**
     * Compared with the category to choose the toolbar title.
     */
    @BindString(R.string.virtual_lab)
    public String mVirtualLabText;

    /**
     * Null if the organization request fails; the fragment is still shown.
     */
    private Organization organization;

    public Object provideComponent() {
        return getComponent();
    }

    /**
     * Puts the category under EXTRA_FEATURED_CATEGORY for onCreate to read.
     */
    public static Intent newIntent(Context context, String category) {
        Intent intent = new Intent(context, FeaturedProviderVerticalListActivity.class);
        intent.putExtra(EXTRA_FEATURED_CATEGORY, category);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        unbinder=ButterKnife.bind(this);
        context=this;
        featuredCategory = getIntent().getStringExtra(EXTRA_FEATURED_CATEGORY);
        // The component is built before the user request, so it already exists when the load
        // callbacks add the fragment.
        initComponent();
        loadUser();
    }

    /**
     * On success loads the organization and titles the toolbar; on failure shows the fragment at
     * once.
     */
    private void loadUser() {
        if(mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(userSubscriber = new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User value) {
                    user = value;
                    loadOrganization();
                    // If the category equals the virtual lab label ignoring case, the label's own
                    // casing is shown; with a label of "Virtual Lab", a category of "VIRTUAL LAB"
                    // shows as "Virtual Lab". Any other category is shown unchanged.
                    ActionBarUtil.setupActionBar(context, mToolbar, featuredCategory != null && mVirtualLabText.equalsIgnoreCase(featuredCategory) ? mVirtualLabText : featuredCategory, true, true, null, (user != null ? user.organizationId : 0));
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
        // Called only from the user success callback, which sets user first; both outcomes call
        // showFragment once.
        mSessionManagerService.getOrganization(organizationSubscriber = new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization organization) {
                FeaturedProviderVerticalListActivity.this.organization = organization;
                showFragment();
            }

            @Override
            public void onError(Throwable error) {
                // The fragment is shown even on failure, with organization left null.
                showFragment();
                if (EdDataConstant.enableLog)
                    Timber.e("getOrganizationInfo API error callback from database" + error.getMessage());
            }
        }, user.organizationId);
    }

    private void initComponent() {
        component = DaggerFeaturedProviderComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .featuredProviderModule(new FeaturedProviderModule())
                .build();
    }

    /**
     * Passes the category to the new fragment and places it in fragment_common_container.
     */
    private void showFragment() {
        fragment = FeaturedProviderVerticalListFragment.newInstance(featuredCategory);
        addFragment(R.id.fragment_common_container, fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public FeaturedProviderComponent getComponent() {
        return component;
    }

    @Override
    public void onContentSelected(PremiumContent content) {
        // Opens the featured-provider screen with the chosen content's id and display name;
        // nothing happens if no navigator is available.
        if(mBaseNavigator!=null)
            mBaseNavigator.navigateToFeaturedProvider(context,content.id,content.display_name);
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops late results from calling showFragment or touching views after the
        // activity is gone.
        if (userSubscriber != null) {
            userSubscriber.unsubscribe();
        }
        if (organizationSubscriber != null) {
            organizationSubscriber.unsubscribe();
        }
        // Releases the ButterKnife view bindings made in onCreate.
        if(unbinder!=null){
            unbinder.unbind();
        }
    }
}
