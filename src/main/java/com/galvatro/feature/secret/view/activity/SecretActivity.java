/*
 * Hosts a single SecretFragment in a shared container layout. Through the SecretFragmentListener
 * interface it supplies that fragment with the screen name from the launching intent, the REST API
 * request object and the signed-in user. onCreate binds the toolbar and asks the session manager
 * for the current user. The fragment is added only when that asynchronous call answers, so it sees
 * whatever user the call produced. Up navigation and back both close the screen with the same exit
 * animation.
 */
package com.galvatro.feature.secret.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.model.User;
import com.galvatro.feature.secret.view.fragment.SecretFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class SecretActivity extends BaseActivity implements SecretFragment.SecretFragmentListener {

    /**
     * Assigned only in the user-success callback; until then it stays null.
     */
    String homePage = null;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    private String screenName;
    private Unbinder unbinder;
    private Context context ;
    private User user = null;

    /**
     * No extras are added, so getScreenName returns null unless the caller puts a "secret_screen"
     * string extra on the intent.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SecretActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common);
        unbinder = ButterKnife.bind(this);
        context = this;
        // Passed through to the fragment, which shows its environment controls only when this
        // equals "launcher_screen", ignoring case.
        screenName = getIntent().getStringExtra("secret_screen");

        loadUser();

    }

    private void loadUser() {
        // With no session manager no callback runs, so no fragment is ever added to the container.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User value) {
                    user = value;
                    // Organization id 0 is passed when no user came back.
                    ActionBarUtil.setupActionBar(context, mToolbar, null, true, true, null, user !=null?user.organizationId:0);
                    // An organization home page takes priority, and its URL origin becomes the
                    // endpoint; otherwise the endpoint is built from the organization host name by
                    // the subdomain helper.
                    homePage = value.organizationHomePage != null ? PresentationUtility.getUrlOrigin(value.organizationHomePage) :
                            EdDataUtility.getSubdomainUrl(getApplicationContext(), value.organizationHostName);
                    // The fragment is created after user is set, so its onCreate reads this user
                    // through getCurrentUser.
                    showFragment(homePage);
                }

                @Override
                public void onError(Throwable error) {
                    if(EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    // homePage is still null here, so the fragment is shown with a null endpoint
                    // and a null user.
                    showFragment(homePage);
                }
            });
        }
    }

    private void showFragment(String endpoint) {
        replaceFragment(R.id.fragment_common_container,
                SecretFragment.newInstance(endpoint));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            finish();
            // Applied right after finish so the closing transition uses the stay-still and
            // slide-out animations instead of the default.
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }



    @Override public String getScreenName() { return screenName; }

    @Override
    public RestApiServiceRequest getRestApiServiceRequest() { return mRestApiServiceRequestUseCase; }

    @Override
    public User getCurrentUser() {
        // Null until the session callback succeeds.
        return this.user;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the toolbar field bound in onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
