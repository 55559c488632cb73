/*
 * Hosts CreatePodcastFragment, where audio is recorded or imported. onCreate binds views, reads
 * the screen_type extra and looks up the current user, and the fragment is added only once that
 * lookup answers, with the toolbar set up only on success. Picked audio files and permission
 * grants are routed back into the fragment. The toolbar is hidden when recording starts, and the
 * finished file path, import flag and screen type are handed to the podcast preview screen.
 */
package com.galvatro.feature.createPodcast.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createPodcast.view.fragment.CreatePodcastFragment;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class CreatePodcastActivity extends BaseActivity implements CreatePodcastFragment.CreatePodcastInterface {

    @BindString(R.string.create_podcast_title)
    String mCreatePodCastTitle;
    @BindString(R.string.record_audio_permission_granted)
    String mRecordAudioPermissionGranted;
    @BindString(R.string.storage_permission_granted)
    String mStoragePermissionGranted;
    @BindString(R.string.something_went_wrong)
    String mSomethingWentWrong;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Passed through unchanged to the preview screen, which uses it to choose how it closes after
     * a card is saved.
     */
    private String screenType;

    private User user;

    /**
     * Stays null until the user lookup calls back, so activity and permission results that arrive
     * earlier are not forwarded.
     */
    private CreatePodcastFragment fragment;

    private Context context;

    private Unbinder unbinder;

    public static Intent newIntent(Context context) {
        return new Intent(context, CreatePodcastActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        context = this;
        unbinder = ButterKnife.bind(this);
        screenType = getIntent().getStringExtra("screen_type");
        loadUser();
    }

    private void loadUser() {
        // When the service is null, neither callback runs and the fragment is never added.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    CreatePodcastActivity.this.user = user;
                    // An organization id of 0 is used when the lookup succeeds with no user.
                    ActionBarUtil.setupActionBar(context, mToolbar, mCreatePodCastTitle, true,
                            true, null, user != null?CreatePodcastActivity.this.user.organizationId:0);
                    showFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    // On error the fragment is still shown, but the toolbar is not set up and
                    // getUser keeps returning null.
                    showFragment();
                }
            });
        }
    }

    private void showFragment() {
        fragment = CreatePodcastFragment.newInstance();
        addFragment(R.id.fragment_common_container, fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request 100 with RESULT_OK and a non-null data URI reaches the fragment. super runs
        // afterwards for every result.
        if (requestCode == 100 && RESULT_OK == resultCode && fragment != null && data.getData() != null) {
            Uri uri = data.getData();
            if (uri != null)
                fragment.notifyAudioFile(uri.toString());
            else
                showMessage(mSomethingWentWrong);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Activity receives the permission request result
     *
     * @param requestCode  req code
     * @param permissions  String[] permissions
     * @param grantResults int[] grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper's message is compared case-insensitively with the two granted texts, so
        // either grant resumes the pending action. When fragment.pendingImport is set the import
        // resumes, otherwise mic recording. Any other outcome shows the message, falling back to
        // something_went_wrong when it is null.
        String permissionMessage = SystemUtil.getPermissionResultMessage(this, requestCode, grantResults);
        if (fragment != null && (mRecordAudioPermissionGranted.equalsIgnoreCase(permissionMessage) ||
                mStoragePermissionGranted.equalsIgnoreCase(permissionMessage))) {
            if (fragment.pendingImport) {
                fragment.importAudioFileButtonClick();
            } else {
                fragment.micRecordClick();
            }
        } else {
            if (permissionMessage == null)
                permissionMessage = mSomethingWentWrong;
            showMessage(permissionMessage);
        }
    }

    @Override
    public void onRecordingStart() {
        // Nothing in this class makes the toolbar visible again after this.
        if (mToolbar != null)
            mToolbar.setVisibility(View.GONE);
    }

    @Override
    public void onImportRequested() {
        // The keyboard is hidden before the audio picker takes over, and its result returns
        // through onActivityResult.
        SystemUtil.hideSoftKeyboard(this);
        SystemUtil.pickAudio(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife-bound toolbar reference.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onRecordingStateChanged(String filePath, boolean importFromPhone) {
        // Opens the preview with the file path, the import flag and the screen type this activity
        // received.
        CardNavigator.openPodcastPreview(this, filePath, importFromPhone, screenType);
    }

    @Override
    public User getUser() {
        // Null until the lookup succeeds, and stays null if it failed or returned no user.
        return user;
    }
}
