/*
 * Hosts a channel or course list screen chosen by intent extras, and holds the Dagger component
 * and the data that its fragments read. onCreate reads the extras, binds views and builds the
 * component, then asks the session manager for the current user. When that succeeds, it requests
 * the organization using the user's organizationId and sets the toolbar title after each step. The
 * fragment is added only from these callbacks: after the organization loads, or after either
 * request fails. The getters return null for the user and organization until those loads finish.
 */
package com.galvatro.feature.channelCourse.view.activity;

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
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.channelCourse.di.components.ChannelCourseComponent;
import com.galvatro.feature.channelCourse.di.components.DaggerChannelCourseComponent;
import com.galvatro.feature.channelCourse.view.fragment.ChannelsFragment;
import com.galvatro.feature.channelCourse.view.fragment.DiscoverChannelsFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class ChannelActivity extends BaseActivity implements HasComponent,
		ChannelsFragment.ChannelsFragmentListener, DiscoverChannelsFragment.ChannelsFragmentListener {
	private ChannelCourseComponent component;
	private String screenTitle;
	private String screenType;
	private boolean followingChannels;

	@Override
	public Object getComponent() {
		return getChannelComponent();
	}

	public static Intent createIntent(Context context) {
		return new Intent(context, ChannelActivity.class);
	}

	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindString(R.string.channels_header)
	String mChannelsHeader;
	@BindString(R.string.courses_header)
	String mCoursesHeader;
	private Unbinder unbinder;
	private Context context;
	private User user;
	private Organization organization;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both strings are null when the extras are absent. The comparisons below call
		// equalsIgnoreCase on the constant, so a null type gives the courses header and adds no
		// fragment.
		screenType = getIntent().getStringExtra("channel_course_screen_type");
		screenTitle = getIntent().getStringExtra("channel_course_screen_title");
		followingChannels = getIntent().getBooleanExtra("following_channels", false);

		setContentView(R.layout.activity_common);
		unbinder = ButterKnife.bind(this);

		context = this;
		// The component is built before any fragment exists, so fragments added later can fetch it
		// through getComponent.
		initComponent();
		loadUser();
	}

	private void loadUser() {

		// If the service is null, the toolbar is never set up and no fragment is added.
		if (mSessionManagerService != null) {
			mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
				@Override
				public void onSuccess(User value) {
					user = value;
					// The title is set before the organization is fetched and set again once the
					// organization loads, so any organization-specific label is then used.
					ActionBarUtil.setupActionBar(context, mToolbar, resolveTitle(), true, true, null, user != null ? user.organizationId : 0);
					loadOrganization();
				}

				@Override
				public void onError(Throwable error) {
					if (EdDataConstant.enableLog) {
						Timber.e("Unable to get user from session manager " + error.getMessage());
					}
					// On this path the organization is not requested and setupActionBar is never
					// called, so the fragment is added with a null user and organization.
					showFragment();
				}
			});
		}
	}

	private void loadOrganization() {
		if (mSessionManagerService != null) {
			mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
				@Override
				public void onSuccess(Organization value) {
					organization = value;
					ActionBarUtil.setupActionBar(context, mToolbar, resolveTitle(), true, true, null, user != null ? user.organizationId : 0);
					showFragment();
				}

				@Override
				public void onError(Throwable error) {
					if (EdDataConstant.enableLog) {
						Timber.e("Unable to getLoggedInUserOrganization " + error.getMessage());
					}
					showFragment();
				}
			}, user != null ? user.organizationId : 0);
		}
	}

	/**
	 * For example, "channel_list_screen_type" returns the organization's Me-tab label once loaded,
	 * and mChannelsHeader before that. Any type that matches no case returns mCoursesHeader.
	 */
	private String resolveTitle() {
		if ("discover_tab_screen_type".equalsIgnoreCase(screenType)
				|| "new_suggested_channel_list_screen_type".equalsIgnoreCase(screenType)) {
			return screenTitle;
		}
		if ("channel_list_screen_type".equalsIgnoreCase(screenType)) {
			return organization != null ? CustomTabConfigUtil.getMeTabLabel(organization, "channel", context) : mChannelsHeader;
		}
		return mCoursesHeader;
	}

	/**
	 * The channel list and suggested list types share ChannelsFragment, and the discover type gets
	 * DiscoverChannelsFragment. The following flag defaults to false when the extra is missing.
	 */
	private void showFragment() {
		if ("channel_list_screen_type".equalsIgnoreCase(screenType)
				|| "new_suggested_channel_list_screen_type".equalsIgnoreCase(screenType)) {
			addFragment(R.id.fragment_common_container, ChannelsFragment.newInstance(followingChannels));
		} else if ("discover_tab_screen_type".equalsIgnoreCase(screenType)) {
			addFragment(R.id.fragment_common_container, DiscoverChannelsFragment.newInstance(followingChannels));
		}
	}

	private void initComponent() {
		component = DaggerChannelCourseComponent.builder()
				.applicationComponent(getApplicationComponent())
				.activityModule(getActivityModule())
				.build();

	}

	/**
	 * Returns null if called before initComponent runs in onCreate.
	 */
	public ChannelCourseComponent getChannelComponent() {
		return component;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			// The home (Up) button just finishes the activity.
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public String getScreenType() {
		return screenType;
	}

	@Override
	public SessionManagerService getSessionManagerService() {
		return mSessionManagerService;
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
	public void onDestroy() {
		super.onDestroy();
		if (unbinder != null) {
			unbinder.unbind();
		}
	}
}
