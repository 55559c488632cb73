package com.galvatro.feature.perfectPitch.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.perfectPitch.di.component.DaggerPerfectPitchRecordVideoComponent;
import com.galvatro.feature.perfectPitch.di.component.PerfectPitchRecordVideoComponent;
import com.galvatro.feature.perfectPitch.view.fragment.RecordPitchFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Records a pitch with the front camera while the chosen script scrolls over the preview. The user
 * and the organization are loaded first; the recording fragment needs both. A finished recording
 * goes on to the analysis screen.
 */
public class RecordPitchActivity extends BaseActivity implements HasComponent<PerfectPitchRecordVideoComponent>,
        RecordPitchFragment.FragmentListener {

    private PerfectPitchRecordVideoComponent component;
    private RecordPitchFragment fragment;
    private User user;
    private Organization organization;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, RecordPitchActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_without_actionbar);
        initializeInjector();
        loadUser();
    }

    private void initializeInjector() {
        component = DaggerPerfectPitchRecordVideoComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    @Override
    public PerfectPitchRecordVideoComponent getComponent() {
        return component;
    }

    private void loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User value) {
                    user = value;
                    if (user != null) {
                        loadOrganization();
                    } else {
                        addRecordFragment();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    addRecordFragment();
                }
            });
        }
    }

    private void loadOrganization() {
        mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization value) {
                organization = value;
                addRecordFragment();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Unable to get LoggedInUser Organization session manager " + error.getMessage());
                }
                addRecordFragment();
            }
        }, user.organizationId);
    }

    private void addRecordFragment() {
        if (isFinishing()) {
            return;
        }
        fragment = RecordPitchFragment.newInstance();
        addFragment(R.id.fragment_common_container, fragment);
    }

    /**
     * Results of the add-script screen (request code 1003): a new script is appended to the list,
     * an edited one replaces the entry with the same id.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK && data != null && fragment != null) {
            PYPScript script = (PYPScript) data.getSerializableExtra(AddScriptActivity.EXTRA_SCRIPT);
            if (script != null) {
                if (AddScriptActivity.ACTION_UPDATE.equalsIgnoreCase(data.getStringExtra(AddScriptActivity.EXTRA_SCRIPT_ACTION))) {
                    fragment.updateScript(script.scriptId, script);
                } else {
                    fragment.addScript(script);
                }
            }
        }
    }

    @Override
    public void onRecordingFinished(String recordingPath, int duration, String scriptText) {
        BaseNavigator.navigateToAnalyzePitch(this, recordingPath, duration, scriptText);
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
    public void onScriptEdit(PYPScript item) {
        if (item != null) {
            mBaseNavigator.navigateToAddScriptWithId(this, item.scriptId);
        }
    }

    @Override
    public void onAddScript() {
        mBaseNavigator.navigateToAddScript(this);
    }

    @Override
    public void onFinish() {
        finish();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_up_out);
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    /**
     * While a take is running the fragment asks before discarding it.
     */
    @Override
    public void onBackPressed() {
        if (fragment != null && fragment.isAdded()) {
            fragment.confirmClose();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_up_out);
        }
    }
}
