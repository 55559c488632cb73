/*
 * Settings screen that shows the installed app's version name and code, plus the Android release
 * and SDK level. onCreate inflates the layout and binds views and strings. It then starts an
 * asynchronous current-user lookup whose result sets up the toolbar, and fills the three text
 * views synchronously. The up arrow and back press both close the screen with the same exit
 * animation. onDestroy releases the view bindings.
 */
package com.galvatro.feature.settingDetailVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * The app version screen opened from settings: version name and code of the installed app and the
 * Android release it runs on.
 */
public class DetailVersionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.detail_version_name_value)
    AppCompatTextView mVersionNameValue;

    @BindView(R.id.detail_version_code_value)
    AppCompatTextView mVersionCodeValue;

    @BindView(R.id.detail_version_android_value)
    AppCompatTextView mAndroidVersionValue;

    @BindString(R.string.detail_version_title)
    String mTitle;

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Holds this activity, because inside the anonymous SingleSubscriber below, this refers to the
     * subscriber and not the activity.
     */
    private Context context;

    /**
     * The intent carries no extras, and the screen reads nothing from it.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, DetailVersionActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_version);
        // Binding must come before setupToolbar and showVersionInfo, since both read bound fields
        // such as mToolbar, mTitle and the text views.
        unbinder = ButterKnife.bind(this);
        context = this;
        setupToolbar();
        showVersionInfo();
    }

    private void setupToolbar() {
        // mSessionManagerService comes from BaseActivity. When it is null, the action bar is not
        // set up at all.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    // A null user falls back to organization id 0, the same value the error path
                    // uses.
                    ActionBarUtil.setupActionBar(context, mToolbar, mTitle, true, true, null, user != null ? user.organizationId : 0);
                }

                @Override
                public void onError(Throwable error) {
                    // Logging is gated by a flag, but the action bar is set up either way.
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    ActionBarUtil.setupActionBar(context, mToolbar, mTitle, true, true, null, 0);
                }
            });
        }
    }

    private void showVersionInfo() {
        String versionName = EdDomainUtility.getVersionName(this);
        // A null version name is formatted as an empty string, not the text "null".
        mVersionNameValue.setText(getString(R.string.detail_version_name_format, versionName != null ? versionName : ""));
        mVersionCodeValue.setText(getString(R.string.detail_version_code_format, EdDomainUtility.getVersionCode(this)));
        // The release string and the SDK_INT number both go into one formatted string.
        mAndroidVersionValue.setText(getString(R.string.detail_version_android_format, Build.VERSION.RELEASE, Build.VERSION.SDK_INT));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // The transition is overridden right after finish() so this exit animation matches the
            // one used on back press.
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed(), which finishes the activity, so the same exit
        // animation replaces the default.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null guard covers a destroy that happens before onCreate reached bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
