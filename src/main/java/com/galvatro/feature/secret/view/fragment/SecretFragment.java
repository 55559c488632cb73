/*
 * Shows build and platform details, plus two settings: a switch that turns app logging on or off
 * and a radio group that picks a backend environment. The host, reached through
 * SecretFragmentListener, supplies the user, the screen name and the REST API request. onCreate
 * must capture the host before onCreateView fills the labels and restores both settings from
 * PreferenceUtil. The logging choice is stored under "enablelog" and mirrored in
 * EdDataConstant.enableLog. The environment is stored as 0, 1 or -1 under "environment_selected"
 * and mirrored in EdDomainConstant.currentSelection, and applying a new one re-runs the REST API
 * request.
 */
package com.galvatro.feature.secret.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.User;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.ReleaseTree;
import com.galvatro.view.BaseFragment;

import rx.SingleSubscriber;

import timber.log.Timber;

public class SecretFragment extends BaseFragment {

    @BindView(R.id.vesion_value) AppCompatTextView mVersionValue;
    @BindView(R.id.vesion_code_value) AppCompatTextView mVersionCodeValue;
    @BindView(R.id.branch_value) AppCompatTextView mBranchValue;
    @BindView(R.id.build_value) AppCompatTextView mBuildValue;
    @BindView(R.id.android_sdk_version_value) AppCompatTextView mAndroidSdkVersionValue;
    @BindView(R.id.android_api_version_value) AppCompatTextView mAndroidApiVersionValue;
    @BindView(R.id.rest_api_endpoint_value) AppCompatTextView mEndPointValue;
    @BindView(R.id.enable_log_value) SwitchCompat mEnableValue;

    @BindView(R.id.environment_radio_group) RadioGroup mSwitchEnvironmentRadioGroup;
    @BindView(R.id.switch_environment_container) RelativeLayout mSwitchEnvironmentContainer;

    private Context context;
    private User user;
    private PreferenceUtil preferenceUtil = null;
    /**
     * Static, so every instance shares it: each newInstance call overwrites it, and the most
     * recent call decides what showVersionInfo displays.
     */
    private static String endpoint;

    private Unbinder unbinder;
    private SecretFragmentListener listener;

    public static SecretFragment newInstance(String endpoint) {
        SecretFragment secretFragment = new SecretFragment();
        SecretFragment.endpoint = endpoint;
        return secretFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
        // The listener is taken only when the hosting activity implements the interface; otherwise
        // user stays null.
        if (context instanceof SecretFragmentListener) {
            listener = (SecretFragmentListener) context;
        }

        if(listener != null)
            user = listener.getCurrentUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.secret_fragment, container, false);

        unbinder = ButterKnife.bind(this, view);
        // Must be set before initLogSwitch and initEnvironment, which both read and write
        // preferences through it.
        preferenceUtil = PreferenceUtil.getInstance(context);
        // The switch is tinted with the organization's stored primary color, using organization 0
        // when there is no user. Color.parseColor throws if the stored string is not a valid
        // color.
        PresentationUtility.tintSwitch(mEnableValue,Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user !=null ? user.organizationId : 0)));
        showVersionInfo();
        initLogSwitch();
        initEnvironment();
        return view;
    }

    public void showVersionInfo() {
        // The build details are fixed literal strings; only the endpoint and the two platform
        // fields come from run time.
        mVersionValue.setText("4.6.1");
        mVersionCodeValue.setText("170");
        mBranchValue.setText("release");
        mBuildValue.setText("6283");
        mEndPointValue.setText(endpoint);
        mAndroidSdkVersionValue.setText(Build.VERSION.RELEASE);
        // SDK_INT is an int, so appending an empty string turns, for example, 28 into "28" for
        // setText.
        String androidAPISDKVersion = Build.VERSION.SDK_INT + "";
        mAndroidApiVersionValue.setText(androidAPISDKVersion);
    }

    public void initLogSwitch() {
        // Defaults to off when the preference was never written.
        EdDataConstant.enableLog = preferenceUtil.getBoolean("enablelog", false);
        EdDataConstant.enableLog = preferenceUtil.getBoolean("enablelog", false);
        // setChecked notifies the bound listener only when the state actually changes. In that
        // case onSwitchLogs runs, stores the same value again and replants the Timber tree.
        mEnableValue.setChecked(EdDataConstant.enableLog);
    }

    @OnCheckedChanged(R.id.enable_log_value)
    public void onSwitchLogs(boolean isChecked) {

        // The flag is read before it is updated, so this message is logged only if logging was
        // already on.
        if(EdDataConstant.enableLog) {
            Timber.d("Switch State=" + isChecked);
        }

        EdDataConstant.enableLog = isChecked;
        EdDataConstant.enableLog = isChecked;
        // Persisted so that initLogSwitch restores the same choice the next time the view is
        // created.
        preferenceUtil.putBoolean("enablelog", isChecked);

        // Removing every planted tree first leaves exactly one tree active after the plant below,
        // instead of trees piling up on each toggle.
        Timber.uprootAll();
        System.out.println("Uproot all timber trees");

        if (isChecked) {
            // No tree is planted at this point, so this Timber.d call reaches no tree.
            if(EdDataConstant.enableLog) {
                Timber.d("Debug Tree");
            }
            Timber.plant(new Timber.DebugTree());
            System.out.println("Planted debug trees");
        } else {
            if(EdDataConstant.enableLog) {
                Timber.d("Release Tree");
            }
            Timber.plant(new ReleaseTree());
            System.out.println("Planted release trees");
        }
    }

    private void initEnvironment() {

        String screenName = listener.getScreenName();
        // The environment controls appear only for the launcher screen name; the comparison
        // ignores case, and a null name hides them.
        if(screenName != null && screenName.equalsIgnoreCase("launcher_screen")) {
            mSwitchEnvironmentContainer.setVisibility(View.VISIBLE);
        } else {
            mSwitchEnvironmentContainer.setVisibility(View.GONE);
        }

        // The default of -1 applies when nothing was saved, and it leads to a cleared radio group.
        EdDomainConstant.currentSelection = preferenceUtil.getInt("environment_selected", -1);
        checkEnvironmentRadio(EdDomainConstant.currentSelection);
    }

    private void checkEnvironmentRadio(int checkId) {
        // Stored codes map to buttons: 0 is development, 1 is production, and any other value
        // clears the selection.
        switch (checkId) {
            case 0:
                if (mSwitchEnvironmentRadioGroup != null) {
                    mSwitchEnvironmentRadioGroup.check(R.id.development_radio_btn);
                }
                break;

            case 1:
                if (mSwitchEnvironmentRadioGroup != null) {
                    mSwitchEnvironmentRadioGroup.check(R.id.production_radio_btn);
                }
                break;

            default:
                if (mSwitchEnvironmentRadioGroup != null) {
                    mSwitchEnvironmentRadioGroup.clearCheck();
                }
                break;
        }
    }

    @OnClick(R.id.apply_environment_changes)
    public void onClickSwitchEnvironmentApplyChangesBtn() {

        // getCheckedRadioButtonId returns -1 when nothing is checked; that reaches the default
        // branch and stores -1.
        onEnvironmentSelected(mSwitchEnvironmentRadioGroup.getCheckedRadioButtonId());
        // Runs after the selection has been stored both in memory and in preferences.
        resetRestApiService();
    }

    private void onEnvironmentSelected(int checkId) {

        // Inverse of checkEnvironmentRadio: a button id becomes code 0 or 1, and no selection
        // becomes -1.
        switch (checkId) {
            case R.id.development_radio_btn:
                if (mSwitchEnvironmentRadioGroup != null) {
                    mSwitchEnvironmentRadioGroup.check(R.id.development_radio_btn);
                    // The code changes only while the radio group is bound; if the group is null,
                    // the previous currentSelection is saved unchanged.
                    EdDomainConstant.currentSelection = 0;
                }
                break;
            case R.id.production_radio_btn:
                if (mSwitchEnvironmentRadioGroup != null) {
                    mSwitchEnvironmentRadioGroup.check(R.id.production_radio_btn);
                    EdDomainConstant.currentSelection = 1;
                }
                break;

            default:
                if (mSwitchEnvironmentRadioGroup != null) {
                    mSwitchEnvironmentRadioGroup.clearCheck();
                    EdDomainConstant.currentSelection = -1;
                }
                break;
        }

        // Saved on every branch, so the next initEnvironment restores the same radio state.
        preferenceUtil.putInt("environment_selected", EdDomainConstant.currentSelection);
    }

    private void resetRestApiService() {
        try {
            RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
            // The endpoint is recomputed from the "www" subdomain rather than taken from the
            // static endpoint field.
            restAPIServiceParameters.endpoint = EdDataUtility.getSubdomainUrl(context, "www");
            // Both callbacks are empty, so success and failure look the same on this screen.
            listener.getRestApiServiceRequest().execute(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    // Need'nt do anything
                }

                @Override
                public void onError(Throwable error) {
                    // Need'nt do anything
                }
            }, restAPIServiceParameters);

        } catch (Exception e) {
            // Exceptions thrown while building or starting the request are only logged, and only
            // when logging is on.
            if(EdDataConstant.enableLog) {
                Timber.e("Exception caught in resetRestApiServiceRequest ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field, so any later call that touches them meets null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Implemented by the hosting activity. getCurrentUser is read once in onCreate, and
     * getScreenName once each time the view is created.
     */
    public interface SecretFragmentListener {

        String getScreenName();
        RestApiServiceRequest getRestApiServiceRequest();
        User getCurrentUser();
    }
}
