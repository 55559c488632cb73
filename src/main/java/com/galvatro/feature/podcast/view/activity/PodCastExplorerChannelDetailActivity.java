/*
 * Shows the details of one channel taken from the launching intent. After building its Dagger
 * component it loads the current user and then that user's organization. Only when both succeed is
 * PodCastExplorerChannelDetailFragment created with the channel and placed. A failure at either
 * step is only logged, which leaves the container empty. The fragment reaches user, organization
 * and the session service through the listener getters.
 */
package com.galvatro.feature.podcast.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.podcast.di.component.DaggerPodCastExplorerChannelDetailComponent;
import com.galvatro.feature.podcast.di.component.PodCastExplorerChannelDetailComponent;
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerChannelDetailFragment;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class PodCastExplorerChannelDetailActivity extends BaseActivity
		implements HasComponent<PodCastExplorerChannelDetailComponent>,
		PodCastExplorerChannelDetailFragment.PodCastExplorerChannelDetailFragmentListener {

	private Context context;
	private Channel channel;
	private User user;
	private Organization organization;
	private PodCastExplorerChannelDetailComponent component;

	/**
	 * The intent carries no extras; callers must add a Serializable Channel under the "channel"
	 * key, or channel is null in onCreate.
	 */
	public static Intent createIntent(Context context) {
		return new Intent(context, PodCastExplorerChannelDetailActivity.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_no_actionbar);
		context = this;
		// The cast assumes the extra is a Channel; a missing extra yields null.
		channel = (Channel) getIntent().getSerializableExtra("channel");
		initComponent();
		loadUser();
	}

	private void loadUser() {
		mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
			@Override
			public void onSuccess(User value) {
				user = value;
				// The organization step is started only after a user is stored, because its lookup
				// uses the user's organization id.
				loadOrganization();
			}

			@Override public void onError(Throwable error) {
				if (EdDataConstant.enableLog) {
					Timber.e(
							"inside onError of getLoggedInUser inside PodCastExplorerChannelDetailActivity : "
									+ error.getMessage());
				}
			}
		});
	}

	private void loadOrganization() {
		mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
			@Override
			public void onSuccess(Organization value) {
				organization = value;
				// The fragment is created only here, so user and organization are both set before
				// it can read them.
				showFragment();
			}

			@Override public void onError(Throwable error) {
				if (EdDataConstant.enableLog) {
					Timber.e(
							"inside onError of getLoggedInUser inside PodCastExplorerChannelDetailActivity : "
									+ error.getMessage());
				}
			}
		}, user.organizationId);
	}

	private void initComponent() {
		//@formatter:off
		component = DaggerPodCastExplorerChannelDetailComponent.builder()
																											 .applicationComponent(getApplicationComponent())
																											 .activityModule(getActivityModule())
																											 .build();
		//@formatter:on
	}

	private void showFragment() {
		// The channel read in onCreate is handed to the fragment factory; the fragment replaces
		// the contents of fragment_container.
		replaceFragment(R.id.fragment_container, PodCastExplorerChannelDetailFragment.newInstance(channel));
	}

	@Override
	public PodCastExplorerChannelDetailComponent getComponent() {
		return getPodCastExplorerChannelDetailComponent();
	}

	public PodCastExplorerChannelDetailComponent getPodCastExplorerChannelDetailComponent() {
		return component;
	}

	@Override public User getUser() {
		return user;
	}

	@Override public Organization getOrganization() {
		return organization;
	}

	@Override
	public SessionManagerService getSessionManagerService() {
		return mSessionManagerService;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Up is treated as Back, and the item is still passed to the superclass.
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
	}
}
