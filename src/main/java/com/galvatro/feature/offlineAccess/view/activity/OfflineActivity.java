/*
 * Hosts the offline downloads screen. onCreate binds the views, builds the activity's dependency
 * component and then asks the session manager for the current user. The list fragment is added
 * only after that lookup answers, on success or on error; the toolbar is set up only on success.
 * The activity also handles list item clicks and starts the home screen on back when it is the
 * task root.
 */
package com.galvatro.feature.offlineAccess.view.activity;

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
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.offlineAccess.di.component.DaggerOfflineAccessActivityComponent;
import com.galvatro.feature.offlineAccess.di.component.OfflineAccessActivityComponent;
import com.galvatro.feature.offlineAccess.view.fragment.OfflineFragment;
import com.galvatro.feature.offlineAccess.view.listener.OfflineItemClickListener;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class OfflineActivity extends BaseActivity implements HasComponent, OfflineItemClickListener {

	private Context context;

	@BindString(R.string.course_download_view_title) String mMyDownloadStr;
	@BindView(R.id.toolbar) Toolbar mToolbar;

	private Unbinder unbinder;

	private OfflineAccessActivityComponent component;
	private User user;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common);
		unbinder = ButterKnife.bind(this);
		// Kept so the anonymous subscriber and the click handlers can pass the activity as a
		// Context.
		this.context = this;

		// The component is built first, so getComponent already returns it when loadUser adds the
		// fragment.
		initComponent();
		loadUser();
	}

	public static Intent createIntent(Context context) {
		return new Intent(context, OfflineActivity.class);
	}

	private void loadUser() {

		// When mSessionManagerService is null, neither callback runs, so neither the toolbar nor
		// the fragment is set up.
		if (mSessionManagerService != null) {
			mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
				@Override
				public void onSuccess(User value) {
					user = value;
					ActionBarUtil.setupActionBar(context, mToolbar, mMyDownloadStr, true, true, null,  user != null ? user.organizationId : 0);
					loadFragment();
				}

				@Override
				public void onError(Throwable error) {
					if (EdDataConstant.enableLog) Timber.e("Unable to get user from session manager " + error.getMessage());
					// The fragment is still added on error, but user stays null and the toolbar is
					// not configured.
					loadFragment();
				}
			});
		}
	}
	private void initComponent() {

		component = DaggerOfflineAccessActivityComponent.builder()
				.applicationComponent(getApplicationComponent())
				.activityModule(getActivityModule())
				.build();

	}

	public Object getComponent2() {
		return getComponent();
	}

	public OfflineAccessActivityComponent getComponent(){
		return component;
	}

	private void loadFragment(){
		addFragment(R.id.fragment_common_container,OfflineFragment.newInstance());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() != android.R.id.home) return super.onOptionsItemSelected(item);
		finish();
		overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
		// When this activity is the root of its task, the home screen is started in its place.
		if (isTaskRoot()) {
			startActivity(HomeActivity.getStartIntent(context));
			finish();
		}
	}

	@Override
	public void onCardClick(Card card) {

	}

	@Override
	public void onCardDownloadClick(Card card) {

	}

	/**
	 * Opens the card through CardNavigator with the offline screen type and the loaded user; the
	 * adapter calls this only for cards with download status 3.
	 */
	@Override
	public void onCardDeleteClick(Card card) {
		CardNavigator.openCard(context, card, "offline_screen_type", user, null, mSessionManagerService);
	}

	@Override
	public User getCurrentUser() {
		return user;
	}

	/**
	 * Shows the given text; the adapter passes its incomplete-card message here for any status
	 * other than 3.
	 */
	@Override
	public void onCardIdClick(String message) {
		showMessage(message);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// unbinder is null only if onCreate never reached the bind call.
		if (unbinder != null) {
			unbinder.unbind();
		}
	}
}
