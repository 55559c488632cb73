/*
 * Runs the podcast explorer screen. On create it binds its views, builds its Dagger component, and
 * then starts a callback chain through the session manager. The chain loads the current user, then
 * that user's organization, and then places PodCastExplorerFragment and wires the media bottom
 * sheet. A failed user load or either organization outcome still reaches initializeFragment, which
 * fetches the user again and adds the fragment and bottom sheet only if that fetch succeeds. The
 * fragment reads user, organization and the session service back through the listener getters, so
 * these stay null until their callbacks have run. The stopped flag follows onStart and onStop so
 * that a delayed sheet expansion is skipped while the screen is stopped.
 */
package com.galvatro.feature.podcast.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.podcast.di.component.DaggerPodCastExplorerComponent;
import com.galvatro.feature.podcast.di.component.PodCastExplorerComponent;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.CustomBottomSheetBehavior;

import rx.SingleSubscriber;

import timber.log.Timber;

public class PodCastExplorerActivity extends BaseActivity
		implements HasComponent<PodCastExplorerComponent>, PodCastExplorerFragment.PodCastExplorerFragmentListener {

	/**
	 * Toolbar title, passed to ActionBarUtil once the user is loaded.
	 */
	@BindString(R.string.podcast_text) String mTitle;
	@BindView(R.id.toolbar) Toolbar mToolbar;
	@BindView(R.id.layout_common_media_bottom_sheet) ConstraintLayout mLayoutMediaBottomSheet;

	/**
	 * Set only when the media bottom sheet fragment is found in the layout, so
	 * restoreExpandedState checks it for null.
	 */
	private BottomSheetBehavior bottomSheetBehavior;
	/**
	 * True from onStop until the next onStart; a reset while stopped shows the sheet but does not
	 * expand it.
	 */
	private boolean stopped;
	private Unbinder unbinder;
	/**
	 * Holds the activity itself, because inside the anonymous subscribers `this` refers to the
	 * subscriber.
	 */
	private Context context;
	private Organization organization;
	private User user;
	private PodCastExplorerComponent component;

	public static Intent createIntent(Context context) {
		return new Intent(context, PodCastExplorerActivity.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_coordinatior_toolbar);
		unbinder = ButterKnife.bind(this);
		context = this;
		// Built before loadUser starts, so getComponent already returns it by the time any
		// callback places the fragment.
		initComponent();
		loadUser();
	}

	private void loadUser() {
		mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
			@Override
			public void onSuccess(User value) {
				user = value;
				// With no user the organization id passed to the toolbar setup falls back to 0.
				ActionBarUtil.setupActionBar(context, mToolbar, mTitle, true, true, null,
						user != null ? user.organizationId : 0);
				loadOrganization();
			}

			@Override public void onError(Throwable error) {
				if (EdDataConstant.enableLog) {
					Timber.e("Unable to get user from session manager " + error.getMessage());
				}
				// The fragment is still placed on failure, but with no toolbar setup and
				// organization left null.
				initializeFragment();
			}
		});
	}

	private void loadOrganization() {
		mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
			@Override
			public void onSuccess(Organization value) {
				organization = value;
				initializeFragment();
			}

			@Override public void onError(Throwable error) {
				if (EdDataConstant.enableLog) {
					Timber.e("Unable to getLoggedInUserOrganization from session manager " + error.getMessage());
				}
				// An organization failure also proceeds to the fragment, leaving organization
				// null.
				initializeFragment();
			}
		}, user.organizationId);
	}

	private void initComponent() {
		//@formatter:off
		component = DaggerPodCastExplorerComponent.builder()
																							.applicationComponent(getApplicationComponent())
																							.activityModule(getActivityModule())
																							.build();
		//@formatter:on
	}

	/**
	 * Fetches the current user again and overwrites the field; on error only a log is written, so
	 * no fragment or bottom sheet is set up.
	 */
	private void initializeFragment() {
		/** Get the reference of user from session manager */
		mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
			@Override public void onSuccess(User value) {
				user = value;
				replaceFragment(R.id.fragment_common_container, PodCastExplorerFragment.newInstance());
				// Runs after the fragment replace, so the sheet listener is wired only once a user
				// has been loaded.
				setupBottomSheet();
			}

			@Override public void onError(Throwable error) {
				if (EdDataConstant.enableLog) {
					Timber.e("inside onError of InitializeActivity inside PodCastExplorerActivity : " + error.getMessage());
				}
			}
		});
	}

	@Override
	public PodCastExplorerComponent getComponent() {
		return getPodCastExplorerComponent();
	}

	public PodCastExplorerComponent getPodCastExplorerComponent() {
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

	private void setupBottomSheet() {
		try {
			// The sheet fragment is looked up by id in the layout; if it is absent, no behavior or
			// listener is wired.
			MediaBottomSheetFragment mediaBottomSheetFragment = (MediaBottomSheetFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_media_bottom_sheet);
			if (mediaBottomSheetFragment != null) {
				bottomSheetBehavior = CustomBottomSheetBehavior.from(mLayoutMediaBottomSheet);
				mediaBottomSheetFragment.setBottomSheetBehavior(bottomSheetBehavior);
				mediaBottomSheetFragment.setFragmentListener(new MediaBottomSheetFragment.MediaBottomSheetFragmentListener() {
					// Slide progress is ignored here.
					@Override public void onSlide(float slideOffset) {
					}

					@Override public void onMediaReset() {
						// Acts only when the sheet is hidden: it is made visible, and if the
						// activity is not stopped, expansion is posted 10 ms later rather than set
						// in the same pass.
						if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
							mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
							if (!stopped) {
								new Handler().postDelayed(this::restoreExpandedState, 10);
							}
						}
					}

					private void restoreExpandedState() {
						if (bottomSheetBehavior != null) {
							bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
						}
					}

					// Unlike a reset, a load shows the sheet but leaves its state unchanged.
					@Override public void onMediaLoaded() {
						if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
							mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
						}
					}

					// Hides the whole sheet layout; the next load or reset callback makes it
					// visible again.
					@Override public void onClosed() {
						mLayoutMediaBottomSheet.setVisibility(View.GONE);
					}

					@Override public SessionManagerService getSessionManagerService() {
						return mSessionManagerService;
					}

					@Override public User getUser() {
						return user;
					}

				});
			}
		} catch (Exception ex) {
			if (EdDataConstant.enableLog) {
				Timber.e("Exception inside setupBottomSheet of InsightsActivity : " + ex.getMessage());
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// After handling Up as Back, the item is still passed to the superclass, whose result is
		// returned.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		super.onStart();
		stopped = false;
	}

	@Override
	public void onStop() {
		super.onStop();
		stopped = true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applied after the back handling so that the closing animation replaces the default one.
		overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
	}
}
