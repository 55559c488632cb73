package com.galvatro.feature.perfectPitch.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.perfectPitch.view.fragment.AddScriptFragment;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Writes a new pitch script or edits the one named by the "script_id" extra. The saved script goes
 * back to the caller (request code 1003) under EXTRA_SCRIPT, with EXTRA_SCRIPT_ACTION telling a new
 * script from an edited one.
 */
public class AddScriptActivity extends BaseActivity implements AddScriptFragment.FragmentListener {

    public static final String EXTRA_SCRIPT = "pyp_script";
    public static final String EXTRA_SCRIPT_ACTION = "script_action";
    public static final String ACTION_CREATE = "create_script";
    public static final String ACTION_UPDATE = "update_script";

    private AddScriptFragment fragment;
    private User user;
    private Organization organization;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, AddScriptActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_without_actionbar);
        loadUser();
    }

    /**
     * The fragment themes its toolbar with the organization, so it is added only once both the user
     * and the organization are known.
     */
    private void loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User value) {
                    user = value;
                    if (user != null) {
                        loadOrganization();
                    } else {
                        closeScreen();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    closeScreen();
                }
            });
        }
    }

    private void loadOrganization() {
        mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization value) {
                organization = value;
                if (organization != null) {
                    addScriptFragment();
                } else {
                    closeScreen();
                }
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Unable to get LoggedInUser Organization session manager " + error.getMessage());
                }
                closeScreen();
            }
        }, user.organizationId);
    }

    private void addScriptFragment() {
        if (isFinishing()) {
            return;
        }
        fragment = AddScriptFragment.newInstance();
        replaceFragment(R.id.fragment_common_container, fragment);
    }

    private void closeScreen() {
        finish();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_up_out);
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
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public void createScript(PYPScript pypScript) {
        returnScript(pypScript, ACTION_CREATE);
    }

    @Override
    public void updateScript(PYPScript pypScript) {
        returnScript(pypScript, ACTION_UPDATE);
    }

    /**
     * Loads the stored script of this user; the fragment fills its fields with it.
     */
    @Override
    public void loadScript(String scriptId) {
        if (mSessionManagerService != null && user != null) {
            mSessionManagerService.getScript(new SingleSubscriber<PYPScript>() {
                @Override
                public void onSuccess(PYPScript script) {
                    if (fragment != null) {
                        fragment.showScript(script);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to load the script " + scriptId + " ==>> " + error.getMessage());
                    }
                }
            }, user.uid > 0 ? user.uid : 0, scriptId);
        }
    }

    private void returnScript(PYPScript pypScript, String action) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SCRIPT, pypScript);
        intent.putExtra(EXTRA_SCRIPT_ACTION, action);
        setResult(Activity.RESULT_OK, intent);
        closeScreen();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_up_out);
    }
}
