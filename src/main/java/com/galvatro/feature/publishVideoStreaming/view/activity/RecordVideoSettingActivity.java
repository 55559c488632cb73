/*
 * Hosts a fragment for choosing a recording option, behind a toolbar that is set up once the
 * session user loads. On create it binds views, builds the feature's dependency component and asks
 * the session service for the current user. Success and failure of that request both add the
 * fragment, but only success runs the action bar setup, passing the user's organization id, or 0
 * when the user is null. The fragment reports its choice through onRecordOptionSelected, which
 * stores it as a result for the caller. Home and back both leave with the same exit animation.
 */
package com.galvatro.feature.publishVideoStreaming.view.activity;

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
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.publishVideoStreaming.di.components.DaggerPublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule;
import com.galvatro.feature.publishVideoStreaming.view.fragment.RecordVideoSettingFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class RecordVideoSettingActivity extends BaseActivity implements HasComponent,
        RecordVideoSettingFragment.RecordVideoSettingListner {

    /**
     * Built once in setupDependencies and handed out through getComponent, the HasComponent entry
     * point.
     */
    private PublishVideoStreamingComponent component;
    private Unbinder unbinder;
    /**
     * Holds this activity so the anonymous subscriber can pass it to the action bar setup.
     */
    public Context activityContext;
    private RecordVideoSettingFragment fragment;
    private User user;

    // ------------ BIND VIEWS ------------
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public Object getComponent() {
        return getPublishVideoStreamingComponent();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, RecordVideoSettingActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        unbinder = ButterKnife.bind(this);
        activityContext=this;

        // The component is built before the user load so that it already exists when the fragment
        // is added.
        setupDependencies();
        loadUser();
    }

    private void loadUser() {
        // If the session service was not injected, no user is loaded and no fragment is ever
        // added, so the screen stays empty.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User value) {
                    user = value;
                    // Runs only on success, so after an error the fragment appears without this
                    // toolbar setup.
                    ActionBarUtil.setupActionBar(RecordVideoSettingActivity.this.activityContext,
                            mToolbar,
                            null,
                            true,
                            true,
                            null,
                            user != null ? user.organizationId : 0);
                    addFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    // Errors still add the fragment, so the setting screen opens even without a
                    // user.
                    addFragment();
                }
            });
        }
    }

    /**
     * Creates a new fragment and puts it in the container from activity_common, replacing the
     * reference held in the field.
     */
    private void addFragment() {
        fragment = RecordVideoSettingFragment.newInstance();
        addFragment(R.id.fragment_common_container, fragment);
    }


    private void setupDependencies() {
        PublishVideoStreamingModule module = new PublishVideoStreamingModule(this);
        component = DaggerPublishVideoStreamingComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .publishVideoStreamingModule(module)
                .build();
    }

    public PublishVideoStreamingComponent getPublishVideoStreamingComponent() {
        return component;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // Applied after finish so the closing uses the same animation as the back key.
                this.overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }


    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }


    @Override
    public void onRecordOptionSelected(String recordOption) {
        Intent intent = new Intent();
        intent.putExtra("selected_record_option", recordOption);
        // Sets the result without finishing; the caller receives code 106 (not RESULT_OK) and the
        // option under the extra selected_record_option only when this activity closes, for
        // example through home or back.
        setResult(106, intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
